package com.albedor.android.mbanking.feature.services.contact.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;

import contactinfo.OpeningHoursComparator;

/**
 * One opening period: the days it applies to (day names such as "monday tuesday") and its start
 * and end time ("08:00:00"). Periods sort by start time.
 */
public class OpeningHours implements Serializable, Comparable<OpeningHours> {

    @Attribute(required = false)
    private String days;

    @Attribute(required = false)
    private String from;

    @Attribute(required = false)
    private String to;

    public String getDays() {
        return days;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    @Override
    public int compareTo(OpeningHours other) {
        return new OpeningHoursComparator().compare(this, other);
    }
}
