/*
 * Wizard model for the order check step. The constructor copies the valor and the Fidleg texts
 * (customer segment, service kind, warning label, legal notes, warning notification) out of the
 * default stock order response and keeps the stock exchange, limit and validity step models. The
 * check response is assigned afterwards. isValid is true only while it is non-null, and clearModel
 * drops it, so the order has to be checked again.
 */
package trading.buy.wizard;

import com.albedor.android.mbanking.base.wizard.model.IWizardModel;
import com.albedor.android.mbanking.feature.trading.security.buy.model.CheckStockOrderResponse;
import com.albedor.android.mbanking.feature.trading.security.buy.model.DefaultStockOrderResponse;
import com.albedor.android.mbanking.feature.trading.security.search.model.Valor;

/**
 * Order check model.
 */
public final class CheckOrderWizardModel implements IWizardModel {
    public final Valor valor;
    public CheckStockOrderResponse checkResponse;
    public final StockExchangeWizardModel stockExchangeModel;
    public final LimitWizardModel limitModel;
    public final ValidityWizardModel validityModel;
    public final String customerSegment;
    public final String serviceKind;
    public final String fidlegWarningLabel;
    public final String fidlegLegalNotes;
    public final String fidlegLegalNotes2;
    public final String fidlegWarningNotification;

    public CheckOrderWizardModel(final DefaultStockOrderResponse model,
                                 final StockExchangeWizardModel stockExchangeModel,
                                 final LimitWizardModel limitModel,
                                 final ValidityWizardModel validityModel) {
        valor = model.getValor();
        // The step models are stored by reference, so later changes to quantity, limit or validity
        // made through them are visible here.
        this.stockExchangeModel = stockExchangeModel;
        this.limitModel = limitModel;
        this.validityModel = validityModel;

        // Fidleg things
        customerSegment = model.getCustomerSegment();
        serviceKind = model.getServiceKind();
        fidlegWarningLabel = model.getFidlegWarningLabel();
        fidlegLegalNotes = model.getFidlegLegalNotes();
        fidlegLegalNotes2 = model.getFidlegLegalNotes2();
        fidlegWarningNotification = model.getFidlegWarningNotification();
    }

    @Override
    public void clearModel() {
        checkResponse = null;
    }

    @Override
    public boolean isValid() {
        return checkResponse != null;
    }
}
