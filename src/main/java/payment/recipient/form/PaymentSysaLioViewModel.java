/*
 * Keeps the state of a payment recipient form that has an account, a bank and a recipient section,
 * and turns their LiveData into button flags, error codes and a finished data model.
 * observeSources routes section LiveData and the address lookup and beneficiary check answers from
 * the form repository into handler methods through mergedResponses. The handlers rebuild a
 * PaymentSysaLioDataModel from the live section values with buildModel, let the section data
 * models absorb a response, and write the result back with applyModel. A confirmed account or a
 * raised BIC error flag starts an address lookup: post account for types 2 and 3, bank account for
 * the other types. A check answer either sets errorCode or publishes the model on modelReady.
 * formRepository is cast to RecipientAddressViewModel in several places, so it must be that type.
 */
package payment.recipient.form;

import app.base.SessionAccessor;
import app.common.SessionDataAccessor;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import base.BaseApplication;
import app.payments2.PaymentTypeUtil;
import app.payments.bank.TorsaLiaStates;
import app.payments.bank.TorsaLiaViewModel;
import app.accounts.AccountNumberUtils;
import resources.StringIds;
import binding.text.EsrFormViewModel;
import iban.validation.FieldValidator;
import payments.countries.CountryLookup;
import payment.template.MustacheParams;
import sysalio.SysaLioViewModel;
import recipientaddress.PaymentFormRepositoryProvider;
import recipientaddress.RecipientAddressViewModel;
import recipientaddress.BeneficiaryCheckCallback;

import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.feature.payments.model.BankNumber;
import com.albedor.android.mbanking.feature.payments.model.Country;
import com.albedor.android.mbanking.feature.payments.model.PaymentCountries;
import com.albedor.android.mbanking.feature.payments.model.PaymentDefaultsResponse;
import com.albedor.android.mbanking.feature.payments.recipient_form.model.ReferenceNumber;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.PaymentSysaLioDataModel;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.PaymentTypeSupport;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.account.PaymentsAccountSectionDataModel;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.bank.TorsaLiaState;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.bank.PaymentTorsaLiaDataModel;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.recipient.PaymentFormAddress;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.recipient.PaymentsRecipientSectionDataModel;
import com.albedor.android.mbanking.feature.payments.repository.response_model.AddressForBankAccountResponse;
import com.albedor.android.mbanking.feature.payments.repository.response_model.AddressForPostAccountResponse;
import com.albedor.android.mbanking.feature.payments.repository.response_model.CheckBeneficiaryResponse;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.RecipientAccount;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * ViewModel managing the state of the multi-section payment recipient form.
 * <p>
 * Coordinates the account, bank and recipient sections, reacts to their changes and to
 * address lookup responses, and sends the beneficiary check request.
 */
public final class PaymentSysaLioViewModel extends ViewModel {

    // ============================================================================================
    // Dependencies
    // ============================================================================================
    public final PaymentFormRepositoryProvider formRepository;
    public final SessionAccessor countryRepository;
    /**
     * Set only to true in this class, by updateErrorCode and onErrorCodeChanged, when an error
     * shown earlier no longer applies; observers must react to each emission, because the value
     * itself never changes back.
     */
    public final MutableLiveData<Boolean> resetEvent = new MutableLiveData<>();

    // ============================================================================================
    // Fields - Section ViewModels
    // ============================================================================================
    public EsrFormViewModel accountSection;
    /**
     * The bank section; its sectionState drives most button logic, and HIDDEN means the bank
     * section is not shown.
     */
    public TorsaLiaViewModel torsaLia;
    public SysaLioViewModel recipientSection;

    // ============================================================================================
    // Fields - State Management
    // ============================================================================================

    /**
     * String resource id of the current form error.
     */
    public final MutableLiveData<Integer> errorCode = new MutableLiveData<>();
    public final MutableLiveData<Integer> pendingAction = new MutableLiveData<>();
    /**
     * Text of a FAILED lookup's error message; it is set only when that message is non-null, so an
     * earlier text can stay.
     */
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * Its own value is never set; it only carries the sources added in observeSources, and
     * MediatorLiveData observes those sources only while mergedResponses itself has an active
     * observer.
     */
    public final MediatorLiveData<Object> mergedResponses = new MediatorLiveData<>();
    public final MediatorLiveData<Boolean> submitEnabled = new MediatorLiveData<>();
    public final MediatorLiveData<Boolean> nextEnabled = new MediatorLiveData<>();
    public final MediatorLiveData<Boolean> bankCheckEnabled = new MediatorLiveData<>();
    public final MutableLiveData<Boolean> recipientSectionVisible = new MutableLiveData<>();
    /** The inputs can be edited while no address lookup is running. */
    public final MediatorLiveData<Boolean> inputsEnabled = new MediatorLiveData<>();
    /**
     * Starts false in the constructor; in this class only onBicEditToggled sets it, and only to
     * true.
     */
    public final MutableLiveData<Boolean> bicEditable;
    public final MutableLiveData<String> addressMessage = new MutableLiveData<>();
    /**
     * Copied from the session payment defaults before recipientSection is built, because its
     * constructor takes this flag.
     */
    public boolean structuredAddressActive = false;
    /**
     * Holds the application's default title; it is passed as the country argument to every
     * CountryLookup call and is used as the default country for both sections.
     */
    public String sessionCountry = null;
    /**
     * State string of the last address lookup answer, "OK" until the first answer arrives; while
     * it is "FAILED", isNextEnabled and updateValidation report not ready until a later answer
     * overwrites it.
     */
    public String responseState = "OK";
    /**
     * Published only by handleBeneficiaryCheck, once the beneficiary is trusted or sign-later is
     * allowed for the payment type.
     */
    public final MutableLiveData<PaymentSysaLioDataModel> modelReady = new MutableLiveData<>();
    /**
     * Read only in handleBankAccountResponse; together with bankCheckEnabled it decides whether a
     * successful bank lookup sends the beneficiary check right away.
     */
    public boolean pendingCheck = false;
    /**
     * Remembers the last payment-type error this class put into errorCode, so that updateErrorCode
     * can tell whether the current error came from it.
     */
    private Integer lastPaymentTypeDisabledError = null;


