/*
 * Holds the models a payment form edits and fills them from a PaymentDataModel. applyPaymentData
 * copies the debit account, execution date, amount, additional details, charge options and SEPA
 * flag into the models this binder already holds. applyRecipient sets the beneficiary and lets
 * additionalContent adjust to the payment type. The two holders are final, and only their inner
 * fields are replaced. Both apply methods can write bankSepaParticipant, so whichever runs last
 * decides its value.
 */
package app.payments.context;

import app.wizard.AccountPermissionsWizardModel;
import app.wizard.PaymentRecipientWizardModel;

import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.base.service.model.ChargeOptions;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.feature.payments.viewmodel.AdditionalContentModel;
import com.albedor.android.mbanking.feature.payments.viewmodel.AmountAndCurrenciesModel;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentAdditionalDataModel;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentDataModel;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.PaymentRecipientModel;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.Recipient;

import charges.ChargeOptionsHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the current state of the models corresponding to payment data.
 */
public final class PaymentDataBinder
{
	/** The model holding the beneficiary account. */
	public final PaymentRecipientWizardModel beneficiaryHolder;

	/** The model holding the debit account. */
	public final AccountPermissionsWizardModel debitAccountHolder;
	
	/**
	 * Returns whatever applyPaymentData last stored in the debit holder, so it reflects the
	 * payment model and not a copy.
	 */
	public final AccountPermissions getDebitAccount()
	{
		return debitAccountHolder.permissions;
	}

	/** The model holding amount and currencies. */
	public AmountAndCurrenciesModel amountAndCurrencies;

	/** The model holding additional content. */
	public AdditionalContentModel additionalContent;

	/** The model holding charge options. */
	public ChargeOptionsHolder chargeOptions;

	/**
	 * Stays false until an apply method finds recipient data; a call without recipient data leaves
	 * the earlier value unchanged.
	 */
	public boolean bankSepaParticipant;

	/** Creates an instance of this class. */
	public PaymentDataBinder()
	{
		// Every model is created up front so the apply methods can write into them without null
		// checks.
		this.debitAccountHolder = new AccountPermissionsWizardModel();
		this.beneficiaryHolder = new PaymentRecipientWizardModel();
		this.amountAndCurrencies = new AmountAndCurrenciesModel();
		this.additionalContent = new AdditionalContentModel();
		this.chargeOptions = new ChargeOptionsHolder();
	}

	/**
	 * Applies the payment data from the payment model.
	 * 
	 * @param paymentDataModel
	 *            the model holding the payment data to apply.
	 */
	public void applyPaymentData(final PaymentDataModel paymentDataModel, final PermissionAndDefaultResponse permissionAndDefaultResponse)
	{
		// Always overwritten, even with null, unlike most fields below, which are only set when
		// the source value is present.
		debitAccountHolder.permissions = paymentDataModel.getDebitAccount();

		String executionDate = paymentDataModel.getExecutionDate();
		if (executionDate != null)
		{
			additionalContent.setExecutionDate(executionDate);
		}

		// Without an amount in the payment model the existing amount and currency are kept.
		if (null != paymentDataModel.getAmountAndCurrency())
		{
			amountAndCurrencies.updateAmountAndCurrency(paymentDataModel.getAmountAndCurrency());
		}

		PaymentAdditionalDataModel pAddDataModel = paymentDataModel.getAdditionalPaymentDetails();
		if (paymentDataModel.getExecutionDate() != null)
		{
			executionDate = paymentDataModel.getExecutionDate();
			if (executionDate != null)
			{
				additionalContent.setExecutionDate(executionDate);
			}
		}
		if (pAddDataModel != null)
		{
			additionalContent.setNotification(paymentDataModel.getRecipientNote());
			String individualReference = pAddDataModel.getIndividualReference();
			// A missing reference is stored as an empty string, while the notification above is
			// passed through unchanged.
			additionalContent.setIndividualReference(individualReference == null ? "" : individualReference);
			additionalContent.setDebitAdvice(pAddDataModel.getDebitAdvice());
			// Credit advice and bank instructions keep their previous values when absent, but
			// debit advice, both wage flags and the express flag are always overwritten.
			if (pAddDataModel.getCreditAdvice() != null)
			{
				additionalContent.setCreditAdvice(pAddDataModel.getCreditAdvice());
			}

			additionalContent.setWagePayment(pAddDataModel.isWagePayment());
			additionalContent.setWagePaymentAllowed(pAddDataModel.isWagePaymentAllowed());
			if (pAddDataModel.getBankInstructions() != null)
			{
				additionalContent.setBankInstructions(pAddDataModel.getBankInstructions());
			}
			additionalContent.setExpressPayment(pAddDataModel.isExpressPayment());
		}

		// set charge options model
		if (null != paymentDataModel.getChargeOptions())
		{
			// This is the only use of permissionAndDefaultResponse here, so it must be non-null
			// whenever the payment carries charge options.
			List<ChargeOptions> availableChargeOptions = permissionAndDefaultResponse.getChargeOptions();
			if (availableChargeOptions != null)
			{
				// A fresh list replaces the old options instead of appending, so repeated calls
				// don't accumulate duplicates.
				chargeOptions.options = new ArrayList<>();
				chargeOptions.options.addAll(availableChargeOptions);
				if (!chargeOptions.options.isEmpty())
				{
					chargeOptions.chargeCode = chargeOptions.options.get(0).getChargeCode();
				}
			}
			// The payment's own charge code always wins over the first-option default. For
			// example, response options [A, B] with payment code B give options [A, B] and
			// chargeCode B.
			chargeOptions.chargeCode = paymentDataModel.getChargeOptions().getChargeCode();
		}
		if (paymentDataModel.getRecipientDataModel() != null)
		{
			// getTorsaLiaData must be non-null whenever recipient data exists.
			this.bankSepaParticipant = paymentDataModel.getRecipientDataModel().getTorsaLiaData().isBankSepaParticipant();
		}
	}

	/**
	 * Applies the payment recipient from the payment model.
	 * 
	 * @param paymentDataModel
	 *            the model holding the payment data.
	 */
	public void applyRecipient(final PaymentDataModel paymentDataModel, final PermissionAndDefaultResponse permissionAndDefaultResponse)
	{
		// A beneficiary account takes precedence; recipient data is used only when there is none,
		// and only that path updates bankSepaParticipant.
		if (paymentDataModel.getBeneficiaryAccount() != null)
		{
			beneficiaryHolder.recipient = new PaymentRecipientModel(paymentDataModel.getBeneficiaryAccount());
			amountAndCurrencies.setDebitRetirementSavingsAccount(paymentDataModel.getBeneficiaryAccount().isRetirementSavingsAccount());
		}
		else
		{
			if (paymentDataModel.getRecipientDataModel() != null)
			{
				Recipient recipient = new Recipient(paymentDataModel.getRecipientDataModel());
				beneficiaryHolder.recipient = new PaymentRecipientModel(recipient);
				this.bankSepaParticipant = paymentDataModel.getRecipientDataModel().getTorsaLiaData().isBankSepaParticipant();
			}
		}
		// Runs on every call, even when neither beneficiary nor recipient data is present.
		additionalContent.updateForPaymentType(paymentDataModel.getPaymentType(), permissionAndDefaultResponse);
	}
}
