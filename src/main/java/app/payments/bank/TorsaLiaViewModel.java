/*
 * Holds the state of the bank section of a payment recipient form as LiveData and recomputes
 * validation, SEPA and visibility flags whenever its inputs change. Each constructor creates every
 * LiveData, sets the starting state BIC_EDITABLE_TOGGLE and calls observeSources. observeSources
 * wires the field values into submitAllowed, the country into the SEPA hint, and sectionState into
 * the derived visibility flags. The first constructor then calls loadTorsaLia to fill the fields
 * from saved data and check the bank code. The validators share plain boolean flags and pass all
 * of them to TorsaLiaRules.isSubmitAllowed, so whichever validator runs last recomputes
 * submitAllowed from every stored result.
 */
package app.payments.bank;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.resources.StringIds2;
import app.resources.ViewIds;
import iban.validation.FieldValidator;

import torsaLia.TorsaLiaRules;

import com.albedor.android.mbanking.feature.payments.model.Country;
import com.albedor.android.mbanking.feature.payments.model.PaymentCountries;
import com.albedor.android.mbanking.feature.payments.model.PaymentDefaultsResponse;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.PaymentSysaLioDataModel;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.bank.TorsaLiaState;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.bank.PaymentTorsaLiaDataModel;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.recipient.PaymentFormAddress;

import settings.RecipientSettings;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

import payments.countries.CountryLookup;


/**
 * View model of bank section,
 * contains all data and validations.
 */
public final class TorsaLiaViewModel {

  public final RecipientSettings helper;
  public final MutableLiveData<Integer> headerText;
  public final MutableLiveData<Boolean> showAddressToggle;
  public final MutableLiveData<Boolean> showCheckbox;
  /**
   * These four flags are derived from sectionState by the update methods wired in observeSources,
   * and they start false.
   */
  public final MediatorLiveData<Boolean> addressUneditable;
  public final MediatorLiveData<Boolean> addressToggleVisible;
  public final MediatorLiveData<Boolean> addressEditable;
  public final MediatorLiveData<Boolean> bankNumberEnabled;
  public final MutableLiveData<String> nonEditableAddress;

  public final MutableLiveData<String> bankName;
  /**
   * True when the name should be shown as faulty: the section is editable, the text is non-empty
   * and it fails the length check. The other field *Valid LiveData follow the same rule.
   */
  public final MutableLiveData<Boolean> bankNameValid;

  public final MutableLiveData<String> bankAddress;
  public final MutableLiveData<Boolean> bankAddressValid;

  public final MutableLiveData<String> addressOptional;
  public final MutableLiveData<Boolean> addressOptionalValid;

  public final MutableLiveData<String> zipCode;
  public final MutableLiveData<Boolean> zipCodeValid;

  public final MutableLiveData<String> city;
  public final MutableLiveData<Boolean> cityValid;

  public final MutableLiveData<String> street;
  public final MutableLiveData<Boolean> streetValid;

  public final MutableLiveData<String> additionalName;
  public final MutableLiveData<Boolean> additionalNameValid;

  public final MutableLiveData<String> countryName;
  /**
   * Mirrors sepaRequired. Its countryName source only runs updateSepaHint, and that method reaches
   * sepaCountry indirectly by setting sepaRequired.
   */
  public final MediatorLiveData<Boolean> sepaCountry;
  /**
   * Has no sources; only updateSepaHint sets it, to a string id or to null.
   */
  public final MediatorLiveData<Integer> sepaHint;

  public final MediatorLiveData<Boolean> bicFieldEnabled;
  public final MediatorLiveData<Boolean> torsaLiaEnabled;

