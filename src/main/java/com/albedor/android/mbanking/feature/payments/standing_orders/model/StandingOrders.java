package com.albedor.android.mbanking.feature.payments.standing_orders.model;

import com.albedor.android.mbanking.feature.payments.model.ExecutionDate;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

import org.apache.commons.lang3.StringUtils;

/**
 * ServiceModel for standing orders
 */

public class StandingOrders {

    /**
     * Comparator results. Returning -1 puts the first entry earlier in the list.
     */
    public static final int EXECUTION_DATES_ARE_EQUAL = 0;
    public static final int EXECUTION_DATE_FIRST_BIGGER = -1;
    public static final int EXECUTION_DATE_SECOND_BIGGER = 1;
    @Attribute(required = false)
    private int lastEntry;

    @Attribute(required = false)
    private int totalEntries;

    @ElementList(inline = true, entry = "standingOrderWithPayment", required = false)
    private List<StandingOrderWithPayment> standingOrdersWithPayment;


    // region Getters

    public int getLastEntry() {
        return lastEntry;
    }
    /**
     * Sorts the stored list in place on every call and returns that same list, which may be null.
     * Every entry needs a non-null payment order and payment. Entries with dates come first,
     * earliest first. A date that fails StringUtils.isNotEmpty counts as missing. Entries without dates
     * compare equal, and because the sort is stable they keep the order they arrived in. For
     * example, entries dated later, none and earlier end up as earlier, later, none.
     */
    public List<StandingOrderWithPayment> getStandingOrdersWithPayment() {
        if (standingOrdersWithPayment != null && standingOrdersWithPayment.size() > 1 && (standingOrdersWithPayment.get(0) != null)) {
            Collections.sort(standingOrdersWithPayment, (standingOrder1, standingOrder2) -> {
                ExecutionDate executionDate1 = standingOrder1.getPaymentOrder().getPayment().getExecutionDate();
                ExecutionDate executionDate2 = standingOrder2.getPaymentOrder().getPayment().getExecutionDate();
                if (executionDate1 != null || executionDate2 != null) {
                    Date executionDate1Parsed = null;
                    if (executionDate1 != null && StringUtils.isNotEmpty(executionDate1.getExecutionDate())) {
                        executionDate1Parsed = executionDate1.getExecutionDateParsed();
                    }

                    Date executionDate2Parsed = null;
                    if (executionDate2 != null && StringUtils.isNotEmpty(executionDate2.getExecutionDate())) {
                        executionDate2Parsed = executionDate2.getExecutionDateParsed();
                    }
                    if (executionDate1Parsed != null) {
                        if (executionDate2Parsed == null) {
                            return EXECUTION_DATE_FIRST_BIGGER;
                        }
                        return executionDate1Parsed.compareTo(executionDate2Parsed);
                    }
                    if (executionDate2Parsed != null) {
                        return EXECUTION_DATE_SECOND_BIGGER;
                    }
                }
                return EXECUTION_DATES_ARE_EQUAL;
            });
        }
        return standingOrdersWithPayment;
    }

    public int getTotalEntries() {
        return totalEntries;
    }
    // endregion

    public void setLastEntry(int lastEntry) {
        this.lastEntry = lastEntry;
    }

    public void setTotalEntries(int totalEntries) {
        this.totalEntries = totalEntries;
    }
}
