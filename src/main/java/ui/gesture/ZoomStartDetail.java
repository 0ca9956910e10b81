package ui.gesture;

/**
 * The details of the start of a zoom, as GestureHandler receives them.
 */
public class ZoomStartDetail {
}
