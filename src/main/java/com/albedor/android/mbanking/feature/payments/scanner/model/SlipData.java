package com.albedor.android.mbanking.feature.payments.scanner.model;

import com.albedor.android.mbanking.feature.payments.model.Payment;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The data read from the code line of a Swiss payment slip. An orange slip (ESR) carries the
 * account ("Konto") of the creditor and a reference number; a red slip carries the postal account
 * of the bank and, for bank accounts, the account used to calculate the IBAN. Amounts are decimal
 * text ("3949.75"), empty when the slip has no amount.
 */
public class SlipData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** "042>" reference "+" account ">": a slip without amount. */
    private static final Pattern WITHOUT_AMOUNT =
            Pattern.compile("^042>([0-9]{27}|[0-9]{16})\\+ ?([0-9]{9})>$");

    /** "01" (CHF) or "21" (EUR), 8+2 digit amount, check digit, ">", reference, "+", account, ">". */
    private static final Pattern WITH_AMOUNT =
            Pattern.compile("^(01|21)([0-9]{10})[0-9]>([0-9]{27}|[0-9]{16})\\+ ?([0-9]{9})>$");

    /** Account digits, check digit, "+07", clearing number, ">", postal account of the bank, ">". */
    private static final Pattern RED_SLIP =
            Pattern.compile("^([0-9]{10})([0-9]{16})[0-9]\\+ ?07([0-9]{5})[0-9]{2}>([0-9]{9})>$");

    private String paymentKind;
    private String amount = "";
    private String currency = "CHF";
    private String konto;
    private String refnr;
    private String postAccount;
    private String postAccountForIbanCalculation;
    private String raw;

    public SlipData() {
    }

    /**
     * Reads a code line that passed the filters of an orange (red == false) or a red slip.
     *
     * @param codeLine the scanned code line
     * @param red true for a red slip
     * @return the slip data; fields the line does not hold stay null
     */
    public static SlipData fromCodeLine(String codeLine, boolean red) {
        SlipData slipData = new SlipData();
        slipData.raw = codeLine;
        slipData.paymentKind = red ? Payment.RED : Payment.ORANGE;
        String line = codeLine == null ? "" : codeLine.trim();

        Matcher matcher = RED_SLIP.matcher(line);
        if (matcher.matches()) {
            slipData.postAccountForIbanCalculation = matcher.group(2);
            slipData.postAccount = formatAccount(matcher.group(4));
            return slipData;
        }
        matcher = WITH_AMOUNT.matcher(line);
        if (matcher.matches()) {
            slipData.currency = "21".equals(matcher.group(1)) ? "EUR" : "CHF";
            slipData.amount = formatAmount(matcher.group(2));
            slipData.setAccountAndReference(matcher.group(4), matcher.group(3), red);
            return slipData;
        }
        matcher = WITHOUT_AMOUNT.matcher(line);
        if (matcher.matches()) {
            slipData.setAccountAndReference(matcher.group(2), matcher.group(1), red);
        }
        return slipData;
    }

    /**
     * On a red slip the 16-digit number is the account for the IBAN calculation and the account is
     * the postal account of the bank; on an orange slip they are reference and Konto.
     */
    private void setAccountAndReference(String account, String reference, boolean red) {
        if (red) {
            postAccount = formatAccount(account);
            if (reference.length() == 16) {
                postAccountForIbanCalculation = reference;
            }
        } else {
            konto = formatAccount(account);
            refnr = reference;
        }
    }

    /** "010001628" becomes "01-162-8". */
    private static String formatAccount(String digits) {
        String middle = digits.substring(2, 8).replaceFirst("^0+(?=.)", "");
        return digits.substring(0, 2) + "-" + middle + "-" + digits.substring(8);
    }

    /** "0000394975" (cents) becomes "3949.75"; zero means no amount. */
    private static String formatAmount(String cents) {
        long value = Long.parseLong(cents);
        if (value == 0) {
            return "";
        }
        return (value / 100) + "." + String.format("%02d", value % 100);
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getKonto() {
        return konto;
    }

    public String getPaymentKind() {
        return paymentKind;
    }

    public String getPostAccount() {
        return postAccount;
    }

    public String getPostAccountForIbanCalculation() {
        return postAccountForIbanCalculation;
    }

    public String getRaw() {
        return raw;
    }

    public String getRefnr() {
        return refnr;
    }
}
