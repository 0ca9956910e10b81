package app.payments.results;

import android.widget.TextView;

/**
 * Runnable for announcing accessibility info after initializing the view.
 */
public final class AccessibilityAnnounceRunnable implements Runnable {
    public final TransferSubmitPage page;

    /**
     * Constructor.<br>
     * Keeps a reference to the current page to announce the data.
     *
     * @param p the current page
     */
    public AccessibilityAnnounceRunnable(final TransferSubmitPage p) {
        page = p;
    }

    @Override
    public void run() {
        final TextView titleView = page.titleView;
        titleView.announceForAccessibility(titleView.getText());
    }
}
