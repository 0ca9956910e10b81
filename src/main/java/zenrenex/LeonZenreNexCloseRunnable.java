/*
 * Finishes the zenreNex wizard when run, for use as a dialog callback.
 */
package zenrenex;

import com.albedor.android.mbanking.feature.payments.zenrenex.leon.controller.LeonZenreNexWizard;

// closes the wizard
public final class LeonZenreNexCloseRunnable implements Runnable {

	public final LeonZenreNexWizard wizard;

	public LeonZenreNexCloseRunnable(final LeonZenreNexWizard wizard) {
		this.wizard = wizard;
	}

	@Override
	public void run() {
		wizard.finish();
	}
}