  public final MutableLiveData<Boolean> bicInvalid;
  /**
   * Holds the string id of the current bank code error. validateBankNumber and loadTorsaLia set it
   * together with bicInvalid.
   */
  public final MutableLiveData<Integer> bicErrorMessage;
  public final MutableLiveData<Boolean> sicEnabled;
  public final MutableLiveData<Integer> bankCodeType;
  public final MutableLiveData<String> bankCode;
  /**
   * Set only after a recognised bank code is validated with an address request wanted; it stays
   * null otherwise.
   */
  public final MutableLiveData<Boolean> shouldShowBicError;
  public final MediatorLiveData<TorsaLiaState> sectionState;
  /**
   * Null until onSectionStateChanged first runs for the current state.
   */
  public final MutableLiveData<Boolean> sectionHidden;
  /** Whether the bank number field is empty (kept by the bank section view). */
  public final MutableLiveData<Boolean> isBankNumberEmpty = new MutableLiveData<>(true);
  /**
   * Written both by onSectionStateChanged and by updateSepaHint, so whichever runs last decides
   * the value read by the submit check.
   */
  public final MediatorLiveData<Boolean> sepaRequired;
  /**
   * Last results of the field length checks, kept so that each validator can pass all of them to
   * TorsaLiaRules.isSubmitAllowed. Each starts false until its field is validated.
   */
  public boolean nameValid = false;
  public boolean addressValid = false;
  public boolean optionalValid = false;
  public boolean zipValid = false;
  public boolean streetValidFlag = false;
  /**
   * cityLengthValid holds the city check, while cityValidFlag is written by
   * validateAdditionalName.
   */
  public boolean cityValidFlag = false;
  public boolean cityLengthValid = false;
  /**
   * True only when a non-default country outside CH and LI is found not to be SEPA;
   * updateSepaState resets it on every country change.
   */
  public boolean sepaCountryChanged = false;
  public final MediatorLiveData<Boolean> submitAllowed;
  /**
   * Set by loadTorsaLia and read by onSectionStateChanged to decide sepaRequired.
   */
  public boolean bankSepaParticipant = false;
  /**
   * Used as a fallback when loaded data has no country, and excluded from the SEPA change check.
   */
  public String defaultCountry = null;
  /**
   * Source of the payment country list used by both SEPA lookups.
   */
  public final PaymentDefaultsResponse defaults;

  public TorsaLiaViewModel(PaymentSysaLioDataModel paymentSysaLioDataModel, PaymentDefaultsResponse paymentDefaultsResponse,
      String defaultCountry) {
    helper = new RecipientSettings();
    headerText = new MutableLiveData<>(StringIds2.torsaLiaTitle);
    showAddressToggle = new MutableLiveData<>(false);
    showCheckbox = new MutableLiveData<>(false);
    addressUneditable = new MediatorLiveData<>();
    addressToggleVisible = new MediatorLiveData<>();
    addressEditable = new MediatorLiveData<>();
    bankNumberEnabled = new MediatorLiveData<>();
    nonEditableAddress = new MutableLiveData<>("");

    bankName = new MutableLiveData<>("");
    bankNameValid = new MutableLiveData<>(false);
    bankAddress = new MutableLiveData<>("");
    bankAddressValid = new MutableLiveData<>(false);
    addressOptional = new MutableLiveData<>("");
    addressOptionalValid = new MutableLiveData<>(false);
    zipCode = new MutableLiveData<>("");
    zipCodeValid = new MutableLiveData<>(false);
    city = new MutableLiveData<>("");
    cityValid = new MutableLiveData<>(false);
    street = new MutableLiveData<>("");
    streetValid = new MutableLiveData<>(false);
    additionalName = new MutableLiveData<>("");
    additionalNameValid = new MutableLiveData<>(false);
    countryName = new MutableLiveData<>("");
    sepaCountry = new MediatorLiveData<>();
    sepaHint = new MediatorLiveData<>();

    bicFieldEnabled = new MediatorLiveData<>();
    torsaLiaEnabled = new MediatorLiveData<>();
    bicInvalid = new MutableLiveData<>(false);
    bicErrorMessage = new MutableLiveData<>(ViewIds.bicErrorText);
    sicEnabled = new MutableLiveData<>(false);
    bankCodeType = new MutableLiveData<>();
    bankCode = new MutableLiveData<>("");
    shouldShowBicError = new MutableLiveData<>();
    sectionState = new MediatorLiveData<>();
    sectionHidden = new MutableLiveData<>();
    sepaRequired = new MediatorLiveData<>();
    submitAllowed = new MediatorLiveData<>();
    submitAllowed.setValue(false);
    // Starting state; it is replaced only if loadTorsaLia runs or showAddressToggle changes while
    // showCheckbox is true.
    sectionState.setValue(TorsaLiaState.BIC_EDITABLE_TOGGLE);
    bicFieldEnabled.setValue(false);
    torsaLiaEnabled.setValue(true);
    addressUneditable.setValue(false);
    addressToggleVisible.setValue(false);
    addressEditable.setValue(false);
    bankNumberEnabled.setValue(false);
    this.defaultCountry = defaultCountry;
    defaults = paymentDefaultsResponse;
    // observeSources runs before loadTorsaLia so that the loaded values reach the validators and
    // the derived flags once the mediators are observed.
    observeSources();
    loadTorsaLia(paymentSysaLioDataModel.getPaymentType(), paymentSysaLioDataModel.getTorsaLiaData());
  }

