/*
 * Receives the header of the attachment whose row was clicked.
 */
package app.mailbox.attachments;

import com.albedor.android.mbanking.feature.mailbox.model.AttachmentHeader;

public interface AttachmentListener {

    void onAttachmentSelected(final AttachmentHeader attachmentHeader);
}
