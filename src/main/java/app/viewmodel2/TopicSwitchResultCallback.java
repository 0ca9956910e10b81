/*
 * Confirms a switch change by clearing formValid and passing the server message to selectedItem. A
 * failure clears formValid and posts the IBError to dialogState. No response data is read,
 * although the base class is given TopicSwitchModel.class.
 */
package app.viewmodel2;

import android.app.Activity;

import com.albedor.android.mbanking.base.httpclient.JsonResponseObject;
import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback;
import com.albedor.android.mbanking.feature.push_notifications.overview.topics.model.TopicSwitchModel;

/**
 * Confirms a changed order notification switch of a custody account with the bank's message.
 */
public final class TopicSwitchResultCallback extends BaseResponseCallback {

    public final ActivityViewModel repository;

    public TopicSwitchResultCallback(Activity activity, ActivityViewModel repository) {
        super(activity, false, TopicSwitchModel.class);
        this.repository = repository;
    }

    @Override
    public final void onSuccessResponse(JsonResponseObject response) {
        repository.formValid.setValue(false);
        // When there is no message, selectedItem keeps its previous value.
        if (response != null && response.getMessage() != null) {
            repository.selectedItem.setValue(response.getMessage());
        }
    }

    @Override
    public final void onError(IBError error) {
        // This callback holds no model, so unlike TopicSwitchCallback nothing is posted to turn
        // the switch back; only the error reaches dialogState.
        repository.formValid.setValue(false);
        repository.dialogState.setValue(error);
    }
}
