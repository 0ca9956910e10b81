package com.albedor.android.mbanking.feature.payments.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import app.codec.DateFormats;

import java.util.Date;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Maps the getPaymentDefaultsResponse XML root to the defaults a payment form reads. These include
 * the earliest execution dates for several order types as raw strings, feature flags, allowed
 * currencies and the payment country list. strict = false lets Simple XML pass over XML content
 * that has no matching field here. Every getter returns the stored value unchanged, except
 * getNextPossibleExecutionDateAsDate, which parses nextPossibleExecutionDate through DateFormats
 * on each call.
 */
@Root(name = "getPaymentDefaultsResponse", strict = false)
public class PaymentDefaultsResponse extends FnnResponse {

    private static final long serialVersionUID = 1L;

    /**
     * This attribute and the four after it are declared without required = false, unlike the
     * optional attributes further down.
     */
    @Attribute
    private String minPossibleExecutionDateAccTr;

    @Attribute
    private String minPossibleNextExecutionDateStandingOrder;

    /**
     * Parsed by Simple XML from the attribute text into a primitive boolean, so this flag is never
     * null.
     */
    @Attribute
    private boolean isPersonalReferenceVisible;

    @Attribute
    private boolean isSepaComplianceCheckActive;

    @Attribute
    private String nextPossibleExecutionDate;

    /**
     * Optional: when the attribute is absent the String stays null, and the optional booleans
     * below keep their Java default of false.
     */
    @Attribute(required = false)
    private String minPossibleExecutionDateSic;

    /**
     * False unless the response explicitly enables the feature, since the attribute is optional
     * and the field is a primitive.
     */
    @Attribute(required = false)
    private boolean isStructuredAddressInternationalActive;

    @Attribute(required = false)
    private boolean isHybridAddressActive;

    @Attribute(required = false)
    private boolean isExpressInternationalPaymentAllowed;

    /**
     * Inline list: each allowedCurrencies element sits directly under the root with no wrapping
     * element; the field stays null when none is present.
     */
    @ElementList(required = false, inline = true, entry = "allowedCurrencies")
    private List<AllowedCurrenciesType> allowedCurrencies;

    /**
     * Optional element, so this can be null and callers must check before calling
     * PaymentCountries.getPossibleCountriesWithPlaceholder on it.
     */
    @Element(required = false, name = "paymentCountries")
    private PaymentCountries paymentCountries;

    public PaymentDefaultsResponse() {
    }

    public List<AllowedCurrenciesType> getAllowedCurrencies() {
        return allowedCurrencies;
    }

    public String getMinPossibleExecutionDateAccTr() {
        return minPossibleExecutionDateAccTr;
    }

    public String getMinPossibleExecutionDateSic() {
        return minPossibleExecutionDateSic;
    }

    public String getMinPossibleNextExecutionDateStandingOrder() {
        return minPossibleNextExecutionDateStandingOrder;
    }

    public String getNextPossibleExecutionDate() {
        return nextPossibleExecutionDate;
    }

    public Date getNextPossibleExecutionDateAsDate() {
        // Parsed anew on each call instead of being cached, so a later
        // setNextPossibleExecutionDate is reflected immediately.
        return DateFormats.parseDate(nextPossibleExecutionDate, (byte) 11);
    }

    public PaymentCountries getPaymentCountries() {
        return paymentCountries;
    }

    public boolean isExpressInternationalPaymentAllowed() {
        return isExpressInternationalPaymentAllowed;
    }

    public boolean isHybridAddressActive() {
        return isHybridAddressActive;
    }

    public boolean isPersonalReferenceVisible() {
        return isPersonalReferenceVisible;
    }

    public boolean isSepaComplianceCheckActive() {
        return isSepaComplianceCheckActive;
    }

    public boolean isStructuredAddressInternationalActive() {
        return isStructuredAddressInternationalActive;
    }

    public void setAllowedCurrencies(List<AllowedCurrenciesType> allowedCurrencies) {
        this.allowedCurrencies = allowedCurrencies;
    }

    public void setExpressInternationalPaymentAllowed(boolean isAllowed) {
        isExpressInternationalPaymentAllowed = isAllowed;
    }

    public void setHybridAddressActive(boolean isHybridAddressActive) {
        this.isHybridAddressActive = isHybridAddressActive;
    }

    public void setIsSepaComplianceCheckActive(boolean isSepaComplianceCheckActive) {
        this.isSepaComplianceCheckActive = isSepaComplianceCheckActive;
    }

    public void setMinPossibleExecutionDateAccTr(String minPossibleExecutionDateAccTr) {
        this.minPossibleExecutionDateAccTr = minPossibleExecutionDateAccTr;
    }

    public void setMinPossibleExecutionDateSic(String minPossibleExecutionDateSic) {
        this.minPossibleExecutionDateSic = minPossibleExecutionDateSic;
    }

    public void setMinPossibleNextExecutionDateStandingOrder(String minPossibleNextExecutionDateStandingOrder) {
        this.minPossibleNextExecutionDateStandingOrder = minPossibleNextExecutionDateStandingOrder;
    }

    public void setNextPossibleExecutionDate(String nextPossibleExecutionDate) {
        this.nextPossibleExecutionDate = nextPossibleExecutionDate;
    }

    public void setPaymentCountries(PaymentCountries paymentCountries) {
        this.paymentCountries = paymentCountries;
    }

    public void setPersonalReferenceVisible(boolean isPersonalReferenceVisible) {
        this.isPersonalReferenceVisible = isPersonalReferenceVisible;
    }

    public void setStructuredAddressInternationalActive(boolean isStructuredAddressInternationalActive) {
        this.isStructuredAddressInternationalActive = isStructuredAddressInternationalActive;
    }

}
