package app.viewmodel2;

import android.app.Activity;

import com.albedor.android.mbanking.base.httpclient.JsonResponseObject;
import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback;
import com.albedor.android.mbanking.feature.push_notifications.overview.topics.model.TopicSwitchAmountModel;

/**
 * Confirms a changed amount switch or threshold of an account; a refused change is toggled back.
 */
public final class TopicAmountSwitchCallback extends BaseResponseCallback {

    public final ActivityViewModel repository;

    public final TopicSwitchAmountModel amountModel;

    public TopicAmountSwitchCallback(Activity activity, ActivityViewModel repository, TopicSwitchAmountModel amountModel) {
        super(activity, false, TopicSwitchAmountModel.class);
        this.repository = repository;
        this.amountModel = amountModel;
    }

    @Override
    public final void onSuccessResponse(JsonResponseObject response) {
        repository.formValid.setValue(false);
        if (response != null && response.getMessage() != null) {
            repository.selectedItem.setValue(response.getMessage());
        }
    }

    /** The switch shows the new state already: a refused change turns it back. */
    @Override
    public final void onError(IBError error) {
        repository.formValid.setValue(false);
        repository.dialogState.setValue(error);
        repository.resultCode.setValue(amountModel);
    }
}
