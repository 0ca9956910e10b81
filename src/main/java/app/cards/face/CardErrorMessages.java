/*
 * Holds fixed English fallback texts for the card screens as string constants.
 */
package app.cards.face;

/**
 * Fallback texts of the card screens, used when a response carries no message of its own.
 */
public final class CardErrorMessages {

    public static final String BLOCK_SUC_MESSAGE = "The card has been blocked.";
    /**
     * This has the same text as CARD_BLOCKING_DEFAULT_ERROR but is a separate constant, so editing
     * one leaves the other unchanged.
     */
    public static final String BLOCK_ERR_MESSAGE = "The card could not be blocked.";
    public static final String UNBLOCK_SUC_MESSAGE = "The card has been unblocked.";
    public static final String UNBLOCK_ERR_MESSAGE = "The card could not be unblocked.";
    public static final String CARD_BLOCKING_DEFAULT_ERROR = "The card could not be blocked.";
    public static final String CARD_UNBLOCKING_DEFAULT_ERROR = "The card could not be unblocked.";
    public static final String LOAD_ERROR = "The data could not be loaded.";
    public static final String SUBMIT_ERROR = "The changes could not be saved.";
    public static final String ERROR_MESSAGE = "An error occurred.";
    public static final String SUCCESS_MESSAGE = "The changes have been saved.";
    /**
     * defaultError, defaultMessage and ERROR_MESSAGE carry the same text but are independent
     * constants.
     */
    public static final String defaultError = "An error occurred.";
    public static final String defaultMessage = "An error occurred.";

    /**
     * The constructor is private so the holder is never instantiated.
     */
    private CardErrorMessages() {
    }
}
