package ui.gesture;

/**
 * The details of a rotation, as GestureHandler receives them.
 */
public class RotateDetail {
}
