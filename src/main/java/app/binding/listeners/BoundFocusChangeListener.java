/*
 * Focus-change listener that passes its fixed row position with each focus event to a handler that
 * is also a binding.
 */
package app.binding.listeners;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class BoundFocusChangeListener implements View.OnFocusChangeListener {
    public final ViewDataBinding binding;
    public final int position;

    public BoundFocusChangeListener(FocusChangeHandler handler, int position) {
        // The cast requires the handler to be a ViewDataBinding subclass, else construction fails.
        this.binding = (ViewDataBinding) handler;
        this.position = position;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ((FocusChangeHandler) binding).onFocusChange(position, view, hasFocus);
    }
}
