/*
 * Drives the entry screen for one payment or standing order around a PaymentDataModel and a
 * PaymentDataBinder built from it with the session's permissions. readIntentExtras picks the
 * model. initViews builds the binder, the amount summary and the StandingOrderController, wires
 * each section, and ends with updatePaymentType to set SEPA visibility and the submit state. Sub
 * screens report back through onActivityResult, which writes their results into the model and
 * binder and refreshes the views. Sending runs the beneficiary check (skipped for type 1) and then
 * submitPayment, while approval runs the check with a different callback; submitInProgress keeps a
 * second request from starting while one runs.
 */
package com.albedor.android.mbanking.feature.payments.wizard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.base.BaseApplication;
import app.base.SessionAccessor;
import app.common.SessionDataAccessor;
import app.codec.DateFormats;
import app.common.DateUtils;
import app.databinding.PaymentWizardBinding;
import app.payments.callbacks.BeneficiaryCheckCallback;
import app.payments.callbacks.CancelClickListener;
import app.payments.callbacks.CheckBeneficiaryCallback;
import app.payments.callbacks.PaymentWizardHolder;
import app.payments.callbacks.PaymentWizardListener;
import app.payments.callbacks.VisaResponseCallback;
import app.payments.context.PaymentDataBinder;
import app.payments.flow.AmountSummary;
import app.payments.flow.PaymentNavigator;
import app.payments.flow.PaymentTemplateParams;
import app.payments.flow.StandingOrderController;
import app.payments.flow.SubmitPaymentCallback;
import app.payments.flow.SubmitPaymentParams;
import app.payments.validation.PaymentRules;
import app.payments.validation.StandingOrderRules;
import app.resources.DrawableIds;
import app.resources.JsonRequestController;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.ui.host.CollapsingToolbarActivity;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.notification.view.NotificationCellView;
import com.albedor.android.mbanking.base.notification.view.NotificationPageView;
import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.base.views.buttons.BottomActionsView;
import com.albedor.android.mbanking.feature.payments.model.Payment;
import com.albedor.android.mbanking.feature.payments.model.account_transfer.AccountTransferParams;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.PaymentSysaLioDataModel;
import com.albedor.android.mbanking.feature.payments.repository.response_model.CheckBeneficiaryResponse;
import com.albedor.android.mbanking.feature.payments.viewmodel.AdditionalContentModel;
import com.albedor.android.mbanking.feature.payments.viewmodel.AmountAndCurrenciesModel;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.view.PaymentSpecifyAccountForPaymentActivity;
import com.albedor.android.mbanking.feature.payments.wizard.view.PaymentWizardAmountView;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

import taldeVik.DomesticPaymentTemplate;
import taldeVik.InternationalPaymentTemplate;
import taldeVik.OrangePaymentSlipTemplate;
import taldeVik.RedPaymentSlipTemplate;
import viewmodel.CardsViewModel;

/**
 * The payment wizard: one screen to enter, view, approve or delete a payment or standing order of
 * any kind (account transfer, orange and red slip, domestic, international and SEPA). It starts
 * from the PaymentDataModel in the extra "xtr_pymnt_mdl" (a new empty payment without it), picks
 * accounts and recipient through the sub screens, and submits in two steps: the beneficiary check,
 * then submitPayment. It closes through PaymentNavigator.finishWithResult.
 */
public class PaymentWizardActivity extends CollapsingToolbarActivity {

    /** Request code of the debit account selection. */
    public static final int DEBIT_ACCOUNT_REQUEST = 6004;
    /** Request code of the recipient selection (recipient form or beneficiary account). */
    public static final int RECIPIENT_REQUEST = 6005;
    /** Request code of the payment details screen. */
    public static final int DETAILS_REQUEST = 6006;

    /**
     * Whether the bottom button shows the amount summary next to its label.
     */
    public static final class BottomButtonState {
        /**
         * Set by setupBottomActions and true only in the editable layout, where the top button
         * submits; updateSubmitState changes the primary button only while this is true.
         */
        public boolean showsAmount;
    }

    /**
     * Set in readIntentExtras and later overwritten in parts by onActivityResult, the date
     * listener and fillFromPayment; the binder is rebuilt from it after such changes.
     */
    public PaymentDataModel paymentDataModel;
    /**
     * Screen state derived from paymentDataModel. After the model changes it must be refreshed
     * with applyPaymentData (and applyRecipient for a new recipient), as onActivityResult and
     * fillFromPayment do.
     */
    public PaymentDataBinder paymentViewModel;
    /**
     * Its suspendRequested flag marks the payment as a standing order. initViews sets it for an
     * existing standing order and the switch flips it; submit checks, request parameters and
     * sub-screen navigation all read it.
     */
    public StandingOrderController standingOrdersDelegate;
    /**
     * An entry key such as "pmnt_entry_overview" or "pmnt_entry_visieren"; it decides which
     * recipient screen opens first and which bottom buttons appear.
     */
    public String navigationType;
    /**
     * True from the moment a check, submit or approval starts, and while true isSubmitAllowed
     * returns false. Within this class only onCancelCompleted clears it.
     */
    public boolean submitInProgress;
    /**
     * Sent to the details screen and replaced by the value it returns.
     */
    public String standingOrderAmountType = "BETRAG";

