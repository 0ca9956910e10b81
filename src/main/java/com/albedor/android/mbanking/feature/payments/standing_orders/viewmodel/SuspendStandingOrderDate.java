package com.albedor.android.mbanking.feature.payments.standing_orders.viewmodel;

import app.codec.DateFormats;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Represents date to be set for suspended standing order.
 */
public class SuspendStandingOrderDate implements Serializable {
    /**
     * Suspended standing order until revoked.
     */
    public static final short UNTIL_REVOKED = 0;
    /**
     * Suspended standing order until specific date.
     */
    public static final short TO_SPECIFIC_DATE = 1;
    /**
     * The specific end date.
     */
    private String endDate;
    /**
     * The start date.
     */
    private String startDate;
    /**
     * The corrected start date value if it was not valid (it was in the past).
     * If it is null we should not handle it.
     */
    private String correctedStartDate;
    /**
     * The type.
     */
    private short type = UNTIL_REVOKED;

    /**
     * Runs before startDate is stored. A parsed date earlier than the current instant is replaced
     * by today's date as dd.MM.yyyy. An unparsed or non-past date clears the correction.
     */
    private void setCorrectedValueIfInPast(String startDate) {
        Date stdDate = DateFormats.parseDate(startDate, (byte) 44);
        if (stdDate != null && stdDate.before(Calendar.getInstance().getTime())) {
            Date now = new Date();
            correctedStartDate = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH).format(now);
        } else {
            correctedStartDate = null;
        }
    }

    public String getCorrectedStartDate() {
        return correctedStartDate;
    }

    /**
     * Gets endDate.
     *
     * @return Value of endDate.
     */
    public String getEndDate() {
        return endDate;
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
     * Gets type.
     *
     * @return Value of type.
     */
    public short getType() {
        return type;
    }

    /**
     * Sets endDate.
     *
     * @param endDate
     *        New value of endDate.
     */
    public void setEndDate(String endDate) {
        try {
            // On any exception the raw string is stored, so endDate may hold either format.
            Date stdDate = DateFormats.parseDate(endDate, (byte) 44);
            this.endDate = DateFormats.formatDate(stdDate, (byte) 41);
        } catch (Exception e) {
            this.endDate = endDate;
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
            // If this throws, startDate keeps the raw input and correctedStartDate keeps its
            // previous value.
            setCorrectedValueIfInPast(startDate);
            Date stdDate = DateFormats.parseDate(startDate, (byte) 44);
            this.startDate = DateFormats.formatDate(stdDate, (byte) 41);
        } catch (Exception e) {
            this.startDate = startDate;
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
}
