/*
 * Single-method callback that receives a chosen value as a string.
 */
package app.payments.listeners;

public interface SelectionCallback {

    void onValueChosen(String value);
}
