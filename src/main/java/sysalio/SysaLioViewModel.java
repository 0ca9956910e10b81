/*
 * Backs a payment recipient address form. Each input is a LiveData whose changes run a validator.
 * The validator updates a per-field validity boolean and error flag, then recomputes formValid
 * from all stored flags through FlagPredicates.evaluate. An address is either structured (street,
 * house number, postal code, city, optional extra lines) or unstructured (free-text address,
 * optional line, zip and city), as chosen by structuredAddress. fillAddress copies a saved address
 * into the matching fields and clear resets them. setupValidation wires the sources once from
 * either constructor; the constructors set structuredAddress and additionalLinesEnabled first
 * because the validators unbox them.
 */
package sysalio;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import base.BaseApplication;
import resources.StringIds;
import app.ui.rules.FlagPredicates;

import com.albedor.android.mbanking.feature.payments.model.Country;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.recipient.PaymentFormAddress;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.recipient.PaymentsRecipientSectionDataModel;

import settings.RecipientSettings;

import org.apache.commons.lang3.StringUtils;

public final class SysaLioViewModel {
   public final String defaultCountry;
   public final MutableLiveData<Boolean> forceStructuredAddress = new MutableLiveData<>(true);
   public final MutableLiveData<Boolean> showAccountNumber = new MutableLiveData<>(false);
   public final MutableLiveData<String> accountNumber = new MutableLiveData<>("");
   public final MutableLiveData<Boolean> nameError = new MutableLiveData<>(false);
   public final MutableLiveData<String> name = new MutableLiveData<>("");
   public final MutableLiveData<Boolean> streetError = new MutableLiveData<>(false);
   public final MutableLiveData<String> street = new MutableLiveData<>("");
   public final MutableLiveData<Boolean> addressOptionalError = new MutableLiveData<>(false);
   public final MutableLiveData<String> addressOptional = new MutableLiveData<>("");
   /**
    * Label for the street field: fillAddress switches it to streetLabel for structured addresses
    * and to addressLabel for unstructured ones; it starts as addressLabel.
    */
   public final MutableLiveData<Integer> streetLabel = new MutableLiveData<>(StringIds.addressLabel);
   public final MutableLiveData<Boolean> houseNumberError = new MutableLiveData<>(false);
   public final MutableLiveData<String> houseNumber = new MutableLiveData<>("");
   public final MutableLiveData<Boolean> postalCodeError = new MutableLiveData<>(false);
   public final MutableLiveData<String> postalCode = new MutableLiveData<>("");
   public final MutableLiveData<Boolean> cityError = new MutableLiveData<>(false);
   public final MutableLiveData<String> additionalLine1 = new MutableLiveData<>("");
   public final MutableLiveData<Boolean> additionalLine1Error = new MutableLiveData<>(false);
   public final MutableLiveData<String> additionalLine2 = new MutableLiveData<>("");
   public final MutableLiveData<Boolean> additionalLine2Error = new MutableLiveData<>(false);
   public final MutableLiveData<String> city = new MutableLiveData<>("");
   public final MutableLiveData<Boolean> zipCityError = new MutableLiveData<>(false);
   public final MutableLiveData<String> zipCity = new MutableLiveData<>("");
   public final MutableLiveData<String> country = new MutableLiveData<>("");
   /**
    * Sources only reach their validators while formValid has an active observer. When it becomes
    * active, each source delivers its current value, so every validator runs once with the values
    * already present.
    */
   public final MediatorLiveData<Boolean> formValid = new MediatorLiveData();
   /**
    * Validity flags written by the validators and read on each recompute of formValid; all start
    * false, so a field counts as invalid until its validator has run.
    */
   public boolean nameValid = false;
   public boolean streetValid = false;
   public boolean zipCityValid = false;
   public boolean postalCodeValid = false;
   public boolean cityValid = false;
   public boolean countryValid = false;
   public boolean accountNumberValid = false;
   public boolean initQrBillAddress = false;
   /**
    * Read only inside validateAccountNumber; changing it does not re-run that validator, so
    * accountNumberValid follows it only on the next accountNumber change.
    */
   public boolean accountNumberRequired = false;
   public boolean houseNumberValid = false;
   /**
    * Set by the constructors and unboxed by resolveCountryName and by every recompute of
    * formValid, so it must always hold a non-null value.
    */
   public final MediatorLiveData<Boolean> internationalAddress = new MediatorLiveData();
   public final MediatorLiveData<Boolean> structuredAddress = new MediatorLiveData();
   /**
    * Derived in setupValidation; it is recomputed whenever either of its two sources changes,
    * combining the new value with the other source's current value.
    */
   public final MediatorLiveData<Boolean> structuredAddressEnabled = new MediatorLiveData();
   public final MediatorLiveData<Boolean> additionalLinesEnabled = new MediatorLiveData();
   public final RecipientSettings addressHelper = new RecipientSettings();
   // Further inputs and display states of the recipient section layout (title, last name, phone,
   // e-mail, note; extended mode shows the summary texts).
   public final MutableLiveData<String> title = new MutableLiveData<>("");
   public final MutableLiveData<String> lastName = new MutableLiveData<>("");
   public final MutableLiveData<String> phone = new MutableLiveData<>("");
   public final MutableLiveData<String> email = new MutableLiveData<>("");
   public final MutableLiveData<String> note = new MutableLiveData<>("");
   public final MutableLiveData<Boolean> phoneError = new MutableLiveData<>(false);
   public final MutableLiveData<Boolean> emailError = new MutableLiveData<>(false);
   public final MutableLiveData<Boolean> noteError = new MutableLiveData<>(false);
   public final MutableLiveData<Boolean> countryError = new MutableLiveData<>(false);
   public final MutableLiveData<Integer> emailTitleRes = new MutableLiveData<>(app.resources.StringIds.emailLabel);
   public final MutableLiveData<Boolean> titleVisible = new MutableLiveData<>(false);
   public final MutableLiveData<Boolean> detailsVisible = new MutableLiveData<>(false);
   public final MutableLiveData<Boolean> extendedMode = new MutableLiveData<>(false);
   public final MutableLiveData<Boolean> summaryTitleVisible = new MutableLiveData<>(false);
   public final MutableLiveData<Boolean> summaryValueVisible = new MutableLiveData<>(false);
   public final MutableLiveData<Boolean> currencyTextVisible = new MutableLiveData<>(false);
   public final MutableLiveData<Boolean> captionTextVisible = new MutableLiveData<>(false);

