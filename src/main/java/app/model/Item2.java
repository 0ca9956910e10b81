package app.model;

/**
 * List item that may represent a section.
 *
 */
public interface Item2 extends ListItem {
    /**
     * Whether the instance represents a section inside the list.
     * @return <code>true</code> if the item represents a section, false otherwise.
     */
    boolean isSection();
}
