/*
 * Click handler that expands a chat bubble: it puts the full message text, with newlines
 * normalized, into the bubble's measured text, removes the subject row, then redraws the bubble.
 */
package chat.mail;

import android.view.View;

import com.albedor.android.mbanking.base.utils.model.StringFormattingUtils;
import com.albedor.android.mbanking.feature.messages.chat.model.ChatMessageModel;
import com.albedor.android.mbanking.feature.messages.chat.view.ChatMessageBubble;

public final class BubbleClickListener implements View.OnClickListener {
    public final ChatMessageBubble bubble;
    public final String text;

    public BubbleClickListener(ChatMessageBubble chatMessageBubble, String text, ChatMessageModel chatMessageModel) {
        this.bubble = chatMessageBubble;
        this.text = text;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String normalizedText = StringFormattingUtils.normalizeNewLine(this.text);
        ChatMessageBubble chatMessageBubble = this.bubble;
        // Once the full text is shown, measureText no longer equals MessageDisplayUtils.shorten of
        // it, which is how BubbleGlobalLayoutListener decides whether a bubble is truncated.
        chatMessageBubble.measureText.setText(normalizedText);
        // The subject row and text are hidden and the subject stops reacting to clicks.
        chatMessageBubble.subjectRow.setVisibility(View.GONE);
        chatMessageBubble.subjectText.setVisibility(View.GONE);
        chatMessageBubble.subjectText.setOnClickListener(null);
        // Both the inner layout and the bubble itself are invalidated so the new text and the
        // hidden rows are redrawn.
        chatMessageBubble.bubbleLayout.invalidate();
        chatMessageBubble.invalidate();
    }
}
