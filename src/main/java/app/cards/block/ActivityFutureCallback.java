package app.cards.block;

/**
 * The repository the debit card blocking view model works through; DebitCardBlockRepository is
 * the one implementation.
 */
public interface ActivityFutureCallback {
}
