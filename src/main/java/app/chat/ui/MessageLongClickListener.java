/*
 * On long click, a failed message is removed from both the activity's list and the adapter's list,
 * the adapter refreshes, and the message text is sent again as a new message through the activity.
 */
package app.chat.ui;

import android.view.View;

import com.albedor.android.mbanking.feature.messages.chat.model.ChatMessageModel;

import chat.mail.ChatActivityHolder;

/**
 * Resends a failed message on long click.
 */
public final class MessageLongClickListener implements View.OnLongClickListener {
    public final ChatMessageModel message;
    public final ChatActivityHolder callbacks;

    public MessageLongClickListener(ChatMessageModel message, ChatActivityHolder callbacks) {
        this.message = message;
        this.callbacks = callbacks;
    }

    @Override
    public boolean onLongClick(View v) {
        if (message.hasFailed() && callbacks != null) {
            ChatMessageModel retryMessage = message;
            callbacks.activity.messages.remove(retryMessage);
            callbacks.activity.adapter.messages.remove(retryMessage);
            callbacks.activity.adapter.notifyDataSetChanged();
            callbacks.activity.sendMessage(retryMessage.getMessage());
        }
        // The long click is consumed even when nothing happens, for example on messages that did
        // not fail.
        return true;
    }
}