  /**
   * Same setup as the other constructor but without loadTorsaLia. All fields start empty and
   * the state stays BIC_EDITABLE_TOGGLE.
   */
  public TorsaLiaViewModel(PaymentDefaultsResponse paymentDefaultsResponse, String defaultCountry) {
    helper = new RecipientSettings();
    headerText = new MutableLiveData<>(StringIds2.torsaLiaTitle);
    showAddressToggle = new MutableLiveData<>(false);
    showCheckbox = new MutableLiveData<>(false);
    addressUneditable = new MediatorLiveData<>();
    addressToggleVisible = new MediatorLiveData<>();
    addressEditable = new MediatorLiveData<>();
    bankNumberEnabled = new MediatorLiveData<>();
    nonEditableAddress = new MutableLiveData<>("");

    bankName = new MutableLiveData<>("");
    bankNameValid = new MutableLiveData<>(false);
    bankAddress = new MutableLiveData<>("");
    bankAddressValid = new MutableLiveData<>(false);
    addressOptional = new MutableLiveData<>("");
    addressOptionalValid = new MutableLiveData<>(false);
    zipCode = new MutableLiveData<>("");
    zipCodeValid = new MutableLiveData<>(false);
    city = new MutableLiveData<>("");
    cityValid = new MutableLiveData<>(false);
    street = new MutableLiveData<>("");
    streetValid = new MutableLiveData<>(false);
    additionalName = new MutableLiveData<>("");
    additionalNameValid = new MutableLiveData<>(false);
    countryName = new MutableLiveData<>("");
    sepaCountry = new MediatorLiveData<>();
    sepaHint = new MediatorLiveData<>();

    bicFieldEnabled = new MediatorLiveData<>();
    torsaLiaEnabled = new MediatorLiveData<>();
    bicInvalid = new MutableLiveData<>(false);
    bicErrorMessage = new MutableLiveData<>(ViewIds.bicErrorText);
    sicEnabled = new MutableLiveData<>(false);
    bankCodeType = new MutableLiveData<>();
    bankCode = new MutableLiveData<>("");
    shouldShowBicError = new MutableLiveData<>();
    sectionState = new MediatorLiveData<>();
    sectionHidden = new MutableLiveData<>();
    sepaRequired = new MediatorLiveData<>();
    submitAllowed = new MediatorLiveData<>();
    submitAllowed.setValue(false);
    sectionState.setValue(TorsaLiaState.BIC_EDITABLE_TOGGLE);
    bicFieldEnabled.setValue(false);
    torsaLiaEnabled.setValue(true);
    addressUneditable.setValue(false);
    addressToggleVisible.setValue(false);
    addressEditable.setValue(false);
    bankNumberEnabled.setValue(false);
    this.defaultCountry = defaultCountry;
    defaults = paymentDefaultsResponse;
    observeSources();
  }

