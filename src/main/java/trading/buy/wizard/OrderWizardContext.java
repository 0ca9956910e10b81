package trading.buy.wizard;

import app.base.BaseActivity2;

import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;

/**
 * Wizard context for the order wizard.
 */
public final class OrderWizardContext {
    public final CheckOrderWizardModel model;
    public final BaseActivity2 host;

    /**
     * Null until assigned after construction.
     */
    public PermissionAndDefaultResponse response;

    public OrderWizardContext(final BaseActivity2 host, final CheckOrderWizardModel model) {
        this.host = host;
        this.model = model;
    }
}
