/*
 * Selectable, non-section row that also carries an arbitrary value, with its corner texts passed
 * through in the parent's order.
 */
package app.model;

public class ValueSelectableItem extends SelectableItem {

    public final Object value;

    public ValueSelectableItem(final String topLeft, final String bottomLeft, final String topRight, final String bottomRight, final Object value) {
        super(topLeft, bottomLeft, topRight, bottomRight, false);
        this.value = value;
    }

}
