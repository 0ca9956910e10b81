package app.standingorders;

/**
 * Told when the standing-order row of its view is tapped.
 */
public interface EndingTypeListener {

    void onClick();
}
