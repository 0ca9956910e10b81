package app.payments.flow;

import app.common.DateUtils;
import app.resources.ViewIds;

import com.albedor.android.mbanking.base.utils.model.Tuple;
import com.albedor.android.mbanking.feature.payments.standing_orders.view.StandingOrderView;
import com.albedor.android.mbanking.feature.payments.standing_orders.viewmodel.PeriodicityAndExecuteOnModel;
import com.albedor.android.mbanking.feature.payments.standing_orders.viewmodel.StandingOrderUIModel;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardActivity;
import com.albedor.android.mbanking.feature.payments.wizard.view.StandingOrderSwitchView;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public final class StandingOrderController {

    public final PaymentWizardActivity activity;

    public boolean suspendRequested;

    public String executeOnLabel;

    public String periodicityLabel;

    public StandingOrderView standingOrderView;
    public StandingOrderSwitchView switchView;
    public StandingOrderUIModel model;

    /**
     * Both views are looked up from the activity here, so its layout must already contain them or
     * the fields stay null.
     */
    public StandingOrderController(final PaymentWizardActivity activity) {
        this.activity = activity;

        this.model = new StandingOrderUIModel();
        this.switchView = activity.findViewById(ViewIds.standing_order_switch_view);
        this.standingOrderView = activity.findViewById(ViewIds.standing_order_view);
    }

    public void selectExecuteOn(final int executeOnIdPosition) {
        final PeriodicityAndExecuteOnModel executeOnModel = model.getPeriodicityAndExecuteOn();
        // Period 1 has no execute-on choice and is left unchanged. The position must lie inside
        // the option list, since List.get throws otherwise.
        if (executeOnModel != null && executeOnModel.periodId != 1) {
            Tuple tuple = (Tuple) executeOnModel.getExecuteOnOptions().get(executeOnIdPosition);
            standingOrderView.getExecuteOnView().setValue((String) tuple.getValue());
            // Periods -2, 3, 4, 6 and 7 store the choice as executeOnWeekday and all others as
            // executeOnDay. onStartDateChanged reacts to the same set.
            if (executeOnModel.periodId == -2
                    || executeOnModel.periodId == 3
                    || executeOnModel.periodId == 6
                    || executeOnModel.periodId == 7
                    || executeOnModel.periodId == 4)
                executeOnModel.executeOnWeekday = (String) tuple.getValue();
            else
                executeOnModel.executeOnDay = (String) tuple.getValue();
        }
    }

    public void onStartDateChanged(final String startDate) {
        // select the execute-on entry matching the day of the new start date
        final PeriodicityAndExecuteOnModel executeOnModel = model.getPeriodicityAndExecuteOn();

        if (StringUtils.isNotBlank(startDate) && executeOnModel != null) {
            if (executeOnModel.periodId == -2
                    || executeOnModel.periodId == 3
                    || executeOnModel.periodId == 6
                    || executeOnModel.periodId == 7
                    || executeOnModel.periodId == 4) {

                final Date date = DateUtils.parseShortDate(startDate);
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                // Day of month becomes a zero-based option index, e.g. a start date on the 15th
                // selects position 14.
                int day = c.get(Calendar.DAY_OF_MONTH);
                selectExecuteOn(day - 1);
            }
        }
    }

    public void setStartDate(final String selectedDate) {
        // A null date is ignored. Otherwise the model, the start-date view and the until view all
        // receive the same value.
        if (selectedDate != null) {
            model.getStandingOrderDate().setStartDate(selectedDate);
            standingOrderView.getStartDateView().setDate(selectedDate);
            standingOrderView.getUntilView().adjustEndDate(selectedDate);
        }
    }
}
