package com.albedor.android.mbanking.feature.payments.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import org.simpleframework.xml.Attribute;

public class Country implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * XML uses the field names as attribute names, while JSON uses isoCode, description and sepa.
     */
    @Attribute
    @SerializedName("isoCode")
    private String isoCodeCountry;

    @Attribute(required = false)
    @SerializedName("description")
    private String countryName;

    @Attribute(required = false)
    @SerializedName("sepa")
    private boolean isSepa;

    private String id;

    /**
     * Both constructors set the name and ISO code to non-null strings, which equals relies on.
     */
    public Country() {
        this.countryName = "";
        this.isoCodeCountry = "";
        this.isSepa = false;
    }

    public Country(String name) {
        this.countryName = name;
        this.isoCodeCountry = "";
        this.isSepa = false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        // Equal when either the names or the non-empty ISO codes match ignoring case, so two entries that
        // share only a code compare equal. Both fields must be non-null on both objects.
        return Objects.equals(countryName.toLowerCase(), ((Country) obj).countryName.toLowerCase()) ||
                (!isoCodeCountry.isEmpty() &&
                        Objects.equals(isoCodeCountry.toLowerCase(), ((Country) obj).isoCodeCountry.toLowerCase()));
    }

    public String getCountryName() {
        return countryName;
    }

    public String getId() {
        return id;
    }

    public String getIsoCodeCountry() {
        return isoCodeCountry;
    }

    @Override
    public int hashCode() {
        // Constant, because equals matches on either the name or the ISO code alone.
        return 0;
    }

    public boolean isSepa() {
        return isSepa;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsoCodeCountry(String isoCodeCountry) {
        this.isoCodeCountry = isoCodeCountry;
    }

    public void setSepa(boolean isSepa) {
        this.isSepa = isSepa;
    }

    @Override
    public String toString() {
        // Returns only the name, so the country shows by its name wherever it is turned into text.
        return countryName;
    }

}
