package app.listeners;

/**
 * Action run when a mail option icon is clicked.
 */
public interface ClickHandler {

    void handleClick();
}
