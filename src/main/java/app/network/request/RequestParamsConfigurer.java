package app.network.request;

import android.app.Activity;

import com.albedor.android.mbanking.base.service.model.PostRequestParams;

/**
 * Sets what a JSON service request is about: context, expected model, HTTP method and content
 * type.
 */
public final class RequestParamsConfigurer {

    private RequestParamsConfigurer() {
    }

    public static void configure(final PostRequestParams params, final Activity context, final Class<?> modelClass,
            final String requestMethod, final String contentType) {
        params.setContext(context);
        params.setModelClass(modelClass);
        params.setRequestMethod(requestMethod);
        params.setContentType(contentType);
    }
}
