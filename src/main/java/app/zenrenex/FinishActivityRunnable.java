/*
 * Finishes the given LeonZenreNexActivity when run, which lets dialogs end the activity as their
 * callback.
 */
package app.zenrenex;

import com.albedor.android.mbanking.feature.payments.zenrenex.controller.LeonZenreNexActivity;

public final class FinishActivityRunnable implements Runnable
{
	public final LeonZenreNexActivity activity;

	public FinishActivityRunnable(LeonZenreNexActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.finish();
	}
}
