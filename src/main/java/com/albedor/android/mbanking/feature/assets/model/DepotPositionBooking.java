package com.albedor.android.mbanking.feature.assets.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * One booking of a depot position (a buy or sell of the security).
 */
@Element
public class DepotPositionBooking implements Serializable {

    private static final long serialVersionUID = 1L;

    @Attribute(required = false)
    private String text;

    @Attribute(required = false)
    private String closingDate;

    @Attribute(required = false)
    private String stock;

    @Attribute(required = false)
    private String price;

    @Attribute(required = false)
    private String priceCurrency;

    /** Whether the price is a percentage of the nominal value (bonds). */
    @Attribute(required = false)
    private boolean percentaged;

    public String getText() {
        return text;
    }

    public String getClosingDate() {
        return closingDate;
    }

    public String getStock() {
        return stock;
    }

    /**
     * Expects stock to be set. Adds a leading zero when the stock starts with a dot, as
     * DepotPosition.getFormatedStock() does.
     */
    public String getFormatedStock() {
        if (stock.startsWith(".")) {
            return "0" + stock;
        }
        return stock;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceCurrency() {
        return priceCurrency;
    }

    public boolean isPercentaged() {
        return percentaged;
    }
}
