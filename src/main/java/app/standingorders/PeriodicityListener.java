package app.standingorders;

/**
 * Told when the standing-order row of its view is tapped.
 */
public interface PeriodicityListener {

    void onClick();
}
