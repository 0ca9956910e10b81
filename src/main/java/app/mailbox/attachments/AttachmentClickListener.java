package app.mailbox.attachments;

import android.view.View;

import com.albedor.android.mbanking.feature.mailbox.model.AttachmentHeader;

/** When user clicks on a row this callback is activated with proper data */
public final class AttachmentClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so each row's click reports the header it was bound with.
     */
    public final AttachmentHeader header;
    public final AttachmentListener listener;

    public AttachmentClickListener(final AttachmentListener listener, final AttachmentHeader header) {
        this.listener = listener;
        this.header = header;
    }

    @Override
    public void onClick(final View v) {
        // The listener may be null; the click is then ignored.
        if (listener != null) {
            listener.onAttachmentSelected(header);
        }
    }
}
