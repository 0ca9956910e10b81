package com.albedor.android.mbanking.feature.messages.chat.view;

import app.common.DateUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Objects;

import app.resources.ColorRes;
import app.resources.DrawableIds;
import resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.base.ConfigFlags;

import org.apache.commons.lang3.StringUtils;

import app.codec.DateFormats;

import chat.mail.MessageActionHandler;

/**
 * View which displays an incoming or outgoing chat message within a chat thread.
 */
public class ChatMessageBubble extends LinearLayout {

    /**
     * Layout of chat bubble.
     */
    public LinearLayout bubbleLayout;
    /**
     * Displays the message text.
     */
    public TextView messageText;
    /**
     * Size measuring for the message text.
     */
    public TextView measureText;
    /**
     * Content layout.
     */
    public LinearLayout contentLayout;
    /**
     * Row for secondary status.
     */
    public View secondaryStatusRow;
    /**
     * Status text.
     */
    public TextView secondaryStatusText;
    /**
     * Status icon - used for message status and/or error icon.
     */
    public ImageView secondaryStatusIcon;
    /**
     * Row for primary status.
     */
    public View primaryStatusRow;
    /**
     * Status text.
     */
    public TextView primaryStatusText;
    /**
     * Status icon - used for message status and/or error icon.
     */
    public ImageView primaryStatusIcon;
    /**
     * Subject row.
     */
    public View subjectRow;
    /**
     * Text for message subject.
     */
    public TextView subjectText;
    /**
     * Fade over the end of a shortened message.
     */
    public View truncationFade;
    /**
     * Shows the whole of a shortened message.
     */
    public View readMoreButton;
    /**
     * Holds one row per attachment of the message.
     */
    public LinearLayout attachmentsContainer;
    /**
     * Context in which this view is used.
     */
    public final Context context;
    /**
     * Whether subject is visible on messages.
     */
    public boolean showSubject;
    /**
     * Interface to handle actions for message bubbles.
     */
    public MessageActionHandler listener;