   /**
    * additionalLinesEnabled and structuredAddress are set before setupValidation and fillAddress
    * because the mediator lambdas and validators unbox them.
    */
   public SysaLioViewModel(final PaymentsRecipientSectionDataModel item, String defaultCountry, boolean currentInternational, boolean additionalAddressLines) {
      this.additionalLinesEnabled.setValue(additionalAddressLines);
      this.defaultCountry = defaultCountry;

      this.internationalAddress.setValue(currentInternational);
      this.forceStructuredAddress.setValue(item.shouldForceInternationalAddressStructured());
      // Structured for domestic addresses, or when the item forces international ones to be
      // structured; for example, currentInternational true with forcing off gives false.
      this.structuredAddress.setValue(!currentInternational || item.shouldForceInternationalAddressStructured());
      this.initQrBillAddress = item.isInitQrBillAddress();
      this.accountNumber.setValue(item.getRecipientAccountNumber());
      this.showAccountNumber.setValue(item.isShowRecipientAccountNumber());
      // Validation is wired before fillAddress, so the values fillAddress sets are the ones the
      // validators see once formValid is observed.
      this.setupValidation();
      if (item.getAddress() != null) {
         PaymentFormAddress address = item.getAddress();
         this.fillAddress(address);
      }

   }

   /**
    * Used without an existing item: the address is always domestic and structured, and
    * currentInternational only feeds forceStructuredAddress.
    */
   public SysaLioViewModel(String defaultCountry, boolean currentInternational, boolean additionalAddressLines) {
      this.additionalLinesEnabled.setValue(additionalAddressLines);
      this.defaultCountry = defaultCountry;
      this.internationalAddress.setValue(false);
      this.forceStructuredAddress.setValue(currentInternational);
      this.structuredAddress.setValue(true);
      this.setupValidation();
   }

