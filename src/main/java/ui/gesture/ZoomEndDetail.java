package ui.gesture;

/**
 * The details of the end of a zoom, as GestureHandler receives them.
 */
public class ZoomEndDetail {
}
