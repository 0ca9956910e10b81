/*
 * Takes the answer to the request for the accounts that notification topics can be set for and
 * hands it to the view model's live data. A success publishes the account list to
 * navigationTarget, and an error publishes the IBError to dialogState. Both paths first set
 * formValid to false.
 */
package viewmodel;

import android.app.Activity;

import com.albedor.android.mbanking.base.httpclient.JsonResponseObject;
import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback;
import com.albedor.android.mbanking.feature.push_notifications.topics.accounts.model.TopicAccountModel;

import java.util.List;

import app.viewmodel2.ActivityViewModel;

/**
 * Receives the accounts that notification topics can be set for.
 */
public final class TopicAccountsCallback extends BaseResponseCallback {

    public final ActivityViewModel repository;

    public TopicAccountsCallback(Activity activity, ActivityViewModel repository) {
        // TopicAccountModel.class is given as the model type of the response.
        super(activity, true, TopicAccountModel.class);
        this.repository = repository;
    }

    @Override
    public final void onSuccessResponse(JsonResponseObject response) {
        repository.formValid.setValue(false);
        // A null response publishes null, not an empty list. The cast of the data list is
        // unchecked.
        repository.navigationTarget.setValue(response != null ? (List<TopicAccountModel>) response.getDataList() : null);
    }

    @Override
    public final void onError(IBError error) {
        repository.formValid.setValue(false);
        repository.dialogState.setValue(error);
    }
}
