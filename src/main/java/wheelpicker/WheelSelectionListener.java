/*
 * Callback for the indices of the three wheels when select is pressed.
 */
package wheelpicker;

public interface WheelSelectionListener {
    void onSelected(int firstIndex, int secondIndex, int thirdIndex);
}
