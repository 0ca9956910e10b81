/*
 * Shows depot positions in a RecyclerView. The list has a zero-position switch header, an optional
 * YTD toggle, one row per position and a paging footer. When there is nothing to show, it is a
 * single loading or no-data cell instead. The owning fragment writes depotPositions, hasYtd,
 * currency, hasMore and includeZeroPositions directly, then calls rebuildRows and
 * notifyDataSetChanged. getItemCount, getItemViewType and onBindViewHolder all derive the layout
 * from rows and hasYtd, so those must agree whenever the list is redrawn. Header, footer and row
 * taps go back to the fragment through the listeners passed to the constructor.
 */
package app.depots;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.assets.NoDataViewHolder;
import app.assets.format.StockFormatter;
import app.assets.holders.ChangeListener;
import app.assets.holders.DateRowHolder;
import app.assets.holders.DropdownHolder;
import app.assets.holders.PositionClickListener;
import app.assets.holders.SummaryHolder;
import app.assets.holders.SwitchHolder;
import app.codec.DecimalFormats;
import app.common.AccessibilityHelper;
import app.model.SelectableItem;
import app.payments.AccountSelectionListener;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.StringIds2;

import bookings2.BooleanListener;

import accounts.AddAccountListener;

import com.albedor.android.mbanking.feature.assets.model.DepotPosition;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public final class DepotPositionsAdapter extends RecyclerView.Adapter {

    /**
     * Receives the index within rows when a position row is tapped; rebuildRows keeps that index
     * equal to the index within depotPositions.
     */
    public final AccountSelectionListener clickListener;
    /**
     * Colour resource ids for the detail text; if either is -1, onBindViewHolder leaves the text
     * colour untouched.
     */
    public final int negativeColor;
    public final int positiveColor;

    /**
     * Source positions; null until the fragment first delivers a non-empty list.
     */
    public ArrayList depotPositions;
    /**
     * Display rows built by rebuildRows; getItemViewType shows null as the loading cell and an
     * empty list as the no-data cell.
     */
    public ArrayList rows;
    /**
     * Passed to the footer holder on every bind.
     */
    public boolean hasMore;
    public String currency;
    public final BooleanListener headerListener;
    /**
     * Read only in onCreateViewHolder when the switch holder is constructed; bindListener receives
     * no value.
     */
    public boolean includeZeroPositions;
    public final AddAccountListener footerCallback;
    /**
     * hasYtd decides whether the YTD toggle cell exists at position 1; showYtd picks what the
     * detail column of each row shows.
     */
    public boolean hasYtd;
    public boolean showYtd;

    public DepotPositionsAdapter(int negativeColor, int positiveColor, String currency, AccountSelectionListener clickListener, BooleanListener headerListener, AddAccountListener footerCallback) {
        this.includeZeroPositions = false;
        this.hasMore = false;
        this.clickListener = clickListener;
        this.negativeColor = negativeColor;
        this.positiveColor = positiveColor;
        this.headerListener = headerListener;
        this.footerCallback = footerCallback;
        this.currency = currency;
        notifyDataSetChanged();
    }

    /**
     * Rows must be rebuilt before notifying, otherwise the redraw would still show the old detail
     * strings.
     */
    public final ChangeListener ytdToggleListener = (toggleStatus) -> {
        showYtd = toggleStatus;
        rebuildRows();
        notifyDataSetChanged();
    };

    /**
     * Clears and refills rows in place once the list exists; with null depotPositions rows ends up
     * empty, which getItemViewType turns into the no-data cell.
     */
    public final void rebuildRows() {
        if (rows == null) {
            rows = new ArrayList();
        } else {
            rows.clear();
        }

        ArrayList<SelectableItem> rows = this.rows;
        ArrayList<DepotPosition> depotPositions = this.depotPositions;
        String currency = this.currency;

        final ArrayList<DepotPositionRow> positionRows = new ArrayList<>();

        if (depotPositions != null) {
            for (DepotPosition dp: depotPositions) {
                // Title falls back from valor name to valor symbol, and to an empty string when
                // both are blank.
                String topLeft = StringUtils.isNotBlank(dp.getValorName()) ? dp.getValorName() : StringUtils.isNotBlank(dp.getValorSymbol()) ? dp.getValorSymbol() : "";
                String topRight = DecimalFormats.formatAmount(dp.getValue());
                String bottomLeft = StockFormatter.formatStockPosition(dp, currency);
                String bottomRight = "";

                if (showYtd) {
                    String ytd = dp.getYtdPercentaged();

                    if (!StringUtils.isBlank(ytd)) {
                        // A YTD string such as "3.456" becomes "3.46%", with Locale.ENGLISH fixing
                        // the dot as decimal separator; a string Float cannot parse throws
                        // NumberFormatException out of rebuildRows.
                        Float fYtd = Float.parseFloat(ytd);
                        bottomRight = String.format(Locale.ENGLISH, "%.2f%s", fYtd, "%");
                    } else {
                        bottomRight = "";
                    }
                } else {
                    bottomRight = StockFormatter.formatPercentage(dp.getPerformance());
                }

                // The sign is read from the formatted text, so "-1.20%" marks the row negative
                // while a blank detail counts as positive.
                boolean negative = bottomRight.startsWith("-");
                positionRows.add(new DepotPositionRow(topLeft, bottomLeft, topRight, bottomRight, negative));
            }
        }

        rows.addAll(positionRows);
    }

    @Override
    public final int getItemCount() {
        // One cell stands for both the loading state (rows null) and the no-data state (rows
        // empty).
        if (rows == null || rows.size() == 0) {
            return 1;
        } else {
            // Extra cells are the switch header and footer, plus the YTD toggle when hasYtd; for
            // example 3 rows with YTD give 6 cells.
            int offset = hasYtd ? 3 : 2;
            return rows.size() + offset;
        }
    }

    // View types: 3 loading, 4 no data, 12 zero-position switch, 15 YTD toggle, 5 footer, 13 position row
    @Override
    public final int getItemViewType(int position) {
        if (rows == null) {
            return 3;
        }

        if (rows.size() == 0) {
            return 4;
        }

        if (position == 0) {
            return 12;
        }

        if (position == 1 && hasYtd) {
            return 15;
        }

        // The footer is the last cell: with 3 rows it sits at 5 when hasYtd and at 4 otherwise,
        // which is getItemCount minus one.
        if (position == rows.size() + (hasYtd ? 2 : 1)) {
            return 5;
        }

        return 13;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Maps an adapter position to an index in rows by skipping the switch header and, with
        // hasYtd, the toggle. Position 2 with YTD and position 1 without both map to row 0. These
        // values are only used for position rows.
        final int newPosition = (position > 0) ? position - 1 : position;
        final int addPosition = hasYtd ? newPosition + -1 : newPosition;

        switch (getItemViewType(position)) {
            case 3:
                NoDataViewHolder viewHolder = (NoDataViewHolder) holder;
                viewHolder.emptyView.setVisibility(View.GONE);
                break;
            case 4:
                NoDataViewHolder holder12 = (NoDataViewHolder)holder;

                final String message = holder.itemView.getContext().getString(StringIds2.noPositionsTitle);
                final String suggestion = holder.itemView.getContext().getString(StringIds2.noPositionsDescription);

                holder12.bind(message, DrawableIds.resources, suggestion);
                break;
            case 12:
                ((SwitchHolder) holder).bindListener();
                break;
            case 15:
                ((DropdownHolder)holder).bindOptions(ytdToggleListener);
                break;
            case 5:
                ((DateRowHolder) holder).showDate(hasMore);
                break;
            case 13:
                SummaryHolder holder123 = (SummaryHolder)holder;
                DepotPositionRow row = (DepotPositionRow) rows.get(addPosition);
                // The last row hides its divider; every other row sets it visible again, since
                // holders are recycled.
                boolean last = addPosition == rows.size()-1;

                holder123.titleText.setText(row.getTopLeft().getText());
                holder123.amountText.setText(row.getTopRight().getText());
                holder123.subtitleText.setText(row.getBottomLeft().getText());
                holder123.detailText.setText(row.getBottomRight().getText());
                if (positiveColor != -1 && negativeColor != -1) {
                    int color = row.negative ? negativeColor : positiveColor;
                    // negativeColor and positiveColor are resource ids, resolved here against the
                    // holder's context.
                    holder123.detailText.setTextColor(ContextCompat.getColor(holder123.context, color));
                }
                AccessibilityHelper.setDescriptionFromString(holder123.amountText, row.getTopRight().getText());
                if (last) {
                    holder123.divider.setVisibility(View.GONE);
                } else {
                    holder123.divider.setVisibility(View.VISIBLE);
                }
                // A new listener on each bind captures this bind's row index, so a recycled holder
                // reports its current position.
                holder123.itemView.setOnClickListener(new PositionClickListener(clickListener, addPosition));

                break;
            default:
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 12:
                view = inflater.inflate(StringIds.resourceZeroSwitch, parent, false);
                return new SwitchHolder(view, this.headerListener, this.includeZeroPositions );
            case 13:
                view = inflater.inflate(StringIds.resourcePositionRow, parent, false);
                return new SummaryHolder(view.getContext(), view);
            case 5:
                view = inflater.inflate(StringIds.resourceFooter, parent, false);
                return new DateRowHolder(view, this.footerCallback);
            case 15:
                view = inflater.inflate(StringIds.resourceYtdToggle, parent, false);
                return new DropdownHolder(view);
            // Loading and no-data types both land here and share the no-data layout; binding the
            // loading type then hides its empty view.
            default:
                view = inflater.inflate(StringIds.resourceNoData, parent, false);
                return new NoDataViewHolder(view);
        }
    }
}
