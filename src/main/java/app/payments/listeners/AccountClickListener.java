package app.payments.listeners;

/**
 * Told when an account row of the payment wizard is tapped.
 */
public interface AccountClickListener {

    void onAccountClicked();
}
