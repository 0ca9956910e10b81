/*
 * Backs a rates list whose first entry is a header row and whose other entries are rate rows. Each
 * row shows an optional currency icon, a description, an optional trend arrow and buy and sell
 * texts. On rate rows the buy and sell texts are spoken with the column labels as prefixes; the
 * owning section stores those labels in buyHeader and sellHeader.
 */
package trading;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.albedor.android.mbanking.feature.trading.model.RatesEntryItem;

import java.util.ArrayList;

import app.common.AccessibilityHelper;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class RatesAdapter extends BaseAdapter {
    /**
     * Column labels taken from the first entry, used only as prefixes of spoken descriptions.
     */
    public String buyHeader;
    public String sellHeader;
    public final ArrayList<RatesEntryItem> items;

    public RatesAdapter() {
        super();
        this.items = new ArrayList<RatesEntryItem>();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(final int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position serves as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        final RatesEntryItem item = this.items.get(position);
        View inflate = view;
        // A recycled view is reused. Every visibility and accessibility property below is set on
        // each call, so a row keeps nothing from its previous position.
        if (view == null) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.ratesEntry, viewGroup, false);
        }
        final ImageView currencyIconView = inflate.findViewById(ViewIds.rateCurrencyIcon);
        final TextView descriptionView = inflate.findViewById(ViewIds.rateDescription);
        final ImageView trendIconView = inflate.findViewById(ViewIds.rateTrendIcon);
        final TextView buyTextView = inflate.findViewById(ViewIds.rateBuyText);
        final TextView sellTextView = inflate.findViewById(ViewIds.rateSellText);
        // -1 marks an item without a currency icon, and the icon view is then removed from layout.
        if (item.getCurrencyIcon() != -1) {
            currencyIconView.setImageResource(item.getCurrencyIcon());
            currencyIconView.setVisibility(View.VISIBLE);
        } else {
            currencyIconView.setVisibility(View.GONE);
        }
        descriptionView.setText(item.getDescription());
        if (item.getTrend() != null) {
            trendIconView.setImageResource(item.getTrend().getArrowImageResourceId());
            trendIconView.setVisibility(View.VISIBLE);
        } else {
            trendIconView.setVisibility(View.GONE);
        }
        buyTextView.setText(item.getBuyText());
        sellTextView.setText(item.getSellText());
        inflate.setFocusable(true);
        // Row 0 is the header: its buy and sell texts are the labels themselves, so they are
        // hidden from accessibility. Other rows set importance back to automatic, for the case of
        // a recycled header view. Their spoken text is the label followed by the spelled decimals.
        if (position == 0) {
            buyTextView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            sellTextView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        } else {
            buyTextView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            sellTextView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            buyTextView.setContentDescription(this.buyHeader + " " + AccessibilityHelper.spellDecimals(item.getBuyText()));
            sellTextView.setContentDescription(this.sellHeader + " " + AccessibilityHelper.spellDecimals(item.getSellText()));
        }
        return inflate;
    }

    @Override
    public void unregisterDataSetObserver(final DataSetObserver dataSetObserver) {
        // Null observers are ignored instead of being passed to the base class.
        if (dataSetObserver != null) {
            super.unregisterDataSetObserver(dataSetObserver);
        }
    }
}
