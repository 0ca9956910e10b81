/*
 * Callback that receives a changed text value as a string.
 */
package app.standingorders;

public interface StandingOrderTextListener {

    void onValueChanged(String value);
}
