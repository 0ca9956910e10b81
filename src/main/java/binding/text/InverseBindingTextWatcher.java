/*
 * Adapts a data-binding InverseBindingListener to a TextWatcher. Each completed text edit calls
 * the listener's onChange, so the binding reads the new text back into its model. The before and
 * during hooks do nothing.
 */
package binding.text;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.InverseBindingListener;

public final class InverseBindingTextWatcher implements TextWatcher {
    public final InverseBindingListener listener;

    public InverseBindingTextWatcher(InverseBindingListener listener) {
        this.listener = listener;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Runs after the Editable already holds the edited text, so the read-back sees the final
        // value.
        this.listener.onChange();
    }
}
