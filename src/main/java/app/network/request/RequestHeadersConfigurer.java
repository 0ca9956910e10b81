package app.network.request;

import com.albedor.android.mbanking.base.service.model.MustacheReplacementValue;
import com.albedor.android.mbanking.base.service.model.PostRequestParams;

import java.util.Map;

/**
 * Sets the headers of a JSON service request and marks it as a logout request or not. JSON
 * requests are not rendered from a template, so the template is usually null.
 */
public final class RequestHeadersConfigurer {

    private RequestHeadersConfigurer() {
    }

    /**
     * The logout flag is set before and after the template, as the services set it up by hand
     * (see MaintenanceService); the last value stays.
     */
    public static void configure(final PostRequestParams params, final Map<String, MustacheReplacementValue> headerMap,
            final boolean logoutRequest, final String requestTemplate, final boolean logoutRequestAfterTemplate) {
        params.setHeaderMap(headerMap);
        params.setLogoutRequest(logoutRequest);
        params.setRequestTemplate(requestTemplate);
        params.setLogoutRequest(logoutRequestAfterTemplate);
    }
}
