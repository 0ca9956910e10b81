package dallarel;

import android.app.Activity;

import app.base.BaseApplication;

import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementValue;
import com.albedor.android.mbanking.base.service.model.PostRequestParams;

import concurrency.futures.CallbackDispatcher;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Pairs the scanner plus with the e-banking session whose QR code was scanned: the code holds the
 * session id, the pairing is a verify request on that session, and the session's service
 * (DalvoDorErrorHandler) becomes the open session of the service controllers.
 */
public class DalvoDorController {

    /** Number of pairing requests sent so far. */
    public static int state;

    /** The scanned session id. */
    public final String scanResult;

    /** Path of the verify request below the tenant URL. */
    public final String path;

    /** Values of the request. */
    public final HashMap<String, MustacheReplacementValue> requestData = new HashMap<>();

    /** The service of the paired session. */
    public final DalvoDorErrorHandler service;

    public DalvoDorController(String scanResult) {
        this.scanResult = scanResult;
        this.path = "/session/" + encode(scanResult) + "/verify";
        this.requestData.put("sessionId", new MustacheReplacementStringValue(scanResult));
        this.service = new DalvoDorErrorHandler(scanResult);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Sends the pairing request: a GET of url without a template, else a POST of the template
     * filled with values. The session service is registered as the open session first.
     */
    public CallbackDispatcher sendRequest(String url, String template, HashMap<String, MustacheReplacementValue> headers,
                                          HashMap<String, MustacheReplacementValue> values, Activity activity,
                                          Class<?> modelClass) {
        state++;
        BaseApplication.getInstance().getServiceConfig().dalvoDorErrorHandler = service;
        if (template == null) {
            return service.dispatchRequest(activity, url, service.scanner, modelClass);
        }
        PostRequestParams params = new PostRequestParams();
        params.setUrl(url);
        params.setRequestTemplate(template);
        params.setReplacementMap(values);
        params.setContentType("application/json");
        params.setHeaderMap(headers);
        params.setHttp(service.scanner);
        params.setContext(activity);
        params.setModelClass(modelClass);
        params.setHandleExceptionElement(false);
        params.setLogoutRequest(false);
        params.setPutCommonHeaders(false);
        params.setRequestMethod("POST");
        return service.executePost(params);
    }
}
