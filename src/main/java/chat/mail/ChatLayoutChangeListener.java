/*
 * Reacts when the chat layout's bottom edge moves. If it moves up, the message list scrolls
 * smoothly to the position saved in pendingCount; if it moves down, the input field loses focus.
 * An unchanged bottom does nothing.
 */
package chat.mail;

import android.view.View;

import com.albedor.android.mbanking.feature.messages.chat.view.ChatActivity;

public final class ChatLayoutChangeListener implements View.OnLayoutChangeListener {
    public final ChatActivity activity;

    public ChatLayoutChangeListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom < oldBottom) {
            int position = this.activity.pendingCount;
            // A negative value, such as a position recorded while no item was visible, skips the
            // scroll.
            if (position >= 0) {
                this.activity.messageList.smoothScrollToPosition(position);
            }
        }
        if (oldBottom < bottom) {
            this.activity.inputField.clearFocus();
        }
    }
}
