package app.payments.results;

/**
 * Callback for wizard action dialogs.
 */
public interface WizardActionCallback {
    /**
     * Called if no further action is needed.
     */
    void onConfirm();

    /**
     * Called with the state of the response.
     *
     * @param state the response state
     */
    void onResult(String state);
}
