/*
 * Hosts a payment recipient form built from an account section, a bank section (torsaLia) and a
 * recipient address section, all backed by one PaymentSysaLioViewModel. When the launching intent
 * carries a serialized PaymentSysaLioDataModel under "xtr_rcpnt", inflateLayout seeds each section
 * from it and then starts the view model's source observation. inflateLayout reads extras, which
 * readIntentExtras fills in; if extras is still null, no seeding happens. initViews then caches
 * view references, observes the view model to show errors and warnings on a notification page, and
 * wires country fields to a wheel picker. A ready model is returned to the caller with RESULT_OK,
 * and back navigation may return RESULT_CANCELED with the entry tag.
 */
package com.albedor.android.mbanking.feature.payments.recipient_form.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import app.databinding.PaymentSysaLioBinding

import app.common.DateUtils
import app.common.SessionDataAccessor
import app.common2.AlertDialogs as ViewUtils
import app.codec.DateFormats
import org.apache.commons.lang3.StringUtils
import app.base.BaseApplication
import app.ui.host.CollapsingToolbarActivity
import app.resources.DrawableIds
import resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import app.payments.bank.TorsaLiaViewModel
import app.payments.ui.TorsaLiaFocusListener
import binding.text.EsrFormViewModel
import payments.accountsection.AccountLayoutListener
import payments.countries.CountryLookup
import payment.AccountTypeClassifier
import wheelpicker.WheelSelectionListener
import wheelpicker.WheelPickerPanel
import sysalio.SysaLioViewModel
import recipientaddress.RecipientAddressViewModel
import payment.recipient.form.PaymentSysaLioViewModel

import com.albedor.android.mbanking.base.feature.model.Feature
import com.albedor.android.mbanking.base.notification.view.NotificationPageView
import com.albedor.android.mbanking.feature.cards.util.ViewModelTypes
import com.albedor.android.mbanking.feature.cards.viewmodel.BaseViewModelFactory
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.recipient.RecipientInputView

class PaymentSysaLioActivity : CollapsingToolbarActivity() {

    /**
     * View references stay null until bindViews runs from initViews; later code dereferences them
     * with !!, so bindViews must come first.
     */
    var bankCountryInput: RecipientInputView? = null
    var etAccountFirstField: EditText? = null
    var etAccountSecondField: EditText? = null
    var nsvSysaLio: NestedScrollView? = null
    var npvError: NotificationPageView? = null
    var recipientCountryInput: RecipientInputView? = null
    var countryPicker: WheelPickerPanel? = null

    var extras: Bundle?=null
    /**
     * Overwritten from the "xtr_pmnt_nvgtn" extra; it decides the home icon and whether back
     * navigation returns a result.
     */
    var entryNavigation: String? ="pmnt_entry_other"
    /**
     * Returns the companion constant 0 as the theme resource.
     */
    override fun getThemeResource(): Int = DEFAULT_VALUE

