/*
 * Receives a focus change together with the originating row position.
 */
package app.binding.listeners;

import android.view.View;

public interface FocusChangeHandler {
    void onFocusChange(int position, View view, boolean hasFocus);
}
