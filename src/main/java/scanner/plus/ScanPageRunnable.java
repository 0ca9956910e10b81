/*
 * Runnable that resets the scan state of its page's wizard; the wizard must be a DalvoDorWizard,
 * or the cast throws.
 */
package scanner.plus;

import com.albedor.android.mbanking.feature.scanner_plus.controller.DalvoDorWizard;

public final class ScanPageRunnable implements Runnable {
    public final ScanSlipPage page;

    public ScanPageRunnable(ScanSlipPage scanSlipPage) {
        this.page = scanSlipPage;
    }

    @Override
    public void run() {
        ((DalvoDorWizard) page.wizard).resetScanState();
    }
}
