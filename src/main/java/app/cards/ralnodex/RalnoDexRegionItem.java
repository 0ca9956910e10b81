/*
 * Wraps one region model with its title and a precomputed accessible flag, plus the two colour
 * resources the row uses for allowed and blocked states.
 */
package app.cards.ralnodex;

import app.common.DateUtils;

import app.resources.ColorRes;

import com.albedor.android.mbanking.feature.cards.ralnodex.region_details.CardsRalnoDexRegionDataModel;

import java.util.Calendar;
import java.util.Date;

public final class RalnoDexRegionItem {

    public final CardsRalnoDexRegionDataModel model;

    public final String title;
    public final boolean accessible;
    public final int blockedColor;
    public final int allowedColor;

    public RalnoDexRegionItem(final CardsRalnoDexRegionDataModel model) {
        this.model = model;

        title = model.getRegionTitle();

        boolean isAccessible = false;
        if (model.isAllowed()) {
            isAccessible = true;
        } else {
            // A temporary permit counts as accessible when its start or end date is today, or when
            // now lies strictly between start and end; for example a window from yesterday to
            // tomorrow is accessible, and one starting tomorrow is not.
            if (model.isAllowedTemporally()) {

                if (DateUtils.isToday(model.getAllowTemporallyStartDate())
                        || DateUtils.isToday(model.getAllowTemporallyEndDate())) {
                    isAccessible = true;
                } else {
                    Date startDate = model.getAllowTemporallyStartDate();
                    Date endDate = model.getAllowTemporallyEndDate();

                    Calendar today = Calendar.getInstance();
                    if (startDate.before(today.getTime())
                            && endDate.after(Calendar.getInstance().getTime())) {
                        isAccessible = true;
                    }
                }
            }
        }
        accessible = isAccessible;

        blockedColor = ColorRes.blocked;
        allowedColor = ColorRes.allowed;
    }
}
