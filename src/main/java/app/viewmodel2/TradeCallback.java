/*
 * Delivers a list of amount-bearing order settings to the shared ActivityViewModel. Success clears
 * formValid and progressVisible and posts the list to errorMessage. Failure clears formValid,
 * raises progressVisible and posts the IBError to dialogState. It passes true to the base
 * constructor and reads getDataList instead of getDataObject.
 */
package app.viewmodel2;

import android.app.Activity;

import com.albedor.android.mbanking.base.httpclient.JsonResponseObject;
import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback;
import com.albedor.android.mbanking.feature.push_notifications.overview.topics.model.TopicSwitchAmountModel;
import java.util.List;

/**
 * Receives the order notification settings (with their amounts) of a custody account.
 */
public final class TradeCallback extends BaseResponseCallback {

    public final ActivityViewModel repository;

    public TradeCallback(Activity activity, ActivityViewModel repository) {
        super(activity, true, TopicSwitchAmountModel.class);
        this.repository = repository;
    }

    @Override
    public final void onSuccessResponse(JsonResponseObject response) {
        repository.formValid.setValue(false);
        repository.progressVisible.setValue(false);
        // A null response posts null rather than an empty list; the unchecked cast trusts the base
        // class to have parsed TopicSwitchAmountModel items.
        repository.errorMessage.setValue(response != null ? (List<TopicSwitchAmountModel>) response.getDataList() : null);
    }

    @Override
    public final void onError(IBError error) {
        repository.formValid.setValue(false);
        // the screen offers to load again
        repository.progressVisible.setValue(true);
        repository.dialogState.setValue(error);
    }
}
