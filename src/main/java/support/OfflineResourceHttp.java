/*
 * Handles the confirm button of a mail preview's delete dialog. It closes the dialog and posts the
 * delete_mail_request template, filled with the shown mail's id, through the authenticated
 * controller. A DeleteMailResponse with an OK state closes the preview through finishWithMessage.
 * Any other state shows the response's error message in an alert, with the delete-mail title
 * string passed to getErrorMessage.
 */
package support;

import android.content.DialogInterface;

import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.feature.mailbox.controller.MailPreviewActivity;
import com.albedor.android.mbanking.feature.mailbox.model.DeleteMailResponse;

import java.util.HashMap;

import base.BaseApplication;
import app.common2.AlertDialogs;
import app.resources.StringIds2;

/**
 * Confirm action of the delete dialogs of a mail preview: sends delete_mail_request for the shown
 * mail and, once the bank confirms, closes the preview with its success message.
 */
public final class OfflineResourceHttp implements DialogInterface.OnClickListener {

    public final MailPreviewActivity activity;

    public OfflineResourceHttp(MailPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes before the request starts. From here on, the outcome shows only
        // through the callback below.
        dialog.dismiss();
        AuthenticatedController controller = BaseApplication.getInstance().getServiceConfig().authenticatedController;
        HashMap params = new HashMap<>();
        // The mailId key fills the template's mailId placeholder with the id of the mail the
        // preview shows.
        params.put("mailId", new MustacheReplacementStringValue(activity.mail.getMailId()));
        // The activity goes both to the request and to the callback. The response is parsed as
        // DeleteMailResponse and handed to onSuccess.
        controller.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getDeleteMailUrl(),
                "delete_mail_request.mustache", params, controller.httpClient, activity, DeleteMailResponse.class)
                .completeOrAttach(new ServiceCallback<DeleteMailResponse>(activity) {
                    @Override
                    public void onSuccess(DeleteMailResponse response) {
                        if (response.isStateOk()) {
                            OfflineResourceHttp.this.activity.finishWithMessage();
                        } else {
                            // The screen stays open in this branch, so the user sees the message
                            // on the preview.
                            AlertDialogs.showMessage(OfflineResourceHttp.this.activity, response.getErrorMessage(
                                    OfflineResourceHttp.this.activity.getString(StringIds2.deleteMailTitle)));
                        }
                    }
                });
    }
}