    public PaymentWizardBinding binding;
    public CardsViewModel viewModel;
    public NotificationPageView notificationPage;
    public NotificationCellView amountNotification;
    public PaymentWizardAmountView amountView;
    public BottomActionsView bottomActions;
    public AmountSummary amountSummary;
    public final BottomButtonState bottomButtonState = new BottomButtonState();

    /** Receives the answer of an approval (submitVisa). */
    public final VisaResponseCallback confirmationCallback = new VisaResponseCallback(this, this);

    @Override
    public String getFeatureName() {
        return Feature.payment.name();
    }

    /**
     * The content layout is data-bound: its binding holds the wizard's views.
     */
    @Override
    public void inflateLayout(int layoutId, FrameLayout layout, boolean attachToRoot) {
        // initViews reads every section through this binding, so the binding stays null until this
        // method has run.
        binding = DataBindingUtil.inflate(getLayoutInflater(), layoutId, layout, attachToRoot);
    }

    @Override
    public boolean handlesBackNavigation() {
        return true;
    }

    /**
     * getSerializable(String) is deprecated on newer API levels, hence the suppression; the cast
     * throws ClassCastException if the extra holds another type.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void readIntentExtras(final Bundle savedInstanceState) {
        super.readIntentExtras(savedInstanceState);
        final Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("xtr_pymnt_mdl")) {
            paymentDataModel = (PaymentDataModel) extras.getSerializable("xtr_pymnt_mdl");
        }
        // Started without a model (e.g. through the feature list): a new, empty payment.
        if (paymentDataModel == null) {
            paymentDataModel = new PaymentDataModel("pmnt_entry_other", new SessionAccessor());
        }
        // A model without a navigation type is treated as "pmnt_entry_other", for which
        // startRecipientSelection opens nothing.
        navigationType = paymentDataModel.getNavigationType() != null
                ? paymentDataModel.getNavigationType() : "pmnt_entry_other";
    }

    @Override
    public void initViews() {
        // Layout and toolbar resources are set before super.initViews(); the binding-dependent
        // wiring below runs only after that call.
        setLayoutResources(StringIds.activity_payment_wizard, 0, StringIds.extendedToolbar, StringIds.collapsedToolbar);
        super.initViews();
        PermissionAndDefaultResponse permissions = SessionDataAccessor.getPermissionsResponse();
        // finish() only schedules the close, so the return is needed to keep the wiring below from
        // running without permissions.
        if (permissions == null) {
            // Without the session's permissions nothing can be shown or sent.
            finish();
            return;
        }
        setHomeIndicator(DrawableIds.homeIndicator);

        viewModel = new CardsViewModel();
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        notificationPage = binding.notificationPage;
        amountNotification = binding.notificationCellPrimary;
        amountView = binding.paymentAmount;
        bottomActions = findViewById(ViewIds.bottomActions);

        // The binder takes the payment data first and then the recipient; onActivityResult repeats
        // the same pair after a recipient change.
        paymentViewModel = new PaymentDataBinder();
        paymentViewModel.applyPaymentData(paymentDataModel, permissions);
        paymentViewModel.applyRecipient(paymentDataModel, permissions);
        // Built over the current binder; onActivityResult creates a new one after the details
        // screen replaces amountAndCurrencies.
        amountSummary = new AmountSummary(paymentViewModel);
        standingOrdersDelegate = new StandingOrderController(this);
        // An existing standing order loads into the controller model and turns standing-order mode
        // on before the sections are set up, because setupAccounts, setupDetails and
        // setupStandingOrder pass or read suspendRequested.
        if (paymentDataModel.getStandingOrder() != null) {
            standingOrdersDelegate.model.fromStandingOrder(paymentDataModel.getStandingOrder());
            standingOrdersDelegate.suspendRequested = true;
            standingOrdersDelegate.periodicityLabel = paymentDataModel.getStandingOrder().getOrderId();
            standingOrdersDelegate.executeOnLabel = paymentDataModel.getPaymentId();
        }

        // The sections read the binder, and setupBottomActions sets bottomButtonState.
        // updatePaymentType therefore comes last, because its updateSubmitState call reads that
        // state.
        setupAccounts();
        setupAmount();
        setupDetails();
        setupStandingOrder();
        binding.sepaView.setViewModel(viewModel);
        binding.sepaView.binding.setLifecycleOwner(this);
        // Each tap toggles the expanded state; a null value counts as collapsed, so the first tap
        // expands.
        binding.sepaView.setSepaListener(() -> viewModel.conditionsState.expanded.setValue(
                !Boolean.TRUE.equals(viewModel.conditionsState.expanded.getValue())));
        binding.sepaView.setupButton();
        setupBottomActions();
        updatePaymentType(paymentDataModel.getPaymentType());

        if (StringUtils.isNotBlank(paymentDataModel.getPaymentMessage())) {
            notificationPage.showInformationMessage(paymentDataModel.getPaymentMessage(), false, false);
        }
        // With neither a recipient nor a beneficiary account, the recipient selection opens at
        // once. It does so only for the two overview entry keys.
        if (!hasRecipient()) {
            startRecipientSelection();
        }
    }

    /**
     * Whether the payment has a recipient, or a beneficiary account for a transfer.
     */
    public final boolean hasRecipient() {
        // Either field is enough. onActivityResult also uses this check to close the wizard when
        // the first recipient selection is left.
        return paymentDataModel.getRecipientDataModel() != null || paymentDataModel.getBeneficiaryAccount() != null;
    }

