package app.ui.animation;

/**
 * Called when the action of a notification view is tapped.
 */
public interface NotificationActionListener {

    void onAction();
}
