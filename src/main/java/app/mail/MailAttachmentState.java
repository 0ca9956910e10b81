/*
 * Shared by MailAttachmentCallback: holds the preview activity, its wrapper, and a downloading
 * flag that the callback resets to false on success and on error.
 */
package app.mail;

import com.albedor.android.mbanking.feature.mailbox.controller.MailPreviewActivity;

import support.ActivityWrapper;

public final class MailAttachmentState {

	public final MailPreviewActivity activity;
	public final ActivityWrapper activityWrapper;
	public Boolean downloading = false;

	public MailAttachmentState(MailPreviewActivity mailPreviewController, ActivityWrapper activityWrapper) {
		this.activity = mailPreviewController;
		this.activityWrapper = activityWrapper;
	}
}
