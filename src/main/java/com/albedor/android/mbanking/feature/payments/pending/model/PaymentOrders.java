/*
 * Holds the paymentOrder entries and the optional total of a payments answer, filled by Simple
 * XML, and offers a copy of the orders sorted by execution date. The sort reads each order's date
 * through its payment and execution date element, and treats a missing link anywhere in that chain
 * as no date.
 */
package com.albedor.android.mbanking.feature.payments.pending.model;

import com.albedor.android.mbanking.feature.payments.model.PaymentOrder;
import com.albedor.android.mbanking.feature.payments.model.TotalAmount;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * The payment orders of a getPayments answer with their total.
 */
public class PaymentOrders implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Inline list: each paymentOrder element is read directly; the field is null, not an empty
     * list, when the answer holds none.
     */
    @ElementList(entry = "paymentOrder", inline = true, required = false)
    private List<PaymentOrder> paymentOrders;

    @Element(required = false)
    private TotalAmount totalAmount;

    public PaymentOrders() {
    }

    public List<PaymentOrder> getPaymentOrders() {
        return paymentOrders;
    }

    /**
     * A sorted copy, earliest execution date first; orders without a date come last. Null when
     * there are no orders.
     */
    public List<PaymentOrder> getPaymentOrdersAscendingByDate() {
        if (paymentOrders == null) {
            return null;
        }
        // Sorting a copy leaves the parsed list in server order for getPaymentOrders.
        List<PaymentOrder> sorted = new ArrayList<>(paymentOrders);
        Collections.sort(sorted, (first, second) -> {
            Date firstDate = executionDate(first);
            Date secondDate = executionDate(second);
            // A dated order sorts before an undated one: for dates A and none, compare(A, none)
            // gives -1 and compare(none, A) gives 1. Two undated orders compare as 0, and because
            // Collections.sort is stable they keep their relative order.
            if (firstDate == null) {
                return secondDate == null ? 0 : 1;
            }
            if (secondDate == null) {
                return -1;
            }
            return firstDate.compareTo(secondDate);
        });
        return sorted;
    }

    /**
     * Returns null when the payment, its execution date element or that element's raw value is
     * missing, so the parsed date is only read when raw text exists.
     */
    private static Date executionDate(PaymentOrder order) {
        if (order.getPayment() == null || order.getPayment().getExecutionDate() == null
                || order.getPayment().getExecutionDate().getExecutionDate() == null) {
            return null;
        }
        return order.getPayment().getExecutionDate().getExecutionDateParsed();
    }

    public TotalAmount getTotalAmount() {
        return totalAmount;
    }
}
