package app.network.request;

import android.app.Activity;

import com.albedor.android.girders.core.network.http.HttpStack;
import com.albedor.android.mbanking.base.service.model.PostRequestParams;

/**
 * Starts the parameters of a JSON service request.
 */
public final class PostRequestFactory {

    private PostRequestFactory() {
    }

    /**
     * The activity must be present (activityName names it in the error), although it is not put
     * into the parameters: RequestParamsConfigurer sets the context.
     *
     * @return parameters with stack, URL and charset set
     */
    public static PostRequestParams buildPostRequest(final Activity activity, final String activityName,
            final HttpStack http, final String url, final String charset) {
        if (activity == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + activityName);
        }
        final PostRequestParams params = new PostRequestParams();
        params.setHttp(http);
        params.setUrl(url);
        params.setCharset(charset);
        return params;
    }
}
