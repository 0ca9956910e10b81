/*
 * Once the view has been laid out, focuses the EditText, moves the cursor after its text and asks
 * the input method to show the keyboard. It then unregisters itself, so this runs once per
 * registration. The `!!` throws if the fragment has no context at that moment.
 */
package com.albedor.android.mbanking.feature.push_notifications.overview.ui

import android.content.Context
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

class ShowKeyboardOnLayoutListener(
    val editText: EditText,
    val view: PushNotificationsFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        editText.requestFocus()
        editText.setSelection(editText.text.length)

        val imm =
            view.context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)

        editText.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
