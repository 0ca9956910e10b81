package app.payments.results;

/**
 * Wizard result callback.
 */
public interface WizardResultCallback {
    /**
     * On result call from wizard.
     *
     * @param result true if result is positive
     */
    void onResult(boolean result);
}
