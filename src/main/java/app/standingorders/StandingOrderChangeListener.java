/*
 * Callback that reports a changed execution as its text, id and request code.
 */
package app.standingorders;

public interface StandingOrderChangeListener {

    void onExecutionChanged(String executionText, long executionId, int requestCode);

}
