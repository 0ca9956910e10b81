/*
 * When the watched view gains focus, this listener stores the message list's first visible
 * position in the activity's pendingCount. ChatLayoutChangeListener scrolls back to that position
 * when the layout's bottom edge moves up. Losing focus leaves pendingCount unchanged.
 */
package chat.mail;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.albedor.android.mbanking.feature.messages.chat.view.ChatActivity;

public final class ChatFocusChangeListener implements View.OnFocusChangeListener {
    public final ChatActivity activity;
    public final LinearLayoutManager layoutManager;

    public ChatFocusChangeListener(ChatActivity chatActivity, LinearLayoutManager linearLayoutManager) {
        this.activity = chatActivity;
        this.layoutManager = linearLayoutManager;
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // If no item is visible, this is RecyclerView.NO_POSITION (-1), and the layout
            // listener's position >= 0 check skips it.
            this.activity.pendingCount = this.layoutManager.findFirstVisibleItemPosition();
        }
    }
}
