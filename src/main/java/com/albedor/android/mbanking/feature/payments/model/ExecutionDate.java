/*
 * Keeps an execution date as the raw string from XML and parses it into a Date only on request.
 * getExecutionDateParsed first tries the pattern yyyy-MM-ddZ. It then retries with every colon
 * removed, so an offset written as +01:00 becomes +0100. It returns null when the string is
 * missing or neither attempt parses.
 */
package com.albedor.android.mbanking.feature.payments.model;

import app.common.DateUtils;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.simpleframework.xml.Element;

@Element
public class ExecutionDate implements Serializable {

    private static final long serialVersionUID = -3334771641894569974L;
    public static final String DATE_FORMAT = "yyyy-MM-ddZ";
    public static final String LOG_TAG = "ExecutionDate";

    @Element(required = false)
    private String executionDate;

    public ExecutionDate() {

    }

    public String getExecutionDate() {
        return executionDate;
    }

    public Date getExecutionDateParsed() {
        if (executionDate == null) {
            return null;
        }
        String dateFormat = executionDate;
        DateFormat sdf = DateUtils.isoFormat;
        sdf = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
        // Considering Date String of standart format "2014-10-30+0100"
        Date entryDate = null;
        try {
            entryDate = sdf.parse(dateFormat);
        } catch (ParseException e) {
        }
        // A failed first parse leaves entryDate null through the empty catch, which is what sends
        // control into this retry.
        if (entryDate == null) {
            // Example: "2014-10-30+01:00" becomes "2014-10-30+0100", which the Z part of the
            // pattern accepts.
            dateFormat = executionDate.replace(":", "");
            sdf = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
            try {
                entryDate = sdf.parse(dateFormat);
            } catch (ParseException e) {
                return null;
            }
        }
        return entryDate;
    }

    public void setExecutionDate(String executionDate) {
        this.executionDate = executionDate;
    }

}