  /**
   * Called once from each constructor. Mediator callbacks run only while that mediator has an
   * active observer; when one attaches, each source's current value is delivered, so values set
   * earlier are still validated.
   */
  public final void observeSources() {
    submitAllowed.setValue(false);
    submitAllowed.addSource(bankName, this::validateBankName);
    submitAllowed.addSource(bankAddress, this::validateAddress);
    submitAllowed.addSource(zipCode, this::validateZipCode);
    submitAllowed.addSource(addressOptional, this::validateAddressOptional);
    submitAllowed.addSource(street, this::validateStreet);
    submitAllowed.addSource(additionalName, this::validateAdditionalName);
    submitAllowed.addSource(city, this::validateCity);
    // A country change recomputes sepaCountryChanged, which feeds the submit check.
    submitAllowed.addSource(countryName, this::updateSepaState);
    submitAllowed.addSource(sectionState, this::onSectionStateChanged);
    sepaCountry.addSource(countryName, this::updateSepaHint);
    // The value computed by updateSepaHint arrives here through sepaRequired.
    sepaCountry.addSource(sepaRequired, required -> sepaCountry.setValue(required));
    // The toggle changes the state only when showCheckbox is true: on gives EDITABLE_ADDRESS and
    // off gives HIDDEN. With showCheckbox false, the toggle is ignored.
    sectionState.addSource(showAddressToggle, aBoolean -> {
      if (showCheckbox.getValue()) {
        sectionState.setValue(aBoolean ? TorsaLiaState.EDITABLE_ADDRESS : TorsaLiaState.HIDDEN);
      }
    });
    bicFieldEnabled.addSource(sectionState, this::updateBicFieldEnabled);
    torsaLiaEnabled.addSource(sectionState, state -> torsaLiaEnabled.setValue(TorsaLiaStates.isBicEditable(state)));
    addressUneditable.addSource(sectionState, this::updateAddressUneditable);
    addressToggleVisible.addSource(sectionState, this::updateAddressToggle);
    addressEditable.addSource(sectionState, this::updateAddressEditable);
    // hideBankNumber sets false for every state.
    bankNumberEnabled.addSource(sectionState, this::hideBankNumber);
  }

  /**
   * Leaves city, addressOptional, their error flags and bankCode as they are. countryName goes
   * back to defaultCountry, which may be null; a null name counts as blank in updateSepaState.
   */
  public final void resetFields() {
    bankName.setValue("");
    bankNameValid.setValue(false);
    bankAddress.setValue("");
    bankAddressValid.setValue(false);
    zipCode.setValue("");
    zipCodeValid.setValue(false);
    street.setValue("");
    streetValid.setValue(false);
    additionalName.setValue("");
    additionalNameValid.setValue(false);
    countryName.setValue(defaultCountry);
  }

  /**
   * Requires a non-null data model whose getState() is non-null, because equals is called on that
   * state. showCheckbox is set first so that the showAddressToggle callback sees the loaded value.
   */
  public final void loadTorsaLia(int paymentType, PaymentTorsaLiaDataModel torsaLiaDataModel) {
    showCheckbox.setValue(torsaLiaDataModel.showCheckbox());
    if (torsaLiaDataModel.getBankAddress() != null) {
      PaymentFormAddress address = torsaLiaDataModel.getBankAddress();
      bankName.setValue(ObjectUtils.defaultIfNull(address.getName(), ""));
      // Address, city and optional address are trimmed and turned from null into "". The bank name
      // is only null-defaulted, not trimmed.
      String bankAddressString = address.getAddress() != null ? address.getAddress().trim() : address.getAddress();
      bankAddress.setValue(ObjectUtils.defaultIfNull(bankAddressString, ""));
      String cityName = address.getZipCity() != null ? address.getZipCity().trim() : address.getZipCity();
      city.setValue(ObjectUtils.defaultIfNull(cityName, ""));
      String optionalAddress = address.getAddressOptional() != null ? address.getAddressOptional().trim() : address.getAddressOptional();
      addressOptional.setValue(ObjectUtils.defaultIfNull(optionalAddress, ""));
      if (address.getCountry() != null) {
        // A country without a name, or a missing country, falls back to defaultCountry.
        countryName.setValue(ObjectUtils.defaultIfNull(address.getCountry().getCountryName(), defaultCountry));
      } else {
        countryName.setValue(defaultCountry);
      }
    }
    nonEditableAddress.setValue(torsaLiaDataModel.getNonEditableAddressString());
    if (torsaLiaDataModel.getBankNumber() != null) {
      // Without a bank number, bankCode keeps its earlier value.
      bankCode.setValue(torsaLiaDataModel.getBankNumber().getBicSic());
    }
    bankSepaParticipant = torsaLiaDataModel.isBankSepaParticipant();
    TorsaLiaState sectionState = torsaLiaDataModel.getState();
    boolean shouldPerformAddressRequest = torsaLiaDataModel.shouldMakeAddressCall();
    // The loaded state is set before validateBankNumber runs, because an unrecognised code
    // replaces it with BIC_EDITABLE_TOGGLE.
    TorsaLiaViewModel.this.sectionState.setValue(sectionState);
    headerText.setValue(sectionState.equals(
            TorsaLiaState.ADDRESS_TOGGLE) ? StringIds2.torsaLiaTitleWithAddress : StringIds2.torsaLiaTitle);
    // Only the two BIC-editable states check the bank code here.
    if (TorsaLiaStates.isBicEditable(sectionState)) {
      validateBankNumber(paymentType, shouldPerformAddressRequest);
    }
    // This runs after validateBankNumber, so the no-data error overrides its result, even for a
    // code it accepted.
    if (torsaLiaDataModel.shouldShowErrorAfterNoDataResponse() && StringUtils.isNotBlank(TorsaLiaViewModel.this.bankCode.getValue())) {
      bicErrorMessage.setValue(StringIds2.bankCodeNoDataError);
      bicInvalid.setValue(true);
    }
  }

