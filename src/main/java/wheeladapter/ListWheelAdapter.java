package wheeladapter;

import java.util.List;

/**
 * The items a wheel shows, one row each, as their text.
 */
public final class ListWheelAdapter {

    public final List items;

    public ListWheelAdapter(List items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public Object getItem(int index) {
        return items.get(index);
    }
}
