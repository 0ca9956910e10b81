/*
 * Handles the answer to saving a custody account alias with the same steps as AliasSaveCallback.
 * On success it clears formValid, then posts the server message to selectedItem and the returned
 * alias to successMessage. On failure it clears formValid and sets dialogState. progressVisible is
 * never touched.
 */
package app.viewmodel2;

import android.app.Activity;

import com.albedor.android.mbanking.base.httpclient.JsonResponseObject;
import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback;
import com.albedor.android.mbanking.feature.push_notifications.topics.accounts.model.TopicAccountAliasModel;

/**
 * Confirms the saved alias of a custody account: the bank's message is shown and the alias it returns published.
 */
public final class TopicAliasCallback extends BaseResponseCallback {

    public final ActivityViewModel repository;

    public TopicAliasCallback(Activity activity, ActivityViewModel repository) {
        super(activity, false, TopicAccountAliasModel.class);
        this.repository = repository;
    }

    @Override
    public final void onSuccessResponse(JsonResponseObject response) {
        repository.formValid.setValue(false);
        // Without a message, selectedItem keeps its earlier value instead of receiving null.
        if (response != null && response.getMessage() != null) {
            repository.selectedItem.setValue(response.getMessage());
        }
        TopicAccountAliasModel alias = response != null ? (TopicAccountAliasModel) response.getDataObject() : null;
        // Only a missing model is skipped; a model whose alias is null still posts null to
        // successMessage.
        if (alias != null) {
            repository.successMessage.setValue(alias.getAlias());
        }
    }

    @Override
    public final void onError(IBError error) {
        repository.formValid.setValue(false);
        repository.dialogState.setValue(error);
    }
}