  /**
   * Broader than TorsaLiaStates.isBicEditable, because BIC_SIC_UNEDITABLE_ADDRESS_UNEDITABLE
   * also enables the field.
   */
  public final void updateBicFieldEnabled(TorsaLiaState torsaLiaState) {
    bicFieldEnabled.setValue(torsaLiaState == TorsaLiaState.BIC_EDITABLE_ADDRESS_UNEDITABLE
        || torsaLiaState == TorsaLiaState.BIC_SIC_UNEDITABLE_ADDRESS_UNEDITABLE || torsaLiaState == TorsaLiaState.BIC_EDITABLE_TOGGLE);
  }

  /**
   * A blank code clears the error and leaves the state alone. Otherwise the code is classified,
   * and an unrecognised one resets the state to BIC_EDITABLE_TOGGLE and gets an error text.
   */
  public final void validateBankNumber(int paymentType, boolean shouldPerformAddressRequest) {
    if (StringUtils.isBlank(bankCode.getValue())) {
      bicInvalid.setValue(false);
      return;
    }
    String bankCodeNumber = bankCode.getValue();
    // Payment type 4 accepts only a clearing number and type 5 only a BIC; any other type takes
    // either, with the clearing number tried first. For example, type 5 with a valid clearing
    // number gives UNKNOWN.
    String type = ((paymentType == 4
        && !FieldValidator.isValidClearingNumber(bankCodeNumber) || paymentType == 5
        && !FieldValidator.isValidBic(bankCodeNumber))) ? "UNKNOWN"
        : FieldValidator.isValidClearingNumber(bankCodeNumber) ? "SIC"
        : FieldValidator.isValidBic(bankCodeNumber) ? "BIC" : "UNKNOWN";
    if (type.equals("UNKNOWN")) {
      // Resetting the state re-enables the BIC field through the sectionState observers.
      sectionState.setValue(TorsaLiaState.BIC_EDITABLE_TOGGLE);
      String formatResult;
      if (paymentType == 4 && !FieldValidator.isValidClearingNumber(bankCodeNumber)) {
        formatResult = "INVALID_SIC";
      } else if (paymentType == 5 && !FieldValidator.isValidBic(bankCodeNumber)) {
        formatResult = "INVALID_BIC";
      } else {
        // length 1-5: clearing number, length 8 or 11: BIC
        boolean clearingLength = 1 <= bankCodeNumber.length() && bankCodeNumber.length() <= 5;
        if ((bankCodeNumber.length() == 8 || bankCodeNumber.length() == 11 || clearingLength)
            && StringUtils.isAlphanumeric(bankCodeNumber)) {
          // parseInt is reached only for 1-5 characters after StringUtils.isNumeric passes. Values below
          // 100, such as "42", give INVALID_SIC.
          if (clearingLength && StringUtils.isNumeric(bankCodeNumber) && Integer.parseInt(bankCodeNumber) < 100) {
            formatResult = "INVALID_SIC";
          } else if (!clearingLength && !StringUtils.isAlpha(bankCodeNumber.substring(4, 6)) && !StringUtils.isNumeric(bankCodeNumber)) {
            formatResult = "INVALID_BIC";
          } else {
            // Other alphanumeric codes of these lengths only get the generic hint.
            formatResult = "UNKNOWN";
          }
        } else {
          // For example, "ABC-1" is not alphanumeric, and a six-character code has none of the
          // accepted lengths.
          formatResult = "UNKNOWN";
        }
      }
      Integer errorTextId;
      // UNKNOWN maps to the general bank code hint; the two invalid results map to their own error
      // texts.
      switch (formatResult) {
        case "UNKNOWN":
          errorTextId = StringIds2.bankCodeHint;
          break;
        case "INVALID_BIC":
          errorTextId = StringIds2.invalidBicError;
          break;
        case "INVALID_SIC":
          errorTextId = StringIds2.invalidSicError;
          break;
        default:
          errorTextId = null;
          break;
      }
      bicErrorMessage.setValue(errorTextId);
      bicInvalid.setValue(true);
    } else {
      bicInvalid.setValue(false);
      if (shouldPerformAddressRequest) {
        // bicInvalid was just set to false, so this always stores true.
        shouldShowBicError.setValue(!bicInvalid.getValue());
      }
    }
  }

