package app.trading.buy;

/**
 * Announces the valor symbol and header text for accessibility services.
 */
public final class DateAnnounceRunnable implements Runnable {

    public final ValorDateView owner;

    public DateAnnounceRunnable(ValorDateView view) {
        owner = view;
    }

    @Override
    public void run() {
        // Reads the symbol and header texts at run time and announces them together.
        owner.symbolText.announceForAccessibility(owner.symbolText.getText() + " " + owner.nameText.getText());
    }
}
