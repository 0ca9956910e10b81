/*
 * Shows a read-only summary of one recipient: beneficiary, account, intermediary bank and BIC.
 * readIntentExtras stores the Recipient from the launching intent. initViews then finds each
 * container and shows it only when its text is not blank. Each container's visibility is set on
 * every call, in both directions.
 */
package com.albedor.android.mbanking.feature.payments.wizard;

import app.common.SessionDataAccessor;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.ui.host.CollapsingToolbarActivity;
import iban.validation.IbanCountryValidator;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.utils.model.StringFormattingUtils;
import com.albedor.android.mbanking.feature.payments.model.BankNumber;
import com.albedor.android.mbanking.feature.payments.model.PaymentDefaultsResponse;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.Recipient;

import org.apache.commons.lang3.StringUtils;

public class RecipientDetailsActivity extends CollapsingToolbarActivity {

	public static final int INITIAL_VALUE = 0;
	public Recipient recipient;
	public LinearLayout beneficiaryContainer;
	public TextView beneficiaryText;
	public LinearLayout accountContainer;
	public TextView accountText;
	public LinearLayout intermediaryContainer;
	public TextView intermediaryText;
	public LinearLayout bicContainer;
	public TextView bicText;
	public TextView accountLabel;

	@Override
	public final String getFeatureName() {
		return Feature.accountTransfer.name();
	}

	@Override
	public final int getHomeIndicatorRes() {
		return DrawableIds.homeIndicator;
	}

	// Activity steps -------------------------------------------------------------------------

	@Override
	public final boolean handlesBackNavigation() {

		return true;
	}

	@Override
	public final void readIntentExtras(final Bundle savedInstanceState) {

		super.readIntentExtras(savedInstanceState);
		final Bundle extras = getIntent().getExtras();

		if (extras != null) {
			// initViews dereferences recipient without a check, so the "pmnt_xtr_lst_rcpnt" extra
			// is required; a different stored type makes this cast throw.
			recipient = (Recipient) extras.get("pmnt_xtr_lst_rcpnt");
		}
	}

	@Override
	public final void initViews() {

		setLayoutResources(StringIds.recipientDetails, 0, StringIds.extendedToolbar, StringIds.collapsedToolbar);
		super.initViews();

		setHomeIndicator(DrawableIds.homeIndicator);
		String title = getResources().getString(StringIds2.recipientDetailsTitle);
		setTitle(title);
		setSecondaryTitle(title);

		beneficiaryContainer = findViewById(ViewIds.beneficiaryContainer);
		beneficiaryText = findViewById(ViewIds.beneficiaryText);
		accountContainer = findViewById(ViewIds.accountContainer);
		accountText = findViewById(ViewIds.accountText);
		intermediaryContainer = findViewById(ViewIds.intermediaryContainer);
		intermediaryText = findViewById(ViewIds.intermediaryText);
		bicContainer = findViewById(ViewIds.bicContainer);
		bicText = findViewById(ViewIds.bicText);
		accountLabel = findViewById(ViewIds.accountLabel);


		final PaymentDefaultsResponse paymentDefaults = SessionDataAccessor.getPaymentDefaults();
		// With no payment defaults in the session, the beneficiary text is built with the hybrid
		// address flag off.
		final boolean isHybridAddressActive = paymentDefaults != null ? paymentDefaults.isHybridAddressActive() : false;

		final String beneficiary = recipient.getBeneficiaryDataForUI(isHybridAddressActive);

		// isNotBlank rejects null, empty and whitespace-only text, and any of these hides the
		// container.
		if (StringUtils.isNotBlank(beneficiary)) {
			beneficiaryContainer.setVisibility(View.VISIBLE);
			// Multi-line beneficiary and intermediary texts go through normalizeNewLine; the
			// single-line account and BIC values are set as they are.
			beneficiaryText.setText(StringFormattingUtils.normalizeNewLine(beneficiary));
		}
		else {
			beneficiaryContainer.setVisibility(View.GONE);
		}

		final String account = recipient.getAccount().getValueUi();

		if (StringUtils.isNotBlank(account)) {

			accountContainer.setVisibility(View.VISIBLE);
			accountText.setText(account);
		}
		else {
			accountContainer.setVisibility(View.GONE);
		}

		// The label is chosen even when the account row is hidden: the IBAN label when the
		// validator accepts the account text, otherwise the account-number label.
		if (IbanCountryValidator.isValidIban(account)) {
			accountLabel.setText(StringIds2.ibanLabel);
		}
		else {
			accountLabel.setText(StringIds2.accountNumberLabel);
		}

		final String intermediaryBank = recipient.getIntermediaryBankData(false);

		if (StringUtils.isNotBlank(intermediaryBank)) {

			intermediaryContainer.setVisibility(View.VISIBLE);
			intermediaryText.setText(StringFormattingUtils.normalizeNewLine(intermediaryBank));
		}
		else {
			intermediaryContainer.setVisibility(View.GONE);
		}

		final BankNumber bankNumber = recipient.getAccount().getBankNumber();

		// The BIC row is hidden when the bank number is missing or its BIC is blank; the negated
		// isNotBlank is the same as isBlank.
		if (bankNumber == null || !StringUtils.isNotBlank(bankNumber.getBankNrBic())) {

			bicContainer.setVisibility(View.GONE);
		}
		else {

			bicContainer.setVisibility(View.VISIBLE);
			bicText.setText(bankNumber.getBankNrBic());

		}
	}
}