  /**
   * The name must not be null, since isEmpty is called on it. Example: 36 characters, or "   " in
   * an editable state, make nameValid false and show the error, while "" shows no error but still
   * leaves nameValid false.
   */
  public final void validateBankName(String name) {
    nameValid = !StringUtils.isBlank(name) && name.length() <= 35;
    bankNameValid.setValue(TorsaLiaRules.isEditable(sectionState.getValue()) && !name.isEmpty() && !nameValid);
    // Every validator except the optional-address one recomputes the submit flag from all stored
    // results.
    submitAllowed.setValue(TorsaLiaRules.isSubmitAllowed(Boolean.TRUE.equals(sectionHidden.getValue()),
        Boolean.TRUE.equals(sepaRequired.getValue()), sectionState.getValue(),
        nameValid, addressValid, zipValid, streetValidFlag, cityValidFlag, cityLengthValid, sepaCountryChanged));
  }

  public final void validateAddress(String address) {
    addressValid = !StringUtils.isBlank(address) && address.length() <= 35;
    bankAddressValid.setValue(TorsaLiaRules.isEditable(sectionState.getValue()) && !address.isEmpty() && !addressValid);
    submitAllowed.setValue(TorsaLiaRules.isSubmitAllowed(Boolean.TRUE.equals(sectionHidden.getValue()),
        Boolean.TRUE.equals(sepaRequired.getValue()), sectionState.getValue(),
        nameValid, addressValid, zipValid, streetValidFlag, cityValidFlag, cityLengthValid, sepaCountryChanged));
  }

  /**
   * optionalValid is not among the flags passed to isSubmitAllowed, and this method does not
   * recompute submitAllowed, so the optional address only drives its own error flag.
   */
  public final void validateAddressOptional(String addressOpt) {
    optionalValid =
        !StringUtils.isBlank(addressOpt) && addressOpt.length() <= 35;
    addressOptionalValid.setValue(TorsaLiaRules.isEditable(sectionState.getValue()) && !addressOpt.isEmpty() && !optionalValid);
  }

  /**
   * The zip limit is 16 characters, not 35.
   */
  public final void validateZipCode(String zipCode) {
    zipValid = !StringUtils.isBlank(zipCode) && zipCode.length() <= 16;
    zipCodeValid.setValue(TorsaLiaRules.isEditable(sectionState.getValue()) && !zipCode.isEmpty() && !zipValid);
    submitAllowed.setValue(TorsaLiaRules.isSubmitAllowed(Boolean.TRUE.equals(sectionHidden.getValue()),
        Boolean.TRUE.equals(sepaRequired.getValue()), sectionState.getValue(),
        nameValid, addressValid, zipValid, streetValidFlag, cityValidFlag, cityLengthValid, sepaCountryChanged));
  }

