/*
 * Bundles what the order wizard shares: the host activity, the order check model that links the
 * other step models, and the permission and default response, which stays null until it is
 * assigned.
 */
package trading.buy.wizard;

import app.base.BaseActivity2;

import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;

/**
 * Wizard context for the order wizard.
 */
public final class OrderWizardContext {
    public final CheckOrderWizardModel orderModel;
    public final BaseActivity2 wizard;

    public PermissionAndDefaultResponse permissions;

    public OrderWizardContext(final BaseActivity2 host, final CheckOrderWizardModel model) {
        this.wizard = host;
        this.orderModel = model;
    }
}
