/*
 * Holds one region in an editable, Serializable form: the blocking state as a BlockingState, and
 * the temporary window as two date strings. Each end of the window can be set from a String,
 * stored unchanged, or from a Date, which DateFormats turns into a String.
 * clearTempStartAndEndDate resets both ends together. regionEditingAllowed is a nullable Boolean;
 * two setter names and two getter names all read or write that one field.
 */
package com.albedor.android.mbanking.feature.cards.ralnodex.model;

import java.io.Serializable;
import java.util.Date;

import app.codec.DateFormats;

public final class RegionDataModel implements Serializable {
    public final void setTempEndDate(String tempEndDate) {
        this.tempEndDate = tempEndDate;
    }

    public final void setTempStartDate(String tempStartDate) {
        this.tempStartDate = tempStartDate;
    }

    public final void setTempEndDate(Date date) {
        // Overloads the String setter and writes the same field. The Date is formatted by
        // DateFormats.formatDate with the argument (byte) 10, while the String overload skips
        // formatting.
        this.tempEndDate = DateFormats.formatDate(date, (byte) 10);
    }

    public final void setTempStartDate(Date date) {
        this.tempStartDate = DateFormats.formatDate(date, (byte) 10);
    }

    /**
     * Nulls both ends in one call, so a reset leaves no half-cleared window.
     */
    public final void clearTempStartAndEndDate() {
        this.tempStartDate = null;
        this.tempEndDate = null;
    }

    private String cardId;
    private String countries;
    private String id;
    /**
     * Boxed, so null means "not set" and differs from false. Any caller that unboxes it must
     * handle null.
     */
    private Boolean regionEditingAllowed;
    private String signature;
    private BlockingState state;
    private String tempEndDate;
    private String tempStartDate;
    private String title;

    public final String getCardId() {
        return this.cardId;
    }

    public final String getCountries() {
        return this.countries;
    }

    public final String getId() {
        return this.id;
    }

    public final Boolean getRegionEditingAllowed() {
        return this.regionEditingAllowed;
    }

    public final String getSignature() {
        return this.signature;
    }

    public final BlockingState getState() {
        return this.state;
    }

    public final String getTempEndDate() {
        return this.tempEndDate;
    }

    public final String getTempStartDate() {
        return this.tempStartDate;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Boolean isRegionEditingAllowed() {
        return this.regionEditingAllowed;
    }

    public final void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public final void setCountries(String countries) {
        this.countries = countries;
    }

    public final void setId(String id) {
        this.id = id;
    }

    /**
     * Writes the same field as setRegionEditingAllowed, so the two names can be used
     * interchangeably.
     */
    public final void setRegionChangingAllowed(Boolean bool) {
        this.regionEditingAllowed = bool;
    }

    public final void setRegionEditingAllowed(Boolean bool) {
        this.regionEditingAllowed = bool;
    }

    public final void setSignature(String signature) {
        this.signature = signature;
    }

    public final void setState(BlockingState blockingState) {
        this.state = blockingState;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
