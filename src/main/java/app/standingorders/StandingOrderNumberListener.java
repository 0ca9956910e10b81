/*
 * Callback that hands over a changed value as a string.
 */
package app.standingorders;

public interface StandingOrderNumberListener {

    void onValueChanged(String value);
}