  public final void validateCity(String city) {
    cityLengthValid = !StringUtils.isBlank(city) && city.length() <= 35;
    cityValid.setValue(TorsaLiaRules.isEditable(sectionState.getValue()) && !city.isEmpty() && !cityLengthValid);
    submitAllowed.setValue(TorsaLiaRules.isSubmitAllowed(Boolean.TRUE.equals(sectionHidden.getValue()),
        Boolean.TRUE.equals(sepaRequired.getValue()), sectionState.getValue(),
        nameValid, addressValid, zipValid, streetValidFlag, cityValidFlag, cityLengthValid, sepaCountryChanged));
  }

  /**
   * Streets are also limited to 16 characters.
   */
  public final void validateStreet(String street) {
    streetValidFlag = !StringUtils.isBlank(street) && street.length() <= 16;
    streetValid.setValue(TorsaLiaRules.isEditable(sectionState.getValue()) && !street.isEmpty() && !streetValidFlag);
    submitAllowed.setValue(TorsaLiaRules.isSubmitAllowed(Boolean.TRUE.equals(sectionHidden.getValue()),
        Boolean.TRUE.equals(sepaRequired.getValue()), sectionState.getValue(),
        nameValid, addressValid, zipValid, streetValidFlag, cityValidFlag, cityLengthValid, sepaCountryChanged));
  }

  /**
   * The result is stored in cityValidFlag, which is the flag passed to isSubmitAllowed after
   * streetValidFlag.
   */
  public final void validateAdditionalName(String name) {
    cityValidFlag = !StringUtils.isBlank(name) && name.length() <= 35;
    additionalNameValid.setValue(TorsaLiaRules.isEditable(sectionState.getValue()) && !name.isEmpty() && !cityValidFlag);
    submitAllowed.setValue(TorsaLiaRules.isSubmitAllowed(Boolean.TRUE.equals(sectionHidden.getValue()),
        Boolean.TRUE.equals(sepaRequired.getValue()), sectionState.getValue(),
        nameValid, addressValid, zipValid, streetValidFlag, cityValidFlag, cityLengthValid, sepaCountryChanged));
  }

  /**
   * Same two states as updateAddressEditable: ADDRESS_TOGGLE and EDITABLE_ADDRESS.
   */
  public final void updateAddressToggle(TorsaLiaState sectionState) {
    addressToggleVisible.setValue(
        sectionState == TorsaLiaState.ADDRESS_TOGGLE || sectionState == TorsaLiaState.EDITABLE_ADDRESS);
  }

  public final void updateAddressUneditable(TorsaLiaState sectionState) {
    addressUneditable.setValue(
        sectionState == TorsaLiaState.BIC_EDITABLE_ADDRESS_UNEDITABLE
            || sectionState == TorsaLiaState.BIC_SIC_UNEDITABLE_ADDRESS_UNEDITABLE || sectionState == TorsaLiaState.UNEDITABLE_ADDRESS);
  }

  public final void updateAddressEditable(TorsaLiaState sectionState) {
    addressEditable.setValue(sectionState == TorsaLiaState.ADDRESS_TOGGLE || sectionState == TorsaLiaState.EDITABLE_ADDRESS);
  }

  /**
   * The state is ignored; the bank number stays disabled in every state.
   */
  public final void hideBankNumber(TorsaLiaState sectionState) {
    bankNumberEnabled.setValue(false);
  }

