package keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.base2.BaseApplication;

/**
 * Util classes for shoing and hiding the keyboard.
 */
public abstract class KeyboardUtils {

	/**
	 * Hides the keyboard on the given view
	 * @param anchorView a View of the current window
	 */
	public static void hideKeyboard(View anchorView) {
		// The service comes from the application, so this works from any screen; anchorView only
		// supplies the window token.
		InputMethodManager imm = (InputMethodManager) BaseApplication.getInstance2().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(anchorView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Shows the keyboard on the given view
	 * @param view focused view
	 */
	public static void showKeyboard(View view) {
		InputMethodManager inputMgr = (InputMethodManager) BaseApplication.getInstance2()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT is a request the system may ignore, and the view should already hold
		// focus.
		inputMgr.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}
}