    /**
     * Constructs a new PaymentSysaLioViewModel.
     * Creates the section view models and sets the initial button and section states.
     *
     * @param formRepository  The repository for handling address form logic.
     * @param countryRepository The repository for providing country data.
     */
    public PaymentSysaLioViewModel(final PaymentFormRepositoryProvider formRepository,
                                         final SessionAccessor countryRepository) {
        // Assigned first because it is final and starts as false, meaning the BIC is not editable.
        bicEditable = new MutableLiveData<>(false);

        // Read before the sections are created, because torsaLia and the CH country lookup both
        // take it as an argument.
        sessionCountry = BaseApplication.getInstance().getDefaultTitle();
        this.countryRepository = countryRepository;
        structuredAddressActive =
                BaseApplication.getInstance().getLoginManager().getSessionData()
                               .getPaymentDefaults().isStructuredAddressInternationalActive();
        final PaymentDefaultsResponse paymentDefaults = BaseApplication.getInstance().getLoginManager()
                                                                       .getSessionData().getPaymentDefaults();
        torsaLia = new TorsaLiaViewModel(paymentDefaults, sessionCountry);
        accountSection =
                new EsrFormViewModel(BaseApplication.getInstance().getLoginManager().getSessionData()
                                                    .getPermissionsAndDefaultsResponse().getGeneralPermissions());
        // The country whose ISO code is CH, looked up in the session's payment countries, gives
        // the recipient section its starting country name.
        final String defaultCountryName = CountryLookup.findCountryByIsoCode("CH",
                SessionDataAccessor.getPaymentCountries(), sessionCountry).getCountryName();
        final PaymentDefaultsResponse repositoryDefaults = SessionDataAccessor.getPaymentDefaults();
        // The hybrid address flag counts as false when the session has no payment defaults.
        recipientSection = new SysaLioViewModel(defaultCountryName, structuredAddressActive,
                repositoryDefaults != null && repositoryDefaults.isHybridAddressActive());
        // The bank section starts hidden, so isSubmitAllowed stays false until the section is
        // shown.
        torsaLia.sectionState.setValue(TorsaLiaState.HIDDEN);

        // All three action flags start false and the recipient section starts visible; the
        // mediator values must be non-null because later code unboxes them, for example
        // bankCheckEnabled in handleBankAccountResponse.
        submitEnabled.setValue(false);
        nextEnabled.setValue(false);
        recipientSectionVisible.setValue(true);
        bankCheckEnabled.setValue(false);
        this.formRepository = formRepository;
        inputsEnabled.setValue(true);
        // Inputs follow the inverse of the repository's loading flag; Boolean.TRUE.equals treats a
        // null flag as not loading, so the inputs stay enabled.
        inputsEnabled.addSource(((RecipientAddressViewModel) formRepository).loading,
                loading -> inputsEnabled.setValue(!Boolean.TRUE.equals(loading)));
    }

    /**
     * Updates error code if a payment type is not supported.
     */
    public final void updateErrorCode() {
        // The model is rebuilt from the live section values; buildModel unboxes accountTypeRes, so
        // that field must already hold a value.
        final PaymentSysaLioDataModel currentDataModel = buildModel();

        // A null result means the current payment type is allowed by the general permissions.
        final Integer paymentTypeDisabledError =
                PaymentTypeSupport.getPaymentTypeDisabledMessage(
                        currentDataModel.getPaymentType(),
                        BaseApplication.getInstance().getLoginManager().getSessionData()
                                       .getPermissionsAndDefaultsResponse().getGeneralPermissions());

        // A disabled type shows its message and records it, so a later call can recognise this
        // error.
        if (paymentTypeDisabledError != null) {
            errorCode.setValue(paymentTypeDisabledError);
            lastPaymentTypeDisabledError = paymentTypeDisabledError;
            return;
        }

        // When the type is allowed again and errorCode still holds the last payment-type error,
        // resetEvent is emitted and errorCode is left unchanged. Example: type 5 is disabled and
        // its message X is shown; the user switches to an allowed type 4; errorCode still equals
        // X, so resetEvent becomes true.
        if (errorCode.getValue() != null &&
                errorCode.getValue().equals(lastPaymentTypeDisabledError)) {
            resetEvent.setValue(true);
        }
    }

    /**
     * Applies the provided data model to all form sections.
     * This centralizes the update logic for when the form is populated programmatically.
     *
     * @param newModel The data model containing all form sections.
     */
    public final void applyModel(final PaymentSysaLioDataModel newModel) {
        final PaymentTorsaLiaDataModel torsaLiaData;
        final PaymentsRecipientSectionDataModel recipientSectionData;

        torsaLiaData = newModel.getTorsaLiaData();

        /* A payment of type 5 falls back to type 4 when the bank number is not a BIC */
        final BankNumber bankNumber = torsaLiaData.getBankNumber();
        // A type 5 payment whose bank number exists but is not a BIC drops to type 4; a null bank
        // number keeps type 5. Changing accountTypeRes also reaches onPaymentTypeChanged through
        // mergedResponses while it is observed.
        if (accountSection.accountTypeRes.getValue() == 5 && bankNumber != null && !bankNumber.isBic()) {
            accountSection.accountTypeRes.setValue(4);
        }

        final boolean internationalAddress = newModel.getPaymentType() == 5;
        recipientSectionData = newModel.getRecipientSectionData();
        recipientSection.internationalAddress.setValue(internationalAddress);
        recipientSection.structuredAddress.setValue(recipientSectionData.showStructuredAddressFields());
        // While initQrBillAddress is set, the model's address is skipped once; the flag is then
        // cleared, so the next application fills the address again.
        if (!recipientSection.initQrBillAddress) {
            recipientSection.fillAddress(recipientSectionData.getAddress());
        }
        recipientSection.initQrBillAddress = false;
        recipientSection.showAccountNumber.setValue(recipientSectionData.isShowRecipientAccountNumber());
        recipientSection.accountNumber.setValue(recipientSectionData.getRecipientAccountNumber());
        // The bank section is loaded last, with the payment type and the bank data from the same
        // model.
        torsaLia.loadTorsaLia(newModel.getPaymentType(), newModel.getTorsaLiaData());
    }

