/*
 * Runs a payment-slip camera screen: once features load it binds the scanner view, shows a notice
 * when the user is logged out or the slip shutdown date has passed, and reads the requested slip
 * type from the intent extras. When the flow starts, the slip type decides which filters are
 * registered on the scanner, and the flow-ready and flow-stopped hooks start and stop scanning.
 * The lateinit scanner view is assigned in onAllFeaturesDone, so every later hook depends on that
 * running first. Scan results go to a result handler built with this activity, and returnSlipData
 * either hands the slip back to the launching wizard or opens the payment wizard, then finishes.
 */
package com.albedor.android.mbanking.feature.payments.scanner.controller

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.PersistableBundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.base.BaseApplication
import app.common.DateUtils
import app.common.PermissionUtils
import app.base.SessionAccessor
import app.common.SessionDataAccessor
import app.errors.ErrorHandler
import esr.EsrData
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.MenuIds
import resources.LayoutIds
import app.resources.StringIds
import resources.StyleIds
import app.resources.ViewIds
import com.albedor.android.mbanking.base.feature.model.Feature
import com.albedor.android.mbanking.feature.payments.scanner.model.SlipData
import com.albedor.android.mbanking.feature.payments.wizard.PaymentDataModel
import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardActivity
import com.albedor.android.mbanking.feature.scanner_plus.controller.DalvoDorWizard
import com.albedor.slipscanner.SlipScannerView
import app.payments.scanner.PaymentScanResultHandler
import app.base.BaseActivity
import app.text.format.getFormattedString

open class PaymentScannerActivity : BaseActivity() {
    /**
     * Assigned only when the session holds general permissions, so readers check isInitialized
     * before use.
     */
    lateinit var esrData: EsrData
    lateinit var slipScannerView: SlipScannerView
    /**
     * Null when the extra is absent, which selects the branch that registers every filter.
     */
    var slipType: String? = null

    var alertDialog: AlertDialog? = null

    /**
     * Evaluated once when the activity object is constructed; it gates both esrData creation and
     * CHW support.
     */
    val scannerAvailable: Boolean = SessionDataAccessor.getGeneralPermissions() != null
    var busy = false
    /**
     * Starts off and is flipped by the flash menu item.
     */
    var flashOn = false

    /**
     * One handler serves as the filter source, the slip callback and the QR bill callback.
     */
    val slipCallbacks: PaymentScanResultHandler = PaymentScanResultHandler(this)

    override fun getFeatureName(): String {
        return Feature.scanPaymentSlip.featureName
    }

    public override fun onAllFeaturesDone(savedInstanceState: Bundle?) {
        super.onAllFeaturesDone(savedInstanceState)
        slipScannerView = findViewById(ViewIds.slipScanner)

        if (scannerAvailable) {
            // The two-argument onCreate runs only for activities in persistable mode, so esrData
            // is normally created here.
            esrData = EsrData(SessionDataAccessor.getGeneralPermissions())
        }

        val esrNotPossibleMessage = findViewById<View>(ViewIds.esrNotPossibleMessage)
        val esrNotPossibleMessageText = findViewById<TextView>(ViewIds.esrNotPossibleMessageText)
        // Hidden by default; only the logged-out case or a passed shutdown date shows it.
        esrNotPossibleMessage.visibility = View.GONE

        if (!BaseApplication.getInstance().getLoginManager().isLoggedIn) {
            esrNotPossibleMessage.visibility = View.VISIBLE
            esrNotPossibleMessageText.setText(StringIds.esrNotPossible)
        } else if (this::esrData.isInitialized) {
            val shutdownDate = esrData.shutdownDate
            // With a shutdown date of yesterday, before(today) is true and the notice shows; a
            // null date yields false.
            val shutdownDateWarning = shutdownDate?.before(DateUtils.today()) ?: false
            if (shutdownDateWarning) {
                esrNotPossibleMessage.visibility = View.VISIBLE
                esrNotPossibleMessageText.setText(StringIds.esrNotPossible)
            }
        }

        if (scannerAvailable && SessionDataAccessor.getGeneralPermissions().isWirPaymentSlipAllowed) {
            slipScannerView.enableChw()
        }

        val bundle = intent.extras
        if (null != bundle) {
            slipType = bundle.getString("00-0{1,6}-0")
        }

        // This only builds the dialog and stores it in alertDialog; nothing here shows it.
        showErrorDialog(getString(StringIds.scannerError))
    }

    override fun isMenuEnabled() = true

    override fun getMenuId() = MenuIds.paymentScanner

    override fun onFlowReady() {
        super.onFlowReady()
        slipScannerView.startScanning()
    }

