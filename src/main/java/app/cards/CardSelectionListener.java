package app.cards;

/**
 * Set on the card switcher to be told of the selected card; the switcher hands the card to the
 * CardsActivity that implements this.
 */
public interface CardSelectionListener {
}
