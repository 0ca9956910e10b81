/*
 * Feeds a RecyclerView with selectable entries split by section headers, or with a single
 * placeholder row when there is no list. getItemViewType picks the row kind (0 entry, 1 day
 * header, 2 other header, 3 null list, 4 empty list), and onCreateViewHolder and onBindViewHolder
 * both switch on it, so holder classes and casts must match per type. Header text, footer text and
 * mode reach only the empty-list placeholder, and entry clicks go to the AccountSelectionListener.
 */
package app.list2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.assets.NoDataViewHolder;
import app.common.AccessibilityHelper;
import app.list3.IndexClickListener;
import app.list3.TwoTextViewHolder;
import app.model.Item2;
import app.model.SelectableItem;
import app.model.TitledSectionItem;
import app.payments.AccountSelectionListener;
import app.resources.RadioOptionsBindingBase;
import sections.SectionHeaderHolder;

import com.albedor.android.mbanking.base.feature.model.DateSectionType;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public final class SectionedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final AccountSelectionListener clickListener;
    /**
     * Null only when the constructor got null (type 3); otherwise it holds a copy of the caller's
     * list, so later changes to that list do not show here.
     */
    public ArrayList<Item2> items;
    public String headerText;

    public String footerText;
    public int mode;

    public SectionedListAdapter(ArrayList<Item2> itemsParam, String headerMessage, String footerMessage, int modeParam, AccountSelectionListener clickListenerParam) {
        if (itemsParam != null) {
            items = new ArrayList<>();
            items.addAll(itemsParam);
        }
        clickListener = clickListenerParam;
        headerText = headerMessage;
        footerText = footerMessage;
        mode = modeParam;
    }

    /**
     * Returns the given position without the section items before it.
     */
    public int getDataPosition(int position) {
        int dataPos = position;
        // Requires non-null items and position <= size; for example, with [header, entry, entry,
        // header, entry], position 4 gives 4 - 2 = 2.
        for (Item2 item : items.subList(0, position)) {
            if (item.isSection()) {
                dataPos--;
            }
        }
        return dataPos;
    }

    public void updateData(ArrayList<Item2> newData, String headerMessage, String footerMessage, int mode) {
        headerText = headerMessage;
        footerText = footerMessage;
        this.mode = mode;
        // Unlike the constructor, null newData leaves an empty list, so the placeholder becomes
        // type 4, not 3.
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        if (newData != null) {
            items.addAll(newData);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // There is always at least one row, so the placeholder shows when the list is null or
        // empty.
        return items == null || items.size() == 0 ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // These checks must come before items.get, since the placeholder's position 0 has no item
        // behind it.
        if (items == null) {
            return 3;
        }
        if (items.size() == 0) {
            return 4;
        }
        Item2 item = items.get(position);
        // Every section item must be a TitledSectionItem; a subtitle equal to the name of
        // DateSectionType.day selects the day header layout.
        if (item.isSection()) {
            TitledSectionItem titledSectionItem = (TitledSectionItem) item;
            if (DateSectionType.day.toString().equals(titledSectionItem.subtitle)) {
                return 1;
            }
            return 2;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
            case 2:
                ((SectionHeaderHolder) holder).bind((TitledSectionItem) items.get(position));
                return;
            case 3:
                ((NoDataViewHolder) holder).emptyView.setVisibility(View.GONE);
                return;
            case 4:
                NoDataViewHolder viewHolderImp = ((NoDataViewHolder) holder);
                viewHolderImp.bind(headerText, mode, footerText);
                return;
            default:
                TwoTextViewHolder textViewHolder = (TwoTextViewHolder) holder;
                SelectableItem maskedEntry = (SelectableItem) items.get(position);
                // Top-left text is set only when bottom-left text is also non-null; it gets one
                // line beside a non-blank bottom-left text and two lines otherwise.
                if (textViewHolder.primaryText != null && maskedEntry != null && maskedEntry.getTopLeftText() != null && maskedEntry.getBottomLeftText() != null) {
                    textViewHolder.primaryText.setText(maskedEntry.getTopLeftText());
                    textViewHolder.primaryText.setMaxLines(!StringUtils.isBlank(maskedEntry.getBottomLeftText()) ? 1 : 2);
                } else if (textViewHolder.primaryText != null) {
                    textViewHolder.primaryText.setText(null);
                }
                // Recycled holders keep old values, so both text and description are cleared when
                // there is no top-right text.
                if (textViewHolder.secondaryText != null && maskedEntry != null && maskedEntry.getTopRightText() != null) {
                    String balance = maskedEntry.getTopRightText();
                    textViewHolder.secondaryText.setText(balance);
                    AccessibilityHelper.setSpelledDescription(textViewHolder.secondaryText, balance);
                } else if (textViewHolder.secondaryText != null) {
                    textViewHolder.secondaryText.setText(null);
                    textViewHolder.secondaryText.setContentDescription(null);
                }
                // The position counts header rows; getDataPosition gives the index without them.
                textViewHolder.itemView.setOnClickListener(new IndexClickListener(clickListener, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater vi = LayoutInflater.from(parent.getContext());
        // Type 4 falls to default, which inflates the same no-data layout as type 3.
        switch (viewType) {
            case 0:
                return new TwoTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(RadioOptionsBindingBase.twoTextItemLayout, parent, false));
            case 1:
                return new SectionHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(RadioOptionsBindingBase.daySectionHeaderLayout, parent, false));
            case 2:
                return new SectionHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(RadioOptionsBindingBase.sectionHeaderLayout, parent, false));
            case 3:

                return new NoDataViewHolder(vi.inflate(RadioOptionsBindingBase.noDataLayout, parent, false));
            default:
                return new NoDataViewHolder(vi.inflate(RadioOptionsBindingBase.noDataLayout, parent, false));
        }
    }
}
