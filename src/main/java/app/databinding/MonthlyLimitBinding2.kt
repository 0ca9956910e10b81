/*
 * Binds the monthly-limit screen's views to an AmountViewModel and routes the amount field's and
 * save button's events to that model and to MonthlyLimitActivity. LiveData changes, the two
 * variable setters and invalidateAll each record a bit in _dirtyFlags under the lock and ask for a
 * rebind. executeBindings later takes and clears those bits, re-registers the LiveData whose bits
 * are set and writes only the affected views. The listener fields are built with this binding as
 * their handler, and the binding implements the four handler interfaces. Those handler methods
 * read or write the model's amountInput, run validateAmount and, on save, send the new limit to
 * the card service.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import app.codec.DecimalFormats
import com.albedor.android.mbanking.base.notification.view.NotificationLineView
import com.albedor.android.mbanking.base.notification.view.NotificationPageView
import com.albedor.android.mbanking.feature.cards.monthly_limit.MonthlyLimitActivity
import app.common.DecimalFormatter
import keyboard.KeyboardUtils
import app.binding.listeners.BoundClickListener
import app.binding.listeners.BoundEditorActionListener
import app.binding.listeners.BoundFocusChangeListener
import app.binding.listeners.BoundTextChangedListener
import app.binding.listeners.EditorActionHandler
import app.binding.listeners.FocusChangeHandler
import app.binding.listeners.ItemClickHandler
import app.binding.listeners.TextChangedHandler
import org.apache.commons.lang3.StringUtils
import cards.ui.CardsViewModel as MonthlyLimitDataStore
import cards.ui.CardLoadCallback as SetLimitCallback
import resources.BR
import resources.R
import app.viewmodel.AmountViewModel

/**
 * The views passed up are cast from fixed slots of the bindings array, with slot 0 holding the
 * root. The 5 is the number of LiveData fields this binding observes, matching local ids 0-4 in
 * onFieldChange.
 */
