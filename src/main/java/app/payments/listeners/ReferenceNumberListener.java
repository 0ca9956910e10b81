package app.payments.listeners;

/**
 * Told when the reference number row is tapped.
 */
public interface ReferenceNumberListener {

    void onReferenceClicked();
}
