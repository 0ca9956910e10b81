/*
 * On every focus change, gained or lost, reformats the EditText's text with
 * DecimalFormatter.formatEditText and the argument 4. Any other view type fails the cast.
 */
package app.common;

import android.view.View;
import android.widget.EditText;

public final class EditTextFocusListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        EditText editText = (EditText) view;
        DecimalFormatter.formatEditText(editText, 4);
    }
}