   // A missing or placeholder country falls back to the placeholder (international) or the default country;
   // for international addresses the default country itself is shown as the placeholder.
   public final String resolveCountryName(Country businessCountry) {
      boolean currentCountry = businessCountry == null || businessCountry.getCountryName().equals(BaseApplication.getInstance().getDefaultTitle());
      // Evaluated only for a real country, so getCountryName is never called on null; for example,
      // international with a saved country equal to defaultCountry returns the placeholder title.
      boolean savedDefaultCountry = !currentCountry && businessCountry.getCountryName().equals(this.defaultCountry);
      if (currentCountry) {
         return this.internationalAddress.getValue() ? BaseApplication.getInstance().getDefaultTitle() : this.defaultCountry;
      } else {
         return this.internationalAddress.getValue() && savedDefaultCountry ? BaseApplication.getInstance().getDefaultTitle() : businessCountry.getCountryName();
      }
   }

   /**
    * Resets the address fields and the account number to empty, and the country to the placeholder
    * title, which validateCountry treats as no country. The error and validity flags are left for
    * the validators to recompute as each source changes.
    */
   public final void clear() {
      this.name.setValue("");
      this.street.setValue("");
      this.houseNumber.setValue("");
      this.zipCity.setValue("");
      this.postalCode.setValue("");
      this.city.setValue("");
      this.country.setValue(BaseApplication.getInstance().getDefaultTitle());
      this.addressOptional.setValue("");
      this.additionalLine1.setValue("");
      this.additionalLine2.setValue("");
      this.accountNumber.setValue("");
      this.structuredAddress.setValue(true);
   }

   public final void fillAddress(PaymentFormAddress address) {
      // structuredAddress is set before name, so when validateName fires it applies the limit for
      // the new layout: 70 characters for structured, 35 otherwise.
      this.structuredAddress.setValue(address.isStructured());
      this.name.setValue(address.getName());
      if (this.structuredAddress.getValue()) {
         // defaultString turns a missing part into an empty string, so the length checks never
         // receive null.
         this.street.setValue(StringUtils.defaultString(address.getStreet()));
         this.streetLabel.setValue(StringIds.streetLabel);
         this.houseNumber.setValue(StringUtils.defaultString(address.getHouseNumber()));
         this.postalCode.setValue(StringUtils.defaultString(address.getPostalCode()));
         this.city.setValue(StringUtils.defaultString(address.getCity()));
         // Extra lines are copied only when they are enabled; otherwise the fields keep whatever
         // they held before.
         if (this.additionalLinesEnabled.getValue()) {
            this.additionalLine1.setValue(StringUtils.defaultString(address.getAdditionalAddressLine1()));
            this.additionalLine2.setValue(StringUtils.defaultString(address.getAdditionalAddressLine2()));
         }
      } else {
         // Unstructured addresses put the free-text address into the same street field and switch
         // its label; house number, postal code and city keep their previous values.
         this.street.setValue(StringUtils.defaultString(address.getAddress()));
         this.streetLabel.setValue(StringIds.addressLabel);
         // defaultString matters here because validateAddressOptional calls length() without a
         // null check.
         this.addressOptional.setValue(StringUtils.defaultString(address.getAddressOptional()));
         this.zipCity.setValue(StringUtils.defaultString(address.getZipCity()));
      }

      // The saved country goes through resolveCountryName, so a null or default country is shown
      // as the placeholder or the default country, depending on internationalAddress.
      this.country.setValue(this.resolveCountryName(address.getCountry()));
   }

   public final void setCountryIfEmpty(String defaultCountry) {
      // Only an empty string counts as empty; the placeholder title that clear sets is not empty,
      // so it is not replaced here.
      if (this.country.getValue().isEmpty()) {
         this.country.setValue(defaultCountry);
      }

   }

