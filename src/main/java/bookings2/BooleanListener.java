/*
 * Callback that receives a single boolean each time its value changes.
 */
package bookings2;

public interface BooleanListener {

  void onValueChanged(boolean newVal);

}
// vim:et:sw=2:
