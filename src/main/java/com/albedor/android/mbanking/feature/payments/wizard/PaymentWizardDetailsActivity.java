/*
 * Lets the user view and edit a payment's detail fields in one wizard step, then returns the
 * models to the caller as the activity result. readIntentExtras fills the fields from the
 * launching intent. initViews then reads the session permissions response, sets up
 * PaymentWizardDetailsView and the advice pickers, and picks rows by paymentType. For type 1
 * standing orders it also shows the balance panel. Confirming from the bottom bar calls
 * finishWithResult, which returns additionalContentModel, amountAndCurrenciesModel and
 * standingOrderAmountType with RESULT_OK.
 */
package com.albedor.android.mbanking.feature.payments.wizard;

import app.common.SessionDataAccessor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import app.common2.AlertDialogs;
import app.payments.callbacks.AdditionalContentCallback;
import app.payments.callbacks.PaymentDetailsListener;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.base.ConfigFlags;
import app.ui.host.CollapsingToolbarActivity;
import wheelpicker.WheelPickerPanel;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.model.AdvicePermissions;
import com.albedor.android.mbanking.base.service.model.Defaults;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.base.views.buttons.BottomActionsView;
import com.albedor.android.mbanking.feature.payments.viewmodel.AdditionalContentModel;
import com.albedor.android.mbanking.feature.payments.viewmodel.AmountAndCurrenciesModel;
import com.albedor.android.mbanking.feature.payments.wizard.view.BalanceManagementView;
import com.albedor.android.mbanking.feature.payments.wizard.view.PaymentWizardDetailsView;

import java.util.ArrayList;
import java.util.List;

import app.payments.listeners.DebitAdviceClickListener;
import app.payments.listeners.CreditAdviceClickListener;

public class PaymentWizardDetailsActivity extends CollapsingToolbarActivity {

	/**
	 * Read from the "pmnt_tp" extra and left at 0 when that extra is absent, which sends initViews
	 * to the default branch of its switch.
	 */
	public int paymentType;
	/**
	 * Defaults to true in readIntentExtras; when false the bottom action bar is hidden, so confirm
	 * cannot be reached.
	 */
	public boolean paymentEditable;
	public AdditionalContentModel additionalContentModel;
	public AmountAndCurrenciesModel amountAndCurrenciesModel;

	public View balanceContainer;
	public BalanceManagementView balanceManagementView;
	/**
	 * Read from and returned under the same extra key; in the standing-order panel the value
	 * "SALDO" preselects type 1 and any other value, null included, preselects type 0.
	 */
	public String standingOrderAmountType;
	/**
	 * Only when true together with paymentType 1 does the balance panel appear; it also keeps the
	 * detail view editable when paymentEditable is false.
	 */
	public boolean isStandingOrder;

	@Override
	public final String getFeatureName() {
		return Feature.accountTransfer.name();
	}

	@Override
	public final int getHomeIndicatorRes() {
		return DrawableIds.homeIndicator;
	}

	/**
	 * Called last in initViews, after the layout exists; the confirm button routes to
	 * finishWithResult.
	 */
	public final void setupBottomActions() {

		BottomActionsView bottomActionsView = findViewById(ViewIds.bottomActions);
		bottomActionsView.showTopButton(getString(StringIds2.confirmButton), this::finishWithResult);

		// Both state flags follow paymentEditable, so a read-only payment gets a disabled primary
		// button before the bar is hidden.
		bottomActionsView.updatePrimaryButtonState(paymentEditable, paymentEditable);
		if (!paymentEditable) {
			bottomActionsView.setVisibility(View.GONE);
		}
	}

	/**
	 * The result intent is built the same way whichever button id arrives; callers must read the
	 * additional content under "additional_content_view_model", not under the input key
	 * "payment_details_extra_key".
	 */
	public final void finishWithResult(int buttonId) {

		Intent result = new Intent();
		result.putExtra("additional_content_view_model", additionalContentModel);
		result.putExtra("amount_currency_view_model", amountAndCurrenciesModel);
		result.putExtra("standing_order_amount_type", standingOrderAmountType);
		setResult(Activity.RESULT_OK, result);
		finish();
	}