    /**
     * A payment opened from the overview starts with its recipient: an account transfer with the
     * credit account, any other payment with the recipient list. Leaving that screen closes the
     * wizard.
     */
    public final void startRecipientSelection() {
        // Both branches use RECIPIENT_REQUEST, so onActivityResult treats the answer and the
        // leaving case alike; the transfer entry opens the account screen and the other overview
        // entry opens the recipient list.
        if ("pmnt_entry_overview_ccnt_trnsfr".equals(navigationType)) {
            PaymentNavigator.startSpecifyAccount(this, true, RECIPIENT_REQUEST, navigationType, false, 1, null);
        } else if ("pmnt_entry_overview".equals(navigationType)) {
            Intent intent = new Intent(this, PaymentSpecifyAccountForPaymentActivity.class);
            intent.putExtra("xtr_pmnt_nvgtn", navigationType);
            startActivityForResult(intent, RECIPIENT_REQUEST);
        }
    }

    /**
     * Title per payment type, with the label the payment lists use.
     */
    public final String getPaymentTitle(int paymentType) {
        // Type 4 and any unlisted type fall through to the domestic label; for example, type 7
        // would also show as domestic.
        switch (paymentType) {
            case 1:
                return getString(JsonRequestController.accountTransferLabel);
            case 2:
                return getString(JsonRequestController.orangePaymentLabel);
            case 3:
                return getString(JsonRequestController.redPaymentLabel);
            case 5:
                return getString(JsonRequestController.internationalPaymentLabel);
            case 6:
                return getString(JsonRequestController.ipiPaymentLabel);
            default:
                return getString(JsonRequestController.domesticPaymentLabel);
        }
    }

    public final void setupAccounts() {
        // A partially editable payment may still change its debit account and execution date but
        // not its amount, note or standing order.
        boolean editable = paymentDataModel.isEditable();
        boolean partiallyEditable = paymentDataModel.isPartiallyEditable();
        binding.accountFrom.setTitle(getString(StringIds.title_select_debit_account), true);
        binding.accountTo.setTitle(getString(paymentDataModel.getPaymentType() == 1
                ? StringIds.title_select_beneficiary_account : StringIds.title_select_recipient), true);
        showAccounts();
        // The debit account may change in editable payments and in those editable only in debit
        // account and execution date.
        if (editable || partiallyEditable) {
            // The listener is attached only when one of the two flags holds, so the debit account
            // row of a read-only payment does nothing on tap. The current type and debit account
            // are passed to the account screen.
            binding.accountFrom.setListener(() -> PaymentNavigator.startSpecifyAccount(this, false,
                    DEBIT_ACCOUNT_REQUEST, navigationType, standingOrdersDelegate.suspendRequested,
                    paymentDataModel.getPaymentType(), paymentDataModel.getDebitAccount()));
        }
        // The recipient row opens the recipient editor even for a read-only payment; the editable
        // flag is handed to it.
        binding.accountTo.setListener(() -> PaymentNavigator.openRecipientEdit(this, paymentDataModel,
                standingOrdersDelegate.suspendRequested, null, editable));
    }

