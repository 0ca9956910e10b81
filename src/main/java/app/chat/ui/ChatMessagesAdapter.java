/*
 * Feeds a RecyclerView with chat bubbles built from ChatMessageModel entries, or a single no-data
 * row when there are no messages. The constructor stores the messages in reversed order,
 * getItemViewType picks the row kind from the list state alone, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills a recycled ChatMessageViewHolder. Binding hides the
 * subject, fade and read-more button and reapplies margins before applying each message, picks
 * colors and backgrounds from the failed, pending, read and incoming flags, and places the bubble
 * and status indicator by screen width. The callbacks field must be set before rows are bound for
 * their listeners to reach the activity.
 */
package app.chat.ui;

import app.common.FormatUtils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.codec.DateFormats;
import app.resources.ColorRes;
import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.assets.NoDataViewHolder;

import com.albedor.android.mbanking.base.utils.model.StringFormattingUtils;
import com.albedor.android.mbanking.feature.mailbox.model.AttachmentHeader;
import com.albedor.android.mbanking.feature.messages.chat.model.ChatMessageModel;
import com.albedor.android.mbanking.feature.messages.chat.view.ChatActivity;
import com.albedor.android.mbanking.feature.messages.chat.view.ChatMessageBubble;

import java.util.ArrayList;
import java.util.Collections;

import chat.mail.AttachmentClickListener;
import chat.mail.AttachmentItemView;
import chat.mail.BubbleClickListener;
import chat.mail.BubbleGlobalLayoutListener;
import chat.mail.ChatActivityHolder;

import messages.mailbox.MessageDisplayUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * Message list adapter.
 *
 */
public final class ChatMessagesAdapter extends RecyclerView.Adapter {
    /**
     * Holds ChatMessageModel items in display order, which is the reverse of the list given to the
     * constructor; other classes, such as MessageLongClickListener, remove entries from it
     * directly and then call notifyDataSetChanged.
     */
    public final ArrayList messages;
    public final ChatActivity activity;
    /**
     * Not set by the constructor; the value it has at bind time is handed to each row's action and
     * long-click listeners, so rows bound while it is null get listeners holding null, and long
     * clicks on them do nothing.
     */
    public ChatActivityHolder callbacks;
    /**
     * Only widthPixels is read, to size the free quarter of the screen beside each bubble and
     * status indicator.
     */
    public final DisplayMetrics displayMetrics;

