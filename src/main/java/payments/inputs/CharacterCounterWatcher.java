/*
 * Watches an EditTextWithHeaderView. After each edit it shows a "current/max" counter in the
 * view's hint and passes the input's full text to the view's listener, if one is set.
 */
package payments.inputs;

import android.text.Editable;
import android.text.TextWatcher;

import com.albedor.android.mbanking.feature.payments.wizard.view.elements.EditTextWithHeaderView;

import java.util.Locale;

public final class CharacterCounterWatcher implements TextWatcher {
    public final EditTextWithHeaderView editText;
    public final int maxLength;

    public CharacterCounterWatcher(final EditTextWithHeaderView editText, final int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

    }

    @Override
    public final void afterTextChanged(final Editable s) {
        // For example, 12 characters with a max of 35 show "12/35". The counter only displays the
        // count and does not limit the length.
        this.editText.hint.setText(String.format(Locale.getDefault(), "%d/%d", s.length(), this.maxLength));

        // Reads the input field's text rather than s, and looks up the listener at each change, so
        // one set later is still reached.
        String valueAfterChange = this.editText.input.getText().toString();
        TextChangeListener valueChangeListener = this.editText.listener;
        if (valueChangeListener != null) {
            valueChangeListener.onValueChanged(valueAfterChange);
        }
    }
}
