/*
 * Holds one recipient address for the payment form in one of two shapes, with isStructured
 * recording which one is meant. The structured shape uses name, street, house number, two extra
 * lines, postal code, city and country; the free-text shape uses name, an address line, an
 * optional line and a zip-and-city line. Constructors fill it from a bank Address, a scanned
 * QR-bill address or an AddressModel. Country codes are looked up in the PaymentCountries list, so
 * a stored Country is an entry of that list. getAddressString and setAddressString convert the
 * free-text fields to and from a multi-line string, and neither touches street, house number,
 * postal code, city or the flag.
 */
package com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.recipient;

import app.common.FormatUtils;

import com.albedor.android.mbanking.base.utils.model.StringFormattingUtils;
import com.albedor.android.mbanking.feature.payments.model.Address;
import com.albedor.android.mbanking.feature.payments.model.Country;
import com.albedor.android.mbanking.feature.payments.model.PaymentCountries;
import com.albedor.android.mbanking.feature.payments.model.PostalAddress;
import com.albedor.android.mbanking.feature.payments.recipient_form.model.AddressModel;
import com.albedor.slipscanner.model.QrBillAddress;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PaymentFormAddress implements Serializable {

    //structured Data
    private String name;
    private String street;
    private String houseNumber;
    private String additionalAddressLine1;
    private String additionalAddressLine2;
    private String postalCode;
    private String city;
    private Country country;

    //unstructured data
    private String address;
    private String addressOptional;
    private String zipCity;

    //check if the address is structured or not
    private boolean isStructured = true;

    public PaymentFormAddress() {}

    /**
     * Both the Address and its postal address must be non-null, since getPostalAddress() is
     * dereferenced unchecked. Null source values leave their field null. The country stays null
     * when the code is missing, the list source is null or no entry matches.
     */
    public PaymentFormAddress(Address beneficiaryAddress, PaymentCountries possibleCountries, String placeholderCountry) {
        this.isStructured = true;
        if (beneficiaryAddress.getName() != null) this.name = beneficiaryAddress.getName();
        PostalAddress postalAddress = beneficiaryAddress.getPostalAddress();
        if (postalAddress.getStreet() != null) this.street = postalAddress.getStreet();
        if (postalAddress.getHouseNumber() != null) this.houseNumber = postalAddress.getHouseNumber();
        if (postalAddress.getAdrLine1() != null) this.additionalAddressLine1 = postalAddress.getAdrLine1();
        if (postalAddress.getAdrLine2() != null) this.additionalAddressLine2 = postalAddress.getAdrLine2();
        if (postalAddress.getPostCode() != null) this.postalCode = postalAddress.getPostCode();
        if (postalAddress.getCity() != null) this.city = postalAddress.getCity();
        if (postalAddress.getCountryCode() != null) this.country = getCountryByIsoCode(postalAddress.getCountryCode(), possibleCountries, placeholderCountry);
    }

    /**
     * The building number becomes houseNumber and the town becomes city. Both additional address
     * lines stay null because this constructor sets neither.
     */
    public PaymentFormAddress(QrBillAddress QRBillAddress, PaymentCountries possibleCountries, String placeholderCountry) {
        this.isStructured = true;
        if (QRBillAddress.getName() != null) this.name = QRBillAddress.getName();
        if (QRBillAddress.getStreet() != null) this.street = QRBillAddress.getStreet();
        if (QRBillAddress.getBuildingNumber() != null) this.houseNumber = QRBillAddress.getBuildingNumber();
        if (QRBillAddress.getPostalCode() != null) this.postalCode = QRBillAddress.getPostalCode();
        if (QRBillAddress.getTown() != null) this.city = QRBillAddress.getTown();
        if (QRBillAddress.getCountry() != null) this.country = getCountryByIsoCode(QRBillAddress.getCountry(), possibleCountries, placeholderCountry);
    }

    /**
     * Only non-blank values are copied, so a name of only spaces leaves name null rather than
     * blank.
     */
    public PaymentFormAddress(AddressModel beneficiary) {
        this.isStructured = false;
        if (StringUtils.isNotBlank(beneficiary.getName())) {
            this.name = beneficiary.getName();
        }
        if (StringUtils.isNotBlank(beneficiary.getAddress())) {
            this.address = beneficiary.getAddress();
        }
        if (StringUtils.isNotBlank(beneficiary.getAdditionalAddress())) {
            this.addressOptional = beneficiary.getAdditionalAddress();
        }
        if (StringUtils.isNotBlank(beneficiary.getZipCity())) {
            this.zipCity = beneficiary.getZipCity();
        }
    }

    /**
     * Linear search for the first country whose ISO code equals countryCode exactly, case
     * included, in the list returned for the given placeholder.
     */
    private Country getCountryByIsoCode(String countryCode, PaymentCountries possibleCountries, String placeholderCountry) {
        if (possibleCountries == null) return null;
        List<Country> possibleCountriesList = possibleCountries.getPossibleCountriesWithPlaceholder(placeholderCountry);
        for (Country item : possibleCountriesList) {
            if (item.getIsoCodeCountry().equals(countryCode)) {
                return item;
            }
        }
        return null;
    }

    public String getAdditionalAddressLine1() {
        return additionalAddressLine1;
    }

    public String getAdditionalAddressLine2() {
        return additionalAddressLine2;
    }

    public List<String> getAdditionalAddressLines() {
        List<String> additionalAddress = new ArrayList<>();
        additionalAddress.add(0, additionalAddressLine1);
        additionalAddress.add(1, additionalAddressLine2);
        return additionalAddress;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressOptional() {
        return addressOptional;
    }

    /**
     * Only name, address, addressOptional, zipCity and the country name are read, so a structured
     * address with just street and city set yields only its name and country. The optional line is
     * inserted at index 2 after the country is appended, which puts it between address and
     * zipCity: name A, address B, zip C, optional D and country X give A, B, D, C, X. What
     * mandatoryFieldsOnly changes is decided by FormatUtils.joinLines.
     */
    public String getAddressString(boolean mandatoryFieldsOnly, boolean shouldIncludeCountryName) {
        List<String> addressLines = new ArrayList<>(Arrays.asList(name, address, zipCity));
        if (country != null && shouldIncludeCountryName) {
            addressLines.add(country.getCountryName());
        }
        if (StringUtils.isNotBlank(addressOptional)) {
            addressLines.add(2, addressOptional);
        }

        return FormatUtils.joinLines(addressLines, mandatoryFieldsOnly);
    }

    public String getCity() {
        return city;
    }

    public Country getCountry() {
        return country;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getName() {
        return name;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getStreet() {
        return street;
    }

    public String getZipCity() {
        return zipCity;
    }

    public boolean isStructured() {
        return isStructured;
    }

    public void setAdditionalAddressLine1(String additionalAddressLine1) {
        this.additionalAddressLine1 = additionalAddressLine1;
    }

    public void setAdditionalAddressLine2(String additionalAddressLine2) {
        this.additionalAddressLine2 = additionalAddressLine2;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressOptional(String addressOptional) {
        this.addressOptional = addressOptional;
    }

    public void setAddressString(String addressStr) {
        // String.split drops trailing empty strings, so "A\nB\n" counts as two lines and an input
        // made only of line breaks counts as zero.
        String[] result = StringFormattingUtils.normalizeNewLine(addressStr).split("\n");
        // The line count picks the mapping. Two lines put the second into addressOptional, not
        // address. zipCity is written only for three or four lines, so after one or two lines it
        // keeps its earlier value. Zero lines, or more than four, leave every field unchanged.
        if (result.length == 1) {
            setName(result[0]);
            setAddress("");
            setAddressOptional("");
        }else if (result.length == 2) {
            setName(result[0]);
            setAddress("");
            setAddressOptional(result[1]);
        }else if (result.length == 3) {
            setName(result[0]);
            setAddress(result[1]);
            setAddressOptional("");
            setZipCity(result[2]);
        }else if (result.length == 4) {
            setName(result[0]);
            setAddress(result[1]);
            setAddressOptional(result[2]);
            setZipCity(result[3]);
        }
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    /**
     * Same first-match search as the ISO-code lookup, but by exact country name. Unlike the
     * constructors, it keeps the current country when the list source is null or no name matches.
     */
    public void setCountryByName(String countryName, PaymentCountries possibleCountries, String placeholderCountry) {
        if (possibleCountries == null) return;
        List<Country> possibleCountriesList = possibleCountries.getPossibleCountriesWithPlaceholder(placeholderCountry);
        for (Country item : possibleCountriesList) {
            if (item.getCountryName().equals(countryName)) {
                this.country = item;
                return;
            }
        }
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStructured(boolean structured) {
        isStructured = structured;
    }

    public void setZipCity(String zipCity) {
        this.zipCity = zipCity;
    }
}
