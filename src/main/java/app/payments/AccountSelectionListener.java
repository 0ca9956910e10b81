package app.payments;

/**
 * Called with the list position of the account (or position) row the user picked.
 */
public interface AccountSelectionListener {

    void onAccountSelected(int position);
}
