package contactinfo;

import android.content.Context;

import app.model.IndexedTripleTextItem;
import app.resources.DrawableIds;
import app.resources.StringIds2;

/**
 * The Class ContactSimpleItem is a simple wrapper around {@link IndexedTripleTextItem} for contact fields.
 */
public final class ContactSimpleItem extends IndexedTripleTextItem {

    /** The label. */
    public final String label;

    /**
     * Instantiates a new contact simple item.
     * 
     * @param context the context
     * @param label the label
     */
    public ContactSimpleItem(final Context context, final String label) {
        // The value is always an empty string, so only the label is shown under the fields title,
        // together with the field icon.
        super(context.getString(StringIds2.contactFieldsTitle), label, "", DrawableIds.contactFieldIcon);
        this.label = label;
    }
}
