/*
 * Receives ebill outcomes: result codes 2, -1, 0 or 1, or an error message.
 */
package app.zenrenex.leon;

public interface EbillResultListener {
    void onResultCode(int resultCode);

    void onError(String message);
}
