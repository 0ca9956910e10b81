/*
 * Wizard step model that takes the valor from the default stock order response and holds account
 * permissions that are assigned later. The step counts as valid only once permissions are set, and
 * clearModel resets them to null so the step has to be filled again.
 */
package trading.buy.wizard;

import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.base.wizard.model.IWizardModel;
import com.albedor.android.mbanking.feature.trading.security.buy.model.DefaultStockOrderResponse;
import com.albedor.android.mbanking.feature.trading.security.search.model.Valor;

/**
 * Account permissions.
 */
public final class AccountPermissionsWizardModel implements IWizardModel {
    public final Valor valor;
    public AccountPermissions permissions;

    public AccountPermissionsWizardModel(final DefaultStockOrderResponse model) {
        valor = model.getValor();
    }

    @Override
    public void clearModel() {
        permissions = null;
    }

    @Override
    public boolean isValid() {
        return permissions != null;
    }
}
