package cards.ui;

/**
 * The repository the monthly limit view model works through; cards.ui.CardsViewModel is the one
 * implementation.
 */
public interface CardsState {
}
