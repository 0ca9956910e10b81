/*
 * Shared abstract parent of both calculator amount watchers; adds nothing beyond the constructor.
 */
package app.ui.amount;

import android.widget.EditText;

public abstract class AmountTextWatcherBase extends AmountTextWatcher {
    public AmountTextWatcherBase(EditText editText) {
        super(editText);
    }
}
