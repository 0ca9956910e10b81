package app.cards.face;

/**
 * Fallback texts of the card screens, used when a response carries no message of its own.
 */
public final class CardErrorMessages {

    public static final String BLOCK_SUC_MESSAGE = "BLOCK_SUC_MESSAGE";
    public static final String BLOCK_ERR_MESSAGE = "BLOCK_ERR_MESSAGE";
    public static final String UNBLOCK_SUC_MESSAGE = "UNBLOCK_SUC_MESSAGE";
    public static final String UNBLOCK_ERR_MESSAGE = "UNBLOCK_ERR_MESSAGE";
    public static final String CARD_BLOCKING_DEFAULT_ERROR = "CARD_BLOCKING_DEFAULT_ERROR";
    public static final String CARD_UNBLOCKING_DEFAULT_ERROR = "CARD_UNBLOCKING_DEFAULT_ERROR";
    public static final String LOAD_ERROR = "LOAD_ERROR";
    public static final String SUBMIT_ERROR = "SUBMIT_ERROR";
    public static final String ERROR_MESSAGE = "ERROR_MESSAGE";
    public static final String SUCCESS_MESSAGE = "SUCCESS_MESSAGE";
    public static final String defaultError = "defaultError";
    public static final String defaultMessage = "defaultMessage";

    private CardErrorMessages() {
    }
}
