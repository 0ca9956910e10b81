// Stand-in for the ScanAndPay SDK (ch.ellania.scanandpay), whose classes beyond Scanner, QRBill, QRCode and QRBillException are not available.
package ch.ellania.scanandpay;

/**
 * An orange or red slip (ISR) read from its code lines.
 */
public class ISR extends ScannerObject {
    private final String mCodeLine;
    private final String mAccountNumber;

    /**
     * @throws IllegalArgumentException when no code line was read
     */
    public ISR(String codeLine, String codeLine2) {
        if (codeLine == null || codeLine.trim().isEmpty())
            throw new IllegalArgumentException("Code line is missing");
        mCodeLine = codeLine.trim();
        mAccountNumber = codeLine2 == null ? "" : codeLine2.replace(">", "").trim();
    }

    /**
     * Returns the account number printed apart from the code line, without its ">" (empty when
     * the code line holds the account).
     */
    public String getAccountNumber() {
        return mAccountNumber;
    }

    public String getCodeLine() {
        return mCodeLine;
    }
}
