package ui.gesture;

/**
 * The details of a pinch, as GestureHandler receives them.
 */
public class PinchDetail {
}
