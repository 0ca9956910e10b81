/*
 * Maps the answer used to prefill a stock order. The security and the draft order are plain
 * elements. The limit types and the stock exchange listings each come in a nested wrapper that
 * also carries the id of its preselected entry. The FIDLEG fields are optional texts and
 * attributes, and bibContent holds the document text as sent, undecoded. Each field may be
 * missing: references then stay null and the flag false. Names come from field names, so renaming
 * any field changes the XML it binds to.
 */
package com.albedor.android.mbanking.feature.trading.security.buy.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;
import com.albedor.android.mbanking.feature.trading.pending.model.Limit;
import com.albedor.android.mbanking.feature.trading.pending.model.StockExchangeListing;
import com.albedor.android.mbanking.feature.trading.pending.model.TradingOrder;
import com.albedor.android.mbanking.feature.trading.security.search.model.Valor;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Answer to get_default_stock_order_request: the security, a prefilled order, the limit types and
 * stock exchanges to choose from (each with the default one), and the FIDLEG data. Asked for with
 * fidlegDocOption FIDLEG_DOC_ONLY it carries the FIDLEG/BIB document as base64 in bibContent.
 */
@Root(name = "getDefaultStockOrderResponse", strict = false)
public class DefaultStockOrderResponse extends FnnResponse {

    /**
     * The security the order is for.
     */
    @Element(required = false)
    private Valor valor;

    /**
     * The prefilled order, of the same type the check answer returns.
     */
    @Element(required = false)
    private TradingOrder tradingOrder;

    /**
     * Holds the limit choices with its default limit id as an attribute of the same element.
     */
    @Element(required = false)
    private LimitList limitList;

    @Element(required = false)
    private StockExchangeListingList stockExchangeListingList;

    /**
     * Kept as the raw base64 string; nothing in this class decodes it.
     */
    @Element(required = false)
    private String bibContent;

    /**
     * False when the attribute is missing, the same as an explicit no.
     */
    @Attribute(required = false)
    private boolean bibFidlegDocExists;

    @Attribute(required = false)
    private String customerSegment;

    @Attribute(required = false)
    private String serviceKind;

    /**
     * The four FIDLEG texts are independent optional elements; any subset may be null.
     */
    @Element(required = false)
    private String fidlegWarningLabel;

    @Element(required = false)
    private String fidlegLegalNotes;

    @Element(required = false)
    private String fidlegLegalNotes2;

    @Element(required = false)
    private String fidlegWarningNotification;

    public Valor getValor() {
        return valor;
    }

    public TradingOrder getTradingOrder() {
        return tradingOrder;
    }

    public LimitList getLimitList() {
        return limitList;
    }

    public StockExchangeListingList getStockExchangeListingList() {
        return stockExchangeListingList;
    }

    public String getBibContent() {
        return bibContent;
    }

    /**
     * Named with a Boolean suffix rather than the is-prefix the other flags use.
     */
    public boolean getBibFidlegDocExistsBoolean() {
        return bibFidlegDocExists;
    }

    public String getCustomerSegment() {
        return customerSegment;
    }

    public String getServiceKind() {
        return serviceKind;
    }

    public String getFidlegWarningLabel() {
        return fidlegWarningLabel;
    }

    public String getFidlegLegalNotes() {
        return fidlegLegalNotes;
    }

    public String getFidlegLegalNotes2() {
        return fidlegLegalNotes2;
    }

    public String getFidlegWarningNotification() {
        return fidlegWarningNotification;
    }

    /**
     * The limit types of the order, with the id of the preselected one.
     */
    public static class LimitList implements Serializable {

        /**
         * Read from the limitList element's attribute, alongside the inline limits.
         */
        @Attribute(required = false)
        private String defaultLimitTypeId;

        /**
         * Inline limit entries directly under limitList, in document order; their toString gives
         * the name the picker shows.
         */
        @ElementList(inline = true, entry = "limit", type = Limit.class, required = false)
        private List<Limit> limitList;

        public String getDefaultLimitTypeId() {
            return defaultLimitTypeId;
        }

        public List<Limit> getLimitList() {
            return limitList;
        }
    }

    /**
     * The stock exchanges the security is listed at, with the preselected exchange and currency.
     */
    public static class StockExchangeListingList implements Serializable {

        @Attribute(required = false)
        private String defaultStockExchangeId;

        /**
         * The capital ID is part of the attribute name Simple matches, so the XML must spell it
         * the same way.
         */
        @Attribute(required = false)
        private String defaultTradingCurrencyID;

        /**
         * Inline stockExchangeListing entries; null when the security has no listings.
         */
        @ElementList(inline = true, entry = "stockExchangeListing", type = StockExchangeListing.class, required = false)
        private List<StockExchangeListing> stockExchangeListingList;

        public String getDefaultStockExchangeId() {
            return defaultStockExchangeId;
        }

        public String getDefaultTradingCurrencyID() {
            return defaultTradingCurrencyID;
        }

        public List<StockExchangeListing> getStockExchangeListingList() {
            return stockExchangeListingList;
        }
    }
}
