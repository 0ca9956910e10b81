package com.albedor.android.mbanking.feature.payments.wizard;

import app.base.SessionAccessor;
import app.common.SessionDataAccessor;

import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;
import com.albedor.android.mbanking.base.service.model.ChargeOptions;
import com.albedor.android.mbanking.base.service.model.Defaults;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.feature.payments.model.Payment;
import com.albedor.android.mbanking.feature.payments.model.PaymentCountries;
import com.albedor.android.mbanking.feature.payments.model.PaymentOrder;
import com.albedor.android.mbanking.feature.payments.model.Status;
import com.albedor.android.mbanking.feature.payments.model.account_transfer.AccountTransfer;
import com.albedor.android.mbanking.feature.payments.model.international_transfer.InternationalPayment;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.PaymentSysaLioDataModel;
import com.albedor.android.mbanking.feature.payments.scanner.model.SlipData;
import com.albedor.android.mbanking.feature.payments.standing_orders.model.StandingOrderModel;
import com.albedor.android.mbanking.feature.payments.standing_orders.model.StandingOrderWithPayment;
import com.albedor.slipscanner.model.QrBill;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import base.BaseApplication;
import app.base.ConfigFlags;

import org.apache.commons.lang3.StringUtils;


import app.codec.DateFormats;

/**
 * The model used throughout the Payments wizard flow to hold the
 * data that was entered initially, and then to prefill the forms that
 * need editing or form that require supplementary data to be shown
 * on the UI.
 */
public class PaymentDataModel implements Serializable {


    /**
     * The Constant IN_PROCESSING_PAYMENT_STATUS_ID.
     */
    private static final int IN_PROCESSING_PAYMENT_STATUS_ID = 33;
    /**
     * The recipient data model.
     */
    private PaymentSysaLioDataModel recipientDataModel;

    /**
     * The amount and currency.
     */
    private AmountAndCurrency amountAndCurrency;

    /**
     * The execution date.
     */
    private String executionDate;

    /**
     * The payment type.
     */
    private int paymentType;

    /**
     * The recipient note.
     */
    private String recipientNote;

    /**
     * The navigation btn type.
     */
    private String navigationType;

    /**
     * Additional payment details.
     */
    private PaymentAdditionalDataModel additionalPaymentDetails;

    /**
     * The beneficiary account, used only for account transfers.
     */
    private AccountPermissions beneficiaryAccount;

    /**
     * The debit account.
     */
    private AccountPermissions debitAccount;

    /**
     * The isNewPayment flag, is true when user adds new payment.
     */
    private boolean isNewPayment = true;

    /**
     * The standing order.
     */
    private StandingOrderModel standingOrder;

    /**
     * Holds available and active transaction charge options.
     */
    private ChargeOptions chargeOptions;

    /**
     * Payment id.
     */
    private String paymentId;

    /**
     * Order id.
     */
    private String orderId;

    /**
     * Payment status.
     */
    private Status paymentStatus;

    /**
     * Whether the amount and currency were taken from a scanned payment slip
     * or qr-bill.
     */
    private boolean currencyFromPaymentSlip = false;

    /**
     * The payment message.
     */
    private String paymentMessage;

    /**
     * The isEditable flag.
     */
    private boolean isEditable = true;

    /**
     * The is partially editable flag.
     */
    private boolean isPartiallyEditable = false;

    /**
     * The is deletable flag.
     */
    private boolean isDeletable = false;

    /**
     * Is visa payment.
     */
    private boolean isVisaPayment = false;

    /**
     * Constructor for new payment with empty recipient data
     *
     * @param paymentNavigationBtnType
     */
    public PaymentDataModel(final String paymentNavigationBtnType,
                            final SessionAccessor sessionAccessor) {

        this.navigationType = paymentNavigationBtnType;
        this.debitAccount = BaseApplication
                .getInstance()
                .getLoginManager()
                .getSessionData().getPermissionsAndDefaultsResponse().getDefaultDebitAccount();

    }

