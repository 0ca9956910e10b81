package attachment;

import android.content.Intent;

/**
 * Recognises the intent of a file (image or PDF) shared into the app from another app.
 */
public final class AttachmentIntents {

    private AttachmentIntents() {
    }

    public static boolean isAttachmentIntent(final Intent intent) {
        return intent != null && Intent.ACTION_SEND.equals(intent.getAction())
                && intent.hasExtra(Intent.EXTRA_STREAM);
    }
}
