package cards.state;

/**
 * What the card list view model is given to load and change cards through; CardsViewState is the
 * one implementation.
 */
public interface CardsDataSource {
}
