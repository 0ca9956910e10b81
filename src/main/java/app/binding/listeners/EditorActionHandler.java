/*
 * Receives an editor action together with the originating row position.
 */
package app.binding.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

public interface EditorActionHandler {
    boolean onEditorAction(int position, TextView textView, int actionId, KeyEvent event);
}
