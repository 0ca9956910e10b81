package app.cards.ralnodex2;

/**
 * The repository the region blocking view models work through; RalnodexRepository is the one
 * implementation.
 */
public interface RalnodexSource {
}
