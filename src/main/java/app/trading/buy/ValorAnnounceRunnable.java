package app.trading.buy;

/**
 * Runnable which announces the purchase options to be used by accessibility services.
 */
public final class ValorAnnounceRunnable implements Runnable {
    public final StockOrderView owner;

    public ValorAnnounceRunnable(StockOrderView view) {
        owner = view;
    }

    @Override
    public void run() {
        // Reads both texts at the moment it runs, so it announces whatever the views hold then.
        owner.symbolText.announceForAccessibility(owner.symbolText.getText() + " " + owner.headerText.getText());
    }
}
