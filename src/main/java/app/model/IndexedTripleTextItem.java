package app.model;

/**
 * Extension of regular item which also contains an index
 *
 */
public class IndexedTripleTextItem extends TripleTextItem {

    public final int index;

    /**
     * The index is stored as given, with no range check.
     */
    public IndexedTripleTextItem(final String first, final String second, final String third, final int index) {
        super(first, second, third);
        this.index = index;
    }
}
