package ui.gesture;

/**
 * The details of a fling, as GestureHandler receives them.
 */
public class FlingDetail {
}