    /**
     * Updates the submit and next button states after the bank section state changed.
     *
     * @param bankState Current TorsaLiaState.
     */
    public final void onBankStateChanged(final TorsaLiaState bankState) {
        // Once the bank section shows for a type 3 payment, the recipient account number becomes
        // required; this method never sets it back to false.
        if (bankState != TorsaLiaState.HIDDEN && accountSection.accountTypeRes.getValue() == 3) {
            recipientSection.accountNumberRequired = true;
            // Re-emit the account number to trigger its validation
            recipientSection.accountNumber.setValue(recipientSection.accountNumber.getValue());
        }
        // Both flags are recomputed on every state change, so hiding the bank section always turns
        // submit off through isSubmitAllowed.
        submitEnabled.setValue(isSubmitAllowed());
        nextEnabled.setValue(isNextEnabled());
    }

    /**
     * Receives the repository's bank account lookup answers through observeSources. A FAILED
     * answer shows its message, and updateValidation then disables next (unless the bank state is
     * ADDRESS_TOGGLE) and clears bankCheckEnabled; the form values are left untouched.
     */
    public final void handleBankAccountResponse(final AddressForBankAccountResponse response) {
        responseState = response.getState();
        if (responseState.equals("FAILED")) {
            final String message = response.getErrorMessage().getMessage();
            if (message != null) {
                errorMessage.setValue(message);
            }
            updateValidation();
            return;
        }

        // On success, the model is built from the current inputs, both section data models absorb
        // the answer, and applyModel writes the result back to the sections.
        final PaymentSysaLioDataModel currentDataModel = buildModel();
        final PaymentCountries paymentCountries = SessionDataAccessor.getPaymentCountries();
        final PaymentDefaultsResponse defaults =
                BaseApplication.getInstance().getLoginManager().getSessionData().getPaymentDefaults();
        // The structured address flag is read fresh from the session defaults here, not from the
        // structuredAddressActive field.
        final boolean isStructuredAddressEnabled = defaults.isStructuredAddressInternationalActive();
        final String currentCountry = sessionCountry;
        final String accountValue = currentDataModel.getAccountSectionData().getAccount().getValue();

        // Update recipient section
        currentDataModel.getRecipientSectionData()
                        .updateWithResponse(response, accountValue,
                                currentDataModel.getTorsaLiaData().getBankNumber(), paymentCountries,
                                isStructuredAddressEnabled, currentCountry);

        // Update bank section
        currentDataModel.getTorsaLiaData().updateWithResponse(response, accountValue);

        currentDataModel.setTrusted(response.isBeneficiaryTrusted());

        // Runs before applyModel, so the payment type it checks comes from the sections as they
        // were before this answer is written back.
        updateErrorCode();

        if (!StringUtils.isEmpty(response.getAddressMessage())) {
            addressMessage.setValue(response.getAddressMessage());
        }

        // Apply the updated data model to the sections
        applyModel(currentDataModel);

        // Enable the next button if all form fields are valid
        nextEnabled.setValue(isNextEnabled());

        // If a beneficiary check was pending, send it now
        if (pendingCheck && bankCheckEnabled.getValue()) {
            // A check that was waiting is sent only if the form is also ready, as kept current by
            // updateValidation.
            sendBeneficiaryCheck();
        }
    }

    /**
     * Takes the same FAILED path as the bank lookup. On success, it differs in that nextEnabled is
     * computed before applyModel, from the pre-answer section values, and it neither calls
     * updateErrorCode nor sends a pending beneficiary check.
     */
    public final void handlePostAccountResponse(final AddressForPostAccountResponse response) {
        responseState = response.getState();
        // Handle error if response states failed
        if (responseState.equals("FAILED")) {
            final String message = response.getErrorMessage().getMessage();
            if (message != null) {
                errorMessage.setValue(message);
            }
            updateValidation();
            return;
        }

        if (!StringUtils.isEmpty(response.getAddressMessage())) {
            addressMessage.setValue(response.getAddressMessage());
        }

        final PaymentSysaLioDataModel currentDataModel = buildModel();
        final PaymentCountries paymentCountries = SessionDataAccessor.getPaymentCountries();
        final String currentCountry = sessionCountry;

        // Update the sections
        currentDataModel.getRecipientSectionData().updateWithResponse(response, paymentCountries, currentCountry);
        // The bank section data model takes the post account answer without the account value that
        // the bank account variant passes.
        currentDataModel.getTorsaLiaData().updateWithResponse(response);

        // Enable the next button if all form fields are valid
        nextEnabled.setValue(isNextEnabled());
        applyModel(currentDataModel);
    }

