/*
 * Turns the answer to an alias request into values on the shared ActivityViewModel. On success it
 * clears formValid and progressVisible and posts the alias text to successMessage. On failure it
 * clears formValid, sets progressVisible and posts the IBError to dialogState. The base class is
 * given TopicAccountAliasModel.class, so the response's data object is cast to that type.
 */
package app.viewmodel2;

import android.app.Activity;

import com.albedor.android.mbanking.base.httpclient.JsonResponseObject;
import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback;
import com.albedor.android.mbanking.feature.push_notifications.topics.accounts.model.TopicAccountAliasModel;

/**
 * Receives the alias of an account (or custody account) and publishes it; an account without alias gives "".
 */
public final class AccountCallback extends BaseResponseCallback {

    public final ActivityViewModel repository;

    public AccountCallback(Activity activity, ActivityViewModel repository) {
        super(activity, false, TopicAccountAliasModel.class);
        this.repository = repository;
    }

    @Override
    public final void onSuccessResponse(JsonResponseObject response) {
        // setValue notifies active observers at once, so formValid is already false when the later
        // fields change.
        repository.formValid.setValue(false);
        repository.progressVisible.setValue(false);
        // A null response skips getDataObject; the cast relies on the base class having parsed the
        // data as TopicAccountAliasModel.
        TopicAccountAliasModel alias = response != null ? (TopicAccountAliasModel) response.getDataObject() : null;
        repository.successMessage.setValue(alias != null && alias.getAlias() != null ? alias.getAlias() : "");
    }

    @Override
    public final void onError(IBError error) {
        repository.formValid.setValue(false);
        // the screen offers to load again
        repository.progressVisible.setValue(true);
        repository.dialogState.setValue(error);
    }
}