class MonthlyLimitBinding2(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : MonthlyLimitBinding(
    bindingComponent,
    root,
    5,
    bindings[6] as Button?,  // saveButton
    bindings[16] as LinearLayout?,  // tableLayoutHeader
    bindings[1] as TextView?,  // limitLabel
    bindings[3] as TextView?,  // limitValue
    bindings[11] as TextView?,  // usedError
    bindings[2] as TextView?,  // usedLabel
    bindings[4] as NotificationLineView?,  // usedLimitLineView
    bindings[14] as TextView?,  // usedValue
    bindings[5] as EditText?,  // amountInput
    bindings[9] as NotificationPageView?,  // monthlyLimitPageContainer
    bindings[7] as Guideline?,  // monthlyLimitGuidePaddingEnd
    bindings[8] as Guideline?,  // monthlyLimitGuidePaddingStart
    bindings[10] as View?,  // tableLayoutColTrailing
    bindings[12] as View?,  // tableLayoutRowTrailing
    bindings[15] as View?,  // tableLayoutRowTrailing2
    bindings[13] as View?,  // tableLayoutRowTrailing3
),
    ItemClickHandler,
    EditorActionHandler,
    FocusChangeHandler,
    TextChangedHandler {

    /**
     * Bits 0x1-0x10 stand for the five observed LiveData (local ids 0-4), 0x20 for the activity
     * variable, 0x40 for the viewModel variable and 0x80 for a full invalidation. 0x100-0x800 are
     * added during executeBindings from the two Boolean values. The field starts at -1 (all bits
     * set) until init calls invalidateAll, and every access is synchronized on this.
     */
    var _dirtyFlags: Long = -1

    val rootLayout: ConstraintLayout
    /**
     * Each listener gets this binding, which implements the matching handler interface, and its
     * own id. They are attached to the views only in an executeBindings pass that sees bit 0x80.
     */
    val clickListener: View.OnClickListener = BoundClickListener(this, 4)
    val editorActionListener: TextView.OnEditorActionListener =
        BoundEditorActionListener(this, 2)
    val focusChangeListener: View.OnFocusChangeListener = BoundFocusChangeListener(this, 3)
    val textWatcher: TextViewBindingAdapter.OnTextChanged = BoundTextChangedListener(this, 1)

    /**
     * mapBindings walks root and fills a 17-slot array. Views with the ids listed in sViewsWithIds
     * go to slots 7-16; the other slots hold the root and the views tagged for binding.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds)
    )

    /**
     * Clears the tags used to find views during mapBindings and records this binding on the root.
     * invalidateAll then schedules the first full bind, which also installs the listeners.
     */
    init {
        saveButton.tag = null
        limitLabel.tag = null
        limitValue.tag = null
        usedValue.tag = null
        lineView.tag = null
        amountInput.tag = null

        // The !! throws if slot 0 is empty, so the layout's root must be this ConstraintLayout.
        rootLayout = (bindings.get(0) as ConstraintLayout?)!!
        rootLayout.tag = null
        setRootTag(root)

        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns 0x80 instead of OR-ing it in. Every mask tested in executeBindings
            // includes 0x80, so the next pass reloads all five LiveData and re-attaches the
            // listeners whatever else was pending.
            _dirtyFlags = 128L
        }
        requestRebind()
    }

    /**
     * Returns true while any bit is still set, including the initial -1; only executeBindings sets
     * the flags back to zero.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (_dirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    /**
     * localFieldId is the id passed to updateLiveDataRegistration in executeBindings: 0
     * amountCurrencyLiveData, 1 confirmEnabled, 2 minAmountCurrencyLiveData, 3 checkMinimum, 4 inProgress. Each
     * handler only sets its bit on BR._all and returns true, so that a rebind is scheduled.
     */
    override fun onFieldChange(
        localFieldId: Int,
        boundField: Any?,
        fieldId: Int
    ): Boolean {
        // Whatever the handler names say, id n always sets bit 1 shl n. For example, id 1
        // (confirmEnabled) goes to onChangeInProgress, which sets 0x2, the bit executeBindings
        // tests before re-reading confirmEnabled.
        when (localFieldId) {
            0 -> return onChangeLimitText(boundField as MutableLiveData<String?>?, fieldId)
            1 -> return onChangeInProgress(boundField as MutableLiveData<Boolean?>?, fieldId)
            2 -> return onChangeTitle(boundField as MutableLiveData<String?>?, fieldId)
            3 -> return onChangeVisibility(boundField as MutableLiveData<Boolean?>?, fieldId)
            4 -> return onChangeCanConfirm(boundField as MutableLiveData<Boolean?>?, fieldId)
        }
        return false
    }

    /**
     * Sets 0x1 only for BR._all, the field id that LiveData changes arrive with. Returning true
     * makes ViewDataBinding schedule a rebind; false ignores the change.
     */
    fun onChangeLimitText(
        boundField: MutableLiveData<String?>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    _dirtyFlags = _dirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets bit 0x2, which executeBindings tests under mask 0xc2 to re-read confirmEnabled.
     */
    fun onChangeInProgress(
        boundField: MutableLiveData<Boolean?>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    _dirtyFlags = _dirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets bit 0x4, which leads to minAmountCurrencyLiveData being re-read under mask 0xc4.
     */
    fun onChangeTitle(
        boundField: MutableLiveData<String?>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    _dirtyFlags = _dirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets bit 0x8, which leads to checkMinimum being re-read under mask 0xc8.
     */
    fun onChangeVisibility(
        boundField: MutableLiveData<Boolean?>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    _dirtyFlags = _dirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets bit 0x10, which leads to inProgress being re-read under mask 0xd0.
     */
    fun onChangeCanConfirm(
        boundField: MutableLiveData<Boolean?>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    _dirtyFlags = _dirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    /**
     * Takes and clears the pending bits under the lock, so changes arriving during this pass set
     * fresh bits and trigger another rebind. Each LiveData is re-registered and read only when its
     * own bit, 0x40 or 0x80 is set. Each view is written under the same mask, so a change to one
     * LiveData touches only its own views.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = _dirtyFlags
            _dirtyFlags = 0L
        }

        // With a null viewModel every LiveData read below yields null, and safeUnbox turns a null
        // Boolean into false.
        val viewModel = this.viewModel
        var title: String?
        var usedLimitText: String?
        var lineVisibility: Int
        var limitVisibility: Int
        var inProgress: Boolean
        // 0xdf covers every LiveData bit plus 0x40 and 0x80 but not 0x20. A pass triggered only by
        // setActivity therefore skips all view updates.
        if ((dirtyFlags and 0xdfL) != 0L) {
            if ((dirtyFlags and 0xc1L) != 0L) {
                val livedata = viewModel?.amountCurrencyLiveData
                // Registering under local id 0 routes later changes of this LiveData to
                // onFieldChange(0, ...). Passing null, when there is no viewModel, drops the old
                // registration.
                updateLiveDataRegistration(0, livedata)
                title = livedata?.value
            } else {
                title = null
            }
            val confirmFlags = dirtyFlags and 0xc2L
            // Starts GONE and becomes VISIBLE when checkMinimum is true.
            limitVisibility = View.GONE
            if (confirmFlags != 0L) {
                val js = viewModel?.confirmEnabled
                updateLiveDataRegistration(1, js)
                val jsVal = ViewDataBinding.safeUnbox(js?.value)
                if (confirmFlags != 0L) {
                    dirtyFlags =
                        if (jsVal) (dirtyFlags or 0x200L) else (dirtyFlags or 0x100L)
                }
                // A true confirmEnabled hides lineView; false or null shows it. For example, a
                // null value unboxes to false and leaves the line VISIBLE.
                lineVisibility = if (jsVal) View.GONE else View.VISIBLE
            } else {
                // 0 equals View.VISIBLE, but it is never applied, because lineView is only written
                // under the same 0xc2 mask that led to this branch.
                lineVisibility = 0
            }
            if ((dirtyFlags and 0xc4L) != 0L) {
                val title2 = viewModel?.minAmountCurrencyLiveData
                updateLiveDataRegistration(2, title2)
                usedLimitText = title2?.value
            } else {
                usedLimitText = null
            }
            val minimumFlags = dirtyFlags and 0xc8L
            if (minimumFlags != 0L) {
                val checkMinimum = viewModel?.checkMinimum
                updateLiveDataRegistration(3, checkMinimum)
                val minimumVal = ViewDataBinding.safeUnbox(checkMinimum?.value)
                if (minimumFlags != 0L) {
                    dirtyFlags =
                        if (minimumVal) (dirtyFlags or 0x800L) else (dirtyFlags or 0x400L)
                }
                // A true checkMinimum makes the label and value VISIBLE; false or null keeps the
                // GONE set above.
                if (minimumVal) limitVisibility = View.VISIBLE
            } else {
                // As with lineVisibility, this 0 is never applied, because the label and value are
                // only written under mask 0xc8.
                limitVisibility = 0
            }
            if ((dirtyFlags and 0xd0L) != 0L) {
                val progress = viewModel?.inProgress
                updateLiveDataRegistration(4, progress)
                // This value becomes saveButton.isEnabled below. onTextChanged sets it true
                // whenever the amount text is non-empty.
                inProgress = ViewDataBinding.safeUnbox(progress?.value)
            } else {
                inProgress = false
            }
        } else {
            title = null
            usedLimitText = null
            limitVisibility = 0
            inProgress = false
            lineVisibility = 0
        }

        // Only a full invalidation (0x80) attaches the listeners and the text watcher. A later
        // viewModel swap keeps the ones already installed.
        if ((dirtyFlags and 0x80L) != 0L) {
            saveButton.setOnClickListener(clickListener)
            amountInput.setOnEditorActionListener(editorActionListener)
            amountInput.onFocusChangeListener = focusChangeListener
            // Installs a TextWatcher whose on-change callback forwards to textWatcher. The before,
            // after and attribute-changed callbacks are left null.
            TextViewBindingAdapter.setTextWatcher(amountInput, null, textWatcher, null, null)
        }
        if ((dirtyFlags and 0xd0L) != 0L) {
            saveButton.isEnabled = inProgress
        }
        if ((dirtyFlags and 0xc8L) != 0L) {
            limitLabel.visibility = limitVisibility
            limitValue.visibility = limitVisibility
        }
        // minAmountCurrencyLiveData feeds limitValue, while amountCurrencyLiveData feeds usedValue
        // in the next check.
        if ((dirtyFlags and 0xc4L) != 0L) {
            TextViewBindingAdapter.setText(limitValue, usedLimitText)
        }
        if ((dirtyFlags and 0xc1L) != 0L) {
            TextViewBindingAdapter.setText(usedValue, title)
        }
        if ((dirtyFlags and 0xc2L) != 0L) {
            lineView.visibility = lineVisibility
        }
    }

    /**
     * Acts as the save handler and does nothing without a viewModel. It normalises and validates
     * the amount, and sends the limit only when validateAmount leaves confirmEnabled true.
     */
    override fun onItemClick(position: Int, clickedView: View?) {
        // localize variables for thread safety
        val monthlyLimitViewModel = this.viewModel
        if (monthlyLimitViewModel != null) {
            val amount = monthlyLimitViewModel.amountInput.value
            if (StringUtils.isNotBlank(amount)) {
                // Removes every apostrophe and reformats with formatDecimal(2, ...). Blank input
                // skips this and goes straight to validation.
                monthlyLimitViewModel.amountInput.value = DecimalFormatter.formatDecimal(2, amount?.replace("\'".toRegex(), ""))
            }
            monthlyLimitViewModel.validateAmount()
            if (monthlyLimitViewModel.confirmEnabled.value == true) {
                val myLimit = monthlyLimitViewModel.amountInput.value?.toDouble()?.toInt()
                // The cast throws ClassCastException unless the repository is the imported
                // CardsViewModel aliased as MonthlyLimitDataStore.
                val dataStore = monthlyLimitViewModel.repository as MonthlyLimitDataStore
                val cardId = monthlyLimitViewModel.card.ibCard.id
                val cardLimit = myLimit.toString()
                // loading is set before the activity check. When activityRef yields no activity,
                // no request is sent and loading keeps the value set here.
                dataStore.loading.value = true
                val activity = dataStore.activityRef.get()
                if (activity != null) {
                    dataStore.cardsServices.setMonthlyLimit(
                        activity, cardId, cardLimit,
                        SetLimitCallback(activity, dataStore)
                    )
                }
            }
        }
    }

    /**
     * Works through the activity variable, not viewModel, so nothing happens until setActivity has
     * been called. isReady is a one-shot flag set by onEditorAction; the next focus change resets
     * it instead of validating, while any other focus loss runs validateAmount.
     */
    override fun onFocusChange(position: Int, clickedView: View?, hasFocus: Boolean) {
        val monthlyLimitActivity = this.activity
        if (monthlyLimitActivity != null) {
            if (monthlyLimitActivity.isReady) {
                monthlyLimitActivity.isReady = false
            } else if (!hasFocus) {
                monthlyLimitActivity.viewModel.validateAmount()
            }

            val monthlyLimitViewModel = monthlyLimitActivity.viewModel
            // Losing focus formats the amount with formatAmount. Gaining focus strips apostrophes
            // and reformats with formatDecimal(2, ...).
            if (!hasFocus) {
                monthlyLimitViewModel.amountInput.value =
                    DecimalFormats.formatAmount(monthlyLimitViewModel.amountInput.value)
            } else {
                val amountValue = monthlyLimitViewModel.amountInput.value
                if (StringUtils.isNotBlank(amountValue)) {
                    val newAmountValue = amountValue?.replace("\'".toRegex(), "")
                    monthlyLimitViewModel.amountInput.value = DecimalFormatter.formatDecimal(2, newAmountValue)
                }
            }
            val amountInput = monthlyLimitActivity.binding.amountInput
            // Writing the value back fires the text watcher. When the value is non-null,
            // onTextChanged finds the text equal to amountInput and changes nothing.
            amountInput.setText(monthlyLimitActivity.viewModel.amountInput.value)
        }
    }

    /**
     * Handles only IME_ACTION_DONE while an activity is set, and returns true to consume it; other
     * actions return false so default IME handling applies. Validation runs only for the
     * amount_input view, but the other steps run for any view.
     */
    override fun onEditorAction(position: Int, clickedView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // localize variables for thread safety
        val monthlyLimitActivity = this.activity
        if (monthlyLimitActivity != null && actionId == EditorInfo.IME_ACTION_DONE) {
            if (clickedView != null && clickedView.id == R.id.amount_input) {
                val monthlyLimitViewModel = monthlyLimitActivity.viewModel
                monthlyLimitViewModel.validateAmount()
            }
            monthlyLimitActivity.isReady = true
            // If the view had focus, clearing it calls onFocusChange with hasFocus false. That
            // call sees isReady, resets it, skips a second validation and still reformats the
            // amount.
            clickedView?.clearFocus()
            if (clickedView != null) {
                KeyboardUtils.hideKeyboard(clickedView)
            }
            return true
        }
        return false
    }

    /**
     * Copies typed text into amountInput only when it differs, which ends the round trip with
     * onFocusChange's setText. inProgress becomes true for any non-empty text: typing "5" enables
     * the save button, and deleting all text disables it.
     */
    override fun onTextChanged(position: Int, boundField: CharSequence?, start: Int, before: Int, count: Int) {
        val monthlyLimitViewModel = this.viewModel
        if (monthlyLimitViewModel != null && boundField != null) {
            boundField.toString()
            val value = boundField.toString()
            if (value != monthlyLimitViewModel.amountInput.value) {
                monthlyLimitViewModel.amountInput.value = value
                monthlyLimitViewModel.inProgress.value = !monthlyLimitViewModel.amountInput.value.isNullOrEmpty()
            }
        }
    }

    override fun setViewModel(viewModel: AmountViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            // 0x40 is part of every LiveData mask. The next executeBindings therefore re-registers
            // all five LiveData on the new model, or unregisters them when it is null.
            _dirtyFlags = _dirtyFlags or 0x40L
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    override fun setActivity(activity: MonthlyLimitActivity?) {
        this.activity = activity
        synchronized(this) {
            // 0x20 is outside every mask executeBindings tests, so a new activity changes no view.
            // Only the focus and editor-action handlers read it.
            _dirtyFlags = _dirtyFlags or 0x20L
        }
        notifyPropertyChanged(BR.activity)
        super.requestRebind()
    }

    /**
     * Returns false for any variable id other than viewModel or activity, telling the caller the
     * value was not taken.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (BR.viewModel == variableId) {
            setViewModel(value as AmountViewModel?)
        } else if (BR.activity == variableId) {
            setActivity(value as MonthlyLimitActivity?)
        } else {
            return false
        }
        return true
    }

    companion object {
        /**
         * There are no included layouts, so mapBindings maps only this layout's own views.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.monthly_limit_guide_padding_end, 7)
            sViewsWithIds.put(R.id.monthly_limit_guide_padding_start, 8)
            sViewsWithIds.put(R.id.monthly_limit_page_container, 9)
            sViewsWithIds.put(R.id.table_layout_col_trailing, 10)
            sViewsWithIds.put(R.id.used_error, 11)
            sViewsWithIds.put(R.id.table_layout_row_trailing, 12)
            sViewsWithIds.put(R.id.table_layout_row_trailing3, 13)
            sViewsWithIds.put(R.id.used_value, 14)
            sViewsWithIds.put(R.id.table_layout_row_trailing2, 15)
            sViewsWithIds.put(R.id.table_layout_header, 16)
        }
    }
}
