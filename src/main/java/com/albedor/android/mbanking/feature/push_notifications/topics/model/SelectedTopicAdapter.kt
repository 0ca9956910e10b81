/*
 * Binds a list of TopicAdapterModel rows, picking a switch, switch-with-amount or text layout for
 * each row, and passes user edits to an OnSelectedTopicItemClickedListener. Alias and amount text
 * is stored on the item through setEnteredAlias and setEnteredAmount. It is saved through the
 * listener either when Done is pressed or when the field loses focus. The pressedDone flag links
 * these two paths so that one edit is reported once: onEditorAction sets the flag and clears
 * focus, and the focus handler that follows resets the flag instead of saving again.
 */
package com.albedor.android.mbanking.feature.push_notifications.topics.model

import app.cards.face.BaseListAdapter as AbstractItemAdapter
import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.resources.StringIds
import app.resources.ViewIds
import java.math.BigDecimal

internal class SelectedTopicAdapter(
    var topics: List<TopicAdapterModel>,
    private val listener: OnSelectedTopicItemClickedListener
) : AbstractItemAdapter() {

    /**
     * Set by onEditorAction on Done and cleared by the next focus callback; both input fields
     * share this one flag.
     */
    private var pressedDone: Boolean = false
    private var enteredAlias: String = ""

    override fun getItemForPosition(position: Int) = topics[position]

    private fun removePhoneKeypad(view: TextView) {
        val imm =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    override fun getItemCount() = topics.size

    /**
     * Each ModelView has its own layout, and the when must cover all three constants.
     */
    override fun getLayoutIdForPosition(position: Int) = when (getItemForPosition(position).view) {
        TopicAdapterModel.ModelView.SWITCH -> StringIds.topicSwitchItem
        TopicAdapterModel.ModelView.SWITCH_WITH_AMOUNT -> StringIds.topicSwitchAmountItem
        TopicAdapterModel.ModelView.TEXT -> StringIds.topicTextItem
    }

    /**
     * Returns true only for IME_ACTION_DONE, which consumes the action; any other action returns
     * false. Trace: pressing Done in the alias field calls saveAlias and sets pressedDone, so a
     * following onFocusChangeAlias(false) only resets the flag.
     */
    fun onEditorAction(view: TextView?, actionId: Int, item: TopicAdapterModel): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (view != null) {
                if (view.id == ViewIds.aliasInput) {
                    listener.saveAlias(item.alias.orEmpty())
                } else if (view.id == ViewIds.amountInput) {
                    listener.updateAccountAmount(item)
                }
            }
            pressedDone = true
            view?.clearFocus()
            if (view != null) removePhoneKeypad(view)
            return true
        }
        return false
    }

    /**
     * Saves on focus loss unless Done already saved. Gaining focus is always reported to the
     * listener, even in the call that resets the flag.
     */
    fun onFocusChangeAlias(hasFocus: Boolean, item: TopicAdapterModel) {
        if (pressedDone) {
            pressedDone = false
        } else if (!hasFocus) {
            listener.saveAlias(item.alias.orEmpty())
        }
        if (hasFocus) {
            listener.aliasHasFocusChange(hasFocus, item)
        }
    }

    fun onFocusChangeAmount(hasFocus: Boolean, item: TopicAdapterModel) {
        if (pressedDone) {
            pressedDone = false
            return
        }
        if (!hasFocus) {
            listener.updateAccountAmount(item)
        }
    }

    /**
     * The view must be a SwitchCompat. The row is rebound with its new state before the listener
     * is told of the switch.
     */
    fun onItemSwitch(item: TopicAdapterModel, view: View) {
        val checked = (view as SwitchCompat).isChecked
        item.state = if (checked) TopicAdapterModel.SwitchState.ON else TopicAdapterModel.SwitchState.OFF
        notifyItemChanged(topics.indexOf(item))
        listener.onItemSwitch(item)
    }

    fun setEnteredAlias(item: TopicAdapterModel, alias: String) {
        item.alias = alias
        enteredAlias = alias
    }

    fun setEnteredAmount(item: TopicAdapterModel, amount: String) {
        // Empty input counts as zero, and so does text that is not a plain decimal, such as a
        // decimal point typed first.
        if (amount.isEmpty()) item.amount = BigDecimal.ZERO
        else item.amount = amount.toBigDecimalOrNull() ?: BigDecimal.ZERO
    }
}
