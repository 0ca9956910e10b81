package app.model;

/**
 * A row of a mixed list (feature lists, contact lists), which may be a section header. Item2 is
 * the same under its other name.
 */
public interface ListItem {

    boolean isSection();
}
