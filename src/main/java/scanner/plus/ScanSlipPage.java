/*
 * Wizard page with a single scan button. createView inflates the layout and attaches the page's
 * click listener, which starts the payment scanner activity. showMessage resolves a string id
 * through the wizard and shows it in an OK dialog. Both navigation hooks return false.
 */
package scanner.plus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common2.AlertDialogs;
import app.payments.results.WizardPage;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import com.albedor.android.mbanking.feature.scanner_plus.controller.DalvoDorWizard;
import com.albedor.android.mbanking.feature.scanner_plus.model.DalvoDorScanSlipModel;

/**
 * Page part of the {@link DalvoDorWizard}.
 */
public final class ScanSlipPage extends WizardPage {

    /**
     * One listener per page, built with this page; it reads page.wizard only when clicked.
     */
    public final ScanButtonClickListener clickListener = new ScanButtonClickListener(this);

    public ScanSlipPage(DalvoDorWizard wizard, DalvoDorScanSlipModel model) {
        super(wizard, model);
    }

    @Override
    public View createView(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(StringIds.scanSlipPage, parent, false);
        v.findViewById(ViewIds.scanButton).setOnClickListener(clickListener);
        return v;
    }

    @Override
    public void bindView() {
        // no binding over here
    }

    @Override
    public boolean showNext() { return false;
    }

    @Override
    public boolean showBack() { return false;
    }

    /**
     * Takes a string resource id, such as those chosen by ScanPaymentCallback; the dialog button
     * label is always the okButton string.
     */
    public void showMessage(int messageTextId) {
        String msg = ((DalvoDorWizard) wizard).getString(messageTextId);
        AlertDialogs.showOkDialog(wizard, msg, ((DalvoDorWizard) wizard).getString(StringIds2.okButton));
    }
}
