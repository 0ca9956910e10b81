/*
 * Holds one ChatActivity reference, set in the constructor and never reassigned.
 */
package chat.mail;

import com.albedor.android.mbanking.feature.messages.chat.view.ChatActivity;

public final class ChatActivityHolder {
    public final ChatActivity activity;

    public ChatActivityHolder(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }
}
