package com.albedor.android.mbanking.feature.payments.standing_orders.viewmodel;

import app.codec.DateFormats;

import java.io.Serializable;
import java.util.Date;

/**
 * Represents date to be set for standing order.
 */
public class StandingOrderDate  implements Serializable {
    /**
     * Standing order until revoked.
     */
    public static final short UNTIL_REVOKED = 0;
    /**
     * Standing order until specific date.
     */
    public static final short TO_SPECIFIC_DATE = 1;
    /**
     * Standing order until specific number of times to be executed.
     */
    public static final short NUMBER_OF_TIMES = 2;
    /**
     * The type.
     */
    private short type = UNTIL_REVOKED;
    /**
     * The specific date.
     */
    private String toSpecificDate;
    /**
     * The start date.
     */
    private String startDate;
    /**
     * The numberOfTimesToBeExecuted.
     */
    private int numberOfTimesToBeExecuted;
    /**
     * The until canceled flag.
     */
    private boolean untilCanceled;
    /**
     * Set by any of the three due-date setters and never cleared here, so it shows that a due-date
     * choice was made, not which one.
     */
    private boolean isDueDateSet;

    /**
     * Gets numberOfTimesToBeExecuted.
     *
     * @return Value of numberOfTimesToBeExecuted.
     */
    public int getNumberOfTimesToBeExecuted() {
        return numberOfTimesToBeExecuted;
    }

    /**
     * Gets startDate.
     *
     * @return Value of startDate.
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * Gets toSpecificDate.
     *
     * @return Value of toSpecificDate.
     */
    public String getToSpecificDate() {
        return toSpecificDate;
    }

    /**
     * Gets type.
     *
     * @return Value of type.
     */
    public short getType() {
        return type;
    }

    /**
     * Checks if untilCanceled is set to true.
     *
     * @return true if untilCanceled.
     */
    public boolean isUntilCanceled() {
        return untilCanceled;
    }

    /**
     * Sets numberOfTimesToBeExecuted.
     *
     * @param numberOfTimesToBeExecuted
     *        New value of numberOfTimesToBeExecuted.
     */
    public void setNumberOfTimesToBeExecuted(int numberOfTimesToBeExecuted, boolean isFromStandingOrder) {
        // The type changes only when isFromStandingOrder is true. Otherwise it keeps whatever
        // setType last stored, while untilCanceled is still cleared.
        this.numberOfTimesToBeExecuted = numberOfTimesToBeExecuted;
        isDueDateSet = true;
        untilCanceled = false;
        if (isFromStandingOrder) {
            this.type = NUMBER_OF_TIMES;
        }
    }

    /**
     * Sets startDate.
     *
     * @param startDate
     *        New value of startDate.
     */
    public void setStartDate(String startDate) {
        try {
            // Reformats between two DateFormats patterns. If parsing or formatting throws, the
            // input string is kept unchanged, so startDate may hold either form.
            Date stdDate = DateFormats.parseDate(startDate, (byte) 44);
            this.startDate = DateFormats.formatDate(stdDate, (byte) 41);
        } catch (Exception e) {
            this.startDate = startDate;
        }
    }

    /**
     * Sets toSpecificDate.
     *
     * @param toSpecificDate
     *        New value of toSpecificDate.
     */
    public void setToSpecificDate(String toSpecificDate, boolean isFromStandingOrder) {
        try {
            // Same reformatting as setStartDate, with the raw string kept on any exception.
            // Choosing a specific end date always clears untilCanceled.
            Date stdDate = DateFormats.parseDate(toSpecificDate, (byte) 44);
            this.toSpecificDate = DateFormats.formatDate(stdDate, (byte) 41);
        } catch (Exception e) {
            this.toSpecificDate = toSpecificDate;
        }
        isDueDateSet = true;
        untilCanceled = false;
        if (isFromStandingOrder) {
            this.type = TO_SPECIFIC_DATE;
        }
    }

    /**
     * Sets type.
     *
     * @param type
     *        New value of type.
     */
    public void setType(short type) {
        this.type = type;
    }

    /**
     * Sets untilCanceled.
     *
     * @param untilCanceled
     *        New value of untilCanceled.
     */
    public void setUntilCanceled(boolean untilCanceled, boolean isFromStandingOrder) {
        // Unlike the other two setters, this stores the given flag as is. Passing false therefore
        // leaves untilCanceled false without choosing another type.
        this.untilCanceled = untilCanceled;
        isDueDateSet = true;
        if (isFromStandingOrder) {
            this.type = UNTIL_REVOKED;
        }
    }

    public boolean isDueDateSet() {
        return isDueDateSet;
    }
}