   public final void setupValidation() {
      // Starts false so observers see an invalid form until the validators have run.
      this.formValid.setValue(false);
      // Additional address lines apply only to structured addresses with additional lines enabled.
      this.structuredAddressEnabled.addSource(this.additionalLinesEnabled, (status) -> this.structuredAddressEnabled.setValue(this.structuredAddress.getValue() && status));
      this.structuredAddressEnabled.addSource(this.structuredAddress, (status) -> this.structuredAddressEnabled.setValue(this.additionalLinesEnabled.getValue() && status));
      // From here on, each field source runs its validator whenever its value changes while
      // formValid is observed.
      this.formValid.addSource(this.name, this::validateName);
      this.formValid.addSource(this.street, this::validateStreet);
      this.formValid.addSource(this.houseNumber, this::validateHouseNumber);
      this.formValid.addSource(this.addressOptional, this::validateAddressOptional);
      this.formValid.addSource(this.zipCity, this::validateZipCity);
      this.formValid.addSource(this.additionalLine1, this::validateAdditionalLine1);
      this.formValid.addSource(this.additionalLine2, this::validateAdditionalLine2);
      this.formValid.addSource(this.postalCode, this::validatePostalCode);
      this.formValid.addSource(this.city, this::validateCity);
      this.formValid.addSource(this.country, this::validateCountry);
      this.formValid.addSource(this.accountNumber, this::validateAccountNumber);
   }

   public final void validateCountry(String _str) {
      // Besides the StringUtils.isNotBlank check, the placeholder title counts as no country.
      this.countryValid = StringUtils.isNotBlank(_str) && !_str.equals(BaseApplication.getInstance().getDefaultTitle());
      // Every validator recomputes the whole result from all stored flags, so the order in which
      // fields change does not affect the final formValid.
      this.formValid.setValue(FlagPredicates.evaluate(this.internationalAddress.getValue(), this.nameValid, this.streetValid, this.postalCodeValid, this.zipCityValid, this.accountNumberValid, this.cityValid, this.countryValid, this.structuredAddress.getValue()));
   }

   public final void validateAccountNumber(String accountNumberTrim) {
      // Valid when filled, or when an account number is not required; for example, a blank value
      // with accountNumberRequired false gives true.
      this.accountNumberValid = StringUtils.isNotBlank(accountNumberTrim) || !this.accountNumberRequired;
      this.formValid.setValue(FlagPredicates.evaluate(this.internationalAddress.getValue(), this.nameValid, this.streetValid, this.postalCodeValid, this.zipCityValid, this.accountNumberValid, this.cityValid, this.countryValid, this.structuredAddress.getValue()));
   }

   public final void validateName(String nameTrim) {
      boolean isStructured = this.structuredAddress.getValue();
      // For example, a 50-character name is valid in the structured layout and invalid, with
      // nameError set, in the unstructured one.
      this.nameValid = !StringUtils.isBlank(nameTrim) && (isStructured ? nameTrim.length() <= 70 : nameTrim.length() <= 35);
      // The error is shown only when the StringUtils.isBlank check passes and the length limit fails. A value
      // rejected by StringUtils.isBlank makes the form invalid without showing an error.
      this.nameError.setValue(!StringUtils.isBlank(nameTrim) && !this.nameValid);
      this.formValid.setValue(FlagPredicates.evaluate(this.internationalAddress.getValue(), this.nameValid, this.streetValid, this.postalCodeValid, this.zipCityValid, this.accountNumberValid, this.cityValid, this.countryValid, this.structuredAddress.getValue()));
   }

   public final void validateStreet(String streetTrim) {
      boolean isStructured = this.structuredAddress.getValue();
      // Same rule as the name: blank is invalid without an error, and the limit is 70 characters
      // structured or 35 unstructured; longer values also set streetError.
      this.streetValid = !StringUtils.isBlank(streetTrim) && (isStructured ? streetTrim.length() <= 70 : streetTrim.length() <= 35);
      this.streetError.setValue(!StringUtils.isBlank(streetTrim) && !this.streetValid);
      this.formValid.setValue(FlagPredicates.evaluate(this.internationalAddress.getValue(), this.nameValid, this.streetValid, this.postalCodeValid, this.zipCityValid, this.accountNumberValid, this.cityValid, this.countryValid, this.structuredAddress.getValue()));
   }

