/*
 * A serializable wizard model that holds the extra inputs of a payment: bank instructions, credit
 * and debit advice, notification, individual reference, execution dates, and the express and wage
 * flags. The wizard fills it through the setters and through updateForPaymentType, which takes
 * defaults from a PermissionAndDefaultResponse according to the payment type code. clearModel
 * resets only part of the state. isValid checks only that an execution date is present.
 */
package com.albedor.android.mbanking.feature.payments.viewmodel;

import com.albedor.android.mbanking.base.service.model.AdvicePermissions;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.base.wizard.model.IWizardModel;

import java.io.Serializable;

/**
 * Generic model to hold all additional data, which is questioned in different
 * wizard views, which can be different, according to the category type.
 */
public class AdditionalContentModel implements IWizardModel, Serializable {

	private static final long serialVersionUID = -2944635331697552506L;

	private String bankInstructions;
	private AdvicePermissions creditAdvice;
	private AdvicePermissions debitAdvice;
	private String notification;
	private String individualReference;
	private String executionDate;
	private String minExecutionDate;
	/**
	 * Stays false until setHasReference is called, and clearModel sets it back to false.
	 */
	private boolean hasReference = false;
	private boolean wagePayment;
	private boolean isExpressPayment;
	private boolean wagePaymentAllowed;

	/**
	 * Leaves bankInstructions, individualReference, isExpressPayment and wagePaymentAllowed
	 * untouched. Date and notification fields become empty strings, not null, so isValid still
	 * returns true after a clear.
	 */
	@Override
	public void clearModel() {
		minExecutionDate = "";
		executionDate = "";
		notification = "";
		debitAdvice = null;
		creditAdvice = null;
		wagePayment = false;
		hasReference = false;
	}

	/**
	 * @return the bankInstructions
	 */
	public String getBankInstructions() {
		return bankInstructions;
	}

	/**
	 * Returns an empty string rather than null when no credit advice is set, so callers can
	 * display the result directly.
	 */
	public String getCreditAdviceName() {
		if (creditAdvice != null) {
			return creditAdvice.getName();
		}
		return "";
	}

	/**
	 * @return the debitAdvice
	 */
	public AdvicePermissions getDebitAdvice() {
		return debitAdvice;
	}

	/**
	 * As with the credit advice name, this returns an empty string when no debit advice is chosen.
	 */
	public String getDebitAdviceName() {
		if (debitAdvice != null) {
			return debitAdvice.getName();
		}
		return "";
	}

	public String getExecutionDate() {
		return executionDate;
	}

	public boolean getExpressPayment() {
		return isExpressPayment;
	}

	/**
	 * @return the individualReference
	 */
	public String getIndividualReference() {
		return individualReference;
	}

	/**
	 * @return the minExecutionDate
	 */
	public String getMinExecutionDate() {
		return minExecutionDate;
	}

	/**
	 * @return the notification
	 */
	public String getNotification() {
		return notification;
	}

	public boolean hasReference() {
		return hasReference;
	}

	/**
	 * Only a null execution date fails this check; an empty string passes.
	 */
	@Override
	public boolean isValid() {
		return executionDate != null;
	}

	public boolean isWagePayment() {
		return wagePayment;
	}

	public boolean isWagePaymentAllowed() {
		return wagePaymentAllowed;
	}

	/**
	 * @param bankInstructions
	 *            the bankInstructions to set
	 */
	public void setBankInstructions(String bankInstructions) {
		this.bankInstructions = bankInstructions;
	}

	public void setCreditAdvice(AdvicePermissions creditAdvice) {
		this.creditAdvice = creditAdvice;
	}

	/**
	 * @param debitAdvice
	 *            the debitAdvice to set
	 */
	public void setDebitAdvice(AdvicePermissions debitAdvice) {
		this.debitAdvice = debitAdvice;
	}

	public void setExecutionDate(String executionDate) {
		this.executionDate = executionDate;
	}

	public void setExpressPayment(boolean isExpressPayment) {
		this.isExpressPayment = isExpressPayment;
	}

	public void setHasReference(boolean hasReference) {
		this.hasReference = hasReference;
	}

	/**
	 * @param individualReference
	 *            the individualReference to set
	 */
	public void setIndividualReference(String individualReference) {
		this.individualReference = individualReference;
	}

	/**
	 * @param minExecutionDate
	 *            the minExecutionDate to set
	 */
	public void setMinExecutionDate(String minExecutionDate) {
		this.minExecutionDate = minExecutionDate;
	}

	/**
	 * @param notification
	 *            the notification to set
	 */
	public void setNotification(String notification) {
		this.notification = notification;
	}

	public void setWagePayment(boolean wagePayment) {
		this.wagePayment = wagePayment;
	}

	public void setWagePaymentAllowed(boolean wagePaymentAllowed) {
		this.wagePaymentAllowed = wagePaymentAllowed;
	}

	/**
	 * Applies the type-dependent defaults and keeps any choice the user has already made, except
	 * where a type forbids a field. For example, type 3 with a credit advice set leaves the debit
	 * advice as it was and sets creditAdvice to null. permissionResponse is dereferenced when
	 * debitAdvice is null or the type is 1, so it must be non-null in those cases.
	 */
	public void updateForPaymentType(int paymentType, PermissionAndDefaultResponse permissionResponse) {

		// update debit advice
		if (debitAdvice == null) {
			debitAdvice = permissionResponse.getDefaultDebitAdvice();
		}

		// update credit advice
		if (paymentType == 1) {
			if (creditAdvice == null) {
				creditAdvice = permissionResponse.getDefaultCreditAdvice();
			}
		} else {
			creditAdvice = null;
		}

		// update notification
		if (paymentType == 2) {
			notification = null;
		}

		// update bank instructions
		if (isInternational(paymentType) && bankInstructions == null) {
			bankInstructions = "";
		}
	}

	private boolean isInternational(int paymentType) {
		return paymentType == 5;
	}

}