    lateinit var binding: PaymentSysaLioBinding
    override fun inflateLayout(resId: Int, parent: FrameLayout, attachToRoot: Boolean) {
        // The binding must exist before the view model is attached to it further down;
        // ViewModelProvider returns the same instance for this activity across configuration
        // changes.
        binding = DataBindingUtil.inflate(layoutInflater, resId, parent, attachToRoot)
        val viewModelFactory = BaseViewModelFactory(this, ViewModelTypes.PAYMENTS)
        viewModel = ViewModelProvider(
            this,
            viewModelFactory,
        )[PaymentSysaLioViewModel::class.java]

        extras?.let {
            if(it.containsKey("xtr_rcpnt")) {
                // The same key is used by finishWithResult, so a form that was returned earlier
                // can be reopened with its data.
                val model: PaymentSysaLioDataModel = it.getSerializable("xtr_rcpnt") as PaymentSysaLioDataModel
                val ctx = BaseApplication.getInstance().getLoginManager().sessionData.permissionsAndDefaultsResponse.generalPermissions
                //Assign data
                val accountSection = EsrFormViewModel(ctx)
                val accountData = model.accountSectionData
                val amnt = accountData.account.valueUi
                val validateAccount = accountData.isValidateAccountSection
                // A blank saved account value leaves the input untouched and skips validation;
                // otherwise the saved validation flag is replayed.
                if(StringUtils.isNotBlank(amnt)) {
                    accountSection.recipientInput.value = amnt
                    accountSection.updateValidation(validateAccount)
                }

                // The parsed info date is discarded; only the final date below affects the result.
                DateFormats.parseDate(ctx.esrShutdownInfoDate, 41.toByte())
                // fdata is null when the date can't be parsed, so the elvis below turns the check
                // into false. Example: a red-slip account with a final date of yesterday gives
                // true; the same account with an unparsable date gives false.
                val fdata = DateFormats.parseDate(ctx.esrShutdownFinalDate, 41.toByte())
                val accType = AccountTypeClassifier.classifyAccount(accountSection.recipientInput.value)
                // Red and orange slip accounts are shut down once the final shutdown date has passed
                val shutDown = (accType.equals("account_number_red_tp") || accType.equals("account_number_orange_tp")) &&
                        fdata?.before(DateUtils.today())?:false

                accountSection.isEsrShutdown = shutDown

                val reference = accountData.reference
                // A null reference becomes "", which the blank check below skips.
                val ref = if (reference != null) reference.valueUi else ""
                val validateReference = accountData.isValidateReferenceNumber

                if(StringUtils.isNotBlank(ref)) {
                    accountSection.referenceInput.value = ref
                    accountSection.onReferenceChanged(validateReference)
                }

                val bic = model.torsaLiaData.bankNumber
                val swift = accountSection.accountTypeRes.value
                // A value of 5 is lowered to 4 only when a bank number exists and is not a BIC; a
                // null bank number keeps 5.
                if(swift==5 && (bic!=null && !bic.isBic)){
                    accountSection.accountTypeRes.value = 4
                }
                viewModel.accountSection = accountSection

                //Assign recipient form
                val qrc = model.paymentType==5
                viewModel.torsaLia = TorsaLiaViewModel(model, BaseApplication.getInstance().getLoginManager().sessionData.paymentDefaults,
                    viewModel.sessionCountry)

                // The name looked up for ISO code "CH" is handed to the recipient section along
                // with the hybrid-address flag, which defaults to false when payment defaults are
                // missing.
                val countryName = CountryLookup.findCountryByIsoCode("CH", SessionDataAccessor.getPaymentCountries(), viewModel.sessionCountry).countryName
                viewModel.recipientSection = SysaLioViewModel(
                    model.recipientSectionData, countryName, qrc, SessionDataAccessor.getPaymentDefaults()?.isHybridAddressActive ?: false
                )
                // Both flags are computed once, after all three sections are assigned, so they
                // reflect the seeded data.
                viewModel.submitEnabled.value = viewModel.isSubmitAllowed
                viewModel.nextEnabled.value = viewModel.isNextEnabled
                // The hint's resource id is positive, so the pendingAction observer shows it as a
                // warning.
                if(model.recipientSectionData.hasCombinedAddress()) viewModel.pendingAction.value = StringIds.combined_address_hint
                viewModel.pendingCheck = model.isQrBill
            }
        }
        // Runs whether or not extras held a model.
        viewModel.observeSources()

        extras?.let {
            if (it.containsKey("xtr_pmnt_nvgtn")) {
                entryNavigation = it.getString("xtr_pmnt_nvgtn")
            }
        }

        // The account section's own binding supplies the fields: the first account field is its
        // passwordInput and the second its usernameInput; bindViews copies these into the
        // activity's fields.
        binding.setModel(viewModel)

        val accountSection = binding.accountSection
        accountSection.setViewModel(viewModel)
        accountSection.binding.lifecycleOwner = this
        accountSection.bindFocusListeners()
        val accountBinding = accountSection.binding
        accountSection.etAccountFirstField = accountBinding.passwordInput
        accountSection.etAccountSecondField = accountBinding.usernameInput
        binding.torsaLia.bind(viewModel, this)
        binding.recipientSection.bind(viewModel, this)
        binding.lifecycleOwner = this
    }

    lateinit var viewModel: PaymentSysaLioViewModel
    override fun getFeatureName(): String = Feature.payments.name

    /**
     * Keyboard and focus are cleared first, so the picker opens without the soft keyboard; losing
     * focus only clears.
     */
    fun onRecipientCountryFocusChange(v: View, focused: Boolean) {
        clearFocusAndHideKeyboard(v)
        if (focused)
            showCountryPicker(viewModel.recipientSection.country)
    }
    /**
     * Shows nothing when payment defaults or their country list are null. The list starts with a
     * placeholder, the wheel preselects the LiveData's current value, and a selection writes the
     * chosen item's text back into the same LiveData and hides the divider. countryPicker must
     * already be created by bindViews.
     */
    fun showCountryPicker(ld:MutableLiveData<String>) {
        val ctx = SessionDataAccessor.getPaymentDefaults()
        val cnt = ctx?.paymentCountries
        if(cnt!=null){
            val lst = cnt.getPossibleCountriesWithPlaceholder(
                BaseApplication.getInstance().getDefaultTitle()
            )
            countryPicker!!.setItems(lst)
            //Disable cycling
            countryPicker!!.disableCycling()
            val index = CountryLookup.findCountryIndex(lst, ld.value)
            countryPicker!!.selectIndex(index)
            countryPicker!!.selectionListener = WheelSelectionListener { selected, _, _ ->
                val selectedItem = lst[selected].toString()
                ld.value = selectedItem
                binding.divider.visibility = View.GONE
            }
            countryPicker!!.show()
        }
    }

