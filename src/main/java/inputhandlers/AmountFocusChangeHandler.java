package inputhandlers;

import android.view.View;
import android.widget.EditText;

/**
 * When the amount field loses focus, its text is set again so the amount watchers run for the
 * final value (formatting, zero-amount check).
 */
public final class AmountFocusChangeHandler implements View.OnFocusChangeListener {

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus && view instanceof EditText) {
            EditText field = (EditText) view;
            field.setText(field.getText());
        }
    }
}
