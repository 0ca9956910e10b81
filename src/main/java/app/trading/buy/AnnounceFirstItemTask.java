/*
 * Runnable that reads row 0 of the presenter's adapter as a SectionItem and announces its HTML
 * title, parsed to styled text, on the presenter's list view.
 */
package app.trading.buy;

import android.text.Html;

import app.model.SectionItem;

public final class AnnounceFirstItemTask implements Runnable {
    public final DepotSelectionPresenter presenter;
    
    public AnnounceFirstItemTask(final DepotSelectionPresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public final void run() {
        final SectionItem sectionItem = (SectionItem)this.presenter.adapter.getItem(0);
        // When row 0 is null, nothing is announced.
        if (sectionItem != null) {
            this.presenter.listView.announceForAccessibility((CharSequence)Html.fromHtml(sectionItem.title));
        }
    }
}
