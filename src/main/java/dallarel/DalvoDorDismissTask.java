package dallarel;

import com.albedor.android.mbanking.feature.scanner_plus.controller.DalvoDorWizard;

/**
 * A scanner plus dismiss task. This class is used by the error handler.
 */
public final class DalvoDorDismissTask implements Runnable {

	public final DalvoDorWizard wizard;

	/**
	 * Creates a dismiss task.
	 * 
	 * @param wizard
	 *            the wizard to dismiss
	 */
	public DalvoDorDismissTask(final DalvoDorWizard wizard) {
		this.wizard = wizard;
	}

	/**
	 * Undoes the stopScanning done in DalvoDorErrorHandler before its error dialog. Navigation
	 * stays disabled while scanning resumes.
	 */
	@Override
	public final void run() {
		wizard.setNavigationEnabled(false);
		wizard.scanStep.resumeScanning();
	}

}
