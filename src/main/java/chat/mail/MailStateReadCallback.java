/*
 * Callback for a mail read-state request made from a ChatActivity screen. The success handler
 * reads the response state, and neither handler changes the screen or any other state shown here.
 */
package chat.mail;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.mailbox.model.MailStateReadResponse;
import com.albedor.android.mbanking.feature.messages.chat.view.ChatActivity;

import app.errors.ErrorHandler;

public final class MailStateReadCallback extends ServiceCallback<MailStateReadResponse> {

    public MailStateReadCallback(ChatActivity screen) {
        super(screen);
    }

    @Override
    public void onSuccess(MailStateReadResponse response) {
        response.getState();
        int i = ErrorHandler.DEFAULT_CODE;
    }

    @Override
    public void onError(Throwable throwable, String requestId) {
        int i = ErrorHandler.DEFAULT_CODE;
    }
}