    public final void showAccounts() {
        // When no debit account is chosen, the row shows the select prompt instead of a name.
        AccountPermissions debitAccount = paymentViewModel.getDebitAccount();
        if (debitAccount != null) {
            binding.accountFrom.setAccount(debitAccount.getAccountName());
        } else {
            binding.accountFrom.setAccount(StringIds.title_select_debit_account);
        }
        if (paymentViewModel.beneficiaryHolder.recipient != null) {
            // A scanned slip names no recipient: its account shows instead.
            String recipient = paymentViewModel.beneficiaryHolder.recipient.getTopLeft();
            binding.accountTo.setAccount(StringUtils.isNotBlank(recipient) ? recipient : paymentViewModel.beneficiaryHolder.recipient.getBottomLeft());
        } else {
            binding.accountTo.setAccount(StringIds.title_select_recipient);
        }
        // The same title goes to both the expanded and the collapsed toolbar.
        setTitle(getPaymentTitle(paymentDataModel.getPaymentType()));
        setSecondaryTitle(getPaymentTitle(paymentDataModel.getPaymentType()));
    }

    public final void setupAmount() {
        AmountAndCurrenciesModel amount = paymentViewModel.amountAndCurrencies;
        // The offered currencies depend on the payment type, passed as text: "2" for an orange
        // slip.
        amount.setupAllAvailableCurrencies(String.valueOf(paymentDataModel.getPaymentType()));
        // Fallback: when the type offers no currency, the debit account's balance currency becomes
        // the only option.
        if (amount.getCurrenciesList().isEmpty() && paymentViewModel.getDebitAccount() != null
                && paymentViewModel.getDebitAccount().getBalance() != null) {
            amount.addCurencyToList(paymentViewModel.getDebitAccount().getBalance().getCurrency());
        }
        // Without a selection the first listed currency is chosen: a list [CHF, EUR] with a blank
        // selection gives CHF.
        if (StringUtils.isBlank(amount.getSelectedCurrency()) && !amount.getCurrenciesList().isEmpty()) {
            amount.setSelectedCurrency(amount.getCurrenciesList().get(0));
        }
        amountView.setAvailableCurrencies(amount.getCurrenciesList());
        amountView.setAmount(amount.getAmount());
        amountView.selectCurrency(amount.getSelectedCurrency());
        // A scanned amount stays fixed, like the rest of a non-editable payment.
        amountView.setEditable(paymentDataModel.isEditable() && !paymentDataModel.isCurrencyFromPaymentSlip());
        amountView.setListener(new PaymentWizardListener(this));
        // Records for the bound layout whether EUR is the selected currency.
        viewModel.state.euroSelected.setValue("EUR".equals(amount.getSelectedCurrency()));
        amountNotification.setVisibility(View.GONE);
    }

    public final void setupDetails() {
        binding.paymentExecutionDate.dateText.setText(paymentViewModel.additionalContent.getExecutionDate());
        // A picked date is written to the binder, the model and the visible text, so the request
        // parameters and later rebuilds from the model agree.
        binding.paymentExecutionDate.setListener(value -> {
            paymentViewModel.additionalContent.setExecutionDate(value);
            paymentDataModel.setExecutionDate(value);
            binding.paymentExecutionDate.dateText.setText(value);
        });
        // Same rule as the debit account: changeable when editable or partially editable.
        binding.paymentExecutionDate.setEnabled(paymentDataModel.isEditable() || paymentDataModel.isPartiallyEditable());

        // The reference number is shown for slips; tapping it opens the recipient form at it.
        PaymentSysaLioDataModel recipient = paymentDataModel.getRecipientDataModel();
        // Each step of the chain is null-checked, so a recipient without account data or without a
        // reference hides the row.
        if (recipient != null && recipient.getAccountSectionData() != null
                && recipient.getAccountSectionData().getReference() != null) {
            binding.paymentReferenceNumber.setVisibility(View.VISIBLE);
            binding.paymentReferenceNumber.setLabel(StringIds2.referenceTitle, true);
            binding.paymentReferenceNumber.setReferenceNumber(recipient.getAccountSectionData().getReference().getValueUi());
            // "reference" tells the recipient editor which field to open on.
            binding.paymentReferenceNumber.setListener(() -> PaymentNavigator.openRecipientEdit(this, paymentDataModel,
                    standingOrdersDelegate.suspendRequested, "reference", paymentDataModel.isEditable()));
        } else {
            binding.paymentReferenceNumber.setVisibility(View.GONE);
        }

        // The note to the recipient.
        binding.editTextWithHeader.bind(getString(StringIds2.recipientNoteLabel), paymentDataModel.getRecipientNote(),
                paymentDataModel.isEditable(), true);
        binding.editTextWithHeader.setupListeners(ViewIds.editTextWithHeader);
        // The note is stored only in the binder's additionalContent, which the request builders
        // read, such as the notification in buildAccountTransferParams.
        binding.editTextWithHeader.setListener(value -> paymentViewModel.additionalContent.setNotification(value));

        // Advices, wage payment, reference and bank instructions are edited on the details screen.
        binding.drillDownItem.setOnClickListener(v -> openDetails());
    }

