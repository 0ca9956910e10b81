/*
 * Receives the bank contact data for BankConnectionActivity, stores it on the activity and shows
 * it. Failures in loading, and runtime failures while storing or showing the data, are both
 * reported through ErrorHandler as an OfflineResourcesException.
 */
package contact2;

import com.google.common.util.concurrent.FutureCallback;
import com.albedor.android.mbanking.base.exception_handling.model.OfflineResourcesException;
import com.albedor.android.mbanking.feature.services.contact.bank_connection.controller.BankConnectionActivity;
import com.albedor.android.mbanking.feature.services.contact.model.BankContactInformation;

import app.errors.ErrorHandler;

public final class BankContactCallback implements FutureCallback<BankContactInformation>
{
	public final BankConnectionActivity activity;

	public BankContactCallback(BankConnectionActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable t)
	{
		// The flag passed is whether the activity currently holds no contact information.
		ErrorHandler.handleOfflineException(new OfflineResourcesException(activity.contactInformation == null, "Error while loading contact data for the bank connection screen", activity, new Exception(t)));
	}

	@Override
	public void onSuccess(BankContactInformation bankContactInformation)
	{
		try
		{
			activity.contactInformation = bankContactInformation;
			activity.showBankConnection();
		}
		catch (RuntimeException e)
		{
			ErrorHandler.handleOfflineException(new OfflineResourcesException(activity.contactInformation == null, "Error while loading contact data for the bank connection screen", activity, e));
		}
	}
}
