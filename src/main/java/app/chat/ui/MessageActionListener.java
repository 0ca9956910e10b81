/*
 * Hands the chat callback holder to a bubble as its MessageActionHandler; it declares no methods
 * of its own.
 */
package app.chat.ui;

import chat.mail.ChatActivityHolder;
import chat.mail.MessageActionHandler;

public final class MessageActionListener implements MessageActionHandler {
    public final ChatActivityHolder callbacks;

    public MessageActionListener(ChatActivityHolder callbacks) {
        this.callbacks = callbacks;
    }
}