    public override fun onFlowStarted() {
        super.onFlowStarted()

        // Orange gets the two orange filters and red the two red ones; any other value, including
        // null, gets all four plus extraFilter.
        if ("ORANGE_PAYMENT_SLIP" == slipType) {
            slipScannerView.apply {
                addFilter(slipCallbacks.firstOrangeSlipFilter)
                addFilter(slipCallbacks.secondOrangeSlipFilter)
                setSlipScannerCallback((slipCallbacks))
                setQrBillCallback(slipCallbacks)
            }
        } else if ("RED_PAYMENT_SLIP" == slipType) {
            slipScannerView.apply {
                addFilter(slipCallbacks.firstRedSlipFilter)
                addFilter(slipCallbacks.secondRedSlipFilter)
                setSlipScannerCallback((slipCallbacks))
                setQrBillCallback(slipCallbacks)
            }
        } else {
            slipScannerView.apply {
                addFilter(slipCallbacks.firstOrangeSlipFilter)
                addFilter(slipCallbacks.secondOrangeSlipFilter)
                addFilter(slipCallbacks.firstRedSlipFilter)
                addFilter(slipCallbacks.secondRedSlipFilter)
                addFilter(slipCallbacks.extraFilter)
                setSlipScannerCallback((slipCallbacks))
                setQrBillCallback(slipCallbacks)
            }
        }

        // The action bar and status bar take the scanner background colour, and the title is
        // blanked.
        supportActionBar?.let {
            it.setBackgroundDrawable(ColorDrawable(resources.getColor(ColorRes.scannerBackground)))
            it.title = ""
        }
        window.statusBarColor = resources.getColor(ColorRes.scannerBackground)
    }

    override fun getHomeIconResource(): Int {
        return DrawableIds.homeIcon
    }

    override fun isHomeIconTinted() = false

    override fun onBackPressed() {
        // NO_RESULT_CODE is 0, the same value as Activity.RESULT_CANCELED.
        setResult(NO_RESULT_CODE)
        super.onBackPressed()
    }

    public override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)

        if (scannerAvailable) {
            esrData = EsrData(SessionDataAccessor.getGeneralPermissions())
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Scanning restarts only when every requested permission was granted.
        if (PermissionUtils.allGranted(requestCode, permissions, grantResults)) {
            slipScannerView.startScanning()
        }
    }

    override fun onFlowStopped() {
        // Scanning is stopped before the base class handles the stop.
        slipScannerView.stopScanning()
        super.onFlowStopped()
    }

    /**
     * Returns the slip data to the scanner wizard if it started this screen,
     * otherwise starts the Payment Wizard with it.
     *
     * @param slipData     slip Data to be used in to start the payment
     * @param recipeFeature to be used in starting the Payment Wizard
     */
    fun returnSlipData(slipData: SlipData, recipeFeature: Feature) {
        // callingActivity is null unless this screen was started for a result, so that case takes
        // the payment-wizard branch.
        if(callingActivity?.className == DalvoDorWizard::class.java.name){
            val intent = Intent()
            intent.putExtra("slipData", slipData)
            intent.putExtra("xtr_pmnt_nvgtn", "pmnt_entry_slip_scanner")
            // The slip goes back to the launching wizard instead of opening a new screen.
            setResult(Activity.RESULT_OK, intent)
        } else {
            val intent = Intent(this, PaymentWizardActivity::class.java)
            intent.putExtra(
                "xtr_pymnt_mdl",
                PaymentDataModel(slipData, SessionAccessor())
            )
            intent.apply {
                // Assigning flags replaces any others; forwarding passes the wizard's result to
                // whoever started this screen, which finishes below.
                flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
            }
            // The !! throws if no account service is returned.
            BaseApplication.getInstance().createAccountService()!!
                .openFeatureWithIntent(this, recipeFeature.featureName, intent)
        }

        // Finishes in both branches, so this screen never stays under the wizard.
        finish()
    }

    /**
     * Creates the error dialog with given message.
     *
     * @param message the error message
     */
    fun showErrorDialog(message: String) {
        // Cleared first, so a builder failure leaves alertDialog null rather than stale.
        alertDialog = null

        try {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(message).setPositiveButton(
                getString(StringIds.okButton)
            ) { dialog, _ ->
                dialog.dismiss()
                // Dismissing restarts scanning, which showEsrShutdownDialog stops before showing.
                slipScannerView.startScanning()
            }

            alertDialog = builder.create()
        } catch (e: java.lang.RuntimeException) {
            ErrorHandler.DEFAULT_CODE;
        }

    }

    /**
     * Replaces the stored dialog with a shutdown message carrying the final date when esrData
     * exists; otherwise the dialog built earlier is reused.
     */
    fun showEsrShutdownDialog() {
       if (this::esrData.isInitialized) {
           showErrorDialog(
               getFormattedString(
                   StringIds.esrShutdownMessage,
                   esrData.service.esrShutdownFinalDate
               )
           )
       }

        // Skipping an already visible dialog keeps repeated calls from showing it twice.
        if (!alertDialog!!.isShowing) {
            slipScannerView.stopScanning()
            alertDialog!!.show()
        }
    }

    fun postEsrShutdownDialog() {
        // Runs on the UI thread so it can be called from threads that cannot touch views.
        runOnUiThread { showEsrShutdownDialog() }
    }

    override fun getLayoutResId() = LayoutIds.activityPaymentScanner

    override fun getThemeResource() = StyleIds.scannerTheme

    override fun handleOptionsItem(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.flashItem) {
            // Going from off to on sets the flash, the flash-on title and the flash-on icon; the
            // next tap reverses all three.
            flashOn = !flashOn
            slipScannerView.setFlash(flashOn)
            item.title =
                if (flashOn) getString(StringIds.flashOnTitle) else getString(StringIds.flashOffTitle)
            item.icon = if (flashOn) getDrawable(DrawableIds.flashOnIcon) else getDrawable(
                DrawableIds.flashOffIcon
            )
            return true
        } else {
            // Any other item is left to the base activity.
            return super.handleOptionsItem(item)
        }
    }

    companion object{
        const val NO_RESULT_CODE = 0
    }
}
