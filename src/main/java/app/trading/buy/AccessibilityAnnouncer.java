package app.trading.buy;

import android.text.Html;

import app.model.SectionItem;

/**
 * Performs an accessibility announcement of the for the screen label.
 */
public final class AccessibilityAnnouncer implements Runnable {

	public final StockOrderAccountPicker picker;

	public AccessibilityAnnouncer(final StockOrderAccountPicker picker) {
		this.picker = picker;
	}

	@Override
	public void run() {
		// announce the first element, that is the screen label
		SectionItem item = (SectionItem) picker.adapter.getItem(0);
		if (item != null) {
			// The title contains HTML markup, so it is converted before being announced.
			picker.listView.announceForAccessibility(Html.fromHtml(item.title));
		}
	}
}
