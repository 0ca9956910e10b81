/*
 * Holds permission flags and settings that Simple XML reads from optional attributes of one
 * element; transactionAllowed is the only required attribute. An attribute that is missing leaves
 * the field at its Java default (false or null), except transactionSignLaterAllowed, which starts
 * as true. The getters return the fields as they are. The one exception is
 * isPaymentVisaNotificationAllowed, which turns its string attribute into a boolean. Setters exist
 * for only some fields.
 */
package com.albedor.android.mbanking.base.service.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

import org.apache.commons.lang3.StringUtils;

@Element
public class GeneralPermissions implements Serializable {

	/**
	 * Keeping this value fixed lets serialized instances be read back after compatible field
	 * changes; changing it makes older serialized forms unreadable.
	 */
	private static final long serialVersionUID = 8714601037328076423L;

	@Attribute(required = false)
	private String applicationIdPushNotifications;
	@Attribute(required = false)
	private String esrShutdownFinalDate;
	@Attribute(required = false)
	private String esrShutdownInfoDate;
	@Attribute(required = false)
	private boolean fidlegWarning;
	@Attribute(required = false)
	private boolean isEmailAllowed;
	@Attribute(required = false)
	private boolean isNotificationChannelSettingAllowed;
	@Attribute(required = false)
	private boolean isPushNotificationsAllowed;
	@Attribute(required = false)
	private boolean isSmsAllowed;
	@Attribute(required = false)
	private boolean isVoucherToolAllowed;
	@Attribute(required = false)
	private boolean isWirAccountTransferAllowed;
	@Attribute(required = false)
	private boolean isWirPaymentSlipAllowed;
	@Attribute(required = false)
	private boolean readOnly;
	@Attribute(required = false)
	private boolean standingOrdersAllowed;
	@Attribute(required = false)
	private boolean standingOrdersApprovalAllowed;
	/**
	 * This attribute is required by Simple XML's default, so parsing the element fails when
	 * transactionAllowed is absent.
	 */
	@Attribute
	private boolean transactionAllowed;
	@Attribute(required = false)
	private boolean transactionSigningOff;
	/**
	 * Simple XML does not touch a field whose optional attribute is missing, so sign-later stays
	 * allowed unless the server sends false.
	 */
	@Attribute(required = false)
	private boolean transactionSignLaterAllowed = true;
	@Attribute(required = false)
	private boolean cardAllowed;
	@Attribute(required = false)
	private boolean allowedPaymentsVisa;
	@Attribute(required = false)
	private String providerPushNotifications;
	/**
	 * The limit is kept as raw text and is not parsed here, so callers must convert it themselves.
	 */
	@Attribute(required = false)
	private String maxMonthlyCardLimit;
	@Attribute(required = false)
	private boolean paymentInternationalAllowed;
	/**
	 * This flag is kept as a string rather than a boolean; isPaymentVisaNotificationAllowed
	 * interprets it.
	 */
	@Attribute(required = false)
	private String paymentVisaNotificationAllowed;

	public GeneralPermissions() {
	}

	public String getApplicationIdPushNotifications() {
		return applicationIdPushNotifications;
	}

	public String getEsrShutdownFinalDate() {
		return esrShutdownFinalDate;
	}

	public String getEsrShutdownInfoDate() {
		return esrShutdownInfoDate;
	}

	public boolean getFidlegWarning() {
		return fidlegWarning;
	}

	public String getMaxMonthlyCardLimit() {
		return maxMonthlyCardLimit;
	}

	public String getProviderPushNotifications() {
		return providerPushNotifications;
	}

	public boolean isAllowedPaymentsVisa() {
		return allowedPaymentsVisa;
	}

	public boolean isCardAllowed() {
		return cardAllowed;
	}

	public boolean isEmailAllowed() {
		return isEmailAllowed;
	}

	public boolean isNotificationChannelSettingAllowed() {
		return isNotificationChannelSettingAllowed;
	}

	public boolean isPaymentInternationalAllowed() {
		return paymentInternationalAllowed;
	}

	/**
	 * Only the exact text "1" yields true. For example, "true", "01", " 1", "" and null all yield
	 * false; the isNotEmpty check turns null and "" into false before equals is reached.
	 */
	public boolean isPaymentVisaNotificationAllowed() {

		// paymentVisaNotificationAllowed == 1, allowed
		// any other value, disallowed

		if (StringUtils.isNotEmpty(paymentVisaNotificationAllowed) && (paymentVisaNotificationAllowed.equals("1"))) {
			return true;
		}
		return false;
	}

	public boolean isPushNotificationsAllowed() {
		return isPushNotificationsAllowed;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public boolean isSmsAllowed() {
		return isSmsAllowed;
	}

	public boolean isStandingOrdersAllowed() {
		return standingOrdersAllowed;
	}

	public boolean isStandingOrdersApprovalAllowed() {
		return standingOrdersApprovalAllowed;
	}

	public boolean isTransactionAllowed() {
		return transactionAllowed;
	}

	public boolean isTransactionSignLaterAllowed() {
		return transactionSignLaterAllowed;
	}

	public boolean isTransactionSigningOff() {
		return transactionSigningOff;
	}

	public boolean isVoucherToolAllowed() {
		return isVoucherToolAllowed;
	}

	public boolean isWirAccountTransferAllowed() {
		return isWirAccountTransferAllowed;
	}

	public boolean isWirPaymentSlipAllowed() {
		return isWirPaymentSlipAllowed;
	}

	/**
	 * Fields without a setter here, such as the push-notification and SMS flags, can only be
	 * filled by the XML parser.
	 */
	public void setCardAllowed(boolean cardAllowed) {
		this.cardAllowed = cardAllowed;
	}

	public void setEsrShutdownFinalDate(String esrShutdownFinalDate) {
		this.esrShutdownFinalDate = esrShutdownFinalDate;
	}

	public void setEsrShutdownInfoDate(String esrShutdownInfoDate) {
		this.esrShutdownInfoDate = esrShutdownInfoDate;
	}

	public void setFidlegWarning(boolean fidlegWarning) {
		this.fidlegWarning = fidlegWarning;
	}

	public void setPaymentInternationalAllowed(boolean paymentInternationalAllowed) {
		this.paymentInternationalAllowed = paymentInternationalAllowed;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public void setStandingOrdersAllowed(boolean standingOrdersAllowed) {
		this.standingOrdersAllowed = standingOrdersAllowed;
	}

	public void setTransactionAllowed(boolean transactionAllowed) {
		this.transactionAllowed = transactionAllowed;
	}

	public void setTransactionSignLaterAllowed(boolean transactionSignLaterAllowed) {
		this.transactionSignLaterAllowed = transactionSignLaterAllowed;
	}

	public void setTransactionSigningOff(boolean transactionSigningOff) {
		this.transactionSigningOff = transactionSigningOff;
	}

	public void setVoucherToolAllowed(boolean isVoucherToolAllowed) {
		this.isVoucherToolAllowed = isVoucherToolAllowed;
	}

}
