/*
 * Wizard model holding one AccountPermissions value; it is valid only while that value is set, and
 * clearing resets it to null.
 */
package app.wizard;

import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.base.wizard.model.IWizardModel;

public final class AccountPermissionsWizardModel implements IWizardModel {

	public AccountPermissions permissions;

	@Override
	public void clearModel() {
		this.permissions = null;
	}

	@Override
	public boolean isValid() {	
		return permissions != null;
	}

}