    public final void handleBeneficiaryCheck(final CheckBeneficiaryResponse response) {
        // A null answer counts as an untrusted beneficiary.
        final boolean isTrusted = response != null && response.isBeneficiaryTrusted();
        final PaymentSysaLioDataModel model = buildModel();
        model.setTrusted(isTrusted);

        // Asks whether sign-later is permitted for this payment type under the session's general
        // permissions.
        final boolean isTypeAllowed = PaymentTypeSupport.isSignLaterAllowedForType(model.getPaymentType(),
                BaseApplication.getInstance().getLoginManager()
                               .getSessionData().getPermissionsAndDefaultsResponse().getGeneralPermissions());

        // Update error state based on permissions and trust status
        if (!isTypeAllowed && !isTrusted) {
            // Only the case that is neither permitted nor trusted ends here, and the model is not
            // published. A trusted beneficiary, or a type that allows sign-later, reaches
            // modelReady.
            errorCode.setValue(StringIds.RECIPIENT_UNTRUSTED_STRING_ID);
            return;
        }

        modelReady.setValue(model);
    }

    /**
     * Handles a confirmation from the account section and loads the recipient address.
     * <p>
     * Hides the bank section and disables the submit and next buttons before the repository call.
     *
     * @param ignored Whether the confirmation was given.
     */
    public final void onAddressConfirmed(final Boolean ignored) {
        // Only true starts a lookup; false does nothing. Hiding the bank section also runs
        // onBankStateChanged through its source while mergedResponses is observed.
        if (ignored) {
            torsaLia.sectionState.setValue(TorsaLiaState.HIDDEN);
            // Disable submit and next buttons during processing
            submitEnabled.setValue(false);
            nextEnabled.setValue(false);

            PaymentSysaLioDataModel formDataModel = buildModel();

            int paymentType = formDataModel.getPaymentType();
            // Types 2 and 3 use the post account lookup and every other type uses the bank account
            // lookup; the answers come back through the repository LiveData to
            // handlePostAccountResponse or handleBankAccountResponse.
            if (paymentType == 2 || paymentType == 3) {
                ((RecipientAddressViewModel) formRepository).loadPostAccountAddress(
                        formDataModel);
            } else {
                ((RecipientAddressViewModel) formRepository).loadBankAccountAddress(
                        formDataModel);
            }
        }
    }

    /**
     * Handles a change in the payment type by updating the recipient's country and structured address settings.
     *
     * @param paymentType The new payment type selected by the user.
     */
    public final void onPaymentTypeChanged(final Integer paymentType) {
        // Check if BIC is editable and if the bank code is a valid clearing number
        boolean isBicEditable =
                TorsaLiaStates.isBicEditable(torsaLia.sectionState.getValue()) &&
                        FieldValidator.isValidClearingNumber(torsaLia.bankCode.getValue());

        // For type 7, the branch depends on whether the bank state allows BIC editing and the bank
        // code is a valid clearing number (computed just above). If both hold, the address is
        // domestic and always structured; otherwise it is international and structured as the
        // session setting says.
        if (paymentType == 7) {
            if (isBicEditable) {
                torsaLia.setDefaultCountry(sessionCountry);
                recipientSection.internationalAddress.setValue(false);
                recipientSection.forceStructuredAddress.setValue(structuredAddressActive);
                recipientSection.structuredAddress.setValue(true); // Always structured
                // The country is first set from resolveCountryName(null); setCountryIfEmpty below
                // changes it only if that left the field empty.
                recipientSection.country.setValue(recipientSection.resolveCountryName(null));
                recipientSection.setCountryIfEmpty(
                        CountryLookup.findCountryByIsoCode("CH",
                                                           SessionDataAccessor.getPaymentCountries(), sessionCountry)
                                     .getCountryName());
            } else {
                // Type 7 continues past this block, but the type 5 and type 2/3/4 checks below do
                // not match it.
                torsaLia.setDefaultCountry(sessionCountry);
                recipientSection.internationalAddress.setValue(true);
                recipientSection.forceStructuredAddress.setValue(structuredAddressActive);
                recipientSection.structuredAddress.setValue(structuredAddressActive);
                recipientSection.country.setValue(recipientSection.resolveCountryName(null));
                // Set default from session if not already set
                recipientSection.setCountryIfEmpty(sessionCountry);
            }
        }
        // Type 5 only fills default countries and returns; the field setCountryIfEmpty fills keeps
        // any country already entered.
        if (paymentType == 5) {
            torsaLia.setDefaultCountry(sessionCountry);
            recipientSection.setCountryIfEmpty(sessionCountry);
            return;
        }
        // For types 2, 3 and 4, the session's possible countries are narrowed to those whose ISO
        // code is in PaymentTypeUtil.ibanCountryCodes; a null country list leaves this narrowed
        // list empty.
        if (paymentType == 2 || paymentType == 3 || paymentType == 4) {
            List<String> supportedCountries = PaymentTypeUtil.ibanCountryCodes;
            PaymentCountries paymentCountries = SessionDataAccessor.getPaymentCountries();

            List<Country> possibleCountries = new ArrayList<>();
            if (paymentCountries != null && paymentCountries.getPossibleCountriesWithPlaceholder(
                    sessionCountry) != null) {
                for (Country country : paymentCountries.getPossibleCountriesWithPlaceholder(
                        sessionCountry)) {
                    if (supportedCountries.contains(country.getIsoCodeCountry())) {
                        possibleCountries.add(country);
                    }
                }
            }

            final LiveData<String> countryField = recipientSection.country;
            boolean found = false;

            // Only type 4 can keep its current country. Example: the recipient country field names
            // a country in the narrowed list, so found is true and neither default changes. For
            // types 2 and 3, found stays false.
            if (paymentType == 4 && countryField != null) {
                if (possibleCountries.stream().anyMatch(
                        c -> c.getCountryName().equals(countryField.getValue()))) {
                    found = true; // Keep the already selected supported country
                }
            }

            // The bank default becomes CH, but setCountryIfEmpty leaves a recipient country that
            // is not empty in place, even when that country is not in the narrowed list.
            if (!found) {
                // Fall back to the default domestic country
                torsaLia.setDefaultCountry(
                        CountryLookup.findCountryByIsoCode("CH",
                                                           SessionDataAccessor.getPaymentCountries(), sessionCountry)
                                     .getCountryName());
                recipientSection.setCountryIfEmpty(
                        CountryLookup.findCountryByIsoCode("CH",
                                                           SessionDataAccessor.getPaymentCountries(), sessionCountry)
                                     .getCountryName());
            }
        }
    }

