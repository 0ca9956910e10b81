/*
 * One rates tab. It holds a model of type T, turns it into rate entries through createItems and
 * shows them with a RatesAdapter, or shows a no-data view when the model is null. Each refreshData
 * replaces the footer with one built from the subclass's title, subtitle and header text.
 */
package trading;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.albedor.android.mbanking.base.utils.NoDataAvailableView;
import com.albedor.android.mbanking.base.utils.model.AccessibilityText;

import java.util.List;

import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.tabs.ListPageContent;

public abstract class RatesSection<T> extends ListPageContent {
    /**
     * Null means no rates are available: bindView then shows the no-data view, and
     * createFooterView returns no footer.
     */
    public T data;
    public View footerView = null;
    public final RatesAdapter adapter = new RatesAdapter();

    public final BaseRatesActivity activity;

    public RatesSection(final BaseRatesActivity baseRatesActivity, final String title, final T data) {
        super(baseRatesActivity, title);
        this.activity = baseRatesActivity;
        this.data = data;
    }

    @Override
    public void refreshData() {
        // The old footer is removed before a new one is built, so repeated refreshes never stack
        // footers. With null data no footer is added.
        if (this.footerView != null) {
            this.listView.removeFooterView(this.footerView);
        }
        this.footerView = this.createFooterView();
        if (this.footerView != null) {
            this.listView.addFooterView(this.footerView);
        }
    }

    public abstract List createItems(final T model);

    public abstract String getTitle();

    public abstract AccessibilityText getHeaderText();

    public abstract String getSubtitle();

    /**
     * Both no-data views are hidden first, so a successful bind clears an earlier empty state.
     */
    public void bindView() {
        ((NoDataAvailableView) this.rootView.findViewById(ViewIds.noDataView)).setTitle(this.host.getString(StringIds.noRatesAvailable));
        ((NoDataAvailableView) this.rootView.findViewById(ViewIds.noDataView)).setVisibility(View.GONE);
        final View noDataContainer = this.rootView.findViewById(ViewIds.noDataContainer);
        if (noDataContainer != null) {
            noDataContainer.setVisibility(View.GONE);
        }
        if (this.data == null) {
            if (noDataContainer != null) {
                noDataContainer.setVisibility(View.VISIBLE);
            }
            ((NoDataAvailableView) this.rootView.findViewById(ViewIds.noDataView)).setTitle(this.host.getString(StringIds.noRatesAvailable));
            ((NoDataAvailableView) this.rootView.findViewById(ViewIds.noDataView)).setVisibility(View.VISIBLE);
            return;
        }
        final RatesAdapter adapter = this.adapter;
        final List entries = this.createItems(this.data);
        // Entries replace the contents of the adapter's final list in place. notifyDataSetChanged
        // is only sent on this path, not when the data is null.
        adapter.items.clear();
        adapter.items.addAll(entries);
        // The first entry is the header row, its texts label the buy and sell columns.
        if (adapter.items.size() > 0) {
            adapter.buyHeader = adapter.items.get(0).getBuyText();
            adapter.sellHeader = adapter.items.get(0).getSellText();
        }
        adapter.notifyDataSetChanged();
    }

    public final View createFooterView() {
        if (this.data == null) {
            return null;
        }
        // Inflated against the list view without attaching, so refreshData can add it as a footer.
        final View inflate = LayoutInflater.from(host).inflate(LayoutIds.ratesFooter, this.listView, false);
        final TextView textView = inflate.findViewById(ViewIds.ratesFooterHeader);
        final AccessibilityText headerText = this.getHeaderText();
        textView.setText(headerText.getText());
        textView.setContentDescription(headerText.getContentDescription());
        ((TextView) inflate.findViewById(ViewIds.ratesFooterSubtitle)).setText(this.getSubtitle());
        ((TextView) inflate.findViewById(ViewIds.ratesFooterTitle)).setText(this.getTitle());
        return inflate;
    }
}
