/*
 * Binds one region row. The title is set directly, and a success or error icon and the subtitle
 * colour follow the item's accessible flag. The subtitle text is derived separately here from the
 * model's allowed flags and temporary window. The arrow's visibility comes from a feature
 * configuration flag.
 */
package app.cards.ralnodex;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.codec.DateFormats;
import app.common.DateUtils;
import app.common.FormatUtils;
import app.base.ConfigFlags;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import com.albedor.android.mbanking.feature.cards.ralnodex.overview.CardsRalnoDexActivity;
import com.albedor.android.mbanking.feature.cards.ralnodex.region_details.CardsRalnoDexRegionDataModel;

import java.util.Calendar;
import java.util.Date;

public final class RalnoDexViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView subtitleView;
    public final View arrowView;

    public RalnoDexViewHolder(final View view) {
        super(view);

        titleView = view.findViewById(ViewIds.title);
        subtitleView = view.findViewById(ViewIds.subtitle);
        arrowView = view.findViewById(ViewIds.arrow);
    }

    public final void bind(final CardsRalnoDexActivity activity, final RalnoDexRegionItem item) {
        titleView.setText(item.title);

        // Only the left compound drawable is set; the zeros clear the top, right and bottom ones.
        subtitleView.setCompoundDrawablesWithIntrinsicBounds(
                item.accessible ? DrawableIds.ic_success : DrawableIds.ic_error, 0, 0, 0);
        CardsRalnoDexRegionDataModel region = item.model;

        // Every branch below assigns a string, so the empty default is always replaced before it
        // is shown.
        String subtitle = "";
        if (region.isAllowed()) {
            subtitle = activity.getString(StringIds.allowedText);
        } else if (region.isAllowedTemporally()) {
            Date startDate = item.model.getAllowTemporallyStartDate();
            Date endDate = item.model.getAllowTemporallyEndDate();

            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(startDate);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(endDate);

            // A window starting and ending on the same calendar day is described by its start date
            // alone.
            if (DateUtils.isSameDate(startCalendar, endCalendar)) {
                if (DateUtils.isToday(startDate)) {
                    subtitle =
                            FormatUtils.formatResource(
                                    activity,
                                    StringIds.allowedFromTodayText,
                                    DateFormats.formatDate(startDate, (byte) 41));
                } else if (startDate.after(Calendar.getInstance().getTime())) {
                    // Reached for a single-day window that lies after today.
                    subtitle =
                            FormatUtils.formatResource(
                                    activity,
                                    StringIds.allowedFromDateText,
                                    DateFormats.formatDate(startDate, (byte) 41));
                } else {
                    subtitle = activity.getString(StringIds.notAllowedText);
                }
            } else {
                // A multi-day window counts as current when it started today or earlier and ends
                // today or later; for example, start yesterday and end today gives the between
                // text.
                if ((startDate.before(Calendar.getInstance().getTime()) || DateUtils.isToday(startDate))
                        && (DateUtils.isToday(endDate) || endDate.after(Calendar.getInstance().getTime()))) {
                    subtitle =
                            FormatUtils.formatResource(
                                    activity,
                                    StringIds.allowedBetweenText,
                                    DateFormats.formatDate(startDate, (byte) 41),
                                    DateFormats.formatDate(endDate, (byte) 41));
                } else if (startDate.after(Calendar.getInstance().getTime())) {
                    // A multi-day window that has not started gets the future text, while the
                    // accessible flag stays false, so the icon and colour show the blocked state;
                    // a window from tomorrow to next week is one such case.
                    subtitle =
                            FormatUtils.formatResource(
                                    activity,
                                    StringIds.allowedBetweenFutureText,
                                    DateFormats.formatDate(startDate, (byte) 41),
                                    DateFormats.formatDate(endDate, (byte) 41));
                } else {
                    // Reached when the window is neither current nor upcoming, such as one that
                    // ended before today.
                    subtitle = activity.getString(StringIds.notAllowedText);
                }
            }
        } else {
            subtitle = activity.getString(StringIds.notAllowedText);
        }
        subtitleView.setText(subtitle);
        // getColor is given a resource id, so allowedColor and blockedColor must hold colour
        // resource ids.
        subtitleView.setTextColor(
                activity.getColor(item.accessible ? item.allowedColor : item.blockedColor));

        // Evaluated on every bind, so a change of the flag shows up the next time a row is bound.
        arrowView.setVisibility(
                ConfigFlags.getConfigFlag("cards", "showFeatureOverviewListItemArrow")
                        ? View.VISIBLE
                        : View.GONE);
    }
}
