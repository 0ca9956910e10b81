/*
 * Treats accessibility focus moving onto a view as user interaction, so users who navigate by
 * screen reader also restart the session activity's inactivity timer.
 */
package app.base;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

/**
 * Performs interaction callback on user activity for all activities.
 *
 */
public final class InteractionAccessibilityDelegate extends View.AccessibilityDelegate {

    public final SessionActivity session;

    /**
     * Constructs {@link InteractionAccessibilityDelegate} object.
     */
    public InteractionAccessibilityDelegate(final SessionActivity session) {
        this.session = session;
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(final ViewGroup host, final View child,
                                                   final AccessibilityEvent event) {
        // Only focus events count; any other event passes through without resetting the timer.
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
            session.onUserInteraction();
        }
        return super.onRequestSendAccessibilityEvent(host, child, event);
    }
}