    /**
     * Builds the data model from the form values.
     *
     * @return A fully formed {@link PaymentSysaLioDataModel} object.
     */
    public final PaymentSysaLioDataModel buildModel() {
        // Reads the live section values at call time; accountTypeRes is unboxed into an int, so it
        // must not be null.
        final String accountValue = accountSection.recipientInput.getValue();
        final String referenceValue = accountSection.referenceInput.getValue();
        final int accountPaymentType = accountSection.accountTypeRes.getValue();
        PaymentsAccountSectionDataModel accountModel =
                new PaymentsAccountSectionDataModel(accountValue, referenceValue, accountPaymentType);

        // Bank section
        final PaymentCountries bankCountries = SessionDataAccessor.getPaymentCountries();
        PaymentTorsaLiaDataModel bankModel = new PaymentTorsaLiaDataModel();
        final PaymentFormAddress bankAddress = new PaymentFormAddress();
        bankAddress.setName(torsaLia.bankName.getValue());
        // The bank address is always built as unstructured, and each free-text part is trimmed
        // when it is not null.
        bankAddress.setStructured(false);
        bankAddress.setAddress(torsaLia.bankAddress.getValue() != null
                ? torsaLia.bankAddress.getValue().trim() : null);
        bankAddress.setAddressOptional(torsaLia.addressOptional.getValue() != null
                ? torsaLia.addressOptional.getValue().trim() : null);
        bankAddress.setZipCity(torsaLia.city.getValue() != null
                ? torsaLia.city.getValue().trim() : null);
        // The bank country is resolved by name, with the bank section's default country as the
        // fallback argument.
        bankAddress.setCountryByName(torsaLia.countryName.getValue(), bankCountries, torsaLia.defaultCountry);
        bankModel.setBankSepaParticipant(torsaLia.bankSepaParticipant);
        bankModel.setBankAddress(bankAddress);
        // A bank number is set only for a non-empty code. Its type is "SIC" if the code is a valid
        // clearing number, "BIC" if it is a valid BIC, and "UNKNOWN" otherwise; the clearing
        // number test comes first, so it wins when both tests pass.
        if (StringUtils.isNotEmpty(torsaLia.bankCode.getValue())) {
            final String bankCode = torsaLia.bankCode.getValue();
            final String bankNumberType = FieldValidator.isValidClearingNumber(bankCode) ? "SIC"
                    : FieldValidator.isValidBic(bankCode) ? "BIC" : "UNKNOWN";
            bankModel.setBankNumber(new BankNumber(bankCode, bankNumberType));
        }
        bankModel.setNonEditableAddressString(torsaLia.nonEditableAddress.getValue());
        bankModel.setState(torsaLia.sectionState.getValue());
        final TorsaLiaState bankState = torsaLia.sectionState.getValue();
        // An intermediary bank is reported for exactly these five bank states; HIDDEN and every
        // other state give false.
        bankModel.setHasIntermediaryBank(bankState == TorsaLiaState.ADDRESS_TOGGLE
                || bankState == TorsaLiaState.EDITABLE_ADDRESS
                || bankState == TorsaLiaState.BIC_EDITABLE_ADDRESS_UNEDITABLE
                || bankState == TorsaLiaState.BIC_SIC_UNEDITABLE_ADDRESS_UNEDITABLE
                || bankState == TorsaLiaState.UNEDITABLE_ADDRESS);

        // Recipient section
        final PaymentCountries recipientCountries = SessionDataAccessor.getPaymentCountries();
        PaymentsRecipientSectionDataModel recipientModel = new PaymentsRecipientSectionDataModel();
        recipientModel.setRecipientAccountNumber(recipientSection.accountNumber.getValue());
        final PaymentFormAddress recipientAddress = new PaymentFormAddress();
        recipientAddress.setName(recipientSection.name.getValue());
        // structuredAddress is unboxed. In structured mode the street field fills the street, plus
        // the additional lines when they are enabled; otherwise the same street field becomes the
        // free-form address.
        if (recipientSection.structuredAddress.getValue()) {
            recipientAddress.setStreet(recipientSection.street.getValue());
            if (recipientSection.additionalLinesEnabled.getValue()) {
                recipientAddress.setAdditionalAddressLine1(recipientSection.additionalLine1.getValue());
                recipientAddress.setAdditionalAddressLine2(recipientSection.additionalLine2.getValue());
            }
        } else {
            recipientAddress.setAddress(recipientSection.street.getValue());
        }
        // Postal code, house number, zip/city and city are copied in both modes.
        recipientAddress.setPostalCode(recipientSection.postalCode.getValue());
        recipientAddress.setHouseNumber(recipientSection.houseNumber.getValue());
        recipientAddress.setZipCity(recipientSection.zipCity.getValue());
        recipientAddress.setCity(recipientSection.city.getValue());
        // The recipient country's fallback argument is read from the application's default title
        // at this point, which is the same source sessionCountry was set from at construction.
        recipientAddress.setCountryByName(recipientSection.country.getValue(), recipientCountries,
                BaseApplication.getInstance().getDefaultTitle());
        recipientAddress.setStructured(recipientSection.structuredAddress.getValue());
        recipientAddress.setAddressOptional(recipientSection.addressOptional.getValue());
        recipientModel.setAddress(recipientAddress);
        return new PaymentSysaLioDataModel(accountModel, bankModel, recipientModel);
    }

