package zenrenex.leon.presenter;

import android.view.View;

import app.common2.AlertDialogs;
import app.resources.StringIds2;

import com.albedor.android.mbanking.feature.payments.zenrenex.leon.controller.LeonZenreNexWizard;

import zenrenex.LeonZenreNexResultRunnable;

/**
 * Asks for confirmation before leaving the terms page. LeonZenreNexResultRunnable is the dialog's
 * callback.
 */
public final class CancelTermsClickListener implements View.OnClickListener {
    public final TermsOfUsePresenter presenter;

    public CancelTermsClickListener(TermsOfUsePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        LeonZenreNexWizard wizard = this.presenter.leonZenreNexWizard;
        // leonZenreNexWizard is not assigned in this class, and while it is null a click does nothing.
        if (wizard != null) {
            AlertDialogs.showMessageWithCallback(
                    wizard,
                    wizard.getString(StringIds2.cancel_terms_message),
                    new LeonZenreNexResultRunnable(wizard)
            );
        }
        return;
    }
}
