/*
 * Holds one customer's depot grouping as parsed from XML: a total amount element, the customer's
 * categories, and the customer number, name and preferred flag as attributes. hasOwnAccount finds
 * its answer by asking each category in turn. The setters let the object also be built or changed
 * in code.
 */
package com.albedor.android.mbanking.feature.assets.model;

import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * Depot main node grouping categories of a customer.
 */
@Element
public class AccountDepotsGrouped implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The element is required by default, so parsing fails when amount is absent.
     */
    @Element(name = "amount")
    private AmountAndCurrency amount;

    /**
     * Category elements appear inline under this node. The list is null when none are sent, and
     * hasOwnAccount handles that case.
     */
    @ElementList(inline = true, required = false)
    private List<Categories> categories;

    /**
     * kdLnr, name and isPreferredCustomer are required attributes, so parsing throws if the XML
     * lacks any of them.
     */
    @Attribute
    private String kdLnr;

    @Attribute
    private String name;

    @Attribute
    private Boolean isPreferredCustomer;

    public AmountAndCurrency getAmount() {
        return amount;
    }

    public List<Categories> getCategories() {
        return categories;
    }

    public String getKdLnr() {
        return kdLnr;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns true as soon as one category reports an own account. It returns false for a null or
     * empty list, or when no category does. For example, categories answering false then true stop
     * the loop at the second.
     */
    public boolean hasOwnAccount() {
        if (categories==null || categories.isEmpty()) {
            return false;
        }

        for (Categories cat : categories) {
            if (cat.hasOwnAccount()) {
                return true;
            }
        }

        return false;
    }

    public boolean isPreferredCustomer() {
        return isPreferredCustomer;
    }

    public void setAmount(AmountAndCurrency amount) {
        this.amount = amount;
    }

    public void setCategories(List<Categories> categories) {
        this.categories = categories;
    }

    public void setKdLnr(String kdLnr) {
        this.kdLnr = kdLnr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreferredCustomer(boolean isPreferredCustomer) {
        this.isPreferredCustomer = isPreferredCustomer;
    }
}
