/*
 * List item with a fixed title, subtitle and icon from resources and an empty third text, carrying
 * the given text in its own field.
 */
package listitem;

import android.content.Context;

import app.resources.DrawableIds;
import app.resources.StringIds2;

import app.model.IndexedTripleTextItem;

public final class InfoListItem extends IndexedTripleTextItem {

    public final String text;

    @SuppressWarnings("WeakerAccess")
    public InfoListItem(Context context, String text) {
        super(context.getString(StringIds2.infoItemTitle), context.getString(StringIds2.infoItemSubtitle), "", DrawableIds.infoItemIcon);

        this.text = text;
    }

}
