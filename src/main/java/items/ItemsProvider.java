package items;

/**
 * Something that holds the items of a list.
 */
public interface ItemsProvider {
}
