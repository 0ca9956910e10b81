/*
 * Binding helpers for SecureEditText: one writes model text into the view, and the other attaches
 * an InverseBindingTextWatcher for reading text back.
 */
package binding.text;

import android.text.Editable;

import androidx.databinding.InverseBindingListener;

import com.albedor.android.mbanking.base.views.SecureEditText;

public abstract class SecureEditTextBindings {
    public static void setTextIfChanged(SecureEditText view, String textValue) {
        String newValue = textValue != null ? textValue : "";
        Editable text = view.getText();

        String oldValue = text != null ? text.toString() : "";
        // Null model text counts as empty. Equal text is skipped because setText would fire any
        // attached watcher and call onChange again.
        if (!newValue.equals(oldValue)) {
            view.setText(newValue);
            // Puts the cursor after the last character of the new text.
            view.setSelection(newValue.length());
        }
    }

    public static void bindInverseListener(SecureEditText view, InverseBindingListener listener) {
        // A null listener attaches no watcher.
        if (listener != null) {
            view.addTextChangedListener(new InverseBindingTextWatcher(listener));
        }
    }
}
