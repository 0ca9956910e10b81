/*
 * Static helpers that apply form state to recipient input views: background tint for edited or
 * focused fields, notification content, error state, title, value text and visibility.
 * bindValueListener and setRecipientValue form a two-way pair: the first reports typed text back
 * through an InverseBindingListener, and the second writes model text into the field.
 */
package com.albedor.android.mbanking.feature.payments.recipient_form.ui.views;

import android.content.res.ColorStateList;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.databinding.InverseBindingListener;

import com.albedor.android.mbanking.base.notification.view.NotificationCellView;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.recipient.RecipientInputView;

import app.resources.ColorRes;

public abstract class ViewBindingAdapters {

    /**
     * A QR bill edit tint takes precedence over focus; otherwise the tint reflects focus only at
     * the moment of the call. The Boolean is unboxed, so null throws NullPointerException.
     */
    public static void setRecipientInputTint(RecipientInputView recipientInputView, Boolean hasQrbillEDitedValue) {
        View inputField = recipientInputView.getInputField();
        if (hasQrbillEDitedValue) {
            inputField.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(inputField.getContext(), ColorRes.editedTint)));
        } else {
            boolean focussed = inputField.hasFocus();
            if (focussed) {
                inputField.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(inputField.getContext(), ColorRes.focusedTint)));
            } else {
                inputField.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(inputField.getContext(), ColorRes.defaultTint)));
            }
        }
    }

    /**
     * Same rules as setRecipientInputTint, applied to a plain EditText.
     */
    public static void setEditTextTint(EditText editText, Boolean hasQrbillEDitedValue) {
        if (hasQrbillEDitedValue) {
            editText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(editText.getContext(), ColorRes.editedTint)));
        } else {
            boolean focussed = editText.hasFocus();
            if (focussed) {
                editText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(editText.getContext(), ColorRes.focusedTint)));
            } else {
                editText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(editText.getContext(), ColorRes.defaultTint)));
            }
        }
    }

    public static void setNotification(NotificationCellView  notificationCellView, String message, Integer imageResId){
        notificationCellView.showNotification(message, imageResId);
    }

    /**
     * Marks the input as erroneous (activated state) while errorEnabled is true.
     */
    public static void setErrorEnabled(RecipientInputView recipientInputView, Boolean errorEnabled) {
        // Boolean.TRUE.equals makes null count as false.
        recipientInputView.setActivated(Boolean.TRUE.equals(errorEnabled));
    }

    public static void setRecipientTitle(RecipientInputView recipientInputView, String title) {
        recipientInputView.setTitle(title);
    }

    public static void setRecipientValue(RecipientInputView recipientInputView, String value) {
        // Equal text is not written again, so a value that came from typing into the field is not
        // pushed back into it.
        if (!recipientInputView.getValueText().equals(value)) {
            recipientInputView.setValueText(value);
        }
    }

    public static void bindValueListener(RecipientInputView recipientInputView, final InverseBindingListener listener) {
        TextWatcher textWatcher = new InverseBindingTextWatcher(listener);
        // Each call adds another watcher, so binding the same view twice makes every edit notify
        // twice.
        recipientInputView.getInputField().addTextChangedListener(textWatcher);
    }

    public static void setViewVisible(View view, Boolean visibility) {
        // Null counts as hidden; GONE also removes the view from layout, unlike INVISIBLE.
        if (visibility == null || !visibility) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