  /**
   * Example: a non-default name found with a code other than CH or LI sets the flag to the
   * negation of that country's isSepa. CH and LI, blank names and the default country all give
   * false.
   */
  public final void updateSepaState(String countryNameFromView) {
    String defaultCountry = this.defaultCountry;
    PaymentCountries paymentCountries = defaults.getPaymentCountries();
    // The default country, or a name failing the StringUtils.isBlank check, leaves sepaCountryChanged
    // false. A name not found in the list passes the ISO code "" to CountryLookup.
    if (!StringUtils.isBlank(countryNameFromView) && !countryNameFromView.equals(defaultCountry)) {
      String isoCodeCountry = "";
      if (paymentCountries != null) {
        // With no match, or no country list, the ISO code stays "".
        for (Country country : paymentCountries.getPossibleCountriesWithPlaceholder(defaultCountry)) {
          if (country.getCountryName().equals(countryNameFromView)) {
            isoCodeCountry = country.getIsoCodeCountry();
            break;
          }
        }
      }
      List<String> sepaCountries = new ArrayList<>(2);
      sepaCountries.add("CH");
      sepaCountries.add("LI");
      if (sepaCountries.contains(isoCodeCountry)) {
        sepaCountryChanged = false;
      } else {
        sepaCountryChanged = !CountryLookup.findCountryByIsoCode(isoCodeCountry, paymentCountries, defaultCountry).isSepa();
      }
    } else {
      sepaCountryChanged = false;
    }
    submitAllowed.setValue(TorsaLiaRules.isSubmitAllowed(Boolean.TRUE.equals(sectionHidden.getValue()),
        Boolean.TRUE.equals(sepaRequired.getValue()), sectionState.getValue(),
        nameValid, addressValid, zipValid, streetValidFlag, cityValidFlag, cityLengthValid, sepaCountryChanged));
  }

  /**
   * Works only in editable states; otherwise it just clears sepaRequired. CH and LI get the bank
   * code hint, other SEPA countries the SEPA hint, and the rest no hint; sepaRequired is true
   * exactly when a hint is set.
   */
  public final void updateSepaHint(String countryNameFromView) {
    if (TorsaLiaRules.isEditable(sectionState.getValue())) {
      String isoCodeCountry = "";
      String defaultCountry = this.defaultCountry;
      PaymentCountries paymentCountries = defaults.getPaymentCountries();
      if (paymentCountries != null) {
        for (Country country : paymentCountries.getPossibleCountriesWithPlaceholder(defaultCountry)) {
          if (country.getCountryName().equals(countryNameFromView)) {
            isoCodeCountry = country.getIsoCodeCountry();
            break;
          }
        }
      }
      List<String> sepaCountries = new ArrayList<>(2);
      sepaCountries.add("CH");
      sepaCountries.add("LI");
      Integer sepaHint = null;
      if (sepaCountries.contains(isoCodeCountry)) {
        sepaHint = StringIds2.bankCodeHint;
      } else if (CountryLookup.findCountryByIsoCode(isoCodeCountry, paymentCountries, defaultCountry).isSepa()) {
        sepaHint = StringIds2.sepaCountryHint;
      }
      this.sepaHint.setValue(sepaHint);
      sepaRequired.setValue((sepaHint != null) ? true : false);
    } else {
      sepaRequired.setValue(false);
    }
  }

  /**
   * The new state is passed straight to the submit check, rather than read back from sectionState.
   */
  public final void onSectionStateChanged(TorsaLiaState torsaLiaState) {
    // The section counts as hidden for HIDDEN and for the three states with an uneditable address.
    sectionHidden.setValue(torsaLiaState.equals(TorsaLiaState.HIDDEN) || torsaLiaState == TorsaLiaState.BIC_EDITABLE_ADDRESS_UNEDITABLE
        || torsaLiaState == TorsaLiaState.BIC_SIC_UNEDITABLE_ADDRESS_UNEDITABLE
        || torsaLiaState == TorsaLiaState.UNEDITABLE_ADDRESS);
    // SEPA is required only for a SEPA-participant bank while the BIC is editable.
    sepaRequired.setValue(bankSepaParticipant && TorsaLiaStates.isBicEditable(torsaLiaState));
    submitAllowed.setValue(TorsaLiaRules.isSubmitAllowed(Boolean.TRUE.equals(sectionHidden.getValue()),
        Boolean.TRUE.equals(sepaRequired.getValue()),
        torsaLiaState, nameValid, addressValid, zipValid, streetValidFlag, cityValidFlag, cityLengthValid, sepaCountryChanged));
  }

  /**
   * Only later calls see the new default; countryName and the SEPA flags are not re-evaluated
   * here.
   */
  public final void setDefaultCountry(String country) {
    this.defaultCountry = country;
  }

  /**
   * Applies only while countryName still holds an empty string, such as the initial "".
   */
  public final void fillCountryIfEmpty(String country) {
    if (countryName.getValue().isEmpty()) {
      countryName.setValue(country);
    }
  }

}
