package app.cards.ralnodex;

/**
 * Told which region row of the region blocking overview was clicked.
 */
public interface RalnoDexListener {

    void onRegionSelected(RalnoDexRegionItem region);
}
