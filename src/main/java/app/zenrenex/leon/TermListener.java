/*
 * Receives the outcome of the terms check: rejected, already accepted, or text to show.
 */
package app.zenrenex.leon;

public interface TermListener {
    void onRejected();

    void onAccepted();

    void onContentLoaded(String content, boolean noEbillAccount, boolean noEbillId);

}