    /**
     * Constructor for a new bubble view.
     * @param context context in which this view is used
     * @param attrs  attrs
     */
    public ChatMessageBubble(final Context context, final AttributeSet attrs) {
        // Views are inflated and looked up in the constructor, so the public view fields are set
        // once it returns.
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public final void initViews() {

        // Inflates into this view, which becomes the parent of the bubble layout.
        inflate(getContext(), LayoutIds.messagebubblelayout, this);

        bubbleLayout = findViewById(ViewIds.bubbleLayoutId);
        messageText = findViewById(ViewIds.messageTextId);
        measureText = findViewById(ViewIds.measureTextId);
        contentLayout = findViewById(ViewIds.contentLayoutId);

        secondaryStatusRow = findViewById(ViewIds.secondaryStatusRowId);
        // Both status rows reuse the same child ids, so each lookup is scoped to its row to get
        // distinct views.
        secondaryStatusText = secondaryStatusRow.findViewById(ViewIds.statusTextId);
        secondaryStatusIcon = secondaryStatusRow.findViewById(ViewIds.statusIconId);

        primaryStatusRow = findViewById(ViewIds.primaryStatusRowId);
        primaryStatusText = primaryStatusRow.findViewById(ViewIds.statusTextId);
        primaryStatusIcon = primaryStatusRow.findViewById(ViewIds.statusIconId);

        subjectRow = findViewById(ViewIds.subjectRowId);
        subjectText = findViewById(ViewIds.subjectTextId);

        truncationFade = findViewById(ViewIds.truncationFadeId);
        readMoreButton = findViewById(ViewIds.readMoreButtonId);
        attachmentsContainer = findViewById(ViewIds.attachmentsContainerId);

        // The flag is read once per bubble, when the bubble is created.
        showSubject = ConfigFlags.getConfigFlag("secureChat", "showSubject");
    }

    /**
     * Displays a message text within this bubble.
     * @param textView       TextView intended for displaying the message text.
     * @param statusIcon     Icon showing the message status.
     * @param time           Time the message was sent/received.
     * @param isOutgoing     Whether the message is an outgoing message.
     * @param isSending      Whether the message is currently being sent.
     * @param isError        Whether the message is an error message.
     * @param sendingFailed  Whether the sending of the message failed.
     */
    @SuppressLint("DefaultLocale")
    public final void bindMessage(final TextView textView, final ImageView statusIcon,
                            final String time, final boolean isOutgoing, final boolean isSending, final boolean isError, final boolean sendingFailed) {

        if (!StringUtils.isBlank(time)) {
            // The placeholder marks a message still being sent, which shows no time.
            if (time.equals(getResources().getString(StringIds.placeholderText))) {
                textView.setText("");
            } else {
                String formattedDate;
                synchronized (DateUtils.class) {
                    formattedDate = null;
                    if (!StringUtils.isEmpty(time)) {
                        try {
                            // Expects times in the form "yyyy-MM-dd'T'HH:mm:ss", parsed in the
                            // device's default time zone.
                            formattedDate = DateFormats.formatDate(
                                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(time), (byte) 40);
                        } catch (ParseException e) {
                            // an unparsable date leaves the text empty
                        }
                    }
                }
                // keep the hours and minutes of the part after " - "
                String timeText = "";
                // Keeps hours and minutes from the part after " - ". For example "… - 14:05:30"
                // gives "14:05". A null result, a missing separator or a missing colon throws and
                // leaves the text empty.
                try {
                    Objects.requireNonNull(formattedDate);
                    final String[] parts = formattedDate.split(" - ");
                    timeText = parts[1].substring(0, parts[1].lastIndexOf(":"));
                } catch (Exception e) {
                    // the text stays empty when the date has no time part
                }
                textView.setText(timeText);
            }

            textView.setTextColor(isOutgoing ? getResources().getColor(ColorRes.colorOutgoing)
                : getResources().getColor(ColorRes.colorIncoming));

            textView.setVisibility(View.VISIBLE);
        }

        // The icon changes only when isOutgoing is false. Sending wins over a failed send, and
        // errors and outgoing messages hide the icon.
        if (!isOutgoing) {
            // incoming
            if (isSending) {
                statusIcon.setImageDrawable(getContext().getDrawable(DrawableIds.clock_icon));
            } else if (!isError) {
                if (sendingFailed) {
                    statusIcon.setImageDrawable(getContext().getDrawable(DrawableIds.send_failed));
                } else {
                    statusIcon.setImageDrawable(getContext().getDrawable(DrawableIds.message_sent));
                }
            } else {
                statusIcon.setVisibility(View.GONE);
            }
        } else {
            statusIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the status in the secondary row when it fits next to the last line of the text, otherwise in the
     * primary row.
     * @param isOutgoing              Whether the message is an outgoing message.
     * @param sendingFailed           Whether the sending of the message failed.
     * @param isSending               Whether a message should be displayed in sending state.
     * @param isError                 Whether the message is an error message.
     * @param forceRight              Whether the status text should be forced in the right side.
     * @param forceBottom             Whether the status text should be forced in a separate bottom row.
     * @param time                    Time message was sent/received.
     * @param bubbleGap               Added space between bottom/right of text and bottom/right of bubble.
     */
    public final void layoutBubble(final boolean isOutgoing, final boolean sendingFailed, final boolean isSending,
                             final boolean isError, final boolean forceRight, final boolean forceBottom, final String time,
                             final int bubbleGap) {

        float textWidth;
        // TextView reports zero lines when it has no layout, so getLayout() is only used once a
        // layout exists.
        if (measureText.getLineCount() > 0) {
            textWidth = measureText.getLayout().getLineRight(measureText.getLineCount() - 1)
                - measureText.getLayout().getLineLeft(measureText.getLineCount() - 1);
        } else {
            textWidth = 0;
        }
        final float bubbleWidth = bubbleLayout.getMeasuredWidth();
        // The status fits beside the last line when the bubble is at least that line's width plus
        // the status text plus the gap. For example 400 + 120 + 40 = 560 fits in a 600-pixel
        // bubble.
        final boolean fullLine = bubbleWidth >= textWidth + secondaryStatusText.getMeasuredWidth() + bubbleGap;
        // Unless forceRight is set, forceBottom or a status that does not fit puts the status in
        // the separate primary row.
        if (!forceRight && (forceBottom || !fullLine)) {
            primaryStatusRow.setVisibility(View.VISIBLE);
            secondaryStatusRow.setVisibility(View.GONE);

            bindMessage(primaryStatusText, primaryStatusIcon, time, isOutgoing, isSending, isError, sendingFailed);

        } else {
            primaryStatusRow.setVisibility(View.GONE);
            secondaryStatusRow.setVisibility(View.VISIBLE);

            bindMessage(secondaryStatusText, secondaryStatusIcon, time, isOutgoing, isSending, isError, sendingFailed);

        }
    }

    /**
     * Sets the handler for actions on this bubble.
     * @param listener The holder for actions on bubbles.
     */
    public void setListener(final MessageActionHandler listener) {
        this.listener = listener;
    }

}
