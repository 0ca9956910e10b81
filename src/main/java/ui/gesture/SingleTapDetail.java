package ui.gesture;

/**
 * The details of a single tap, as GestureHandler receives them.
 */
public class SingleTapDetail {
}
