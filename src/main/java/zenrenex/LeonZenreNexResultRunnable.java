package zenrenex;

import com.albedor.android.mbanking.feature.payments.zenrenex.leon.controller.LeonZenreNexWizard;

// sets a result code on the wizard and closes it
public final class LeonZenreNexResultRunnable implements Runnable {
    public final LeonZenreNexWizard wizard;

    public LeonZenreNexResultRunnable(final LeonZenreNexWizard wizard) {
        this.wizard = wizard;
    }

    @Override
    public void run() {
        // The result is set before finish() so the caller receives code 11.
        wizard.setResult(11);
        wizard.finish();
    }
}
