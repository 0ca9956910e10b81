package ui.gesture;

/**
 * The details of a scroll starting or ending, as GestureHandler receives them.
 */
public class ScrollDetail {
}
