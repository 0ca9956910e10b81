/*
 * Receives text-change details together with the originating row position.
 */
package app.binding.listeners;

public interface TextChangedHandler {
    void onTextChanged(int position, CharSequence charSequence, int start, int before, int count);
}
