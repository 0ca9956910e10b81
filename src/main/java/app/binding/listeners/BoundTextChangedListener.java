/*
 * Adapts the data-binding text-changed callback, adding a row position so one handler can serve
 * many rows.
 */
package app.binding.listeners;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class BoundTextChangedListener implements TextViewBindingAdapter.OnTextChanged {
    public final ViewDataBinding binding;
    public final int position;

    public BoundTextChangedListener(TextChangedHandler handler, int position) {
        // The handler passed here must be a ViewDataBinding, since it is stored as one and cast
        // back on each change.
        this.binding = (ViewDataBinding) handler;
        this.position = position;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        ((TextChangedHandler) binding).onTextChanged(position, charSequence,
                start, before, count);
    }
}
