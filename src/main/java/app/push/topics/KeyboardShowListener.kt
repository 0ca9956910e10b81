/*
 * Waits for the next layout pass of the view tree. It then focuses the EditText if it is empty,
 * moves the cursor to the end of its text and asks the input method to show the soft keyboard,
 * after which it unregisters itself.
 */
package app.push.topics

import android.content.Context
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.albedor.android.mbanking.feature.push_notifications.topics.ui.TopicsActivity

class KeyboardShowListener(
    val editText: EditText,
    val activity: TopicsActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (editText.text.isEmpty()) {
            editText.requestFocus()
        }
        editText.setSelection(editText.text.length)

        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        // Only needed once, after the first layout pass
        editText.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

}
