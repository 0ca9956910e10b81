package ui.gesture;

/**
 * The details of a long press, as GestureHandler receives them.
 */
public class LongPressDetail {
}
