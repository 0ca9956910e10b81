/*
 * Maps a depotPermissions XML element onto read-only fields through the Simple XML framework. With
 * strict = false, unknown attributes and elements are skipped. Every field is optional, so an
 * absent one stays null or false.
 */
package com.albedor.android.mbanking.base.service.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A depot of the user and what may be done with it.
 */
@Root(name = "depotPermissions", strict = false)
public class DepotPermissions implements Serializable {

    private static final long serialVersionUID = 1L;

    @Attribute(required = false)
    private String depotId;

    @Attribute(required = false)
    private String depot;

    @Attribute(required = false)
    private String description;

    @Attribute(required = false)
    private String category;

    /**
     * An absent attribute reads as false, so a depot whose permissions omit it allows no stock
     * order.
     */
    @Attribute(required = false)
    private boolean allowedDepotStockOrder;

    @Element(required = false)
    private AmountAndCurrency amount;

    public String getDepotId() {
        return depotId;
    }

    /**
     * @return the depot number as shown to the user
     */
    public String getDepot() {
        return depot;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public boolean isAllowedDepotStockOrder() {
        return allowedDepotStockOrder;
    }

    public AmountAndCurrency getAmount() {
        return amount;
    }
}