    override fun isCollapsible(): Boolean = true

    /**
     * Layout resources are set before super so the base class inflates these layouts; extras are
     * captured afterwards.
     */
    override fun readIntentExtras(savedInstanceState: Bundle?) {
        setLayoutResources(LayoutIds.payment_recipient_form, 0, LayoutIds.collapsing_header, LayoutIds.collapsing_toolbar)
        super.readIntentExtras(savedInstanceState)
        extras = intent.extras
    }

    /**
     * Hides the keyboard and finishes directly through super.finish with RESULT_OK and the result
     * under "xtr_rcpnt".
     */
    fun finishWithResult(result: PaymentSysaLioDataModel)
    {
        val intent = Intent()
        intent.putExtra("xtr_rcpnt", result)
        setResult(RESULT_OK, intent)
        ViewUtils.hideKeyboard(this)
        super.finish()
    }

    fun onBankCountryFocusChange(v: View, focused: Boolean) {
        clearFocusAndHideKeyboard(v)
        if (focused)
            showCountryPicker(viewModel.torsaLia.countryName)
    }

    override fun finish() {
        ViewUtils.hideKeyboard(this)
        super.finish()
    }

    /**
     * With the default "pmnt_entry_other" tag, normal back handling applies; any other tag is sent
     * back with RESULT_CANCELED so the caller can route accordingly.
     */
    override fun onBackPressed() {
        if(entryNavigation!!.equals("pmnt_entry_other"))
            super.onBackPressed()
        else{
            val intent = Intent()
            intent.putExtra("xtr_pmnt_nvgtn", entryNavigation)
            setResult(RESULT_CANCELED, intent)
            ViewUtils.hideKeyboard(this)
            super.finish()
        }
    }

    /**
     * Holds the one layout listener currently attached to the bank section container.
     */
    private var torsaLiaFocusListener: TorsaLiaFocusListener? = null

    /**
     * The previous listener is always removed first, so calling this with true twice leaves one
     * listener, and false leaves none.
     */
    fun onTorsaLiaVisible(v: Boolean) {
        val torsaLia = binding.torsaLia
        val observer = torsaLia.binding.container.viewTreeObserver
        torsaLiaFocusListener?.let { observer.removeOnGlobalLayoutListener(it) }
        torsaLiaFocusListener = null
        if (v) {
            val listener = TorsaLiaFocusListener(torsaLia)
            observer.addOnGlobalLayoutListener(listener)
            torsaLiaFocusListener = listener
        }
    }

    /**
     * runOnUiThread runs immediately when already on the UI thread, so focus is cleared before the
     * caller continues.
     */
    fun clearFocusAndHideKeyboard(v: View) {
        runOnUiThread {
            ViewUtils.hideKeyboard(this)
            v.clearFocus()
        }
    }

    /**
     * True attaches a new layout listener to the username input's view tree; false does nothing.
     */
    fun onAccountSectionVisible(v: Boolean) {
        if (v) {
            val accountSection = binding.accountSection
            val listener = AccountLayoutListener(accountSection)
            accountSection.binding.usernameInput.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }
    }

    /**
     * bindViews must run before observeViewModel and setFocusListeners because both dereference
     * the cached views with !!.
     */
    override fun initViews() {
        super.initViews()
        val title = resources.getString(StringIds.payment_recipient_form_title)
        setTitle(title)
        setSecondaryTitle(title)
        setHomeIndicator(getHomeIndicatorRes())
        //Setup controls
        bindViews()
        ViewUtils.applyButtonCaps(binding.submitButton)
        observeViewModel()
        setFocusListeners()
        // "REFERENCE_CLICKED" moves focus to the second account field, "ACCOUNT_CLICKED" clears
        // focus from the first; other values are ignored.
        extras?.let {
            if (it.containsKey("edt_rcpnt_fld_clckd")) {
                val cmp = it.getString("edt_rcpnt_fld_clckd")
                when (cmp) {
                    "REFERENCE_CLICKED" -> etAccountSecondField!!.requestFocus()
                    "ACCOUNT_CLICKED" -> etAccountFirstField!!.clearFocus()
                }
            }
        }
    }

