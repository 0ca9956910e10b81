package app.keyboard;

/**
 * Registered with a KeyboardDetectorRelativeLayout to be told when the soft keyboard closes.
 */
public interface KeyboardListener {
}
