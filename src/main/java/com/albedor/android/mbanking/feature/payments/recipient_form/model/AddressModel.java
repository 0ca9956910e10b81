/*
 * Holds a postal address as four string fields and converts it to and from multi-line text.
 * getAddressString joins name, address, an optional additional line and zip/city. setAddressString
 * splits text on line breaks and fills the fields according to how many lines it finds, so short
 * input leaves the middle fields empty.
 */
package com.albedor.android.mbanking.feature.payments.recipient_form.model;

import app.common.FormatUtils;

import com.albedor.android.mbanking.base.utils.model.StringFormattingUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Address made of a name, an address line, an optional additional address line
 * and a zip/city line.
 */
public class AddressModel implements Serializable {
    /**
     * Fields start as empty strings, so getAddressString has no null lines when the setters are
     * never called.
     */
    private String name = "";
    private String address = "";
    private String additionalAddress = "";
    private String zipCity = "";

    public String getAdditionalAddress() {
        return additionalAddress;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressString() {
        List<String> addressStringLines = new LinkedList<>(Arrays.asList(name, address, zipCity));
        if (StringUtils.isNotBlank(additionalAddress)) {
            // Index 2 places the extra line between address and zip/city, e.g. [N, A, Z] becomes
            // [N, A, X, Z].
            addressStringLines.add(2, additionalAddress);
        }

        return FormatUtils.joinLines(addressStringLines, true);
    }

    public String getName() {
        return name;
    }

    public String getZipCity() {
        return zipCity;
    }

    public void setAdditionalAddress(String additionalAddress) {
        this.additionalAddress = additionalAddress;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressString(String address) {
        address = StringFormattingUtils.normalizeNewLine(address);
        // String.split drops trailing empty parts, so text made only of line breaks gives no
        // parts; then no branch below runs and the fields keep their values.
        String[] split = address.split("\n");
        if (split.length == 1) {
            setName(split[0]);
            setAddress("");
            setAdditionalAddress("");
            setZipCity("");
        } else if (split.length == 2) {
            setName(split[0]);
            setAddress("");
            setAdditionalAddress("");
            setZipCity(split[1]);
        } else if (split.length == 3) {
            setName(split[0]);
            setAddress(split[1]);
            setAdditionalAddress("");
            setZipCity(split[2]);
        } else if (split.length >= 4) {
            setName(split[0]);
            setAddress(split[1]);
            setAdditionalAddress(split[2]);
            setZipCity(split[3]);
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setZipCity(String zipCity) {
        this.zipCity = zipCity;
    }

    public AddressModel() {
    }

    public AddressModel(String address) {
        setAddressString(address);
    }
}
