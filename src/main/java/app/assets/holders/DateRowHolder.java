/*
 * Date row with a date panel and an action panel. The constructor wires the action button to an
 * ExpandClickListener, which hides the date panel and shows the action panel. showDate formats the
 * current time, trims its last three characters, and shows or hides both panels together. It then
 * sets the visible text and a spoken description built from a medium-style date in the saved app
 * language.
 */
package app.assets.holders;

import app.base.BaseApplication;
import app.common.DateUtils;
import app.common.FormatUtils;
import app.common.LocaleHelper;
import app.codec.DateFormats;
import app.resources.StringIds2;
import app.resources.ViewIds;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import accounts.AddAccountListener;

import org.apache.commons.lang3.StringUtils;

public final class DateRowHolder extends RecyclerView.ViewHolder {

    public final View datePanel;

    public final View actionPanel;

    public final TextView dateText;

    /**
     * The listener is passed to ExpandClickListener, which calls it on every button tap.
     */
    public DateRowHolder(View view, AddAccountListener listener) {
        super(view);
        this.datePanel =  view.findViewById(ViewIds.dateContainer);
        this.actionPanel =  view.findViewById(ViewIds.expandedContainer);
        this.dateText =  view.findViewById(ViewIds.dateLabel);
        Button expandCollapseButton =  view.findViewById(ViewIds.actionButton);
        expandCollapseButton.setOnClickListener(new ExpandClickListener(this, listener));
    }

    public final void showDate(boolean show) {
        SimpleDateFormat isoFormat = DateUtils.isoFormat;
        Calendar calendar = Calendar.getInstance();
        String dateStr = DateFormats.formatDate(new Date(calendar.getTimeInMillis()), (byte) 42);
        // Drop the last three characters of the formatted timestamp
        if (StringUtils.isNotBlank(dateStr)) {
            dateStr = dateStr.substring(0, dateStr.length() - 3);
        } else {
            dateStr = "";
        }

        // Both panels take the same visibility here; only the button click shows them separately.
        actionPanel.setVisibility(show ? View.VISIBLE : View.GONE);
        datePanel.setVisibility(show ? View.VISIBLE : View.GONE);
        Context context = itemView.getContext();
        dateText.setText(FormatUtils.formatResource(context, StringIds2.dateRowText, dateStr));

        String formattedDate = "";

        // Any parse or format failure is swallowed and formattedDate stays empty, so the
        // description then contains an empty date.
        try {
            Date date = new SimpleDateFormat("dd.MM.yyyy, hh:mm:ss", Locale.ENGLISH).parse(dateStr);
            BaseApplication application = BaseApplication.getInstance();
            Locale defaultLocale = LocaleHelper.defaultLocale;
            // MEDIUM style in the locale of the saved language gives a spelled-out date rather
            // than the numeric one shown on screen.
            formattedDate = DateFormat.getDateInstance(DateFormat.MEDIUM, new Locale(LocaleHelper.getSavedLanguage(application))).format(date);
        } catch (Exception e) {
        }

        // The resource text marks its placeholder as "%@", so it is rewritten to "%s" before
        // String.format fills in the date.
        dateText.setContentDescription(String.format(context.getString(StringIds2.dateRowText).replace("%@", "%s"), new Object[]{formattedDate}));

    }




}
