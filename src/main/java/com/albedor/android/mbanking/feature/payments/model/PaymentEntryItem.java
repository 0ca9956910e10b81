package com.albedor.android.mbanking.feature.payments.model;

import app.model.DatedItem;
import app.model.SelectableItem;

import java.util.Date;

/**
 * A row of a payment list: title top left, label bottom left, amount top right, currency or
 * status bottom right, grouped by its date.
 */
public class PaymentEntryItem extends SelectableItem implements DatedItem {

    private final Date date;

    public PaymentEntryItem(String title, String label, String amount, String detail, boolean isSection, Date date) {
        super(title, label, amount, detail, isSection);
        this.date = date;
    }

    @Override
    public Date getDate() {
        return date;
    }
}
