package app.viewmodel2;

import android.app.Activity;

import com.albedor.android.mbanking.base.httpclient.JsonResponseObject;
import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback;
import com.albedor.android.mbanking.feature.push_notifications.overview.topics.model.TopicSwitchModel;

/**
 * Confirms a changed topic switch with the bank's message; a refused change is toggled back in the view.
 */
public final class TopicSwitchCallback extends BaseResponseCallback {

    public final ActivityViewModel repository;

    public final TopicSwitchModel topicModel;

    public TopicSwitchCallback(Activity activity, ActivityViewModel repository, TopicSwitchModel topicModel) {
        super(activity, false, TopicSwitchModel.class);
        this.repository = repository;
        this.topicModel = topicModel;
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
        repository.refreshing.setValue(topicModel);
    }
}