    /**
     * Slip-scanner and QR-bill entries get a close icon; every other entry, including a null tag,
     * gets a back arrow.
     */
    override fun getHomeIndicatorRes(): Int = when{
            "pmnt_entry_slip_scanner".equals(entryNavigation) ||
            "pmnt_entry_qr_bill".equals(entryNavigation) -> DrawableIds.ic_close
            else -> DrawableIds.ic_back
        }
    fun setFocusListeners() {
        // Both country inputs open the picker on focus instead of the keyboard, each writing to
        // its own section's country LiveData.
        recipientCountryInput!!.inputField.onFocusChangeListener = View.OnFocusChangeListener { v: View, focused: Boolean -> this.onRecipientCountryFocusChange(v, focused) }
        bankCountryInput!!.inputField.onFocusChangeListener = View.OnFocusChangeListener { v: View, focused: Boolean -> this.onBankCountryFocusChange(v, focused) }
    }

    /**
     * The casts require formRepository to be a RecipientAddressViewModel; otherwise they throw.
     */
    fun observeViewModel() {
        (viewModel.formRepository as RecipientAddressViewModel).loading.observe(this) {
            setViewVisibility(it, ViewIds.progress_overlay)
        }

        (viewModel.formRepository as RecipientAddressViewModel).pendingResult.observe(this) {
            // Each message shown on the notification page also scrolls the form to the top so it
            // is visible.
            npvError!!.showErrorMessage(it, false, false)
            npvError!!.visibility = View.VISIBLE
            nsvSysaLio!!.fullScroll(View.FOCUS_UP)
        }

        // 0 or null (a cleared bank hint) means no error, so only positive resource ids are shown.
        viewModel.errorCode.observe(this) {
            if(it != null && it > 0) {
                npvError!!.showErrorResource(it, false, false)
                npvError!!.visibility = View.VISIBLE
                nsvSysaLio!!.fullScroll(View.FOCUS_UP)
            }
        }

        // Hides the notification page only if it is currently visible and the event is true.
        viewModel.resetEvent.observe(this@PaymentSysaLioActivity) {
            if (it) {
                val view = npvError
                if (view != null && view.visibility == View.VISIBLE) {
                    npvError!!.hideWithAnimation(0)
                }
            }
        }

        viewModel.addressMessage.observe(this) {
            npvError!!.showWarningMessage(it, false, false)
            npvError!!.visibility = View.VISIBLE
            nsvSysaLio!!.fullScroll(View.FOCUS_UP)
        }

        viewModel.pendingAction.observe(this) {v:Int ->
            if(v > 0) {
                npvError!!.showWarningMessage(npvError!!.resolveString(v), false, false)
                npvError!!.visibility = View.VISIBLE
                nsvSysaLio!!.fullScroll(View.FOCUS_UP)
            }
        }

        // Unlike the others, this message goes through ViewUtils.showMessage rather than the
        // notification page.
        viewModel.errorMessage.observe(this)
        {
            ViewUtils.showMessage(this, it)
        }

        // True clears focus from both account fields.
        viewModel.mergedResponses.observe(this) {
            if (it == true) {
                etAccountFirstField!!.clearFocus()
                etAccountSecondField!!.clearFocus()
            }
        }

        // A ready model closes the form with it; bicEditable drives the bank layout listener, and
        // a null validity counts as false.
        viewModel.modelReady.observe(this, this::finishWithResult)
        viewModel.bicEditable.observe(this, this::onTorsaLiaVisible)
        viewModel.accountSection.isRecipientValid.observe(this) { onAccountSectionVisible(it == true) }
    }

    /**
     * A new WheelPickerPanel is created on every call.
     */
    fun bindViews(): Unit {
        var c = binding
        npvError = c.notificationPage
        nsvSysaLio = c.scrollView

        countryPicker = WheelPickerPanel(this)
        bankCountryInput = binding.torsaLia.etCountry
        recipientCountryInput = binding.recipientSection.etCountry
        etAccountFirstField = binding.accountSection.etAccountFirstField
        etAccountSecondField = binding.accountSection.etAccountSecondField
        // The listener returns the insets unchanged instead of letting the content view apply them
        // itself.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) {
                v: View, insetsCompat: WindowInsetsCompat ->  insetsCompat
        }
    }

    companion object {
        /**
         * Used as the theme resource id.
         */
        const val DEFAULT_VALUE = 0
    }
}
