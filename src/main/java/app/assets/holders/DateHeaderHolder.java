/*
 * Header row that shows the current date and time, formatted by DateFormats. The last three
 * characters are cut off and the result is put into the dateHeaderText resource. The spoken
 * description uses the same trimmed string in the form that DateUtils.formatShortDate gives.
 */
package app.assets.holders;

import app.common.DateUtils;
import app.common.FormatUtils;
import app.codec.DateFormats;
import app.resources.StringIds2;
import app.resources.ViewIds;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public final class DateHeaderHolder extends RecyclerView.ViewHolder  {


    public final TextView dateText;

    public DateHeaderHolder(View view) {
        super(view);
        this.dateText = view.findViewById(ViewIds.dateLabel);
    }

    public final void bind() {
        SimpleDateFormat isoFormat = DateUtils.isoFormat;
        Calendar calendar = Calendar.getInstance();
        // The time is read at bind time, so the header shows when it was last bound, not when it
        // was created.
        String dateStr = DateFormats.formatDate(new Date(calendar.getTimeInMillis()), (byte) 42);
        if (StringUtils.isNotBlank(dateStr)) {
            // A blank result becomes an empty string, which avoids substring on a string that may
            // be too short.
            dateStr = dateStr.substring(0, dateStr.length() - 3);
        } else {
            dateStr = "";
        }

        this.dateText.setText(FormatUtils.formatResource(this.itemView.getContext(), StringIds2.dateHeaderText, dateStr));
        this.dateText.setContentDescription(FormatUtils.formatResource(this.itemView.getContext(), StringIds2.dateHeaderText, DateUtils.formatShortDate(dateStr)));
    }
}
