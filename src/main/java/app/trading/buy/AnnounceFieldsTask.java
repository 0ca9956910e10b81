/*
 * Runnable that makes the symbol text view speak, for accessibility, its own text, a space, then
 * the name text view's text, e.g. "ABC Alpha".
 */
package app.trading.buy;

public final class AnnounceFieldsTask implements Runnable {
    public final LimitOrderView limitView;
    
    public AnnounceFieldsTask(final LimitOrderView limitView) {
        this.limitView = limitView;
    }
    
    @Override
    public final void run() {
        this.limitView.symbolText.announceForAccessibility(this.limitView.symbolText.getText() + " " + this.limitView.nameText.getText());
    }
}
