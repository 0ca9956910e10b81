/*
 * Handles the result of downloading a mail attachment for the preview screen. On success it saves
 * the file through PdfUtils, records its name in the session's downloaded attachments, hides the
 * progress overlay and opens a viewer intent for the file with the given MIME type. On error it
 * hides the overlay and shows an error dialog. Either way it clears the shared state's downloading
 * flag.
 */
package app.mail;

import android.content.Intent;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.mailbox.controller.MailPreviewActivity;
import com.albedor.android.mbanking.feature.mailbox.model.DownloadMailAttachmentResponse;

import app.base.BaseApplication;
import app.pdf.PdfUtils;
import app.resources.StringIds2;
import app.resources.ViewIds;

import app.common2.AlertDialogs;

import support.ActivityWrapper;

public final class MailAttachmentCallback extends ServiceCallback {

	public final MailAttachmentState state;
	public final String fileName;
	public final String mimeType;

	public MailAttachmentCallback(MailAttachmentState mime, MailPreviewActivity mailPreviewController,
			String fileNameWithExt, String mimeType) {
		super(mailPreviewController);
		state = mime;
		fileName = fileNameWithExt;
		this.mimeType = mimeType;
	}

	@Override
	public final void onSuccess(Object result) {
		DownloadMailAttachmentResponse resp = (DownloadMailAttachmentResponse) result;

		state.downloading = false;

		String fileName = this.fileName;

		// The file is saved and recorded before the viewer is started, so it stays saved even if
		// startIntentIfAllowed does not launch the viewer.
		PdfUtils.savePdfAttachment(fileName, resp.getFileContent());
		BaseApplication.getInstance().getLoginManager().getSessionData()
				.getDownloadedAttachments().add(fileName);

		// The viewer intent is built with the preview activity as context, while the overlay and
		// the launch go through the wrapped activity.
		MailPreviewActivity ctrlr = state.activity;
		Intent intent = PdfUtils.createPdfViewerIntent(fileName,
				mimeType, ctrlr);

		ActivityWrapper aw = state.activityWrapper;

		aw.activity.setViewVisibility(false, ViewIds.progressOverlay);
		BaseApplication.getInstance().createAccountService().startIntentIfAllowed(aw.activity, intent, false);
	}

	@Override
	public final void onError(Throwable t, final String message) {
		state.downloading = false;

		ActivityWrapper aw = state.activityWrapper;

		// The overlay is hidden before the dialog appears, so the dialog is not covered by the
		// progress view.
		aw.activity.setViewVisibility(false, ViewIds.progressOverlay);
		AlertDialogs.showSingleButtonDialog(aw.activity, null,
				aw.activity.getString(StringIds2.attachmentErrorTitle),
				aw.activity.getString(StringIds2.attachmentErrorMessage));
	}

}
