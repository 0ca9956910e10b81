package app.viewmodel2;

import android.app.Activity;

import com.albedor.android.mbanking.base.httpclient.JsonResponseObject;
import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback;
import com.albedor.android.mbanking.feature.push_notifications.overview.topics.model.TopicSwitchModel;

import java.util.List;

import kotlin.jvm.internal.Ref;

/**
 * Receives the state of one topic switch. All switches of a screen are asked for at once and share
 * the counter and the results: when the last answer is in, the states are published together.
 */
public final class SwitchUpdateCallback extends BaseResponseCallback {

    public final Ref.IntRef requests;
    public final ActivityViewModel repository;
    public final List<TopicSwitchModel> models;
    public final List<TopicSwitchModel> results;

    public SwitchUpdateCallback(Activity activity, Ref.IntRef requests, ActivityViewModel repository,
                                List<TopicSwitchModel> models, List<TopicSwitchModel> results) {
        super(activity, false, TopicSwitchModel.class);
        this.requests = requests;
        this.repository = repository;
        this.models = models;
        this.results = results;
    }

    @Override
    public final void onSuccessResponse(JsonResponseObject response) {
        boolean noErrorSoFar = results.size() == requests.element;
        if (response != null && response.getDataObject() != null) {
            results.add((TopicSwitchModel) response.getDataObject());
        }
        if (noErrorSoFar) {
            repository.progressVisible.setValue(false);
        }
        onAnswered();
    }

    @Override
    public final void onError(IBError error) {
        repository.dialogState.setValue(error);
        // the screen offers to load again
        repository.progressVisible.setValue(true);
        onAnswered();
    }

    public final void onAnswered() {
        requests.element++;
        if (requests.element >= models.size()) {
            repository.formValid.setValue(false);
            repository.loadingState.setValue(results);
        }
    }
}
