/*
 * Wizard model for the limit step that picks the starting limit from the response's limit list and
 * holds the user's limit value and note. clearModel empties those two strings but keeps the chosen
 * limit, and isValid only checks that a limit is set.
 */
package trading.buy.wizard;

import com.albedor.android.mbanking.base.wizard.model.IWizardModel;
import com.albedor.android.mbanking.feature.trading.pending.model.Limit;
import com.albedor.android.mbanking.feature.trading.security.buy.model.DefaultStockOrderResponse;
import com.albedor.android.mbanking.feature.trading.security.search.model.Valor;

/**
 * Limit wizard model.
 */
public final class LimitWizardModel implements IWizardModel {
    public final Valor valor;
    public Limit limit;
    public String limitValue;
    public String limitNote;

    public LimitWizardModel(final DefaultStockOrderResponse model) {
        valor = model.getValor();
        // Starts from the first limit, so the list must hold at least one entry or get(0) throws.
        // The loop below replaces it with the first entry whose id equals the default limit type
        // id. For example, ids [A, B] with default B pick B, and a default that matches none
        // leaves A.
        limit = model.getLimitList().getLimitList().get(0);
        final String defaultLimitId = model.getLimitList().getDefaultLimitTypeId();

        for (final Limit i : model.getLimitList().getLimitList()) {
            if (i.getLimitId().equals(defaultLimitId)) {
                limit = i;
                break;
            }
        }
    }

    @Override
    public void clearModel() {
        limitValue = "";
        limitNote = "";
    }

    @Override
    public boolean isValid() {
        return limit != null;
    }
}