	@Override
	public final void onFlowStopped() {
		super.onFlowStopped();
		// Closes the soft keyboard when the flow stops, so it does not stay open over whatever
		// screen comes next.
		AlertDialogs.hideKeyboard(this);
	}

	@Override
	public final boolean handlesBackNavigation() {
		return true;
	}

	/**
	 * The untyped Bundle.get getter used for the two model casts is deprecated, hence the
	 * suppression.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public final void readIntentExtras(final Bundle savedInstanceState) {

		super.readIntentExtras(savedInstanceState);
		// Set before the extras are read, so null extras or a missing "pmnt_editable" key leave
		// the screen editable.
		paymentEditable = true;
		final Bundle extras = getIntent().getExtras();

		// With null extras, paymentType stays 0, both models stay null and isStandingOrder stays
		// false.
		if (extras != null) {
			if (extras.containsKey("pmnt_tp")) {
				paymentType = extras.getInt("pmnt_tp");
			}

			if (extras.containsKey("pmnt_editable")) {
				paymentEditable = extras.getBoolean("pmnt_editable");
			}

			if (extras.containsKey("payment_details_extra_key")) {
				// The cast throws ClassCastException if the extra holds a different type.
				additionalContentModel = (AdditionalContentModel) extras.get("payment_details_extra_key");
			}

			if (extras.containsKey("amount_currency_view_model")) {
				amountAndCurrenciesModel = (AmountAndCurrenciesModel) extras.get("amount_currency_view_model");
			}

			if (extras.containsKey("standing_order_amount_type")) {
				standingOrderAmountType = extras.getString("standing_order_amount_type");
			}

			if (extras.containsKey("is_standing_order")) {
				isStandingOrder = extras.getBoolean("is_standing_order");
			}
		}
	}

	@Override
	public final void initViews() {

		// Layout resources are registered before super.initViews runs; every findViewById below
		// depends on that layout.
		setLayoutResources(StringIds.paymentWizardDetails, 0, StringIds.extendedToolbar, StringIds.collapsedToolbar);
		super.initViews();
		PermissionAndDefaultResponse permissionsResponse = SessionDataAccessor.getPermissionsResponse();

		// Without a permissions response there is no charset or advice list to build from, so the
		// screen closes at once.
		if (permissionsResponse == null) {

			finish();
			return;
		}

		setHomeIndicator(DrawableIds.homeIndicator);
		String title = getResources().getString(StringIds2.paymentDetailsTitle);
		setTitle(title);
		setSecondaryTitle(title);

		final boolean editable;

		// For any other type or non-standing order, balanceContainer and balanceManagementView
		// stay null.
		if (paymentType == 1 && isStandingOrder) {

			balanceContainer = findViewById(ViewIds.balanceContainer);
			balanceManagementView = findViewById(ViewIds.balanceManagement);

			balanceManagementView.setPreselectedType("SALDO".equals(standingOrderAmountType) ? 1 : 0);
			editable = paymentEditable;
			balanceContainer.setVisibility(View.VISIBLE);
			balanceManagementView.setEditable(editable);
			balanceManagementView.setListener(new PaymentDetailsListener(this));
		}

		// Example: paymentEditable false with isStandingOrder true gives an editable detail view
		// while the bottom bar is hidden.
		final boolean buttonsVisible = paymentEditable || isStandingOrder;
		final boolean isPaymentAllCaps = ConfigFlags.getConfigFlag("payments", "useAllCapsPaymentsCategoriesSubtitles");

		PaymentWizardDetailsView paymentDetailView = findViewById(ViewIds.paymentWizardDetails);
		String charset = permissionsResponse.getCharset();
		paymentDetailView.allCaps = isPaymentAllCaps;
		// The fixed limit of 35 and the session charset are passed to the individual reference
		// input in every switch branch.
		paymentDetailView.maxInputLength = 35;
		paymentDetailView.charset = charset;
		paymentDetailView.editable = buttonsVisible;
		paymentDetailView.standingOrder = isStandingOrder;

		Context context = paymentDetailView.getContext();
		WheelPickerPanel wheelPicker = new WheelPickerPanel(context);
		List<AdvicePermissions> advicePermissions = permissionsResponse.getAdvicePermissions();

		List<String> spinnerAdviceNames = new ArrayList<>();
		for (AdvicePermissions permissions : advicePermissions) {
			if (permissions.isAllowedAdvice()) {
				spinnerAdviceNames.add(permissions.getName());
			}
		}
		new ArrayAdapter<>(paymentDetailView.getContext(), StringIds.spinnerItem, spinnerAdviceNames)
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Only allowed advices are kept, in permissions-list order; this order defines the indices
		// the defaults refer to, and the same list feeds both pickers.
		ArrayList<String> adviceNames = new ArrayList<>();
		for (AdvicePermissions permissions : advicePermissions) {
			if (permissions.isAllowedAdvice()) {
				adviceNames.add(permissions.getName());
			}
		}

		// Preselect the default advices; fall back to the first allowed one
		try {
			// The defaults hold index strings into adviceNames; a debit default of "2" selects the
			// third allowed name. A null defaults object, a non-numeric string or an out-of-range
			// index all land in the catch.
			Defaults defaults = permissionsResponse.getDefaults();
			int debitAdviceIndex = Integer.parseInt(defaults.getDefaultAdviceForDebitAccount());
			int creditAdviceIndex = Integer.parseInt(defaults.getDefaultAdviceForBeneficiaryAccount());
			// The credit default goes to instructionsText and the debit default to detailText,
			// matching the rows that the credit and debit listeners are attached to below.
			paymentDetailView.instructionsText.setText(adviceNames.get(creditAdviceIndex));
			paymentDetailView.detailText.setText(adviceNames.get(debitAdviceIndex));
		} catch (Exception e) {
			// Both texts fall back to the first allowed name; if no advice is allowed, get(0)
			// throws IndexOutOfBoundsException out of initViews.
			paymentDetailView.instructionsText.setText(adviceNames.get(0));
			paymentDetailView.detailText.setText(adviceNames.get(0));
		}

		// Both rows share one WheelPickerPanel and the same adviceNames list.
		paymentDetailView.detailRow.setOnClickListener(new DebitAdviceClickListener(paymentDetailView, wheelPicker, adviceNames));
		paymentDetailView.instructionsRow.setOnClickListener(new CreditAdviceClickListener(paymentDetailView, wheelPicker, adviceNames));

		AdditionalContentModel model = additionalContentModel;
		// A missing payment-defaults object counts as express international payment not allowed.
		boolean expressInternationalPaymentAllowed = SessionDataAccessor.getPaymentDefaults() != null
				&& SessionDataAccessor.getPaymentDefaults().isExpressInternationalPaymentAllowed();

		// Type 1 is the only case that shows instructions with the credit advice name. Type 2
		// forces wage payment off. Types 3 and 4 share one branch. Type 5 adds bank instructions
		// and express payment and hides optionalRow. Type 6 matches 5 without bank instructions
		// and uses the alternate reference title. Any other value shows no advice names and no
		// reference.
		switch (paymentType) {
			case 1:
				// Every branch, default included, reads additionalContentModel, so the launching
				// intent must carry "payment_details_extra_key".
				paymentDetailView.showDetail(model.getDebitAdviceName(), paymentDetailView.editable);
				paymentDetailView.showInstructions(model.getCreditAdviceName(), true, paymentDetailView.editable);
				paymentDetailView.showWagePayment(model.isWagePaymentAllowed(), model.isWagePayment(), paymentDetailView.editable, model.hasReference());
				paymentDetailView.showIndividualReference(paymentDetailView.getContext().getString(StringIds2.referenceTitle), model.getIndividualReference(),
						paymentDetailView.maxInputLength, paymentDetailView.charset, paymentDetailView.editable);
				break;
			case 2:
				paymentDetailView.showDetail(model.getDebitAdviceName(), paymentDetailView.editable);
				paymentDetailView.showInstructions(null, false, paymentDetailView.editable);
				paymentDetailView.showWagePayment(false, false, paymentDetailView.editable, model.hasReference());
				paymentDetailView.showIndividualReference(paymentDetailView.getContext().getString(StringIds2.referenceTitle), model.getIndividualReference(),
						paymentDetailView.maxInputLength, paymentDetailView.charset, paymentDetailView.editable);
				break;
			case 3:
			case 4:
				paymentDetailView.showDetail(model.getDebitAdviceName(), paymentDetailView.editable);
				paymentDetailView.showInstructions(null, false, paymentDetailView.editable);
				paymentDetailView.showWagePayment(model.isWagePaymentAllowed(), model.isWagePayment(), paymentDetailView.editable, model.hasReference());
				paymentDetailView.showIndividualReference(paymentDetailView.getContext().getString(StringIds2.referenceTitle), model.getIndividualReference(),
						paymentDetailView.maxInputLength, paymentDetailView.charset, paymentDetailView.editable);
				break;
			case 5:
				String bankInstructions = model.getBankInstructions();
				paymentDetailView.showBankInstructions(paymentDetailView.editable, paymentDetailView.maxInputLength, bankInstructions);
				paymentDetailView.showDetail(model.getDebitAdviceName(), paymentDetailView.editable);
				paymentDetailView.showInstructions(null, false, paymentDetailView.editable);
				paymentDetailView.showWagePayment(model.isWagePaymentAllowed(), model.isWagePayment(), paymentDetailView.editable, model.hasReference());
				// Whether express payment shows depends on the session flag, the model's value,
				// editability and the standing-order flag.
				paymentDetailView.showExpressPayment(expressInternationalPaymentAllowed, model.getExpressPayment(), paymentDetailView.editable, paymentDetailView.standingOrder);
				paymentDetailView.optionalRow.setVisibility(View.GONE);
				paymentDetailView.showIndividualReference(paymentDetailView.getContext().getString(StringIds2.referenceTitle), model.getIndividualReference(),
						paymentDetailView.maxInputLength, paymentDetailView.charset, paymentDetailView.editable);
				break;
			case 6:
				paymentDetailView.showDetail(model.getDebitAdviceName(), paymentDetailView.editable);
				paymentDetailView.showInstructions(null, false, paymentDetailView.editable);
				paymentDetailView.showWagePayment(model.isWagePaymentAllowed(), model.isWagePayment(), paymentDetailView.editable, model.hasReference());
				paymentDetailView.showExpressPayment(expressInternationalPaymentAllowed, model.getExpressPayment(), paymentDetailView.editable, paymentDetailView.standingOrder);
				paymentDetailView.optionalRow.setVisibility(View.GONE);
				paymentDetailView.showIndividualReference(paymentDetailView.getContext().getString(StringIds2.alternateReferenceTitle), model.getIndividualReference(),
						paymentDetailView.maxInputLength, paymentDetailView.charset, paymentDetailView.editable);
				break;
			default:
				paymentDetailView.showDetail(null, paymentDetailView.editable);
				paymentDetailView.showInstructions(null, false, paymentDetailView.editable);
				paymentDetailView.showWagePayment(false, false, paymentDetailView.editable, model.hasReference());
				paymentDetailView.showIndividualReference(paymentDetailView.getContext().getString(StringIds2.referenceTitle), null,
						paymentDetailView.maxInputLength, paymentDetailView.charset, paymentDetailView.editable);
				break;
		}

		// The callback gets the same model instance that finishWithResult later puts into the
		// result.
		paymentDetailView.setListener(new AdditionalContentCallback(additionalContentModel));

		setupBottomActions();
	}

}
