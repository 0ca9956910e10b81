package callbacks;

/**
 * Told when the title of the SEPA view is tapped.
 */
public interface SepaListener {

    void onSepaClicked();
}
