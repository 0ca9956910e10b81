package reasons;

/**
 * Told the id of the reason picked in a ReasonAdapter list.
 */
public interface ReasonSelectionListener {

    void onReasonSelected(int reasonId);
}
