/*
 * Holds one depot as Simple XML reads it. depot and depotId are required attributes, so an element
 * lacking either fails to parse. The other attributes are optional and stay null when absent, or 0
 * for entryCount, and the amount comes as a nested amount element. The fixed serialVersionUID
 * keeps a written object readable by the same class layout.
 */
package com.albedor.android.mbanking.feature.assets.model;

import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * Depot node of the overview. Serializable, because it travels as intent extra "selected_depot".
 */
@Element
public class Depot implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The depot number as shown. */
    @Attribute
    private String depot;

    @Attribute
    private String depotId;

    @Attribute(required = false)
    private String depotCurrency;

    @Attribute(required = false)
    private String description;

    @Attribute(required = false)
    private String holder;

    /** Performance in percent, as sent. */
    @Attribute(required = false)
    private String performance;

    /**
     * An absent attribute reads as 0, so a zero count cannot be told apart from a missing one.
     */
    @Attribute(required = false)
    private int entryCount;

    @Element(name = "amount", required = false)
    private AmountAndCurrency amount;

    public String getDepot() {
        return depot;
    }

    public String getDepotId() {
        return depotId;
    }

    public String getDepotCurrency() {
        return depotCurrency;
    }

    public String getDescription() {
        return description;
    }

    public String getHolder() {
        return holder;
    }

    public String getPerformance() {
        return performance;
    }

    public int getEntryCount() {
        return entryCount;
    }

    public AmountAndCurrency getAmount() {
        return amount;
    }
}
