/*
 * Editor-action listener that forwards IME actions to a handler, adding the row position it was
 * built with.
 */
package app.binding.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class BoundEditorActionListener implements TextView.OnEditorActionListener {
    public final ViewDataBinding binding;
    public final int position;

    public BoundEditorActionListener(EditorActionHandler handler, int position) {
        // The handler must also be a ViewDataBinding; otherwise this cast throws
        // ClassCastException when the listener is built.
        this.binding = (ViewDataBinding) handler;
        this.position = position;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Returns the handler's result unchanged, so true consumes the action.
        return ((EditorActionHandler) binding).onEditorAction(position, textView, actionId, event);
    }
}
