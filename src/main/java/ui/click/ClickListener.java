package ui.click;

/**
 * Called with the index of the clicked button of a button group (e.g. 0 sell, 1 buy).
 */
public interface ClickListener {

    void onClick(int index);
}
