/*
 * Turns the finished upload future into a call to the page's uploadState JavaScript function. On
 * success it passes the HTTP status code and reason phrase. On failure it passes the status of an
 * HttpResponseException, or 903 for any other error. The text is escaped so it fits in a
 * single-quoted string.
 */
package upload;

import ch.boye.httpclientandroidlib.HttpResponse;
import ch.boye.httpclientandroidlib.client.HttpResponseException;

import com.google.common.util.concurrent.FutureCallback;

/**
 * Callback for the image upload.
 */
public final class UploadCallback implements FutureCallback<Object> {

    public final ImageUploadActivity activity;

    public UploadCallback(final ImageUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(final Throwable t) {
        final int exceptionCode;
        if (t instanceof HttpResponseException) {
            final HttpResponseException httpException = (HttpResponseException) t;
            exceptionCode = httpException.getStatusCode();
        } else {
            exceptionCode = 903;
        }
        ImageUploadActivity.getWebViewAlias(activity).loadUrl(
                "javascript:uploadState(" + exceptionCode + ", '" + escapeForJavaScript(t.getMessage()) + "');");
    }

    @Override
    public void onSuccess(final Object object) {
        // The cast relies on UploadTask returning the client's HttpResponse from call.
        final HttpResponse response = (HttpResponse) object;
        final int code = response.getStatusLine().getStatusCode();
        final String description = response.getStatusLine().getReasonPhrase();
        ImageUploadActivity.getWebView(activity).loadUrl(
                "javascript:uploadState(" + code + ", '" + escapeForJavaScript(description) + "');");
    }

    /**
     * Escapes a value so it can be placed inside a single-quoted JavaScript string.
     */
    private static String escapeForJavaScript(final String value) {
        // When the value is null, the concatenation writes the literal text null into the script.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so that the ones added for quotes and line breaks are not
        // escaped again; a message it's ends up as it\'s.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }
}
