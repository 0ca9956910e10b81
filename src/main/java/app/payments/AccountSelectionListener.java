package app.payments;

/**
 * Called with the list position of the account (or position) row the user picked.
 */
public interface AccountSelectionListener {

    void onAccountSelected(int position);

    /**
     * The same call under the name the list click listeners use.
     */
    default void select(int position) {
        onAccountSelected(position);
    }
}
