/*
 * One-shot layout listener that lays out a chat bubble once its view tree has been measured. It
 * reads the message's direction, read, pending and failed flags, works out whether only a preview
 * of the text is showing and whether attachments exist, and passes these to
 * ChatMessageBubble.layoutBubble with the timestamp and the layout's horizontal padding.
 */
package chat.mail;

import android.view.ViewTreeObserver;

import com.albedor.android.mbanking.base.utils.model.StringFormattingUtils;
import com.albedor.android.mbanking.feature.messages.chat.model.ChatMessageModel;
import com.albedor.android.mbanking.feature.messages.chat.view.ChatMessageBubble;

import java.util.ArrayList;

import messages.mailbox.MessageDisplayUtils;

public final class BubbleGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ArrayList attachments;
    public final ChatMessageBubble bubble;
    public final ChatMessageModel message;
    public final String text;

    public BubbleGlobalLayoutListener(ChatMessageBubble chatMessageBubble, ChatMessageModel chatMessageModel, String text, ArrayList arrayList) {
        this.bubble = chatMessageBubble;
        this.message = chatMessageModel;
        this.text = text;
        this.attachments = arrayList;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        // Global layout callbacks fire on every layout pass, so unregistering first makes this run
        // once per registration.
        this.bubble.bubbleLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        boolean isIncoming = this.message.isIncoming();
        boolean isRead = this.message.isRead();
        boolean isPending = this.message.isPending();
        boolean hasFailed = this.message.hasFailed();
        String normalizedText = StringFormattingUtils.normalizeNewLine(this.text);
        String shownText = this.bubble.measureText.getText().toString();
        // a long text counts as truncated while only its preview is shown
        boolean isTruncated = normalizedText.length() >= MessageDisplayUtils.PREVIEW_LENGTH && shownText.equals(MessageDisplayUtils.shorten(normalizedText));
        // Both conditions must hold: a positive attachment count with a null list gives false, and
        // so does a list with a zero count.
        boolean hasAttachments = this.message.getAttachmentsNo() > 0 && this.attachments != null;
        String timestamp = this.message.getTimestamp();
        int paddingLeft = this.bubble.bubbleLayout.getPaddingLeft();
        // The last argument is the total horizontal padding; for example, a left padding of 16
        // plus a right padding of 16 gives 32.
        this.bubble.layoutBubble(isIncoming, isRead, isPending, hasFailed, isTruncated, hasAttachments, timestamp, this.bubble.bubbleLayout.getPaddingRight() + paddingLeft);
        this.bubble.bubbleLayout.invalidate();
    }
}
