package com.albedor.android.mbanking.base.feature.model;

/**
 * Type of a date section.
 */
public enum DateSectionType {day("day"), month("month");

    /**
     * The name of the section type.
     */
    public final String sectionType;

    private DateSectionType(final String sectionType) {
        this.sectionType = sectionType;
    }

    @Override
    public String toString() {
        // Returns the lower-case key, for example "day", which here equals name().
        return this.sectionType;
    }
}
