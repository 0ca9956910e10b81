package contactinfo;

import android.content.Context;

import app.model.IndexedTripleTextItem;
import app.resources.DrawableIds;
import app.resources.StringIds2;

/**
 * The Class ContactActionItem is a simple wrapper around {@link IndexedTripleTextItem} for services providing the
 * action buttons.
 */
public final class ContactActionItem extends IndexedTripleTextItem {

    /** The label. */
    public final String label;

    /**
     * Instantiates a new contact action item.
     * 
     * @param context the context
     * @param label the label
     * @param value the value
     */
    public ContactActionItem(final Context context, final String label, final String value) {
        // The title and icon are fixed for action items, and the label is also kept in its own
        // field.
        super(context.getString(StringIds2.contactActionsTitle), label, value, DrawableIds.contactActionIcon);
        this.label = label;
    }
}