    public final void openDetails() {
        // The details screen's edits come back only through onActivityResult with DETAILS_REQUEST,
        // which replaces the binder's models with the returned ones.
        Intent intent = new Intent(this, PaymentWizardDetailsActivity.class);
        intent.putExtra("pmnt_tp", paymentDataModel.getPaymentType());
        intent.putExtra("pmnt_editable", paymentDataModel.isEditable());
        intent.putExtra("payment_details_extra_key", paymentViewModel.additionalContent);
        intent.putExtra("amount_currency_view_model", paymentViewModel.amountAndCurrencies);
        intent.putExtra("standing_order_amount_type", standingOrderAmountType);
        intent.putExtra("is_standing_order", standingOrdersDelegate.suspendRequested);
        startActivityForResult(intent, DETAILS_REQUEST);
    }

    public final void setupStandingOrder() {
        // The switch is offered only for new payments; an existing standing order shows its data.
        viewModel.enabled.setValue(!paymentDataModel.shouldHideStandingOrderSwitch());
        binding.standingOrderSwitch.setLabel(StringIds.title_standing_order);
        binding.standingOrderSwitch.setChecked(standingOrdersDelegate.suspendRequested);
        binding.standingOrderSwitch.setEditable(paymentDataModel.isEditable());
        // Turning the switch on for a payment with no stored standing order starts a new one from
        // the current execution date. Turning it off only clears the flag and hides the view, so
        // the controller model keeps its data. Both directions re-check the submit state.
        binding.standingOrderSwitch.setListener(checked -> {
            standingOrdersDelegate.suspendRequested = checked;
            binding.standingOrderView.setVisibility(checked ? View.VISIBLE : View.GONE);
            if (checked && paymentDataModel.getStandingOrder() == null) {
                standingOrdersDelegate.startNew(paymentViewModel.additionalContent.getExecutionDate());
            }
            updateSubmitState();
        });
        if (paymentDataModel.getStandingOrder() != null) {
            // An existing standing order shows its data.
            binding.standingOrderView.bindModel(standingOrdersDelegate.model);
        }
        // Told whether an existing standing order is shown, so the controller can set up its
        // listeners for that case.
        standingOrdersDelegate.bindListeners(paymentDataModel.getStandingOrder() != null);
        binding.standingOrderView.setEditable(paymentDataModel.isEditable());
        // Visible only in standing-order mode, matching the switch.
        binding.standingOrderView.setVisibility(standingOrdersDelegate.suspendRequested ? View.VISIBLE : View.GONE);
    }

    public final void setupBottomActions() {
        // Four layouts: approval only, submit (with delete when deletable), delete only, or no
        // buttons for a read-only payment that cannot be deleted.
        if ("pmnt_entry_visieren".equals(navigationType)) {
            // Payments waiting for approval can only be approved.
            bottomButtonState.showsAmount = false;
            bottomActions.showTopButton(getString(StringIds2.confirmButton), buttonId -> approvePayment());
        } else if (paymentDataModel.isEditable() || paymentDataModel.isPartiallyEditable()) {
            // Only this layout enables updateSubmitState, because only here the primary button
            // submits the form.
            bottomButtonState.showsAmount = true;
            bottomActions.showTopButton(getString(StringIds2.confirmButton), buttonId -> onSubmitClicked());
            // The amount summary is written when the buttons are built.
            bottomActions.getTwoTextsButton().setRightText(amountSummary.summary());
            // An order that may be deleted offers that beside Confirm.
            if (paymentDataModel.isDeletable()) {
                bottomActions.bottomButton.setText(getString(StringIds2.cancelPaymentButton));
                bottomActions.bottomButton.setOnClickListener(v -> confirmCancel());
                bottomActions.bottomButton.setVisibility(View.VISIBLE);
            }
        } else if (paymentDataModel.isDeletable()) {
            bottomButtonState.showsAmount = false;
            bottomActions.showTopButton(getString(StringIds2.cancelPaymentButton), buttonId -> confirmCancel());
        } else {
            bottomActions.setVisibility(View.GONE);
        }
    }

    /**
     * Re-evaluates what depends on the payment type and the entered amount: the SEPA conditions
     * (IPI, or euro payments abroad to a SEPA bank) and whether the payment can be sent.
     */
    public final void updatePaymentType(int paymentType) {
        // Examples: type 6 is always SEPA; type 5 in EUR to a SEPA-participant bank is SEPA; type
        // 5 in CHF is not.
        boolean euro = "EUR".equals(paymentViewModel.amountAndCurrencies.getSelectedCurrency());
        boolean sepa = paymentType == 6 || (paymentType == 5 && euro && paymentViewModel.bankSepaParticipant);
        viewModel.visible.setValue(sepa);
        updateSubmitState();
    }

    public final void onCurrencySelected(String currency) {
        updateSubmitState();
    }

