/*
 * Turns a flat list of dated items into a display list. In it, a day header comes before each run
 * of items on the same day, and an undated header comes before each run of items without a date.
 * Each item is compared only with the one before it, so the input must already be ordered by date
 * for each day to get a single header. The same day split by other items gets a second header.
 */
package app.util.sections;

import app.common.DateUtils;
import app.common.FormatUtils;

import app.model.DatedItem;
import app.model.TitledSectionItem;

import base.BaseApplication;

import resources.StringIds;

import com.albedor.android.mbanking.base.feature.model.DateSectionType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Groups dated items into sections by day.
 */
public abstract class DateSections {

    public static List groupByDate(ArrayList list) {
        // Collections.EMPTY_LIST is shared and immutable, so callers must not add to the result of
        // an empty input.
        if (list.isEmpty())
            return Collections.EMPTY_LIST;

        ArrayList result = new ArrayList();
        DatedItem previousItem = null;

        for (DatedItem datedItem : (ArrayList<DatedItem>) list)
        {
            Date date = datedItem.getDate();
            if (date == null)
            {

                // An undated header is added only at the start or after a dated item. For dated,
                // null, null, the header comes before the first null item only.
                if (previousItem == null || previousItem.getDate() != null)
                {
                    String label = BaseApplication.getInstance().getResources().getString(StringIds.undatedSectionTitle);
                    result.add(new TitledSectionItem(label, DateSectionType.day.toString()));
                }
            }
            else
            {
                SimpleDateFormat dateFormat = DateUtils.dateFormat;
                Calendar today = Calendar.getInstance();
                today.setTime(new Date());
                Calendar itemDay = Calendar.getInstance();
                itemDay.setTime(date);
                // a change of month is checked, but adds no section
                if ((today.get(Calendar.YEAR) != itemDay.get(Calendar.YEAR)
                        || today.get(Calendar.MONTH) != itemDay.get(Calendar.MONTH))
                        && previousItem != null && previousItem.getDate() != null)
                {
                    Calendar previousDay = Calendar.getInstance();
                    previousDay.setTime(previousItem.getDate());
                    Calendar currentDay = Calendar.getInstance();
                    currentDay.setTime(date);
                    if (previousDay.get(Calendar.YEAR) == currentDay.get(Calendar.YEAR))
                    {
                        previousDay.get(Calendar.MONTH);
                        currentDay.get(Calendar.MONTH);
                    }
                }
                boolean sameDay = false;
                // An undated or absent previous item leaves sameDay false, so a dated item after
                // an undated one always gets a new header. For days A, A, B, the headers come
                // before the first and third items.
                if (previousItem != null && previousItem.getDate() != null)
                {
                    Calendar previousDay = Calendar.getInstance();
                    previousDay.setTime(previousItem.getDate());
                    Calendar currentDay = Calendar.getInstance();
                    currentDay.setTime(date);
                    sameDay = DateUtils.isSameDate(previousDay, currentDay);
                }
                if (!sameDay)
                {
                    String label = FormatUtils.formatRelativeDate(date);
                    result.add(new TitledSectionItem(label, DateSectionType.day.toString()));
                }
            }

            result.add(datedItem);
            previousItem = datedItem;
        }
        return result;
    }
}
