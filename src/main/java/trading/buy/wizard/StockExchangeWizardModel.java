/*
 * Wizard model for the stock exchange step. It holds the order quantity and the quantity kind
 * name, and chooses the starting listing in three stages: the first listing, then an exact match
 * on exchange and currency, then a match on exchange alone. isValid depends only on the quantity,
 * which starts null and is reset by clearModel, so the step is invalid until a quantity is set.
 */
package trading.buy.wizard;

import com.albedor.android.mbanking.base.wizard.model.IWizardModel;
import com.albedor.android.mbanking.feature.trading.pending.model.StockExchangeListing;
import com.albedor.android.mbanking.feature.trading.security.buy.model.DefaultStockOrderResponse;
import com.albedor.android.mbanking.feature.trading.security.search.model.Valor;

import java.math.BigDecimal;

/**
 * Stock exchange listing wizard model.
 */
public final class StockExchangeWizardModel implements IWizardModel {

    public final Valor valor;
    public BigDecimal quantity;
    public String quantityKindName;
    public StockExchangeListing listing;

    public StockExchangeWizardModel(final DefaultStockOrderResponse model) {
        valor = model.getValor();
        quantityKindName = model.getTradingOrder().getQuantityKindName();

        final String defaultStockId = model.getStockExchangeListingList().getDefaultStockExchangeId();
        final String defaultCurrencyId = model.getStockExchangeListingList().getDefaultTradingCurrencyID();

        // get first from the list
        listing = model.getStockExchangeListingList().getStockExchangeListingList().get(0);

        // find default listing
        for (final StockExchangeListing i : model.getStockExchangeListingList()
                .getStockExchangeListingList()) {
            // A currency match needs both currency ids to be non-null, so a missing default
            // currency or a listing without one never matches here and the choice falls to the
            // exchange-only loop. Each listing's exchange id is compared with equals and so must
            // be non-null.
            final boolean currenciesNotNull = defaultCurrencyId != null &&
                    i.getTradingCurrencyId() != null;
            final boolean defaultStockDefined = i.getStockExchangeId()
                    .equals(defaultStockId);
            final boolean defaultCurrencyDefined = currenciesNotNull &&
                    i.getTradingCurrencyId()
                            .equals(defaultCurrencyId);
            if (defaultStockDefined && defaultCurrencyDefined) {
                listing = i;
                // Returning ends the constructor and skips the exchange-only loop. For example,
                // listings [X/CHF, Y/EUR, Y/CHF] with defaults Y and CHF pick Y/CHF. Without a
                // default currency the second loop picks Y/EUR instead, and with no listing on Y
                // the first one, X/CHF, stays.
                return;
            }
        }

        //find listing by Id
        for (final StockExchangeListing i : model.getStockExchangeListingList()
                .getStockExchangeListingList()) {

            final boolean defaultStockDefined = i.getStockExchangeId()
                    .equals(defaultStockId);
            if (defaultStockDefined) {
                listing = i;
                break;
            }
        }
    }

    @Override
    public void clearModel() {
        quantity = null;
    }

    @Override
    public boolean isValid() {
        return quantity != null;
    }
}
