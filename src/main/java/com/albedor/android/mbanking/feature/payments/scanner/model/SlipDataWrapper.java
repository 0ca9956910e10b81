/*
 * Wraps scanned SlipData and converts its raw strings: the amount gains a decimal point, and
 * account and reference numbers are returned either raw or formatted by AccountNumberUtils.
 */
package com.albedor.android.mbanking.feature.payments.scanner.model;

import app.accounts.AccountNumberUtils;

import org.apache.commons.lang3.StringUtils;

public class SlipDataWrapper  {

    private final SlipData slipData;

    public SlipDataWrapper(SlipData slipData) {
        this.slipData = slipData;
    }

    public String getAmount() {
        String amount = slipData.getAmount();
        if(StringUtils.isNotEmpty(amount)) {
            // the last two digits are the decimal places
            amount = amount.substring(0, amount.length() - 2) + "." + amount.substring(amount.length() - 2);
            // Double.toString drops a trailing zero and switches to exponent form from ten million
            // up, so "12.00" becomes "12.0" and "10000000.00" becomes "1.0E7".
            amount = Double.valueOf(amount).toString();
        }
        return amount;
    }

    public String getCurrency() {
        return slipData.getCurrency();
    }

    public String getKonto() {
        String accountNumber = slipData.getKonto();
        if(StringUtils.isNotEmpty(accountNumber)) {
            accountNumber = AccountNumberUtils.formatAccountNumber(accountNumber);
        }
        return accountNumber;
    }

    public String getKontoUi() {
        return slipData.getKonto();
    }

    public String getRefnr() {
        return slipData.getRefnr();
    }

    public String getRefnrUi() {
        String refnr = slipData.getRefnr();
        if(StringUtils.isNotEmpty(refnr)) {
            refnr = AccountNumberUtils.formatIban(refnr);
        }
        return refnr;
    }
}
