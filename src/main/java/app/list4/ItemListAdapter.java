/*
 * List adapter over a list supplied by the caller, exposing its size, its elements as
 * CardAccountSummary objects, and one fixed layout for every row.
 */
package app.list4;

import java.util.List;

import app.cards.face.BaseListAdapter;
import app.resources.StringIds;

public final class ItemListAdapter extends BaseListAdapter {
	public final ItemsListener listener;

	public final List items;

	public ItemListAdapter(List items, ItemsListener listener) {
		this.listener = listener;
		this.items = items;
	}

	@Override
    public final int getItemCount() {
        return items.size();
    }

	@Override
    public final Object getItemForPosition(int position) {
        // Every element must be a CardAccountSummary, or this cast throws ClassCastException.
        return (CardAccountSummary) items.get(position);
    }

	@Override
    public final int getLayoutIdForPosition(int position) {
        return StringIds.cardAccountItem;
    }
}
