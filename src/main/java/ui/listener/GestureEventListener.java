package ui.listener;

import ui.event.GestureEvent;

/**
 * Told of each gesture a GestureHandler dispatches.
 */
public interface GestureEventListener {
    void onGestureEvent(GestureEvent event);
}
