package ui.click;

/**
 * Called with the position of a clicked list row.
 */
public interface PositionListener {

    void onPositionClicked(int position);
}
