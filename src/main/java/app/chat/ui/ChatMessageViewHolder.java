/*
 * Looks up, once per inflated chat row, the message bubble, the status container with its progress
 * bar and error icon, and the date header text, so ChatMessagesAdapter can bind recycled rows
 * without repeated findViewById calls.
 */
package app.chat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.mbanking.feature.messages.chat.view.ChatMessageBubble;

import app.resources.ViewIds;

public final class ChatMessageViewHolder extends RecyclerView.ViewHolder {
    public final ChatMessageBubble bubble;
    /**
     * Shown only while a message is pending or failed; it holds the progress bar and error icon
     * below.
     */
    public final View statusView;
    public final ProgressBar progressBar;
    public final ImageView errorIcon;
    public final TextView timeText;

    public ChatMessageViewHolder(View itemView) {
        super(itemView);
        bubble = itemView.findViewById(ViewIds.chat_bubble);
        statusView = itemView.findViewById(ViewIds.status_container);
        progressBar = itemView.findViewById(ViewIds.status_progress);
        errorIcon = itemView.findViewById(ViewIds.status_error);
        timeText = itemView.findViewById(ViewIds.chat_timestamp);
    }
}
