package com.albedor.android.mbanking.feature.payments.viewmodel;

import android.text.TextUtils;

import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;
import com.albedor.android.mbanking.base.session.model.Session;
import com.albedor.android.mbanking.base.wizard.model.IWizardModel;
import com.albedor.android.mbanking.feature.payments.model.AllowedCurrenciesType;
import com.albedor.android.mbanking.feature.payments.model.PaymentCurrency;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.base.BaseApplication;

/**
 * Wizard step holding the amount, the selected currency and the currencies offered for the payment
 * type. Valid only when both amount and selected currency are non-empty.
 */
public class AmountAndCurrenciesModel implements IWizardModel, Serializable {

	/**
	 * List of allowed currencies.
	 */
	private List<String> currenciesList = new ArrayList<String>();
	private String selectedCurrency;

	private String amount;
	private boolean autoAdjust = false;
	private boolean isDebitRetirementSavingsAccount = false;
		
	/**
	 * Adds curency to allowed list. 
	 */
	public void addCurencyToList(String currencyCode) {
		currenciesList.add(currencyCode);
	}

	public void clearCurrenciesList() {
		currenciesList.clear();
	}

	/**
	 * autoAdjust is left unchanged by a clear.
	 */
	@Override
	public void clearModel() {
		amount = null;
		selectedCurrency = null;
		currenciesList.clear();
		isDebitRetirementSavingsAccount = false;
	}

	/**
	 * @return the amount
	 */
	public String getAmount() {
		return amount;
	}

	/**
	 * @return the currenciesList
	 */
	public List<String> getCurrenciesList() {
		// Returns the model's own list, so changes made by the caller alter the model.
		return currenciesList;
	}

	/**
	 * @return the selectedCurrency
	 */
	public String getSelectedCurrency() {
		return selectedCurrency;
	}


	public boolean isAutoAdjust() {
		return autoAdjust;
	}
	
	public boolean isDebitRetirementSavingsAccount() {
		return isDebitRetirementSavingsAccount;
	}

	@Override
	public boolean isValid() {
		return !TextUtils.isEmpty(amount) && !TextUtils.isEmpty(selectedCurrency);
	}

	/**
	 * @param amount
	 *            the amount to set
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAutoAdjust(boolean autoAdjust) {
		this.autoAdjust = autoAdjust;
	}
	
	public void setDebitRetirementSavingsAccount(boolean isDebitRetirementSavingsAccount) {
		this.isDebitRetirementSavingsAccount = isDebitRetirementSavingsAccount;
	}

	/**
	 * @param selectedCurrency
	 *            the selectedCurrency to set
	 */
	public void setSelectedCurrency(String selectedCurrency) {
		this.selectedCurrency = selectedCurrency;
	}
	
	/**
	 * Rebuilds the offered currencies from the session's payment defaults for the type whose id
	 * equals typeId. typeId must be non-null. Without a session the list stays empty. If several
	 * entries match, all their currencies are appended and duplicates are kept.
	 */
	public void setupAllAvailableCurrencies(String typeId) {
		// 1. clear the current list of currencies
		clearCurrenciesList();

		//2. Get all allowed currencies for payment
		Session session = BaseApplication.getInstance().getLoginManager().getSessionData();
		if (session != null) {
			List<AllowedCurrenciesType> allowedCurrencies = session.getPaymentDefaults().getAllowedCurrencies();
			
			// 3. iterate over the allowed currencies
			for (AllowedCurrenciesType currencyType : allowedCurrencies) {
				// 4. find currencies for selected payment type
				if (typeId.equals(currencyType.getPaymentType())) {
					// 5. add found currencies to the list
					for (PaymentCurrency currency : currencyType.getPaymentCurrencies()) {
						addCurencyToList(currency.getIso());
					}
				}
			}
		}
	}



	/**
	 * Updates amount and currency model data
	 */
	public void updateAmountAndCurrency(AmountAndCurrency amountCurrency) {
		// amountCurrency must be non-null; null amount or currency values overwrite the current
		// ones.
		amount = amountCurrency.getAmount();
		selectedCurrency = amountCurrency.getCurrency();
	}
}
