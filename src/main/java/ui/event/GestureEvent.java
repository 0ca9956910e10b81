package ui.event;

/**
 * A gesture recognised on a view, handed to its listener.
 */
public class GestureEvent {
}
