/*
 * Callback interface that receives the replacement item list when the items change.
 */
package app.list4;

import java.util.List;

public interface ItemsListener {
	void onItemsChanged(List newItems);
}
