/*
 * Reacts to the slip scanner's results for PaymentScannerActivity. Red and orange slips are
 * checked against the expiry of the activity's ESR data and then handed to returnSlipData with the
 * matching feature. A QR bill either goes back as a result to DalvoDorWizard or opens the payment
 * wizard, and then the scanner activity finishes. Failures show the activity's alert dialog, and
 * the camera permission request is guarded by the activity's busy flag.
 */
package app.payments.scanner

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.core.app.ActivityCompat
import app.base.BaseApplication
import app.common.DateUtils
import app.base.SessionAccessor
import scanner.ScanResultListener
import com.albedor.android.mbanking.base.feature.model.Feature
import com.albedor.android.mbanking.feature.payments.model.Payment
import com.albedor.android.mbanking.feature.payments.scanner.controller.PaymentScannerActivity
import com.albedor.android.mbanking.feature.payments.scanner.model.SlipData
import com.albedor.android.mbanking.feature.payments.wizard.PaymentDataModel
import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardActivity
import com.albedor.android.mbanking.feature.scanner_plus.controller.DalvoDorWizard
import com.albedor.slipscanner.model.QrBill

class PaymentScanResultHandler(private val activity: PaymentScannerActivity) :
    ScanResultListener() {
    override fun onFailure(message: String?) {
        activity.runOnUiThread {
            // alertDialog must be set or !! throws. A dialog that is already visible is not shown
            // again, so repeated failures keep a single dialog.
            if (!activity.alertDialog!!.isShowing) {
                activity.alertDialog!!.show()
            }
        }
    }

    override fun requestCameraPermission() {
        // ask for the camera permission only once
        if (!activity.busy) {
            ActivityCompat.requestPermissions(activity,
                arrayOf(Manifest.permission.CAMERA),
                13
            )
            activity.busy = true
        }
    }

    override fun onTextRecognized(result: String?) {
        // not used
    }

    override fun onSlipScanned(slipData: SlipData) {
        // Any paymentKind other than Payment.RED is handled as an orange slip.
        if (slipData.paymentKind == Payment.RED) handleRedSlip(slipData) else handleOrangeSlip(slipData)
    }

    fun handleOrangeSlip(orangeSlip: SlipData) {
        val esrFile = activity.esrData
        if (esrFile != null) {
            // Only an expiry date strictly before today blocks the slip. A file expiring today
            // still passes, and missing ESR data or a missing expiry date skips the check.
            if (esrFile.expiryDate != null && esrFile.expiryDate!!.before(DateUtils.today())) {
                activity.postEsrShutdownDialog()
                return
            }
        }
        // The whole konto must match, so "00-000-0" is rejected while "00-000-1" is not. A
        // rejection goes through onFailure, and scanning keeps running.
        if (orangeSlip.konto.matches("00-0{1,6}-0".toRegex())) {
            onFailure("Can't process this kind of slip.")
            return
        }
        // Scanning stops only after both checks pass, whereas handleRedSlip stops it before its
        // expiry check.
        activity.slipScannerView.stopScanning()
        activity.returnSlipData(orangeSlip, Feature.orangePayInSlip)
    }

    override fun onQrBill(qrBill: QrBill?) {
        activity.slipScannerView.stopScanning()
        // When started by DalvoDorWizard, the bill goes back as a result. Otherwise the payment
        // wizard opens with FLAG_ACTIVITY_FORWARD_RESULT, so its result goes to this activity's
        // caller.
        if (activity.callingActivity?.className == DalvoDorWizard::class.java.name) {
            val returnedIntent = Intent()
            returnedIntent.putExtra("qrBillData", qrBill)
            returnedIntent.putExtra("xtr_pmnt_nvgtn", "pmnt_entry_qr_bill")
            activity.setResult(Activity.RESULT_OK, returnedIntent)
        } else {
            val title = BaseApplication.getInstance().getDefaultTitle()
            val accessor: SessionAccessor = SessionAccessor()
            Intent(activity, PaymentWizardActivity::class.java)
                .putExtra(
                    "xtr_pymnt_mdl",
                    PaymentDataModel(qrBill, accessor, title)
                )
                .setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT).also {
                    // createAccountService() must return non-null or !! throws. The intent carries
                    // the PaymentDataModel built from the QR bill, the session accessor and the
                    // default title.
                    BaseApplication.getInstance().createAccountService()!!.openFeature(activity,
                        Feature.domesticBankTransfer, it)
                }
        }
        // Finishes in both branches, so the result that was set, or the forwarded result, reaches
        // the caller.
        activity.finish()
    }

    fun handleRedSlip(redSlip: SlipData) {
        // Stopped before the expiry check, so an expired ESR file leaves scanning stopped behind
        // the shutdown dialog.
        activity.slipScannerView.stopScanning()
        val esrFile = activity.esrData
        if (esrFile != null) {
            if (esrFile.expiryDate != null && esrFile.expiryDate!!.before(DateUtils.today())) {
                activity.postEsrShutdownDialog()
                return
            }
        }
        activity.returnSlipData(redSlip, Feature.redPayInSlip)
    }

}