    public final boolean isSubmitAllowed() {
        // All four must hold: a valid debit account, a valid beneficiary, a positive amount, and a
        // beneficiary account different from the debit account.
        boolean allowed = paymentViewModel.debitAccountHolder.isValid()
                && paymentViewModel.beneficiaryHolder.isValid()
                && PaymentRules.isPositiveAmount(paymentViewModel.amountAndCurrencies)
                && PaymentRules.isDifferentFromAccount(paymentViewModel.beneficiaryHolder, paymentViewModel.debitAccountHolder);
        // The standing-order rules apply only in standing-order mode.
        if (allowed && standingOrdersDelegate.suspendRequested) {
            allowed = StandingOrderRules.isStandingOrderValid(paymentViewModel, standingOrdersDelegate);
        }
        // While a request runs this gives false, which also disables the button through
        // updateSubmitState.
        return allowed && !submitInProgress;
    }

    public final void updateSubmitState() {
        // In the other layouts the primary button is left as setupBottomActions made it.
        if (bottomButtonState.showsAmount) {
            boolean allowed = isSubmitAllowed();
            bottomActions.updatePrimaryButtonState(allowed, allowed);
        }
    }

    /**
     * First step of sending: the beneficiary check, whose callback submits the payment.
     */
    public final void onSubmitClicked() {
        // Both checks run again here, so a request starts only when the form is complete and no
        // request is running.
        if (submitInProgress || !isSubmitAllowed()) {
            return;
        }
        // Set before any request starts; within this class only onCancelCompleted clears it.
        submitInProgress = true;
        int paymentType = paymentDataModel.getPaymentType();
        if (paymentType == 1) {
            // Own accounts need no beneficiary check.
            submitPayment(paymentType, true);
            return;
        }
        // The send flow shows progress_dialog, while approvePayment shows progressView.
        setViewVisibility(true, ViewIds.progress_dialog);
        AuthenticatedController controller = BaseApplication.getInstance().getServiceConfig().authenticatedController;
        // Posts the check_beneficiary_request template to the check URL; CheckBeneficiaryCallback
        // receives the parsed CheckBeneficiaryResponse and is given the activity itself.
        controller.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getCheckBeneficiaryUrl(),
                "check_beneficiary_request.mustache", beneficiaryParams(paymentType), controller.httpClient, this,
                CheckBeneficiaryResponse.class).completeOrAttach(new CheckBeneficiaryCallback(this, this));
    }

    /**
     * Approval of a payment waiting for visa: the beneficiary check, whose callback sends
     * submitVisa.
     */
    public final void approvePayment() {
        // Approval checks only the running flag, not isSubmitAllowed, since the payment already
        // exists.
        if (submitInProgress) {
            return;
        }
        submitInProgress = true;
        // progressView is also hidden by onCancelCompleted.
        setViewVisibility(true, ViewIds.progressView);
        int paymentType = paymentDataModel.getPaymentType();
        AuthenticatedController controller = BaseApplication.getInstance().getServiceConfig().authenticatedController;
        controller.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getCheckBeneficiaryUrl(),
                "check_beneficiary_request.mustache", beneficiaryParams(paymentType), controller.httpClient, this,
                CheckBeneficiaryResponse.class).completeOrAttach(new BeneficiaryCheckCallback(this, this));
    }

    private HashMap<String, MustacheReplacementStringValue> beneficiaryParams(int paymentType) {
        PaymentSysaLioDataModel recipient = paymentDataModel.getRecipientDataModel();
        // The same builder serves both check requests; the bank number is passed only when a
        // recipient model exists, and null otherwise.
        return PaymentTemplateParams.buildRedPaymentSlipParams(paymentViewModel,
                recipient != null ? recipient.getTorsaLiaData().getBankNumber() : null, paymentType, true);
    }

    /**
     * Sends the payment. The single step answer is shown and confirmed before the payment is sent
     * once more as final (see PaymentResultHandler); the final answer closes the wizard.
     */
    public final void submitPayment(int paymentType, boolean isSingleStep) {
        // Setting the flag here as well covers calls that do not pass through onSubmitClicked.
        submitInProgress = true;
        setViewVisibility(true, ViewIds.progress_dialog);
        HashMap replacements = buildSubmitParams(paymentType);
        AuthenticatedController controller = BaseApplication.getInstance().getServiceConfig().authenticatedController;
        // isSingleStep selects the "validate" step, otherwise "submit"; the order and payment ids
        // go along with the request.
        SubmitPaymentParams params = new SubmitPaymentParams(this, paymentViewModel, standingOrdersDelegate,
                navigationType, isSingleStep ? "validate" : "submit", new PaymentWizardHolder(this));
        controller.submitPayment(replacements, this, paymentDataModel.getOrderId(), paymentDataModel.getPaymentId())
                .completeOrAttach(new SubmitPaymentCallback(params, this, isSingleStep));
    }

    /**
     * The request values of submit_payment_request for the payment type.
     */
    public final HashMap buildSubmitParams(int paymentType) {
        // defaultString turns null ids into empty text for the templates.
        String template = StringUtils.defaultString(paymentDataModel.getPaymentId());
        String orderId = StringUtils.defaultString(paymentDataModel.getOrderId());
        // Types 5 and 6 share the international template; type 1 and any unlisted type build an
        // account transfer.
        switch (paymentType) {
            case 2:
                return new OrangePaymentSlipTemplate(paymentViewModel, standingOrdersDelegate, template, orderId).replacements;
            case 3:
                return new RedPaymentSlipTemplate(paymentViewModel, standingOrdersDelegate, template, orderId).replacements;
            case 5:
            case 6:
                return new InternationalPaymentTemplate(paymentViewModel, standingOrdersDelegate, template, orderId).replacements;
            case 4:
                return new DomesticPaymentTemplate(paymentViewModel, standingOrdersDelegate, template, orderId).replacements;
            default:
                return buildAccountTransferParams();
        }
    }

    /**
     * The request values of an account transfer, gathered in its AccountTransferParams.
     */
    private HashMap<String, MustacheReplacementStringValue> buildAccountTransferParams() {
        AdditionalContentModel content = paymentViewModel.additionalContent;
        AccountPermissions beneficiary = paymentViewModel.beneficiaryHolder.recipient.getAccountPermissions();
        AccountTransferParams transfer = new AccountTransferParams();
        transfer.setDebitAccountId(paymentViewModel.getDebitAccount().getAccountId());
        transfer.setBeneficiaryAccountId(beneficiary.getAccountId());
        transfer.setAmount(paymentViewModel.amountAndCurrencies.getAmount());
        transfer.setCurrency(paymentViewModel.amountAndCurrencies.getSelectedCurrency());
        // The execution date text is converted between two date formats and then passed through
        // formatOffset before it is sent.
        transfer.setExecutionDate(DateUtils.formatOffset(DateFormats.convertDate(content.getExecutionDate(), (byte) 41, (byte) 44)));
        // Sent as empty text when no debit advice is chosen.
        transfer.setDebitAdviceId(content.getDebitAdvice() != null ? String.valueOf(content.getDebitAdvice().getAdviceId()) : "");
        transfer.setDebitAdviceName(content.getDebitAdviceName());
        transfer.setBeneficiaryAdviceName(content.getCreditAdviceName());
        // The boolean becomes the text "true" or "false".
        transfer.setWagePayment(String.valueOf(content.isWagePayment()));
        transfer.setNotification(StringUtils.defaultString(content.getNotification()));
        transfer.setIndividualReference(StringUtils.defaultString(content.getIndividualReference()));

        HashMap<String, MustacheReplacementStringValue> params = new HashMap<>();
        // A transfer sends an empty paymentKind.
        params.put("paymentKind", new MustacheReplacementStringValue(""));
        params.put("debitAccountId", new MustacheReplacementStringValue(transfer.getDebitAccountId()));
        params.put("beneficiaryAccountId", new MustacheReplacementStringValue(transfer.getBeneficiaryAccountId()));
        params.put("amount", new MustacheReplacementStringValue(transfer.getAmount()));
        params.put("currency", new MustacheReplacementStringValue(transfer.getCurrency()));
        params.put("executionDate", new MustacheReplacementStringValue(transfer.getExecutionDate()));
        params.put("debitAdviceId", new MustacheReplacementStringValue(transfer.getDebitAdviceId()));
        params.put("debitAdviceName", new MustacheReplacementStringValue(transfer.getDebitAdviceName()));
        params.put("beneficiaryAdviceName", new MustacheReplacementStringValue(transfer.getBeneficiaryAdviceName()));
        params.put("wagePayment", new MustacheReplacementStringValue(transfer.getWagePayment()));
        params.put("notification", new MustacheReplacementStringValue(transfer.getNotification()));
        params.put("individualReference", new MustacheReplacementStringValue(transfer.getIndividualReference()));
        // Standing-order values are added only in standing-order mode; putAll overwrites any key
        // that is already present.
        if (standingOrdersDelegate.suspendRequested) {
            params.putAll(PaymentTemplateParams.buildStandingOrderParams(standingOrdersDelegate.model));
        }
        return params;
    }

    /**
     * Writes a payment returned by the server back into the form.
     */
    public final void fillFromPayment(Payment payment) {
        // A null payment leaves the form unchanged.
        if (payment == null) {
            return;
        }
        PermissionAndDefaultResponse permissions = SessionDataAccessor.getPermissionsResponse();
        // The model is refilled under the current payment type, and then the binder is rebuilt.
        // Only the amount, the date and the account rows are refreshed; the other sections keep
        // their current views.
        paymentDataModel.fillDataWithPayment(payment, paymentDataModel.getPaymentType(), Boolean.FALSE,
                new SessionAccessor(), null);
        paymentViewModel.applyPaymentData(paymentDataModel, permissions);
        amountView.setAmount(paymentViewModel.amountAndCurrencies.getAmount());
        binding.paymentExecutionDate.dateText.setText(paymentViewModel.additionalContent.getExecutionDate());
        showAccounts();
    }

    /**
     * Shows the outcome; its button closes the wizard with it.
     */
    public final void showConfirmationDialog(String message, String state) {
        // The progress is hidden first. The dialog cannot be cancelled, so only OK leaves it, and
        // OK reports success only when the state equals "OK".
        setViewVisibility(false, ViewIds.progress_dialog);
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(StringIds2.okButton),
                        (dialog, which) -> PaymentNavigator.finishWithResult(this, state, message, "OK".equals(state)))
                .show();
    }

    /**
     * Asks whether the payment (or standing order) should be deleted; CancelClickListener sends it.
     */
    public final void confirmCancel() {
        // A null listener on the negative button just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage(getString(StringIds2.cancelPaymentQuestion))
                .setPositiveButton(getString(StringIds2.okButton), new CancelClickListener(this))
                .setNegativeButton(getString(StringIds2.cancelButton), null)
                .show();
    }

    /**
     * Ends a delete attempt: the running flag is cleared, so submit and approval work again, and
     * progressView is hidden.
     */
    public final void onCancelCompleted() {
        submitInProgress = false;
        setViewVisibility(false, ViewIds.progressView);
    }

    @Override
    public void setViewVisibility(boolean visible, int id) {
        // An id with no view on this screen is ignored.
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is checked before the general result test. Leaving the recipient selection while no
        // recipient exists therefore closes the wizard instead of leaving it empty.
        if (requestCode == RECIPIENT_REQUEST && resultCode != Activity.RESULT_OK && !hasRecipient()) {
            // The recipient selection the wizard opened with was left.
            finish();
            return;
        }
        // Any other cancelled result, or one without data, leaves the state unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        PermissionAndDefaultResponse permissions = SessionDataAccessor.getPermissionsResponse();
        if (permissions == null) {
            return;
        }
        switch (requestCode) {
            case DEBIT_ACCOUNT_REQUEST: {
                // The returned id is resolved against the session's permissions; an unknown id
                // changes nothing.
                AccountPermissions account = permissions.getAccountPermissionsForAccountId(data.getStringExtra("crrnt_accnt"));
                if (account != null) {
                    paymentDataModel.setDebitAccount(account);
                    paymentViewModel.debitAccountHolder.permissions = account;
                }
                break;
            }
            case RECIPIENT_REQUEST: {
                // The recipient form returns a recipient model and the account screen returns an
                // account id; an unknown id is passed on as a null beneficiary account.
                if (data.hasExtra("xtr_rcpnt")) {
                    paymentDataModel.setRecipientDataModel((PaymentSysaLioDataModel) data.getSerializableExtra("xtr_rcpnt"),
                            new SessionAccessor());
                } else if (data.hasExtra("crrnt_accnt")) {
                    paymentDataModel.setBeneficiaryAccount(
                            permissions.getAccountPermissionsForAccountId(data.getStringExtra("crrnt_accnt")),
                            new SessionAccessor());
                }
                // After a recipient change the binder is rebuilt and the accounts, amount and
                // details sections are set up again, because they read from the binder.
                paymentViewModel.applyPaymentData(paymentDataModel, permissions);
                paymentViewModel.applyRecipient(paymentDataModel, permissions);
                setupAccounts();
                setupAmount();
                // the recipient's date, reference number (slips) and note
                setupDetails();
                break;
            }
            case DETAILS_REQUEST: {
                if (data.hasExtra("additional_content_view_model")) {
                    paymentViewModel.additionalContent =
                            (AdditionalContentModel) data.getSerializableExtra("additional_content_view_model");
                }
                if (data.hasExtra("amount_currency_view_model")) {
                    paymentViewModel.amountAndCurrencies =
                            (AmountAndCurrenciesModel) data.getSerializableExtra("amount_currency_view_model");
                    // Rebuilt because amountAndCurrencies has just been replaced.
                    amountSummary = new AmountSummary(paymentViewModel);
                }
                if (data.hasExtra("standing_order_amount_type")) {
                    standingOrderAmountType = data.getStringExtra("standing_order_amount_type");
                }
                break;
            }
            default:
                // An unknown request code returns before the refresh below.
                return;
        }
        // Every handled result ends by refreshing the account rows and titles and re-evaluating
        // SEPA visibility and the submit state.
        showAccounts();
        updatePaymentType(paymentDataModel.getPaymentType());
    }
}
