/*
 * Copies the payment data of a scanned QR bill out of the scanner library's object into immutable
 * fields of plain strings. Doing the copy once in the constructor detaches the model from the
 * library type. The amount is turned from cents into decimal text, and both addresses are
 * converted through QrBillAddress.from.
 */
package com.albedor.slipscanner.model;

import ch.ellania.scanandpay.QRBill;

import java.io.Serializable;

/**
 * The payment data of a scanned QR bill, kept serializable so it can travel in intents. The amount
 * is decimal text ("13.10"), null when the bill names no amount.
 */
public class QrBill implements Serializable {

    /**
     * Fixed so that a serialized copy stays readable while the fields keep their shape.
     */
    private static final long serialVersionUID = 1L;

    private final String rawData;
    private final String amount;
    private final String currency;
    private final String accountNumber;
    private final String reference;
    private final QrBillAddress creditor;
    private final QrBillAddress ultimateDebtor;
    private final String unstructuredMessage;

    public QrBill(QRBill qrBill) {
        this.rawData = qrBill.getRawData();
        // Boxed, so a bill without an amount gives null here.
        Long cents = qrBill.getAmount();
        // Splits cents into whole units and two padded digits: 1310 gives "13" + "." + "10" =
        // "13.10", and 5 gives "0.05".
        this.amount = cents == null ? null : (cents / 100) + "." + String.format("%02d", cents % 100);
        this.currency = qrBill.getCurrency();
        this.accountNumber = qrBill.getAccountNumber();
        this.reference = qrBill.getReference();
        // from returns null for an address of no known kind, so either address may be null.
        this.creditor = QrBillAddress.from(qrBill.getCreditor());
        this.ultimateDebtor = QrBillAddress.from(qrBill.getUltimateDebtor());
        this.unstructuredMessage = qrBill.getUnstructuredMessage();
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAmount() {
        return amount;
    }

    public QrBillAddress getCreditor() {
        return creditor;
    }

    public String getCurrency() {
        return currency;
    }

    public String getRawData() {
        return rawData;
    }

    public String getReference() {
        return reference;
    }

    public QrBillAddress getUltimateDebtor() {
        return ultimateDebtor;
    }

    public String getUnstructuredMessage() {
        return unstructuredMessage;
    }
}
