package devices;

/**
 * The repository the push notification overview works through; devices.PushNotificationsViewModel
 * is the one implementation.
 */
public interface ActivityFutureCallback {
}
