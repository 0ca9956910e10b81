package app.viewmodel2;

/**
 * The repository the notification topics view model works through; ActivityViewModel is the one
 * implementation.
 */
public interface TopicSwitchContext {
}
