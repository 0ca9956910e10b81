/*
 * Receives scan output, either as a raw string or as a parsed QrBill.
 */
package app.scan.callbacks;

import com.albedor.slipscanner.model.QrBill;

public interface QrBillListener
{
    void onRawData(String rawData);

    void onQrBill(QrBill qrBill);
}
