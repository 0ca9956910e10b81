/*
 * Single-method callback that receives a boolean checked state.
 */
package app.payments.listeners;

public interface ToggleCallback {

    void onToggled(final boolean checked);
}
