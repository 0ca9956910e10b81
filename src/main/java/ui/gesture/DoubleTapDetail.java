package ui.gesture;

/**
 * The details of a double tap, as GestureHandler receives them.
 */
public class DoubleTapDetail {
}