    /**
     * Collections.reverse works in place, so the caller's list is left reversed as well; a null
     * list leaves this adapter empty, which shows the no-data row.
     */
    public ChatMessagesAdapter(ChatActivity chatActivity, ArrayList<ChatMessageModel> messages, DisplayMetrics displayMetrics) {
        this.messages = new ArrayList();
        this.activity = chatActivity;
        this.displayMetrics = displayMetrics;
        this.messages.clear();
        if (messages != null) {
            Collections.reverse(messages);
            this.messages.addAll(messages);
        }
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int
            viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 10 is a real message; every other type gets the no-data layout.
        if (viewType == 10) {
            View itemView =
                    inflater.inflate(LayoutIds.chat_list_bubble_item, parent, false);
            holder = new ChatMessageViewHolder(itemView);
        } else {
            View itemView =
                    inflater.inflate(LayoutIds.activity_no_data, parent, false);
            holder = new NoDataViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so the no-data placeholder has a slot to appear in.
        if (messages == null || messages.size() == 0) {
            return 1;
        }
        return messages.size();
    }

    // 3: no list, 4: empty list, 10: chat message
    @Override
    public int getItemViewType(int position) {
        if (messages == null) {
            return 3;
        }
        // The type depends only on the list size, never on the position, so in a non-empty list
        // every row is a message.
        if (messages.size() == 0) {
            return 4;
        }
        return 10;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the list state; a type-3 row is left as inflated because
        // neither branch below handles it.
        int viewType = getItemViewType(position);
        if (viewType == 4) {
            NoDataViewHolder viewHolder = (NoDataViewHolder) holder;
            // For an empty message list the placeholder's empty view is hidden rather than filled
            // with text.
            viewHolder.emptyView.setVisibility(View.GONE);
            return;
        }
        if (viewType == 10) {
            ChatMessageViewHolder chatMessageViewHolder = (ChatMessageViewHolder) holder;
            ChatMessageModel model = (ChatMessageModel) messages.get(position);
            // The following entry in list order decides whether this row carries the date header;
            // the final row has no follower, so it always gets one.
            ChatMessageModel nextModel = position == messages.size() - 1 ? null : (ChatMessageModel) messages.get(position + 1);
            Context context = activity;
            ChatActivityHolder callbacks = this.callbacks;
            // A null entry leaves the recycled row with whatever the previous bind put into it.
            if (model == null) {
                return;
            }

            // The date header is only shown above the last message of each day
            String timestamp = model.getTimestamp();
            Resources resources = context.getResources();
            int placeholderId = StringIds2.chat_timestamp_placeholder;
            String shownTimestamp;
            // A timestamp equal to the placeholder string is shown verbatim, and grouped like a
            // date: only the last of a run of consecutive placeholder rows shows it.
            if (timestamp.equals(resources.getString(placeholderId))) {
                if (nextModel == null || !nextModel.getTimestamp().equals(context.getResources().getString(placeholderId))) {
                    shownTimestamp = model.getTimestamp();
                } else {
                    shownTimestamp = null;
                }
            } else {
                // Other timestamps are parsed and turned into a relative date text; the header is
                // dropped when the next row formats to the same text. Example: rows 0, 1, 2
                // formatting to today, today, yesterday show no header, a header, and a header.
                shownTimestamp = FormatUtils.formatRelativeDate(DateFormats.parseDate(model.getTimestamp(), (byte) 11));
                if (nextModel != null && FormatUtils.formatRelativeDate(DateFormats.parseDate(nextModel.getTimestamp(), (byte) 11)).equals(shownTimestamp)) {
                    shownTimestamp = null;
                }
            }
            chatMessageViewHolder.timeText.setText(shownTimestamp);
            // A null header means GONE, which must be set explicitly because a recycled row may
            // still show an older header.
            chatMessageViewHolder.timeText.setVisibility(shownTimestamp != null ? View.VISIBLE : View.GONE);

            ChatMessageBubble bubble = chatMessageViewHolder.bubble;
            String message = model.getMessage();
            boolean incoming = model.isIncoming();
            boolean read = model.isRead();
            boolean pending = model.isPending();
            boolean hasFailed = model.hasFailed();
            int attachmentsNo = model.getAttachmentsNo();
            ArrayList<AttachmentHeader> attachmentsList = model.getAttachmentsList();
            String subject;
            // The subject is read only when the bubble is configured to show it; the empty string
            // otherwise keeps the later blank check from showing the subject view.
            if (bubble.showSubject) {
                subject = model.getSubject(bubble.context);
            } else {
                subject = "";
            }
            // A recycled bubble may still show a previous message's subject, fade and read-more
            // button, so all three are hidden before this message decides.
            bubble.subjectText.setVisibility(View.GONE);
            bubble.truncationFade.setVisibility(View.GONE);
            bubble.readMoreButton.setVisibility(View.GONE);
            int background;
            // Failed or pending takes precedence over read state and direction: all such messages
            // share one background, whether incoming or outgoing.
            if (!hasFailed && !pending) {
                if (read) {
                    background = incoming ? DrawableIds.bubble_incoming_read : DrawableIds.bubble_outgoing_read;
                } else {
                    background = incoming ? DrawableIds.bubble_incoming_unread : DrawableIds.bubble_outgoing_unread;
                }
            } else {
                background = DrawableIds.bubble_pending_or_failed;
            }
            bubble.bubbleLayout.setBackgroundResource(background);
            // Margins come from dimension resources and are reapplied on every bind, equal on the
            // left and right and equal on the top and bottom.
            int horizontalMargin = (int) bubble.getResources().getDimension(DimenIds.bubble_margin_horizontal);
            int verticalMargin = (int) bubble.getResources().getDimension(DimenIds.bubble_margin_vertical);
            ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) bubble.bubbleLayout.getLayoutParams();
            layoutParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
            bubble.bubbleLayout.setLayoutParams(layoutParams);

            // Long messages are shortened and get a "read more" button
            String normalizedMessage = StringFormattingUtils.normalizeNewLine(message);
            // Only text strictly longer than PREVIEW_LENGTH is shortened; the read-more listener
            // gets the original message, not the normalized one.
            if (normalizedMessage.length() > MessageDisplayUtils.PREVIEW_LENGTH) {
                bubble.messageText.setText(MessageDisplayUtils.shorten(normalizedMessage));
                bubble.truncationFade.setVisibility(View.VISIBLE);
                bubble.readMoreButton.setVisibility(View.VISIBLE);
                bubble.readMoreButton.setOnClickListener(new BubbleClickListener(bubble, message, model));
            } else {
                bubble.messageText.setText(normalizedMessage);
            }
            // The subject view becomes visible only for a non-blank subject, so showSubject alone
            // does not show it.
            if (StringUtils.isNotBlank(subject.trim())) {
                bubble.subjectText.setText(subject);
                bubble.subjectText.setVisibility(View.VISIBLE);
            }

            Resources bubbleResources = bubble.getResources();
            int color;
            // The text color follows the same decision order as the background: failed or pending
            // first, then read state, then direction; it is also reused for every attachment
            // label.
            if (!hasFailed && !pending) {
                if (read) {
                    if (incoming) {
                        color = bubbleResources.getColor(ColorRes.chat_text_incoming_read);
                    } else {
                        color = bubbleResources.getColor(ColorRes.chat_text_outgoing_read);
                    }
                } else if (incoming) {
                    color = bubbleResources.getColor(ColorRes.chat_text_incoming_unread);
                } else {
                    color = bubbleResources.getColor(ColorRes.chat_text_outgoing_unread);
                }
            } else {
                color = bubbleResources.getColor(ColorRes.chat_text_pending_or_failed);
            }
            bubble.messageText.setTextColor(color);
            bubble.subjectText.setTextColor(color);

            // Attachments are shown only when the count is positive and the list is non-null; the
            // count is not compared to the list size, so the list entries decide how many rows
            // appear.
            boolean hasAttachments = attachmentsNo > 0 && attachmentsList != null;
            if (hasAttachments) {
                int attachmentsBackground = MessageDisplayUtils.attachmentBackgroundColor(bubble.getContext(), hasFailed, pending, read, incoming);
                // Clearing first keeps attachment rows from a previously bound message out of this
                // bubble.
                bubble.attachmentsContainer.removeAllViews();
                bubble.attachmentsContainer.setBackgroundColor(attachmentsBackground);
                bubble.attachmentsContainer.setVisibility(View.VISIBLE);
                for (AttachmentHeader attachments : attachmentsList) {
                    // Null entries are skipped without affecting the others.
                    if (attachments == null) {
                        continue;
                    }
                    String attachmentId = attachments.getAttachmentId();
                    String filename = attachments.getFilename();
                    String extension = attachments.getExtension();
                    // Prefer the file name, fall back to the attachment id; append the extension if missing
                    String displayName;
                    // Example: file name "report" with extension "pdf" becomes "report.pdf", while
                    // "report.pdf" stays as it is; the attachment id is used the same way only
                    // when the file name is blank, and an entry with neither gets no row.
                    if (!StringUtils.isBlank(filename)) {
                        if (!StringUtils.isBlank(extension) && !filename.endsWith(extension)) {
                            displayName = filename + "." + extension;
                        } else {
                            displayName = filename;
                        }
                    } else if (!StringUtils.isBlank(attachmentId)) {
                        if (!StringUtils.isBlank(extension) && !attachmentId.endsWith(extension)) {
                            displayName = attachmentId + "." + extension;
                        } else {
                            displayName = attachmentId;
                        }
                    } else {
                        displayName = null;
                    }
                    if (displayName != null) {
                        AttachmentItemView attachmentView = new AttachmentItemView(bubble.getContext());
                        attachmentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        attachmentView.icon.setImageDrawable(ContextCompat.getDrawable(attachmentView.getContext(), DrawableIds.ic_attachment));
                        attachmentView.label.setText(displayName);
                        attachmentView.label.setTextColor(color);
                        // Each row's click listener gets its own AttachmentHeader, so a click acts
                        // on that attachment only.
                        attachmentView.setOnClickListener(new AttachmentClickListener(bubble, attachmentView, model, attachments));
                        bubble.attachmentsContainer.addView(attachmentView);
                    }
                }
            }

            String messageTimestamp = model.getTimestamp();
            // bindMessage fills the primary status row from the timestamp and flags; the secondary
            // row is hidden so only the primary one shows.
            bubble.bindMessage(bubble.primaryStatusText, bubble.primaryStatusIcon, messageTimestamp, incoming, pending, hasFailed, read);
            bubble.secondaryStatusRow.setVisibility(View.GONE);
            bubble.primaryStatusRow.setVisibility(View.VISIBLE);
            String shownText = bubble.messageText.getText().toString();
            // The truncation flag is false below PREVIEW_LENGTH; otherwise it is true when the
            // displayed text equals the shortened form, rather than reusing the earlier length
            // check.
            bubble.layoutBubble(incoming, read, pending, hasFailed,
                    normalizedMessage.length() < MessageDisplayUtils.PREVIEW_LENGTH ? false : shownText.equals(MessageDisplayUtils.shorten(normalizedMessage)),
                    hasAttachments, messageTimestamp, 0);
            // The listener gets the model, original text and attachments so it can act after the
            // bubble has been laid out.
            bubble.bubbleLayout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new BubbleGlobalLayoutListener(bubble, model, message, attachmentsList));

            // Incoming messages are aligned left, outgoing right, leaving a quarter of the width free
            FrameLayout.LayoutParams bubbleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Example: at 1080 px width, 270 px stays free to the right of an incoming bubble or
            // to the left of an outgoing one.
            bubbleParams.gravity = model.isIncoming() ? Gravity.LEFT : Gravity.RIGHT;
            int sideMargin = displayMetrics.widthPixels / 4;
            if (model.isIncoming()) {
                bubbleParams.rightMargin = sideMargin;
            } else {
                bubbleParams.leftMargin = sideMargin;
            }
            chatMessageViewHolder.bubble.setLayoutParams(bubbleParams);

            FrameLayout.LayoutParams statusParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            statusParams.gravity = model.isIncoming() ? Gravity.LEFT : Gravity.RIGHT;
            // The indicator width and margin (24dp and 8dp) are scaled by density. Example: 1080 px
            // width at density 3 gives 270 - 72 - 24 = 174 px.
            int statusMargin = displayMetrics.widthPixels / 4
                    - (int) bubble.getResources().getDimension(DimenIds.status_indicator_width)
                    - (int) bubble.getResources().getDimension(DimenIds.status_indicator_margin);
            if (model.isIncoming()) {
                statusParams.rightMargin = statusMargin;
            } else {
                statusParams.leftMargin = statusMargin;
            }
            statusParams.gravity = Gravity.CENTER_VERTICAL;
            chatMessageViewHolder.statusView.setLayoutParams(statusParams);

            boolean messagePending = model.isPending();
            boolean messageFailed = model.hasFailed();
            // The status indicator shows only while pending or failed; within it the progress bar
            // marks pending and the error icon marks failed, independently of each other.
            chatMessageViewHolder.statusView.setVisibility(!messagePending && !messageFailed ? View.GONE : View.VISIBLE);
            chatMessageViewHolder.progressBar.setVisibility(messagePending ? View.VISIBLE : View.GONE);
            chatMessageViewHolder.errorIcon.setVisibility(messageFailed ? View.VISIBLE : View.GONE);
            // Both listeners capture the callbacks value from this bind, so setting callbacks
            // later affects only rows bound afterwards.
            chatMessageViewHolder.bubble.setListener(new MessageActionListener(callbacks));
            chatMessageViewHolder.itemView.setOnLongClickListener(new MessageLongClickListener(model, callbacks));
            chatMessageViewHolder.itemView.invalidate();
        }
    }
}
