package messages.mailbox;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import app.resources.ColorRes;

/**
 * Display rules of chat bubbles: long texts are cut to a preview, and the attachment area takes a
 * light tint of the bubble's text color.
 */
public final class MessageDisplayUtils {

    /**
     * Texts of this length or longer are shown cut.
     */
    public static final int PREVIEW_LENGTH = 300;

    private MessageDisplayUtils() {
    }

    /**
     * The first PREVIEW_LENGTH characters followed by "...", or the text itself when it is
     * shorter.
     */
    public static String shorten(String text) {
        if (text == null || text.length() < PREVIEW_LENGTH) {
            return text;
        }
        return text.substring(0, PREVIEW_LENGTH) + "...";
    }

    /**
     * The bubble's text color (chosen like the text: pending or failed first, then read state and
     * direction) at a fifth of its opacity.
     */
    public static int attachmentBackgroundColor(Context context, boolean hasFailed, boolean pending,
                                                boolean read, boolean incoming) {
        int colorRes;
        if (hasFailed || pending) {
            colorRes = ColorRes.chat_text_pending_or_failed;
        } else if (read) {
            colorRes = incoming ? ColorRes.chat_text_incoming_read : ColorRes.chat_text_outgoing_read;
        } else {
            colorRes = incoming ? ColorRes.chat_text_incoming_unread : ColorRes.chat_text_outgoing_unread;
        }
        return ColorUtils.setAlphaComponent(ContextCompat.getColor(context, colorRes), 0x33);
    }
}
