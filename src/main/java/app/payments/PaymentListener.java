package app.payments;

/**
 * Listener used to notify the result of loading payment data.
 */
public interface PaymentListener {
    /**
     * Called once the payment defaults and the trusted recipients are both available.
     */
    void onComplete();

    void onError(Throwable error, String errorMessage);
}