    /**
     * Sets up all the LiveData sources for the MediatorLiveData.
     */
    public final void observeSources() {
        // Must run once, after the sections exist. Each method reference here is a new observer
        // object, so adding an already registered source again makes MediatorLiveData throw.
        // Sources that already hold a value call their handler as soon as mergedResponses becomes
        // active.
        mergedResponses.addSource(
                ((RecipientAddressViewModel) formRepository).bankAccountAddress,
                (Observer<? super AddressForBankAccountResponse>) this::handleBankAccountResponse);
        mergedResponses.addSource(
                ((RecipientAddressViewModel) formRepository).postAccountAddress,
                (Observer<? super AddressForPostAccountResponse>) this::handlePostAccountResponse);
        mergedResponses.addSource(
                ((RecipientAddressViewModel) formRepository).beneficiaryCheck,
                (Observer<? super CheckBeneficiaryResponse>) this::handleBeneficiaryCheck);
        mergedResponses.addSource(
                accountSection.proceedEvent,
                (Observer<? super Boolean>) this::onAddressConfirmed);
        // A raised BIC error flag from the bank section starts an address lookup through
        // onSubmitPressed.
        mergedResponses.addSource(torsaLia.shouldShowBicError,
                (Observer<? super Boolean>) this::onSubmitPressed);
        // The account section's proprietary-account flag switches the bank section to the editable
        // BIC toggle state.
        mergedResponses.addSource(accountSection.isProprietaryAccount,
                (Observer<? super Boolean>) this::onBicEditToggled);
        // The account section's initialized flag clears the form when it is true.
        mergedResponses.addSource(accountSection.isInitialized,
                (Observer<? super Boolean>) this::clearForm);
        // The bank section's sicEnabled flag resets the bank fields and the recipient section when
        // it is true.
        mergedResponses.addSource(torsaLia.sicEnabled,
                (Observer<? super Boolean>) this::onBankAddressReset);
        mergedResponses.addSource(accountSection.accountTypeRes,
                (Observer<? super Integer>) this::onPaymentTypeChanged);
        // The sepaCountry flag shows the SEPA hint as an error, or signals a reset of BIC errors.
        mergedResponses.addSource(torsaLia.sepaCountry,
                (Observer<? super Boolean>) this::onErrorCodeChanged);
        // Each bank state change recomputes the submit and next flags.
        mergedResponses.addSource(torsaLia.sectionState,
                (Observer<? super TorsaLiaState>) this::onBankStateChanged);
        // The form's readiness for the beneficiary check (read when an address answer arrives) is
        // kept current while the form shows: observed, it keeps the section checks below running.
        mergedResponses.addSource(bankCheckEnabled, enabled -> { });
        // Any change to one of the three validity flags recomputes bankCheckEnabled through
        // updateValidation; setting a mediator's own value inside its source callback is allowed.
        bankCheckEnabled.addSource(recipientSection.formValid,
                (Observer<Boolean>) v -> updateValidation());
        bankCheckEnabled.addSource(torsaLia.submitAllowed,
                (Observer<Boolean>) v -> updateValidation());

        bankCheckEnabled.addSource(accountSection.isValid,
                (Observer<Boolean>) v -> updateValidation());
    }

    /**
     * Loads the address for the current form data when triggered.
     */
    public final void onSubmitPressed(final Boolean shouldSubmit) {
        // Only true starts a lookup, with the same split by payment type as onAddressConfirmed;
        // unlike that method, it leaves the bank section and the submit flag as they are.
        if (shouldSubmit) {
            nextEnabled.setValue(false);
            PaymentSysaLioDataModel formModel = buildModel();
            int paymentType = formModel.getPaymentType();

            if (paymentType == 2 || paymentType == 3) {
                ((RecipientAddressViewModel) formRepository).loadPostAccountAddress(formModel);
            } else {
                ((RecipientAddressViewModel) formRepository).loadBankAccountAddress(formModel);
            }
        }
    }

    // Submit is allowed when the account section is valid and the bank section is shown
    public final boolean isSubmitAllowed() {
        // accountSection.isValid is unboxed, so it must hold a value; a HIDDEN bank section always
        // blocks submit.
        return accountSection.isValid.getValue() &&
                !(torsaLia.sectionState.getValue() ==
                        TorsaLiaState.HIDDEN);
    }

    // Enable submit button and switch the bank section to editable BIC toggle mode
    public final void onBicEditToggled(final Boolean isBicEditToggled) {
        // Only true has an effect. Submit is set true first, but while mergedResponses is
        // observed, the state change right after runs onBankStateChanged, which replaces it with
        // isSubmitAllowed().
        if (isBicEditToggled) {
            submitEnabled.setValue(true);
            torsaLia.sectionState.setValue(TorsaLiaState.BIC_EDITABLE_TOGGLE);
            bicEditable.setValue(true);
            nextEnabled.setValue(isNextEnabled());
        }
    }

