package app.mailbox.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.codec.DateFormats;
import app.common.DateUtils;
import app.resources.ViewIds;

import com.albedor.android.mbanking.base.utils.model.StringFormattingUtils;
import com.albedor.android.mbanking.feature.mailbox.model.Mail;

import java.text.SimpleDateFormat;

import mailbox.ui.MailboxReloader;

/**
 * One mail row; its views are looked up once here and refilled by bind each time the holder is
 * reused.
 */
public final class MailViewHolder extends RecyclerView.ViewHolder {

    public final View unreadIndicator;
    public final TextView senderView;
    public final TextView dateView;
    public final TextView subjectView;
    public final TextView contentView;
    public final View attachmentIcon;

    public MailViewHolder(View itemView) {
        super(itemView);
        this.unreadIndicator = itemView.findViewById(ViewIds.unreadIndicator);
        this.senderView = itemView.findViewById(ViewIds.mailSender);
        this.dateView = itemView.findViewById(ViewIds.mailDate);
        this.subjectView = itemView.findViewById(ViewIds.mailSubject);
        this.contentView = itemView.findViewById(ViewIds.mailContent);
        this.attachmentIcon = itemView.findViewById(ViewIds.attachmentIcon);
    }

    /**
     * Binds the mail data to the views.
     *
     * @param mail         The mail object.
     * @param isSentFolder Whether we are in the "Sent" folder (to show To vs From).
     * @param host     The reloader for click listeners.
     * @param isLastItem   Whether this is the last item of the list.
     */
    public void bind(Mail mail, boolean isSentFolder, MailboxReloader host, boolean isLastItem) {
        // A null mail leaves the row showing whatever an earlier bind set.
        if (mail == null) return;

        // 1. Unread Indicator
        if (!TextUtils.isEmpty(mail.getState()) && mail.getState().equals("UNREAD")) {
            // Only the exact state UNREAD shows the indicator; an empty or any other state hides
            // it.
            unreadIndicator.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the indicator's space, so text lines up between read and unread
            // rows.
            unreadIndicator.setVisibility(View.INVISIBLE);
        }

        // 2. Sender / Receiver Name
        // In Sent box, show who we sent it TO. In Inbox, show who it is FROM.
        senderView.setText((isSentFolder ? mail.getTo() : mail.getFrom()).getContactName());

        // 3. Date
        String date = mail.getSendDate();
        SimpleDateFormat dateFormat = DateUtils.dateFormat;
        dateView.setText(DateFormats.convertDate(date, (byte) 11, (byte) 41));

        // 4. Subject
        subjectView.setText(mail.getSubject());

        // 5. Content Snippet
        String content = mail.getContent();
        contentView.setText(StringFormattingUtils.stripNewLineWithSpace(content));

        // 6. Hidden for the last item
        attachmentIcon.setVisibility(isLastItem ? View.GONE : View.VISIBLE);

        // 7. Click Listener
        itemView.setOnClickListener(new MailItemClickListener(host, mail));
    }
}
