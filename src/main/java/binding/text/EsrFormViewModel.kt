/*
 * Holds the state of a payment-slip form: recipient account and reference text live in
 * MutableLiveData, and the isValid MediatorLiveData re-runs onRecipientChanged and
 * validateReference whenever either input changes. Those two observers only update display state
 * such as hints, error flags and the shutdown info panel. The overall payment check, reformatting
 * of the inputs and proceedEvent are handled by updateValidation and onReferenceChanged, which
 * callers invoke with an initialized flag. Account type strings from AccountTypeClassifier drive
 * every branch, and the shutdown dates in generalPermissions pick titles and messages and set
 * isEsrShutdown, which updateValidation writes and onReferenceChanged reads, so their order
 * matters.
 */
package binding.text

import app.accounts.AccountNumberUtils
import app.payments2.PaymentTypeUtil
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.codec.DateFormats
import com.albedor.android.mbanking.base.service.model.GeneralPermissions
import app.common.DateUtils
import java.util.Calendar
import java.util.Date
import org.apache.commons.lang3.StringUtils
import payment.AccountNumberValidator
import payment.AccountTypeClassifier
import app.recipient.RecipientAccountParser
import app.recipient.ReferenceNumberFactory
import resources.JsonRequestController
import iban.validation.IbanValidator
import iban.validation.IbanCountryValidator
import iban.validation.PaymentTypeValidator
import iban.validation.FieldValidator

