/*
 * Wizard model for the order validity step that reads from the trading order whether the valid-to
 * date may be edited and sets its starting value. clearModel leaves all state unchanged.
 */
package trading.buy.wizard;

import android.text.TextUtils;

import app.codec.DateFormats;

import com.albedor.android.mbanking.base.wizard.model.IWizardModel;
import com.albedor.android.mbanking.feature.trading.security.buy.model.DefaultStockOrderResponse;
import com.albedor.android.mbanking.feature.trading.pending.model.TradingOrder;
import com.albedor.android.mbanking.feature.trading.security.search.model.Valor;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * Validity wizard model.
 */
public final class ValidityWizardModel implements IWizardModel {
    public final Valor valor;
    public final boolean editable;

    public String validToDate;

    public ValidityWizardModel(final DefaultStockOrderResponse model) {
        valor = model.getValor();

        final TradingOrder order = model.getTradingOrder();

        // Only the exact, case-sensitive value EDITABLE makes the date editable, and the value
        // must be non-null or equals throws.
        editable = order.getValidToDateEditable().equals("EDITABLE");
        if (editable) {
            // A blank date from the order is replaced by today's date, formatted through
            // DateFormats.
            validToDate = StringUtils.defaultIfBlank(order.getValidToDate(),
                    DateFormats.formatDate(new Date(), (byte) 11));
        } else {
            validToDate = null;
        }
    }

    @Override
    public void clearModel() {
    }

    @Override
    public boolean isValid() {
        // Valid when the presence of a date matches editability: editable with a date gives
        // false^true, true; not editable with null gives true^false, true; editable but empty
        // gives true^true, false.
        return valor != null && TextUtils.isEmpty(validToDate) ^ editable;
    }
}