    /**
     * Instantiates a new payment data model given data from a fresh recipient.
     *
     * @param recipientDataModel
     *         the recipient data model
     */
    public PaymentDataModel(final PaymentSysaLioDataModel recipientDataModel,
                            final String paymentNavigationBtnType,
                            final SessionAccessor sessionAccessor) {
        this.recipientDataModel = recipientDataModel;
        this.navigationType = paymentNavigationBtnType;
        // The type is assigned directly rather than through initDefaultValues, so the default
        // execution date is set here. A later setRecipientDataModel will not set one, because
        // paymentType is no longer 0.
        this.paymentType = recipientDataModel.getPaymentType();
        setupExecutionDateForNewPayment(sessionAccessor);

        PermissionAndDefaultResponse permissionsAndDefaultResponse = BaseApplication.getInstance().getLoginManager()
                .getSessionData().getPermissionsAndDefaultsResponse();
        additionalPaymentDetails = new PaymentAdditionalDataModel(paymentType, permissionsAndDefaultResponse);
       debitAccount = BaseApplication.getInstance().getLoginManager()
                .getSessionData().getPermissionsAndDefaultsResponse().getDefaultDebitAccount();
    }

    /**
     * Instantiates a new payment data model from scanned payment slip data.
     *
     * @param slipData
     *         the information that was retrieved after the payment slip scanning
     */
    public PaymentDataModel(final SlipData slipData,
                            final SessionAccessor sessionAccessor) {
        // When slipData is null, the recipient model and the additional details stay null and
        // paymentType stays 0. The navigation type, debit account and date below are still set.
        if (slipData != null) {
            recipientDataModel = new PaymentSysaLioDataModel(slipData);
            paymentType = recipientDataModel.getPaymentType();

            // The amount is taken only when present. The scanned currency is passed through as
            // given, with no fallback to the debit account currency as in the qr-bill path.
            if (StringUtils.isNotEmpty(slipData.getAmount())) {
                String amount = slipData.getAmount();
                String currency = slipData.getCurrency();

                amountAndCurrency = new AmountAndCurrency(amount, currency);
                currencyFromPaymentSlip = true;
            }
            PermissionAndDefaultResponse permissionsAndDefaultResponse = BaseApplication.getInstance().
                    getLoginManager().getSessionData().getPermissionsAndDefaultsResponse();
            additionalPaymentDetails = new PaymentAdditionalDataModel(paymentType, permissionsAndDefaultResponse);
        }

        this.navigationType = "pmnt_entry_slip_scanner";

        this.debitAccount = BaseApplication
                .getInstance()
                .getLoginManager()
                .getSessionData().getPermissionsAndDefaultsResponse().getDefaultDebitAccount();
        // Today's date is formatted directly, and the fixed English locale keeps plain ASCII
        // digits whatever the device locale is.
        this.executionDate = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH).
                format(new Date());
    }

    /**
     * Constructor for qr-bill payments.
     *
     * @param qrBill
     *         the qr-bill
     */
    public PaymentDataModel(final QrBill qrBill,
                            final SessionAccessor sessionAccessor,
                            final String note) {
        PaymentCountries paymentCountries = SessionDataAccessor.getPaymentCountries();
        this.recipientDataModel = new PaymentSysaLioDataModel(qrBill,
                paymentCountries, note);
        // This must run before the amount block below, because an empty qr-bill currency falls
        // back to this account's balance currency.
        this.debitAccount = BaseApplication
                .getInstance()
                .getLoginManager()
                .getSessionData().getPermissionsAndDefaultsResponse().getDefaultDebitAccount();
        if (StringUtils.isNotEmpty(qrBill.getAmount())) {
            String amount = qrBill.getAmount();
            String currency = qrBill.getCurrency();

            amountAndCurrency = new AmountAndCurrency(amount, currency);
            if (StringUtils.isEmpty(amountAndCurrency.getCurrency())) {
                amountAndCurrency.setCurrency(debitAccount.getBalance().getCurrency());
            }
            currencyFromPaymentSlip = true;
        }
        // A missing unstructured message becomes an empty note rather than null.
        this.recipientNote = qrBill.getUnstructuredMessage() != null ? qrBill.getUnstructuredMessage() : "";
        this.navigationType = "pmnt_entry_qr_bill";
        // The type is read only after the recipient model has been built from the qr-bill, because
        // that model decides it.
        this.paymentType = recipientDataModel.getPaymentType();
        setupExecutionDateForNewPayment(sessionAccessor);

        PermissionAndDefaultResponse permissionsAndDefaultResponse = BaseApplication.getInstance().getLoginManager()
                .getSessionData().getPermissionsAndDefaultsResponse();
        additionalPaymentDetails = new PaymentAdditionalDataModel(paymentType, permissionsAndDefaultResponse);
    }

    /**
     * Instantiates a new payment data model given an already known payment
     * order.
     *
     * @param paymentOrder
     *         the payment order
     * @param paymentNavigationBtnType
     *         the payment navigation btn type
     */
    public PaymentDataModel(final PaymentOrder paymentOrder,
                            final String paymentNavigationBtnType,
                            final SessionAccessor sessionAccessor,
                            final String paymentInfoExtrasId) {
        // navigationType must be set before setupEditability, which switches on it. A null String
        // in a switch throws NullPointerException.
        this.navigationType = paymentNavigationBtnType;
        isNewPayment = false;
        setupEditability(paymentOrder, null);
        fillDataWithPaymentOrder(paymentOrder, sessionAccessor, paymentInfoExtrasId);
    }

    /**
     * Instantiates a new payment data model for a StO.
     *
     * @param standingOrderWithPayment
     *         the info about the underlying payment order and the standing
     *         order, needed to prefill the form
     * @param paymentNavigationBtnType
     *         the payment navigation btn type
     */
    public PaymentDataModel(final StandingOrderWithPayment standingOrderWithPayment,
                            final String paymentNavigationBtnType,
                            final SessionAccessor sessionAccessor,
                            final String paymentInfoExtrasId) {
        this.navigationType = paymentNavigationBtnType;
        isNewPayment = false;

        // fillDataWithStandingOrder runs last, so standingOrder is still null while the payment
        // order is filled. The in-processing flag passed to the recipient form therefore depends
        // on the status alone. Afterwards shouldShowInProcessing returns false for this model.
        // Reordering these calls changes what the recipient form receives.
        setupEditability(standingOrderWithPayment.getPaymentOrder(), standingOrderWithPayment.getStandingOrder());
        fillDataWithPaymentOrder(standingOrderWithPayment.getPaymentOrder(), sessionAccessor, paymentInfoExtrasId);
        fillDataWithStandingOrder(standingOrderWithPayment.getStandingOrder());
    }

    /**
     * Setup flag isEditable for standing order, payments to sign and send later
     * list, payments that should be signed and for other payments.
     *
     * @param paymentOrder
     *         the payment order
     * @param standingOrder
     *         the standing order
     */
    private void setupEditability(final PaymentOrder paymentOrder,
                                  final StandingOrderModel standingOrder) {
        // Unsupported payment types are read-only. The early return also leaves
        // isPartiallyEditable and isDeletable at their false defaults.
        if (!paymentOrder.isPaymentTypeSupported()) {
            isEditable = false;
            return;
        }

        // This is the base value, taken from the standing order when there is one and from the
        // order otherwise. Navigation-specific cases below may override it.
        isEditable = standingOrder != null ? standingOrder.isEditable() : paymentOrder.isEditableOrEmpty();

        switch (this.navigationType) {
            case "pmnt_entry_sign_later_payments":
                this.isEditable = false;
                break;
            case "pmnt_entry_visieren":
                // This is the only place that marks a payment as a visa payment, and such payments
                // are never editable.
                this.isVisaPayment = true;
                this.isEditable = false;
                break;
            case "pmnt_entry_pending_payments":
                // Pending payments ignore standing-order editability. They need both the config
                // flag and an editable order.
                this.isEditable = ConfigFlags.getConfigFlag(
                        "pendingPayments",
                        "editable")
                        && paymentOrder.isEditableOrEmpty();
                break;
            default:
                break;
        }

        // These two flags are computed for every supported type, whatever the navigation source.
        this.isPartiallyEditable = paymentOrder.isEditableDebitAccountAndExecutionDate();
        this.isDeletable = paymentOrder.isActive() && paymentOrder.isEditableOrEmpty();
    }

    /**
     * Populates the current model with data from the payment order.
     *
     * @param paymentOrder     The already known payment order
     * @param sessionAccessor
     * @param paymentInfoExtrasId
     */
    private void fillDataWithPaymentOrder(final PaymentOrder paymentOrder,
                                          final SessionAccessor sessionAccessor,
                                          final String paymentInfoExtrasId) {
        this.paymentId = paymentOrder.getPaymentId();
        this.orderId = paymentOrder.getOrderId();
        this.paymentMessage = paymentOrder.getMessage();
        // The status must be set before fillDataWithPayment, because setupAccounts reads it
        // through shouldShowInProcessing.
        this.paymentStatus = paymentOrder.getPayment().getStatus();

        fillDataWithPayment(paymentOrder.getPayment(), paymentOrder.getPaymentType(), Boolean.TRUE, sessionAccessor, paymentInfoExtrasId);
    }

    /**
     * Gets a standing order object and sets up the form with data from it.
     * Also, sets the important message that comes with it (if it is not null
     * and not empty).
     *
     * @param standingOrderModel the already known standing order
     */
    private void fillDataWithStandingOrder(final StandingOrderModel standingOrderModel) {
        this.standingOrder = standingOrderModel;

        // The standing-order message replaces the payment-order message only when it is not empty.
        if (StringUtils.isNotEmpty(standingOrderModel.getMessage())) {
            paymentMessage = standingOrderModel.getMessage();
        }
    }

    /**
     * It is called when recipient is submited or changed or a beneficiary
     * account is selected. It sets the payment type to the incoming one and
     * calls setupExecutionDateForNewPayment when no payment type was set
     * before.
     *
     * @param incomingPaymentType   The incomingPaymentType to use
     * @param sessionAccessor the session accessor
     */
    private void initDefaultValues(final int incomingPaymentType,
                                   final SessionAccessor sessionAccessor) {
        // A type of 0 means none was set yet, so the default execution date is applied only on the
        // first assignment. Later type changes keep the existing date.
        boolean shouldSetup = (this.paymentType == 0);
        // The type must be stored before the call below, because setupExecutionDateForNewPayment
        // chooses its defaults by paymentType.
        this.paymentType = incomingPaymentType;
        if (shouldSetup) {
            setupExecutionDateForNewPayment(sessionAccessor);
        }
    }

    /**
     * Initializes the internal data structures with the data included in the
     * payment order that are relevant for the payment form.
     *
     * @param payment             the payment order
     * @param paymentType         the payment type
     * @param sessionAccessor
     * @param paymentInfoExtrasId
     */
    private void setupAccounts(final Payment payment,
                               final int paymentType,
                               final SessionAccessor sessionAccessor,
                               final String paymentInfoExtrasId) {
        // account transfer
        if (paymentType == 1) {
            // Type 1 assumes the payment is an AccountTransfer; any other class throws
            // ClassCastException. The recipient model is left untouched for transfers.
            String beneficiaryAccountId = ((AccountTransfer) payment).getBeneficiaryAccountId();
            beneficiaryAccount = BaseApplication.getInstance().getLoginManager().getSessionData()
                    .getPermissionsAndDefaultsResponse().
                            getAccountPermissionsForAccountId(beneficiaryAccountId);
        } else {
            recipientDataModel = new PaymentSysaLioDataModel(
                    payment,
                    SessionDataAccessor.getPaymentCountries(),
                    BaseApplication.getInstance().getLoginManager().getSessionData()
                            .getPaymentDefaults().isStructuredAddressInternationalActive(),
                    shouldShowInProcessing(),
                    paymentInfoExtrasId);
        }

        debitAccount = BaseApplication
                .getInstance()
                .getLoginManager()
                .getSessionData().getPermissionsAndDefaultsResponse().
                        getAccountPermissionsForAccountId(payment.getDebitAccountId());

        // If the order's debit account id is not among the session accounts, the default debit
        // account is used instead.
        if (debitAccount == null) {
            debitAccount =
                    BaseApplication
                            .getInstance()
                            .getLoginManager()
                            .getSessionData().getPermissionsAndDefaultsResponse().getDefaultDebitAccount();
        }

    }

    /**
     * Initializes the payment execution date.
     *
     * @param payment the payment order
     */
    private void setupExecutionDate(final Payment payment) {
        // When the payment has no execution date, any earlier executionDate is kept as it is.
        if (payment.getExecutionDate() != null && payment.getExecutionDate().getExecutionDate() != null) {
            String date = payment.getExecutionDate().getExecutionDate();
            if (StringUtils.isBlank(date)) {
                this.executionDate = null;
            } else {
                // Only text from the first "+" onward is dropped, so a value ending in "+01:00"
                // loses that suffix. Offsets written with "-" or "Z" are passed on unchanged.
                String output = date.contains("+") ? date.substring(0, date.indexOf("+")) : date;
                this.executionDate = DateFormats.convertDate(
                        output,
                        (byte) 11,
                        (byte) 41);
            }
        }
    }

    /**
     * Populates the current model with data from the payment order.
     *
     * @param payment             The already known payment order
     * @param paymentType         The payment type
     * @param fillAccounts        the fill accounts
     * @param sessionAccessor
     * @param paymentInfoExtrasId
     */
    public void fillDataWithPayment(final Payment payment,
                                    final int paymentType,
                                    final Boolean fillAccounts,
                                    final SessionAccessor sessionAccessor,
                                    final String paymentInfoExtrasId) {
        this.paymentType = paymentType;
        // fillAccounts is auto-unboxed here, so null throws NullPointerException.
        if (fillAccounts) {
            setupAccounts(payment, paymentType, sessionAccessor, paymentInfoExtrasId);
        }
        // The order's amount replaces any earlier one, but currencyFromPaymentSlip is left as it
        // was.
        amountAndCurrency = payment.getAmount();

        setupExecutionDate(payment);

        PermissionAndDefaultResponse permissionsAndDefaultResponse = BaseApplication.getInstance().getLoginManager()
                .getSessionData().getPermissionsAndDefaultsResponse();
        // The additional details are rebuilt from the payment on every call, which replaces any
        // earlier values, including bank instructions set through the setter.
        additionalPaymentDetails = new PaymentAdditionalDataModel(payment, permissionsAndDefaultResponse);

        // A null notification keeps the existing recipient note.
        if (payment.getNotification() != null) {
            recipientNote = payment.getNotification();
        }

        // Charge options are looked up only when the type is international and the object really
        // is an InternationalPayment. Otherwise chargeOptions is kept.
        if (paymentType == 5
                && payment instanceof InternationalPayment) {
            String chargeOptionId = ((InternationalPayment) payment).getCharges();
            chargeOptions = BaseApplication
                    .getInstance()
                    .getLoginManager()
                    .getSessionData().getPermissionsAndDefaultsResponse().getChargeOption(chargeOptionId);
        }
    }

    /**
     * Gets the additional payment details.
     *
     * @return the additional payment details
     */
    public PaymentAdditionalDataModel getAdditionalPaymentDetails() {
        return additionalPaymentDetails;
    }

    /**
     * Gets the amount and currency.
     *
     * @return the amount and currency
     */
    public AmountAndCurrency getAmountAndCurrency() {
        return amountAndCurrency;
    }

    /**
     * Gets the beneficiary account.
     *
     * @return the beneficiary account
     */
    public AccountPermissions getBeneficiaryAccount() {
        return beneficiaryAccount;
    }

    /**
     * Gets the charge options.
     *
     * @return the charge options
     */
    public ChargeOptions getChargeOptions() {
        return chargeOptions;
    }

    /**
     * Gets the debit account.
     *
     * @return the debit account
     */
    public AccountPermissions getDebitAccount() {
        return debitAccount;
    }

    /**
     * Gets the execution date.
     *
     * @return the execution date
     */
    public String getExecutionDate() {
        return executionDate;
    }

    /**
     * Gets the navigation btn type.
     *
     * @return the navigation btn type
     */
    public String getNavigationType() {
        return navigationType;
    }

    /**
     * Gets the order id.
     *
     * @return The orderId
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * Gets the payment id.
     *
     * @return The paymentId
     */
    public String getPaymentId() {
        return paymentId;
    }

    /**
     * Gets the payment message.
     *
     * @return the payment message
     */
    public String getPaymentMessage() {
        return paymentMessage;
    }

    /**
     * Gets the payment status.
     *
     * @return The paymentStatus
     */
    public Status getPaymentStatus() {
        return paymentStatus;
    }

    /**
     * Gets the payment type.
     *
     * @return the payment type
     */
    public int getPaymentType() {
        return paymentType;
    }

    /**
     * Gets the recipient data model.
     *
     * @return the recipient data model
     */
    public PaymentSysaLioDataModel getRecipientDataModel() {
        return recipientDataModel;
    }

    /**
     * Gets the recipient note.
     *
     * @return The recipientNote
     */
    public String getRecipientNote() {
        return recipientNote;
    }

    /**
     * Gets the standing order.
     *
     * @return the standing order
     */
    public StandingOrderModel getStandingOrder() {
        return standingOrder;
    }

    /**
     * Checks if the amount and currency were taken from a payment slip.
     *
     * @return true, if taken from a payment slip
     */
    public boolean isCurrencyFromPaymentSlip() {
        return currencyFromPaymentSlip;
    }

    /**
     * Checks if is deletable.
     *
     * @return true, if is deletable
     */
    public boolean isDeletable() {
        return isDeletable;
    }

    /**
     * Checks if is editable.
     *
     * @return true, if is editable
     */
    public boolean isEditable() {
        // New payments are always editable. Viewed payments are not editable while in processing
        // or when only partially editable. Only after those checks does the stored flag decide.
        return isNewPayment ? true : shouldShowInProcessing() ? false : isPartiallyEditable ? false : isEditable;
    }

    /**
     * Checks if is new payment.
     *
     * @return true, if is new payment
     */
    public boolean isNewPayment() {
        return isNewPayment;
    }

    /**
     * Checks if is partially editable.
     *
     * @return true, if is partially editable
     */
    public boolean isPartiallyEditable() {
        return isPartiallyEditable;
    }

    /**
     * Sets the beneficiary account.
     *
     * @param beneficiaryAccount the beneficiary account
     */
    public void setBeneficiaryAccount(final AccountPermissions beneficiaryAccount,
                                      final SessionAccessor sessionAccessor) {
        // With a null accessor, only the account is stored. The type, default date and additional
        // details are left untouched.
        if (sessionAccessor != null) {
            initDefaultValues(1, sessionAccessor);
            if (additionalPaymentDetails == null) {
                additionalPaymentDetails = new PaymentAdditionalDataModel(paymentType,
                        BaseApplication.getInstance().getLoginManager()
                                .getSessionData().getPermissionsAndDefaultsResponse());
            }
        }
        this.beneficiaryAccount = beneficiaryAccount;
    }

    /**
     * Sets the debit account.
     *
     * @param debitAccount the new debit account
     */
    public void setDebitAccount(final AccountPermissions debitAccount) {
        this.debitAccount = debitAccount;
    }

    /**
     * Sets the execution date.
     *
     * @param executionDate the new execution date
     */
    public void setExecutionDate(final String executionDate) {
        this.executionDate = executionDate;
    }

    /**
     * Sets the recipient data model.
     *
     * @param recipientDataModel the new recipient data model
     * @param sessionAccessor
     */
    public void setRecipientDataModel(final PaymentSysaLioDataModel recipientDataModel,
                                      final SessionAccessor sessionAccessor) {
        // The type is applied before the details are created, so new details match it. Details are
        // created only once, so a later type change does not rebuild them; for example, a credit
        // advice exists only if the first type was 1.
        initDefaultValues(recipientDataModel.getPaymentType(), sessionAccessor);
        if (additionalPaymentDetails == null) {
            PermissionAndDefaultResponse permissionsAndDefaultResponse = BaseApplication.getInstance().getLoginManager().
                    getSessionData().getPermissionsAndDefaultsResponse();
            additionalPaymentDetails = new PaymentAdditionalDataModel(paymentType, permissionsAndDefaultResponse);
        }
        this.recipientDataModel = recipientDataModel;
    }

    /**
     * Sets the next possible execution date from the session defaults
     * initially for new payments.
     *
     * @param sessionAccessor the session acessor
     */
    public void setupExecutionDateForNewPayment(final SessionAccessor sessionAccessor) {
        // This runs only for new payments. Account transfers take the date from the permission
        // defaults, and other types take it from the payment defaults; either may be absent. With
        // no date, executionDate is unchanged.
        if (isNewPayment) {
            String date = null;
            if (paymentType == 1) {
                final Defaults defaults = BaseApplication
                        .getInstance()
                        .getLoginManager()
                        .getSessionData().getPermissionsAndDefaultsResponse().getDefaults();
                if (defaults != null) {
                    date = defaults.getNextPossibleExecutionDate();
                }
            } else {
                if (BaseApplication.getInstance().getLoginManager().getSessionData().getPaymentDefaults() != null) {
                    date = BaseApplication.getInstance().getLoginManager().getSessionData().getPaymentDefaults()
                            .getNextPossibleExecutionDate();
                }
            }

            if (date != null) {
                executionDate = DateFormats.convertDate(
                        date,
                        (byte) 11,
                        (byte) 41);
            }
        }
    }

    /**
     * Hides the standing order switch for a viewed payment that has no
     * standing order.
     *
     * @return boolean
     */
    public boolean shouldHideStandingOrderSwitch() {
        return !isNewPayment && standingOrder == null;
    }

    /**
     * Checks if the address call should be made: only for viewed payments
     * that are not account transfers and, for international payments, have
     * no bank address yet.
     *
     * @return true, if should make get address call
     */
    public boolean shouldMakeGetAddressCall() {
        // For international payments this assumes recipientDataModel and its bank section are set.
        // Account transfers never make the call, and other payments make it only when viewed, not
        // new.
        if (paymentType == 5
                && recipientDataModel.getTorsaLiaData().getBankAddress() != null) {
            return false;
        } else if (paymentType == 1) {
            return false;
        }

        return !isNewPayment;
    }

    /**
     * Should setup charge options.
     *
     * @return true, if should setup charge options
     */
    public boolean shouldSetupChargeOptions() {
        return paymentType == 5;
    }

    /**
     * Gets if should show standing order in processing info.
     *
     * @return true, if should show
     */
    public boolean shouldShowInProcessing() {
        // In processing applies only to payments without a standing order whose numeric status id
        // is at least 33. For example, "33" returns true and "32" returns false. A status id that
        // is not numeric throws NumberFormatException.
        if (standingOrder == null && paymentStatus != null
                && paymentStatus.getStatusId() != null
                && Integer.parseInt(paymentStatus.getStatusId()) >= IN_PROCESSING_PAYMENT_STATUS_ID) {
            return true;
        }

        return false;
    }
}