class EsrFormViewModel(
    val generalPermissions: GeneralPermissions
) {
    /**
     * Only init, updateValidation and onReferenceChanged write this value; its two sources exist
     * to trigger the input checks and never set it themselves.
     */
    @JvmField val isValid = MediatorLiveData<Boolean>()

    @JvmField val isInitialized = MutableLiveData<Boolean>(false)

    /**
     * updateValidation only ever writes true here, while onReferenceChanged writes true or false
     * on each call.
     */
    @JvmField val proceedEvent = MutableLiveData<Boolean?>(false)
    /**
     * Snapshots of the inputs taken when updateValidation and onReferenceChanged run.
     */
    var lastRecipient: String? = null
    var lastReference: String? = null
    @JvmField val titleRes = MutableLiveData(JsonRequestController.esrTitle)

    // Input data
    @JvmField val recipientInput = MutableLiveData<String?>("")
    @JvmField val referenceInput = MutableLiveData<String?>("")
    @JvmField val accountInvalid = MutableLiveData(false)
    @JvmField val hintRes = MutableLiveData(JsonRequestController.recipientHint)
    @JvmField val isInfoVisible = MutableLiveData(false)
    @JvmField val infoLevel = MutableLiveData<String?>("INFO")
    @JvmField val infoMessageRes = MutableLiveData<Int>()
    @JvmField val isReferenceRequired = MutableLiveData(false)
    @JvmField val referenceLabelRes = MutableLiveData(JsonRequestController.qrReferenceLabel)
    @JvmField val isReferenceInvalid = MutableLiveData(false)
    @JvmField val referenceHintRes = MutableLiveData(JsonRequestController.qrReferenceHint)
    @JvmField val isProprietaryAccount = MutableLiveData<Boolean?>(false)
    val isRecipientValid = MutableLiveData<Boolean?>(false)

    val esrHelper = AccountNumberValidator()
    @JvmField val accountTypeRes = MutableLiveData(0)
    /**
     * isEsrShutdown is set only by updateValidation and is then reused by onReferenceChanged.
     * isFirstLoad is cleared after the first onRecipientChanged, so isInitialized stays false for
     * that first call and becomes true on later ones.
     */
    var isEsrShutdown = false
    var isFirstLoad = true

    init {
        // Set up observers for recipientInput and referenceInput
        observeInputs()

        // Initially set the validation state to false
        isValid.value = false

        // Initialize title based on generalPermissions
        val dateStart = DateFormats.parseDate(generalPermissions.esrShutdownInfoDate, 41.toByte())
        val dateEnd = DateFormats.parseDate(generalPermissions.esrShutdownFinalDate, 41.toByte())
        // The shutdown title is used only when the final date is strictly before today; a null or
        // unparseable date makes the comparison non-true and keeps the normal title.
        titleRes.value = if (dateEnd?.before(DateUtils.today()) == true) {
            JsonRequestController.esrTitleShutdown
        } else {
            JsonRequestController.esrTitle
        }
    }

    fun observeInputs() {
        // Re-run the checks whenever recipientInput or referenceInput changes
        isValid.addSource(recipientInput) { onRecipientChanged(it) }
        // With MediatorLiveData these callbacks run only while isValid has an active observer.
        isValid.addSource(referenceInput) { validateReference(it) }
    }

    fun onRecipientChanged(value: String?) {

        // Reads the LiveData rather than the parameter; both hold the same text when the call
        // comes from the mediator source.
        val accountNumber = recipientInput.value

        // Set hint based on account type
        val accountType = AccountTypeClassifier.classifyAccount(accountNumber)
        hintRes.setValue(
            if (accountType == "iban_tp") JsonRequestController.recipientHintIban else JsonRequestController.recipientHint
        )

        // Validate the account number based on its type
        val isValid = when (AccountTypeClassifier.classifyAccount(accountNumber)) {
            "account_number_red_tp" -> !isValidAccountNumber(
                accountNumber,
                RED_PATTERN
            )

            "account_number_orange_tp" -> !isValidAccountNumber(
                accountNumber,
                ORANGE_PATTERN
            )

            "iban_tp" -> !(IbanCountryValidator.isOtherCountryIban(accountNumber) && IbanCountryValidator.isValidIban(
                accountNumber
            ))

            "iban_qr_tp" -> !IbanCountryValidator.isQrIban(accountNumber)
            "iban_domestic_tp" -> !IbanCountryValidator.isValidChOrLiIban(
                accountNumber
            )

            else -> false
        }
        accountInvalid.value = isValid

        // Mark as initialized
        isInitialized.value = !isFirstLoad

        // Get date range from generalPermissions
        val dateStart =
            DateFormats.parseDate(this.generalPermissions.esrShutdownInfoDate, 41.toByte())
        val dateEnd =
            DateFormats.parseDate(this.generalPermissions.esrShutdownFinalDate, 41.toByte())

        // Determine the message type based on the account number

        val messageType =
            if (accountType == "account_number_red_tp" || accountType == "account_number_orange_tp") {
                // Only red and orange account numbers can get a shutdown message; 0 means there is
                // no message.
                shutdownMessageRes(dateStart, dateEnd)
            } else {
                0
            }

        // Handle visibility and message for the warning info panel
        val isValidAccount = accountInvalid.value!!

        // The panel is shown only when the account passed its check and a message exists. When the
        // account failed but a message exists, the panel keeps its previous state. When there is
        // no message, it is hidden and the level is reset.
        if (!isValidAccount && messageType != 0) {
            isInfoVisible.setValue(true)
            infoMessageRes.value = messageType
            infoLevel.setValue(infoLevelFor(dateStart, dateEnd))
        } else if (messageType == 0) {
            isInfoVisible.setValue(false)
            infoLevel.setValue("INFO")
        }

        // Mark that the recipient input has been initialized
        if (isFirstLoad) {
            isFirstLoad = false
        }
    }


    // Additional helper methods

    // Non-empty, matches the pattern and has a valid check digit
    private fun isValidAccountNumber(accountNumber: String?, pattern: String): Boolean {
        // A blank or null number stops the check before the non-null assertion is reached. The
        // check digit is computed on the formatted form of the number.
        return !StringUtils.isBlank(accountNumber) &&
                accountNumber!!.matches(pattern.toRegex()) &&
                IbanValidator.hasValidCheckDigit(
                    AccountNumberUtils.formatAccountNumber(
                        accountNumber
                    )
                )
    }

    fun updateValidation(isInitialized: Boolean) {
        val accountNumber = recipientInput.value
        lastRecipient = accountNumber
        val reference = referenceInput.value

        // Creditor-reference and without-reference payments share one label; any other reference
        // type gets the fallback.
        val hintRes = when (AccountTypeClassifier.getReferenceNumberType(
            accountNumber,
            reference
        )) {
            "creditor_reference_number_tp",
            "without_reference_tp" -> JsonRequestController.creditorReferenceLabel

            "qr_reference_number_tp" -> JsonRequestController.qrReferenceLabel
            "orange_reference_number_tp" -> JsonRequestController.orangeReferenceLabel
            else -> JsonRequestController.referenceFallback
        }
        referenceLabelRes.value = hintRes


        // The reference is required, and the recipient counted valid, only for domestic IBANs, QR
        // IBANs and orange numbers that pass their checks. Red numbers, foreign IBANs and other
        // types give false.
        val enableInput = when (AccountTypeClassifier.classifyAccount(
            accountNumber
        )) {
            "iban_domestic_tp" -> IbanCountryValidator.isValidChOrLiIban(accountNumber)
            "iban_qr_tp" -> IbanCountryValidator.isQrIban(
                accountNumber
            )

            "account_number_orange_tp" -> isValidAccountNumber(
                accountNumber,
                ORANGE_PATTERN
            )

            else -> false
        }
        isReferenceRequired.value = enableInput
        isRecipientValid.value = enableInput

        // A valid IBAN is replaced by the parser's display form. Writing recipientInput fires
        // onRecipientChanged again through the mediator, and the reads below see the reformatted
        // text.
        if (IbanCountryValidator.isValidIban(
                recipientInput.value
            )
        ) {
            val address = RecipientAccountParser.parseRecipientAccount(recipientInput.value)
            if (address != null) {
                recipientInput.value = address.valueUi
            }
        }

        accountTypeRes.value = PaymentTypeUtil.classifyAccount(recipientInput.value)
        val dateStart = DateFormats.parseDate(
            generalPermissions.esrShutdownInfoDate, 41.toByte()
        )
        val dateEnd = DateFormats.parseDate(
            generalPermissions.esrShutdownFinalDate, 41.toByte()
        )
        val accountType: String = AccountTypeClassifier.classifyAccount(
            recipientInput.value
        )
        // True for red or orange numbers once the final date is strictly past. For example, with a
        // final date of yesterday the payment is blocked whatever isPaymentAllowed returns.
        isEsrShutdown = ((accountType == "account_number_red_tp" ||
                accountType == "account_number_orange_tp") && dateEnd != null &&
                dateEnd.before(DateUtils.today()))

        val isValid = PaymentTypeValidator.isPaymentAllowed(
            recipientInput.value, referenceInput.value,
            generalPermissions
        ) && !isEsrShutdown

        this.isValid.value = isValid

        val isProprietary = AccountTypeClassifier.classifyAccount(
            recipientInput.value
        ) == "proprietary_account"
        // Proceeds only for a non-proprietary, initialized and valid form. A proprietary account
        // on an initialized form raises isProprietaryAccount instead. In every other case neither
        // flag is touched, and neither is reset here.
        if (!isProprietary && isInitialized && isValid == true) {
            proceedEvent.value = true
        } else if (isProprietary && isInitialized) {
            isProprietaryAccount.value = true
        }
    }

    /**
     * The hint for a blank reference on a QR IBAN asks for the reference to be entered; otherwise
     * it follows the detected reference type.
     */
    fun validateReference(value: String?) {
        val accountNumber = recipientInput.value
        val reference = referenceInput.value
        val paymentType = AccountTypeClassifier.classifyAccount(accountNumber)

        val hintRes = if (StringUtils.isBlank(reference) && paymentType == "iban_qr_tp") {
            JsonRequestController.qrReferenceRequiredHint
        } else {
            when (AccountTypeClassifier.getReferenceNumberType(accountNumber, reference)) {
                "creditor_reference_number_tp" -> JsonRequestController.creditorReferenceHint
                "qr_reference_number_tp" -> JsonRequestController.qrReferenceHint
                "orange_reference_number_tp" -> JsonRequestController.orangeReferenceHint
                else -> JsonRequestController.referenceFallback
            }
        }
        referenceHintRes.value = hintRes


        // Validate the reference based on the account type
        val isValid = if (!StringUtils.isBlank(reference)) {
            // A reference is judged only when the account is one of the three types that require
            // it; for other accounts, or a blank reference, it is never flagged. The result is
            // true when the reference is invalid.
            val isReferenceValid = when (AccountTypeClassifier.classifyAccount(accountNumber)) {
                "iban_domestic_tp" -> IbanCountryValidator.isValidChOrLiIban(accountNumber)
                "iban_qr_tp" -> IbanCountryValidator.isQrIban(accountNumber)
                "account_number_orange_tp" -> isValidAccountNumber(accountNumber, ORANGE_PATTERN)
                else -> false
            }

            if (isReferenceValid) {
                when (AccountTypeClassifier.getReferenceNumberType(accountNumber, reference)) {
                    "creditor_reference_number_tp" -> !FieldValidator.isValidCreditorReference(reference)
                    "qr_reference_number_tp" -> {
                        // A QR reference must be non-blank, digits only after separators are
                        // stripped, at most 27 characters long, and carry a valid check digit. For
                        // example, a 28-digit string fails the length rule and is flagged.
                        val referenceNumber = IbanValidator.stripSeparators(reference)
                        val isValidPattern = !StringUtils.isBlank(referenceNumber) &&
                                (StringUtils.isBlank(referenceNumber) || referenceNumber.matches(Regex("[0-9]*"))) &&
                                referenceNumber.length <= 27 &&
                                IbanValidator.hasValidCheckDigit(referenceNumber)
                        !isValidPattern
                    }
                    "orange_reference_number_tp" -> !FieldValidator.isValidQrReference(reference)
                    else -> false
                }
            } else {
                false
            }
        } else {
            false
        }
        isReferenceInvalid.value = isValid
    }

    /**
     * Uses the isEsrShutdown value left by the last updateValidation call. A reference that passes
     * the QR or creditor reference check is rewritten to the factory's display form; writing
     * referenceInput fires validateReference through the mediator.
     */
    fun onReferenceChanged(isInitialized: Boolean) {
        lastReference = referenceInput.value
        val isValid =
            PaymentTypeValidator.isPaymentAllowed(
                recipientInput.value,
                referenceInput.value, generalPermissions
            ) && !isEsrShutdown
        this.isValid.value = isValid
        val shouldProceed = isValid && isInitialized
        proceedEvent.value = shouldProceed
        if (FieldValidator.isValidQrReference(referenceInput.value) || FieldValidator.isValidCreditorReference(
                referenceInput.value
            )
        ) {
            val referenceNumber =
                ReferenceNumberFactory.buildReferenceNumber(
                    referenceInput.value,
                    recipientInput.value
                )
            referenceInput.value = referenceNumber.valueUi
        }
    }

    companion object {
        /**
         * Both patterns need two digits, a dash, one to six digits, a dash and one check digit.
         * Red numbers start with 1–9, while orange numbers start with 0 followed by 1–9, as in
         * "01-12345-6".
         */
        private const val RED_PATTERN = "[1-9][0-9]-[0-9]{1,6}-[0-9]"
        private const val ORANGE_PATTERN = "0[1-9]-[0-9]{1,6}-[0-9]"
    }

    // Helper method to get the info message
    private fun shutdownMessageRes(startDate: Date?, endDate: Date?): Int {
        val today = DateUtils.today()
        return when {
            // Inside the info window the info message wins. Once the final date has passed, the
            // final message applies, even when the start date is null. Otherwise 0 is returned and
            // no message is shown.
            endDate != null && startDate != null && isCovered(endDate, startDate, today) -> {
                JsonRequestController.esrShutdownInfoMessage
            }

            endDate != null && endDate.before(DateUtils.today()) -> {
                JsonRequestController.esrShutdownFinalMessage
            }

            else -> 0
        }
    }

    // Helper method to get info level
    private fun infoLevelFor(startDate: Date?, endDate: Date?): String {
        val today = DateUtils.today()
        return when {
            // Mirrors the branches of shutdownMessageRes so that the level matches the chosen
            // message: INFO, then ERROR, otherwise an empty string.
            endDate != null && startDate != null && isCovered(endDate, startDate, today) -> "INFO"
            endDate != null && endDate.before(DateUtils.today()) -> "ERROR"
            else -> ""
        }
    }

    // Helper method to check if dates are covered
    private fun isCovered(endDate: Date, startDate: Date, today: Date): Boolean {
        // The strict after/before test on its own can leave out the boundary days. The start-day
        // match through isSameDayOfYear and the same-date match on the end date let those days
        // count as covered too.
        val isSaveInfoDate = DateUtils.isSameDayOfYear(startDate, today) ||
                DateUtils.isSameDate(calendarOf(endDate), calendarOf(today))
        return (endDate.after(today) && startDate.before(today)) || isSaveInfoDate
    }

    // Helper method to convert Date to Calendar
    private fun calendarOf(date: Date): Calendar {
        // The Calendar uses the default time zone and locale; it exists only to feed
        // DateUtils.isSameDate.
        val cal = Calendar.getInstance()
        cal.setTime(date)
        return cal
    }
}