    /**
     * Determines whether the "Next" button is enabled.
     *
     * @return true if account and bank data are valid and the last response did not fail,
     *         or if the bank section is in address toggle state.
     */
    public final boolean isNextEnabled() {
        // Because && binds tighter than ||, ADDRESS_TOGGLE alone gives true. Example: valid
        // account, submitAllowed true, responseState FAILED and EDITABLE_ADDRESS give false; the
        // same values with ADDRESS_TOGGLE give true.
        if (accountSection.isValid.getValue() && torsaLia.submitAllowed.getValue() &&
                !responseState.equals(
                        "FAILED") || torsaLia.sectionState.getValue() ==
                        TorsaLiaState.ADDRESS_TOGGLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends the beneficiary check request based on the current form data.
     */
    public final void sendBeneficiaryCheck() {
        PaymentSysaLioDataModel currentDataModel = buildModel();
        final RecipientAddressViewModel addressViewModel = (RecipientAddressViewModel) formRepository;

        HashMap mustacheParams;
        int currentPaymentType = currentDataModel.getPaymentType();
        // A type 3 payment builds RED_PAYMENT_SLIP parameters: the bank number when one is
        // present, the post account, and the bank account number in two forms.
        if (currentPaymentType == 3) {
            mustacheParams = new HashMap<>();
            MustacheParams.putPaymentKind("RED_PAYMENT_SLIP", mustacheParams);
            // Extract necessary data to build the mustache parameters
            PaymentsAccountSectionDataModel accountSectionData = currentDataModel.getAccountSectionData();
            PaymentTorsaLiaDataModel torsaLiaData = currentDataModel.getTorsaLiaData();
            PaymentsRecipientSectionDataModel recipientSectionData = currentDataModel.getRecipientSectionData();

            RecipientAccount recipientAccountFromEntry = accountSectionData.getAccount();
            BankNumber bankNumberFromBankInput = torsaLiaData.getBankNumber();

            if (bankNumberFromBankInput != null) {
                MustacheParams.putBankNumber(bankNumberFromBankInput, mustacheParams);
            }
            MustacheParams.putPostAccount(recipientAccountFromEntry, mustacheParams);

            String sepaIbanValue = "";
            String sepaIbanUi = "";
            // A bank account entry supplies both account forms unchanged. Otherwise the recipient
            // account number is the UI form, and its formatted version is the value form.
            if (recipientAccountFromEntry.isBankAccount()) {
                sepaIbanValue = recipientAccountFromEntry.getValue();
                sepaIbanUi = recipientAccountFromEntry.getValue();
            } else {
                if (recipientSectionData.getRecipientAccountNumber() != null) {
                    sepaIbanUi = recipientSectionData.getRecipientAccountNumber();
                    sepaIbanValue = AccountNumberUtils.formatAccountNumber(sepaIbanUi);
                }
            }
            // The account parameters are added only when both forms are non-blank; they stay empty
            // when the entry is not a bank account and no recipient account number exists.
            if (StringUtils.isNotBlank(sepaIbanValue) && StringUtils.isNotBlank(sepaIbanUi)) {
                mustacheParams.put("bankAccountNrValue",
                                   new MustacheReplacementStringValue(sepaIbanValue));
                mustacheParams.put("bankAccountNrValueUi",
                                   new MustacheReplacementStringValue(sepaIbanUi));
            }
        } else {
            // Every other type names its payment kind from the numeric type and always puts the
            // bank number, which may be null.
            String paymentType = PaymentTypeUtil.toPaymentTypeName(
                    currentPaymentType);

            // Extract necessary data to build the mustache parameters
            mustacheParams = new HashMap<>();
            MustacheParams.putBankNumber(
                    currentDataModel.getTorsaLiaData().getBankNumber(),
                    mustacheParams);
            MustacheParams.putPaymentKind(paymentType, mustacheParams);
            RecipientAccount recipientAccountFromEntry = currentDataModel.getAccountSectionData().getAccount();
            // A post account entry also carries its reference, when one exists, in value and UI
            // forms.
            if (recipientAccountFromEntry.isPostAccount()) {
                MustacheParams.putPostAccount(recipientAccountFromEntry,
                                              mustacheParams);
                ReferenceNumber referenceNumber =
                        currentDataModel.getAccountSectionData().getReference();
                if (referenceNumber != null) {
                    mustacheParams.put("referenceNrValue",
                                       new MustacheReplacementStringValue(referenceNumber.getValue()));
                    mustacheParams.put("referenceNrValueUi",
                                       new MustacheReplacementStringValue(referenceNumber.getValueUi()));
                }
            } else if (recipientAccountFromEntry.isBankAccount()) {
                MustacheParams.putRecipientAccount(recipientAccountFromEntry,
                                                   mustacheParams);
            } else {
                // An IBAN entry counts as the recipient account only for types 4, 5 and 6; any
                // other entry with a value is sent as a post account.
                if (recipientAccountFromEntry.isIban() &&
                        (currentPaymentType == 4 ||
                                currentPaymentType == 5 ||
                                currentPaymentType == 6)) {
                    MustacheParams.putRecipientAccount(recipientAccountFromEntry,
                                                       mustacheParams);
                } else if (recipientAccountFromEntry.getValue() != null) {
                    MustacheParams.putPostAccount(recipientAccountFromEntry,
                                                  mustacheParams);
                }
            }
            ReferenceNumber initialReference = currentDataModel.getAccountSectionData().getReference();
            // For type 2, the reference is added here when the post-account branch did not already
            // add it and its value passes StringUtils.isNotBlank.
            if (currentPaymentType == 2 &&
                    mustacheParams.get("referenceNrValueUi") == null &&
                    initialReference != null &&
                    StringUtils.isNotBlank(initialReference.getValue())) {
                mustacheParams.put("referenceNrValue",
                                   new MustacheReplacementStringValue(initialReference.getValue()));
                mustacheParams.put("referenceNrValueUi",
                                   new MustacheReplacementStringValue(initialReference.getValueUi()));
            }
        }

        // Make the request using the extracted and built mustache parameters
        addressViewModel.loading.setValue(true);
        // The loading flag set just above also turns inputsEnabled false through the source added
        // in the constructor.
        AuthenticatedController authController = addressViewModel.controller;
        final Activity activity = addressViewModel.activityRef.get();
        // Posts the check_beneficiary_request template, filled with the collected parameters, to
        // the beneficiary check URL, and attaches a BeneficiaryCheckCallback to the request.
        authController.postTemplateRequest(
                        BaseApplication.getInstance().getResourceProvider()
                                       .getCheckBeneficiaryUrl(), "check_beneficiary_request.mustache",
                        mustacheParams, authController.httpClient,
                        activity,
                        CheckBeneficiaryResponse.class
                                        )
                                        .completeOrAttach(new BeneficiaryCheckCallback(
                                                addressViewModel,
                                                addressViewModel.activityRef.get()));
    }

    /**
     * Clears all form fields and resets the view model state.
     *
     * @param shouldClear A boolean value indicating whether the form should be cleared.
     */
    public final void clearForm(final Boolean shouldClear) {
        // Only true has an effect. Unlike onBankAddressReset, this also clears the reference and
        // the bank code, and it recomputes submitEnabled instead of forcing it on.
        if (shouldClear) {
            // Clear all form fields and state.
            accountSection.referenceInput.setValue("");
            torsaLia.bankName.setValue("");
            torsaLia.bankNameValid.setValue(false);
            torsaLia.bankAddress.setValue("");
            torsaLia.bankAddressValid.setValue(false);
            torsaLia.addressOptional.setValue("");
            torsaLia.addressOptionalValid.setValue(false);
            torsaLia.city.setValue("");
            torsaLia.cityValid.setValue(false);
            // The bank country goes back to the bank section's default country, not to an empty
            // value.
            torsaLia.countryName.setValue(torsaLia.defaultCountry);
            torsaLia.resetFields();
            torsaLia.nonEditableAddress.setValue("");
            torsaLia.bankCode.setValue("");
            torsaLia.showAddressToggle.setValue(false);
            torsaLia.showCheckbox.setValue(false);
            torsaLia.bankSepaParticipant = false;
            torsaLia.bicInvalid.setValue(false);
            torsaLia.sectionState.setValue(TorsaLiaState.HIDDEN);
            torsaLia.sepaCountry.setValue(false);
            recipientSection.clear();
            torsaLia.sectionState.setValue(TorsaLiaState.HIDDEN);
            // With the bank section HIDDEN, isSubmitAllowed yields false here.
            submitEnabled.setValue(isSubmitAllowed());
            nextEnabled.setValue(isNextEnabled());
        }
    }

    /**
     * Updates the form's validation state after a change.
     * This method centralizes the logic for updating the error code and the button states.
     */
    public final void updateValidation() {
        // The error code is refreshed first; then next and readiness for the beneficiary check are
        // recomputed from the same flags and responseState.
        updateErrorCode();
        nextEnabled.setValue(isNextEnabled());
        // All three validity flags are unboxed, so each must hold a value. Example: all three are
        // valid but the last answer was FAILED, so bankCheckEnabled becomes false.
        bankCheckEnabled.setValue(
                recipientSection.formValid.getValue() &&
                        torsaLia.submitAllowed.getValue() &&
                        accountSection.isValid.getValue() &&
                        !(responseState.equals("FAILED")));
    }

    /**
     * Resets the bank-related form fields and the recipient section.
     *
     * @param shouldReset The boolean value from the LiveData, indicating if the fields should be reset.
     */
    public final void onBankAddressReset(final Boolean shouldReset) {
        if (shouldReset) {
            // Submit is forced on first, but setting sectionState to HIDDEN below runs
            // onBankStateChanged while mergedResponses is observed, and that sets submitEnabled
            // back to false.
            submitEnabled.setValue(true);

            // Reset all bank-related fields and their validity states.
            torsaLia.bankName.setValue("");
            torsaLia.bankNameValid.setValue(false);

            torsaLia.bankAddress.setValue("");
            torsaLia.bankAddressValid.setValue(false);

            torsaLia.addressOptional.setValue("");
            torsaLia.addressOptionalValid.setValue(false);

            torsaLia.city.setValue("");
            torsaLia.cityValid.setValue(false);

            torsaLia.countryName.setValue(torsaLia.defaultCountry);
            // Unlike clearForm, this keeps the bank code and the account reference, and it does
            // not recompute submitEnabled at the end.
            torsaLia.resetFields();

            torsaLia.nonEditableAddress.setValue("");
            torsaLia.showAddressToggle.setValue(false);
            torsaLia.showCheckbox.setValue(false);
            torsaLia.bankSepaParticipant = false;
            torsaLia.bicInvalid.setValue(false);
            torsaLia.sectionState.setValue(TorsaLiaState.HIDDEN);
            torsaLia.sepaCountry.setValue(false);
            recipientSection.clear();
            nextEnabled.setValue(isNextEnabled());
        }
    }

    /**
     * Shows the bank section's hint as error when the `sepaCountry` flag is set; otherwise
     * signals a reset if one of the BIC related errors is currently shown.
     *
     * @param isValid The boolean value from the `sepaCountry` LiveData.
     */
    public final void onErrorCodeChanged(final Boolean isValid) {
        // When sepaCountry is true and the bank section has a sepaHint LiveData, errorCode takes
        // the hint's current value, which may be null, and the method returns.
        if (isValid) {
            LiveData<Integer> sepaHintLiveData = torsaLia.sepaHint;
            if (sepaHintLiveData != null) {
                errorCode.setValue(sepaHintLiveData.getValue());
                return;
            }
        }

        // Otherwise, when one of the two BIC-related messages is showing, resetEvent is emitted,
        // and errorCode itself is left unchanged.
        if (errorCode.getValue() != null && (errorCode.getValue() ==
                StringIds.BIC_WRONG_MESSAGE_STRING_ID ||
                errorCode.getValue() ==
                        StringIds.IBAN_IS_BIC_MESSAGE_STRING_ID)) {
            resetEvent.setValue(true);
        }
    }

}
