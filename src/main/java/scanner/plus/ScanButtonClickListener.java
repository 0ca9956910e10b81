package scanner.plus;

import android.content.Intent;
import android.view.View;

import app.resources.ViewIds;

import com.albedor.android.mbanking.feature.scanner_plus.controller.DalvoDorPaymentScannerActivity;
import com.albedor.android.mbanking.feature.scanner_plus.controller.DalvoDorWizard;

/**
 * A listener for scan button click action on the {@link ScanSlipPage}.
 */
public final class ScanButtonClickListener implements View.OnClickListener {

    public final ScanSlipPage page;

    /**
     * Constructor.
     *
     * @param page the page for the listener.
     */
    public ScanButtonClickListener(ScanSlipPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Only clicks from the scanButton view open the scanner activity; other views are ignored.
        if (v.getId() == ViewIds.scanButton) {
            // The result comes back to the wizard with request code 1, and the wizard's result
            // handling must check for that value.
            Intent intentScan = new Intent(page.wizard, DalvoDorPaymentScannerActivity.class);
            ((DalvoDorWizard) page.wizard).startActivityForResult(intentScan, 1);
        }
    }
}
