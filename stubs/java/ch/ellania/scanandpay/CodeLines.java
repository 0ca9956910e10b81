// Stand-in for the ScanAndPay SDK (ch.ellania.scanandpay), whose classes beyond Scanner, QRBill, QRCode and QRBillException are not available.
package ch.ellania.scanandpay;

/**
 * The code lines the native scanner read from an orange or red slip; codeLine2 holds the account
 * part when the slip prints it on a line of its own, else null.
 */
public class CodeLines {
    public String codeLine;
    public String codeLine2;

    public CodeLines(String codeLine, String codeLine2) {
        this.codeLine = codeLine;
        this.codeLine2 = codeLine2;
    }
}
