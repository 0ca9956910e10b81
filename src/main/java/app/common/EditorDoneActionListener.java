package app.common;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import keyboard.KeyboardUtils;

/**
 * Listener class that manages the actions taken when
 * the "done", "search" or "next" action or the enter key is used on the keyboard.
 * <p>
 * Clears focus from the EditText.
 */
public final class EditorDoneActionListener implements TextView.OnEditorActionListener {

    @Override
    public boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
        // Enter is matched only on key down, so the key-up of the same press does nothing.
        if (actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_NEXT ||
                        ((event != null) && (event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            view.clearFocus();
            // For "next" the keyboard stays open for the following field.
            if (actionId != EditorInfo.IME_ACTION_NEXT) {
                KeyboardUtils.hideKeyboard(view);
            }
        }
        // Returning false leaves the default action handling in place, such as moving focus for
        // "next".
        return false;
    }

}