   public final void validateCity(String cityTrim) {
      // The city has a fixed 35-character limit whatever the layout; a 36-character city sets
      // cityError.
      this.cityValid = !StringUtils.isBlank(cityTrim) && cityTrim.length() <= 35;
      this.cityError.setValue(!StringUtils.isBlank(cityTrim) && !this.cityValid);
      this.formValid.setValue(FlagPredicates.evaluate(this.internationalAddress.getValue(), this.nameValid, this.streetValid, this.postalCodeValid, this.zipCityValid, this.accountNumberValid, this.cityValid, this.countryValid, this.structuredAddress.getValue()));
   }

   public final void validateHouseNumber(String houseNumberTrim) {
      // 16-character limit; a blank value is invalid but shows no error, as with the other fields.
      this.houseNumberValid = !StringUtils.isBlank(houseNumberTrim) && houseNumberTrim.length() <= 16;
      this.houseNumberError.setValue(!StringUtils.isBlank(houseNumberTrim) && !this.houseNumberValid);
      this.formValid.setValue(FlagPredicates.evaluate(this.internationalAddress.getValue(), this.nameValid, this.streetValid, this.postalCodeValid, this.zipCityValid, this.accountNumberValid, this.cityValid, this.countryValid, this.structuredAddress.getValue()));
   }

   public final void validateAddressOptional(String addressOptional) {
      // Empty is allowed and no validity flag is kept; only a value over 35 characters sets
      // addressOptionalError.
      boolean status = addressOptional.length() <= 35;
      this.addressOptionalError.setValue(!status);
      this.formValid.setValue(FlagPredicates.evaluate(this.internationalAddress.getValue(), this.nameValid, this.streetValid, this.postalCodeValid, this.zipCityValid, this.accountNumberValid, this.cityValid, this.countryValid, this.structuredAddress.getValue()));
   }

   public final void validateZipCity(String zipCityTrim) {
      // Combined zip-and-city field of the unstructured layout, limited to 35 characters.
      this.zipCityValid = !StringUtils.isBlank(zipCityTrim) && zipCityTrim.length() <= 35;
      this.zipCityError.setValue(!StringUtils.isBlank(zipCityTrim) && !this.zipCityValid);
      this.formValid.setValue(FlagPredicates.evaluate(this.internationalAddress.getValue(), this.nameValid, this.streetValid, this.postalCodeValid, this.zipCityValid, this.accountNumberValid, this.cityValid, this.countryValid, this.structuredAddress.getValue()));
   }

   public final void validateAdditionalLine1(String additionalLine) {
      // Checked only when additional lines are enabled; this validator and the next set just their
      // error flags and do not recompute formValid.
      if (this.additionalLinesEnabled.getValue()) {
         this.additionalLine1Error.setValue(!(additionalLine.length() <= 70));
      }

   }

   public final void validateAdditionalLine2(String additionalLine) {
      if (this.additionalLinesEnabled.getValue()) {
         this.additionalLine2Error.setValue(!(additionalLine.length() <= 70));
      }

   }

   public final void validatePostalCode(String postalCodeTrim) {
      // 16-character limit like the house number; for example, 17 non-blank characters set
      // postalCodeError and leave postalCodeValid false.
      this.postalCodeValid = !StringUtils.isBlank(postalCodeTrim) && postalCodeTrim.length() <= 16;
      this.postalCodeError.setValue(!StringUtils.isBlank(postalCodeTrim) && !this.postalCodeValid);
      this.formValid.setValue(FlagPredicates.evaluate(this.internationalAddress.getValue(), this.nameValid, this.streetValid, this.postalCodeValid, this.zipCityValid, this.accountNumberValid, this.cityValid, this.countryValid, this.structuredAddress.getValue()));
   }
}
