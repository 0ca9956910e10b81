/*
 * Holds one card region record that Simple XML binds to the element cardRegiFraud, with its state
 * codes kept as plain Strings. Six attributes are marked required, so reading fails if any of them
 * is absent. The two TempPerm dates and the global-permission flag are optional, and the flag
 * defaults to true. signature has no XML annotation and is filled only through setSignature.
 * isRegionAllowed and isRegionTempAllowed work out the region's status by comparing
 * cardRegiFraudState with OFF_STATE and ACTIVE_STATE.
 */
package com.albedor.android.mbanking.feature.cards.ralnodex.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;

import org.apache.commons.lang3.StringUtils;

@org.simpleframework.xml.Element(name = "cardRegiFraud")
public class Region implements Serializable {
    /**
     * These are the only codes compared against cardRegiFraudState: OFF_STATE makes
     * isRegionAllowed true, and ACTIVE_STATE is the first condition of isRegionTempAllowed.
     */
    public static final String OFF_STATE = "0";
    public static final String ACTIVE_STATE = "1";

    @Attribute(required = true)
    private String cardId;
    @Attribute(required = true)
    private String cardRegiFraudCountryName;
    @Attribute(required = true)
    private String cardRegiFraudCurrentState;
    @Attribute(required = true)
    private String cardRegiFraudId;
    @Attribute(required = true)
    private String cardRegiFraudName;
    @Attribute(required = true)
    private String cardRegiFraudState;
    @Attribute(required = false)
    private String    cardRegiFraudTempPermEnd;
    @Attribute(required = false)
    private String    cardRegiFraudTempPermStart;
    @Attribute(required = false)
    private boolean    isCardRegiFraudGlobalPermAllowed = true;
    private String signature;

    public String getCardId() {
        return cardId;
    }

    public String getCardRegiFraudCountryName() {
        return cardRegiFraudCountryName;
    }

    public String getCardRegiFraudCurrentState() {
        return cardRegiFraudCurrentState;
    }

    public String getCardRegiFraudId() {
        return cardRegiFraudId;
    }

    public String getCardRegiFraudName() {
        return cardRegiFraudName;
    }

    public String getCardRegiFraudState() {
        return cardRegiFraudState;
    }

    public String getCardRegiFraudTempPermEnd() {
        return cardRegiFraudTempPermEnd;
    }

    public String getCardRegiFraudTempPermStart() {
        return cardRegiFraudTempPermStart;
    }

    public String getSignature() {
        return signature;
    }

    public boolean isCardRegiFraudGlobalPermAllowed() {
        return isCardRegiFraudGlobalPermAllowed;
    }

    public boolean isRegionAllowed() {
        // True only for an exact match with "0"; any other code, including "1", gives false.
        // cardRegiFraudState must be non-null, or equals throws NullPointerException.
        return cardRegiFraudState.equals(OFF_STATE);
    }

    /**
     * @return true, if a temporary ungeoblocking was done
     */
    public boolean isRegionTempAllowed() {
        // All three must hold. For example, state "1" with a start set but a null or empty end
        // gives false. Only the presence of the dates is checked; their values are not parsed or
        // compared with any date.
        return cardRegiFraudState.equals(ACTIVE_STATE) && StringUtils.isNotEmpty(cardRegiFraudTempPermStart) && StringUtils.isNotEmpty(cardRegiFraudTempPermEnd);
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardRegiFraudCountryName(String cardRegiFraudCountryName) {
        this.cardRegiFraudCountryName = cardRegiFraudCountryName;
    }

    public void setCardRegiFraudCurrentState(String cardRegiFraudCurrentState) {
        this.cardRegiFraudCurrentState = cardRegiFraudCurrentState;
    }

    public void setCardRegiFraudGlobalPermAllowed(boolean cardRegiFraudGlobalPermAllowed) {
        isCardRegiFraudGlobalPermAllowed = cardRegiFraudGlobalPermAllowed;
    }

    public void setCardRegiFraudId(String cardRegiFraudId) {
        this.cardRegiFraudId = cardRegiFraudId;
    }

    public void setCardRegiFraudName(String cardRegiFraudName) {
        this.cardRegiFraudName = cardRegiFraudName;
    }

    public void setCardRegiFraudState(String cardRegiFraudState) {
        this.cardRegiFraudState = cardRegiFraudState;
    }

    public void setCardRegiFraudTempPermEnd(String cardRegiFraudTempPermEnd) {
        this.cardRegiFraudTempPermEnd = cardRegiFraudTempPermEnd;
    }

    public void setCardRegiFraudTempPermStart(String cardRegiFraudTempPermStart) {
        this.cardRegiFraudTempPermStart = cardRegiFraudTempPermStart;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
