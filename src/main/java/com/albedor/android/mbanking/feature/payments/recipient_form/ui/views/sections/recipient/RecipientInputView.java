/*
 * A titled text input: the constructor inflates the input field layout into this FrameLayout
 * through data binding, and the methods read or write the title and the EditText value.
 */
package com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.recipient;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import app.databinding.InputFieldBinding;

import app.resources.StringIds;

public class RecipientInputView extends FrameLayout {

    public final InputFieldBinding binding;

    public void setTitle(String string) {
        binding.titleView.setText(string);
    }

    /**
     * Takes a string resource id, which TextView.setText resolves, while the other overload takes
     * literal text.
     */
    public void setTitle(@StringRes int  id) {
        binding.titleView.setText(id);
    }
    public RecipientInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, StringIds.input_field, this, true);
    }

    public EditText getInputField() {
        return binding.inputView;
    }

    /**
     * Returns the current EditText content as a String, which is empty when nothing has been
     * typed.
     */
    public String getValueText() {
        return binding.inputView.getText().toString();
    }

    public void setValueText(String text) {
        binding.inputView.setText(text);
    }
}
