package app.tutorial2;

/**
 * Receives the action text of a tutorial page when its action is tapped.
 */
public interface TextCallback {

    void onText(String text);
}
