/*
 * Holds a saved recipient as a Serializable, XML-mapped record. It can carry a post account, bank
 * account or IBAN, along with intermediary bank data, a use counter, a favorite flag, a lastUsed
 * timestamp string and a required paymentKind. compareTo orders recipients by parsed lastUsed
 * dates, newest first, and falls back to a null-safe, case-insensitive string comparison when
 * either value is empty. equals and hashCode use the same ten fields and leave out
 * beneficiaryAddress.
 */
package com.albedor.android.mbanking.feature.payments.model.trusted_recipients;

import android.text.TextUtils;

import com.google.common.base.Objects;
import com.albedor.android.mbanking.feature.payments.model.Address;
import com.albedor.android.mbanking.feature.payments.model.BankAccount;
import com.albedor.android.mbanking.feature.payments.model.BankNumber;
import com.albedor.android.mbanking.feature.payments.model.Iban;
import com.albedor.android.mbanking.feature.payments.model.PostAccount;

import java.io.Serializable;
import java.util.Date;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

import app.codec.DateFormats;

/**
 * Stored recipient, ordered by lastUsed. Equality compares the fields used by hashCode.
 */
@Element
public class RecipientType implements Serializable, Comparable<RecipientType> {
    @Attribute(required = false)
    private String beneficiary;
    @Element(required = false)
    private Address beneficiaryAddress;
    @Element(required = false)
    private BankAccount beneficiaryBankAccount;
    @Element(required = false)
    private Iban beneficiaryIban;
    @Element(required = false)
    private PostAccount beneficiaryPostAccount;
    /**
     * A primitive, so it reads as 0 when absent. Because counter, isFavorite and lastUsed take
     * part in equals and hashCode, changing them on an instance held in a HashSet or used as a
     * HashMap key leaves it filed under its old hash.
     */
    @Attribute(required = false)
    private int counter;
    @Attribute(required = false)
    private String intermediaryBank;
    @Element(required = false)
    private BankNumber intermediaryBankId;
    @Attribute(required = false)
    private boolean isFavorite;

    /**
     * Kept as a string and parsed into a Date only inside compareTo.
     */
    @Attribute(required = false)
    private String lastUsed;

    /**
     * Uses Simple XML's default of required, so a recipient without paymentKind fails to
     * deserialize.
     */
    @Attribute
    private String paymentKind;

    // Most recently used first; falls back to a null-safe string comparison
    @Override
    public int compareTo(RecipientType o) {
        // TextUtils.isEmpty is true for both null and "", so the date path runs only when both
        // sides hold text.
        if (!TextUtils.isEmpty(getLastUsed()) && !TextUtils.isEmpty(o.getLastUsed())) {
            Date date = DateFormats.parseDate(getLastUsed(), (byte) 45);
            Date currentDate = DateFormats.parseDate(o.getLastUsed(), (byte) 45);
            // The operands are reversed, other's date against this one, so the later date sorts
            // first. If this was used earlier than o, the result is positive and this sorts after
            // o.
            return currentDate.compareTo(date);
        } else {
            // Reached when either side is null or empty; this path is ascending. For example, null
            // versus a date string gives -1, so recipients never used sort before dated ones.
            return nullSafeStringComparator(getLastUsed(), o.getLastUsed());
        }
    }

    private static int nullSafeStringComparator(String one, String two) {
        // The XOR is true when exactly one side is null, and the null side is treated as smaller.
        if (one == null ^ two == null) {
            return (one == null) ? -1 : 1;
        }

        if (one == null && two == null) {
            return 0;
        }

        // Both are non-null here, but at least one is empty when called from compareTo; for
        // example, "" versus "" gives 0.
        return one.compareToIgnoreCase(two);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // An exact class match is required, so an instance of a subclass never equals a
        // RecipientType.
        if (getClass() != obj.getClass()) {
            return false;
        }
        // beneficiaryAddress is excluded, so two recipients that differ only in address are equal.
        final RecipientType other = (RecipientType) obj;

        // Equal when every field used by hashCode is equal.
        return Objects.equal(beneficiaryPostAccount, other.beneficiaryPostAccount)
                && Objects.equal(beneficiaryBankAccount, other.beneficiaryBankAccount)
                && Objects.equal(beneficiaryIban, other.beneficiaryIban)
                && Objects.equal(intermediaryBankId, other.intermediaryBankId)
                && Objects.equal(paymentKind, other.paymentKind)
                && Objects.equal(beneficiary, other.beneficiary)
                && Objects.equal(intermediaryBank, other.intermediaryBank)
                && Objects.equal(lastUsed, other.lastUsed)
                && counter == other.counter
                && isFavorite == other.isFavorite;
    }

    public String getBeneficiary() {
        return beneficiary;
    }

    public Address getBeneficiaryAddress() {
        return beneficiaryAddress;
    }

    public BankAccount getBeneficiaryBankAccount() {
        return beneficiaryBankAccount;
    }

    public Iban getBeneficiaryIban() {
        return beneficiaryIban;
    }

    public PostAccount getBeneficiaryPostAccount() {
        return beneficiaryPostAccount;
    }

    public int getCounter() {
        return counter;
    }

    public String getIntermediaryBank() {
        return intermediaryBank;
    }

    public BankNumber getIntermediaryBankId() {
        return intermediaryBankId;
    }

    public String getLastUsed() {
        return lastUsed;
    }

    public String getPaymentKind() {
        return paymentKind;
    }

    @Override
    public int hashCode() {
        // Guava's Objects.hashCode combines the same ten fields as equals; any field added to one
        // must be added to the other to keep equal objects hashing alike.
        return Objects.hashCode(beneficiaryPostAccount, beneficiaryBankAccount, beneficiaryIban, intermediaryBankId, paymentKind, beneficiary, intermediaryBank, lastUsed, counter, isFavorite);
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setBeneficiary(String beneficiary) {
        this.beneficiary = beneficiary;
    }

    public void setBeneficiaryAddress(Address beneficiaryAddress) {
        this.beneficiaryAddress = beneficiaryAddress;
    }

    public void setBeneficiaryBankAccount(BankAccount beneficiaryBankAccount) {
        this.beneficiaryBankAccount = beneficiaryBankAccount;
    }

    public void setBeneficiaryIban(Iban beneficiaryIban) {
        this.beneficiaryIban = beneficiaryIban;
    }

    public void setBeneficiaryPostAccount(PostAccount beneficiaryPostAccount) {
        this.beneficiaryPostAccount = beneficiaryPostAccount;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setIntermediaryBank(String intermediaryBank) {
        this.intermediaryBank = intermediaryBank;
    }

    public void setIntermediaryBankId(BankNumber intermediaryBankId) {
        this.intermediaryBankId = intermediaryBankId;
    }

    public void setLastUsed(String lastUsed) {
        this.lastUsed = lastUsed;
    }

    public void setPaymentKind(String paymentKind) {
        this.paymentKind = paymentKind;
    }
}
