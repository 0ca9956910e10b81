/*
 * Holds the standing-order form state for the payment wizard: a StandingOrderUIModel and the form
 * views, found by id on the activity at construction. startNew fills the model with defaults from
 * the session permissions, and bindListeners wires each form row to a wheel picker or date view.
 * Each choice is written into the model and shown again, and most end by asking the activity to
 * update its submit state. Execute-on, periodicity and start date are linked: changing the period
 * or start date re-selects the execute-on entry for period kinds that use a day of the month.
 */
package app.payments.flow;

import android.view.View;

import app.common.SessionDataAccessor;
import app.common.DateUtils;
import app.resources.StringIds;
import app.resources.ViewIds;

import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.base.utils.model.Tuple;
import com.albedor.android.mbanking.feature.payments.standing_orders.view.StandingOrderSuspendView;
import com.albedor.android.mbanking.feature.payments.standing_orders.view.StandingOrderView;
import com.albedor.android.mbanking.feature.payments.standing_orders.viewmodel.PeriodicityAndExecuteOnModel;
import com.albedor.android.mbanking.feature.payments.standing_orders.viewmodel.StandingOrderDate;
import com.albedor.android.mbanking.feature.payments.standing_orders.viewmodel.StandingOrderUIModel;
import com.albedor.android.mbanking.feature.payments.standing_orders.viewmodel.SuspendStandingOrderDate;
import com.albedor.android.mbanking.feature.payments.visieren.model.ExecutionPeriod;
import com.albedor.android.mbanking.feature.payments.visieren.model.HolidayRules;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardActivity;
import com.albedor.android.mbanking.feature.payments.wizard.view.StandingOrderSwitchView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import wheelpicker.WheelPickerPanel;
import wheelpicker.WheelSelectionListener;

public final class StandingOrderController {

    public final PaymentWizardActivity activity;

    public boolean suspendRequested;

    public String executeOnLabel;

    public String periodicityLabel;

    public StandingOrderView standingOrderView;
    public StandingOrderSwitchView switchView;
    public StandingOrderUIModel model;

    public StandingOrderController(final PaymentWizardActivity activity) {
        this.activity = activity;

        this.model = new StandingOrderUIModel();
        // The activity's layout must already be set, or findViewById returns null for both views.
        this.switchView = activity.findViewById(ViewIds.standing_order_switch_view);
        this.standingOrderView = activity.findViewById(ViewIds.standing_order_view);
    }

    public void selectExecuteOn(final int executeOnIdPosition) {
        final PeriodicityAndExecuteOnModel executeOnModel = model.getPeriodicityAndExecuteOn();
        // Nothing happens without a periodicity or for period 1; the position must be a valid
        // index into the options, or get throws.
        if (executeOnModel != null && executeOnModel.periodId != 1) {
            Tuple tuple = (Tuple) executeOnModel.getExecuteOnOptions().get(executeOnIdPosition);
            standingOrderView.getExecuteOnView().setValue((String) tuple.getValue());
            // Periods -2, 3, 4, 6 and 7 choose a day of the month and store it as executeOnDay, the
            // others a weekday (getExecuteOn reads the same fields). onStartDateChanged reacts to
            // the same set.
            if (executeOnModel.periodId == -2
                    || executeOnModel.periodId == 3
                    || executeOnModel.periodId == 6
                    || executeOnModel.periodId == 7
                    || executeOnModel.periodId == 4)
                executeOnModel.executeOnDay = (String) tuple.getValue();
            else
                executeOnModel.executeOnWeekday = (String) tuple.getValue();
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

                // The option list is taken as one entry per day from the 1st, so a start on the
                // 15th selects index 14.
                final Date date = DateUtils.parseShortDate(startDate);
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                int day = c.get(Calendar.DAY_OF_MONTH);
                selectExecuteOn(day - 1);
            }
        }
    }

    public void setStartDate(final String selectedDate) {
        // A null date is ignored; otherwise model, start view and the until view's end date are
        // updated together.
        if (selectedDate != null) {
            model.getStandingOrderDate().setStartDate(selectedDate);
            standingOrderView.getStartDateView().setDate(selectedDate);
            standingOrderView.getUntilView().adjustEndDate(selectedDate);
        }
    }

    /**
     * A new standing order starts on the given date, runs until revoked, with the first
     * periodicity and non-working-day rule the bank offers; the form shows it.
     */
    public void startNew(final String startDate) {
        // Both the execution periods and the holiday rules lists must be non-empty, as their first
        // entries are taken.
        final PermissionAndDefaultResponse permissions = SessionDataAccessor.getPermissionsResponse();
        standingOrderView.setDefaultDates(new Date());
        model.getStandingOrderDate().setUntilCanceled(true, true);
        model.setHolidayRules(permissions.getHolidayRules().get(0));
        // The start date is set before choosing the period, so the period's execute-on can follow
        // the new start date.
        setStartDate(startDate);
        choosePeriod(permissions.getTrimmedExecutionPeriodPermissions().get(0));
    }

    /**
     * A periodicity executes on its first option, a monthly kind on the start date's day.
     */
    public void choosePeriod(final ExecutionPeriod period) {
        model.setExecutionPeriod(period);
        final PeriodicityAndExecuteOnModel periodicity = model.getPeriodicityAndExecuteOn();
        final String first = (String) ((Tuple) periodicity.getExecuteOnOptions().get(0)).getValue();
        // Periods -1 and 2 store the first option as a weekday and all others as a day;
        // onStartDateChanged may then replace the day with the start date's day.
        if (periodicity.periodId == -1 || periodicity.periodId == 2) {
            periodicity.executeOnWeekday = first;
        } else {
            periodicity.executeOnDay = first;
        }
        onStartDateChanged(model.getStandingOrderDate().getStartDate());
        standingOrderView.bindModel(model);
    }

    /**
     * Each row of the form opens a picker; the choice goes into the model and shows. An existing
     * standing order can also be suspended.
     */
    public void bindListeners(final boolean existing) {
        final PermissionAndDefaultResponse permissions = SessionDataAccessor.getPermissionsResponse();
        final StandingOrderDate date = model.getStandingOrderDate();
        final List<ExecutionPeriod> periods = permissions.getTrimmedExecutionPeriodPermissions();
        final List<String> periodNames = new ArrayList<>();
        for (ExecutionPeriod period : periods) {
            periodNames.add(period.getName());
        }
        final List<String> ruleNames = new ArrayList<>();
        for (HolidayRules rule : permissions.getHolidayRules()) {
            ruleNames.add(rule.getDescription());
        }
        final List<String> endings = new ArrayList<>();
        endings.add(activity.getString(StringIds.ending_type_no_end));
        endings.add(activity.getString(StringIds.ending_type_until_date));
        endings.add(activity.getString(StringIds.ending_type_number_of_executions));
        final StandingOrderView view = standingOrderView;
        // Start dates before now cannot be picked.
        view.getStartDateView().setMinDate(System.currentTimeMillis());
        view.getStartDateView().setListener((text, millis, day) -> {
            setStartDate(text);
            onStartDateChanged(text);
            // With an end date as ending, the end date is read back from the until view, since
            // changing the start may have moved it.
            if (date.getType() == StandingOrderDate.TO_SPECIFIC_DATE) {
                date.setToSpecificDate(view.getUntilView().getExecutionDate(), true);
            }
            activity.updateSubmitState();
        });
        view.getPeriodicityView().setListener(() -> pick(periodNames, view.getPeriodicityView().getValue(),
                (index, second, third) -> choosePeriod(periods.get(index))));
        view.getExecuteOnView().setListener(() -> {
            final List<String> options = new ArrayList<>();
            for (Object option : model.getPeriodicityAndExecuteOn().getExecuteOnOptions()) {
                options.add((String) ((Tuple) option).getValue());
            }
            pick(options, view.getExecuteOnView().getValue(), (index, second, third) -> selectExecuteOn(index));
        });
        // Picker index 0 is no end, 1 an end date, 2 a number of executions; a count starts at no
        // less than 1.
        view.getEndingTypeView().setListener(() -> pick(endings, view.getEndingTypeView().getValue(), (index, second, third) -> {
            if (index == 0) {
                date.setUntilCanceled(true, true);
            } else if (index == 1) {
                date.setToSpecificDate(view.getUntilView().getExecutionDate(), true);
            } else {
                date.setNumberOfTimesToBeExecuted(Math.max(1, date.getNumberOfTimesToBeExecuted()), true);
            }
            view.bindModel(model);
        }));
        view.getUntilView().setListener(text -> date.setToSpecificDate(text, true));
        view.getNumberOfExecutionsView().setListener(value -> {
            if (date.getType() == StandingOrderDate.NUMBER_OF_TIMES) {
                // Only applied while the count ending is selected; a non-numeric value makes
                // parseInt throw NumberFormatException.
                date.setNumberOfTimesToBeExecuted(Integer.parseInt(value), true);
            }
        });
        view.getNonWorkingDaysView().setListener(() -> pick(ruleNames, view.getNonWorkingDaysView().getValue(),
                (index, second, third) -> {
                    model.setHolidayRules(permissions.getHolidayRules().get(index));
                    view.getNonWorkingDaysView().setValue(ruleNames.get(index));
                }));
        if (existing) {
            // Only the first two ending labels are offered for a suspension, matching the two
            // suspension types chooseSuspensionEnd takes.
            bindSuspension(endings.subList(0, 2));
        }
    }

    /**
     * The suspension of an existing standing order: from its next execution until revoked, unless
     * other dates are picked.
     */
    public void bindSuspension(final List<String> endings) {
        final StandingOrderSuspendView suspend = standingOrderView.getSuspendStandingOrderView();
        suspend.setVisibility(View.VISIBLE);
        suspend.getSwitchView().setListener(on -> {
            suspend.setVisibilityToDateContainer(on ? View.VISIBLE : View.GONE);
            // Switching off clears the suspension dates; switching on with no start seeds it from
            // the standing order's start date and applies the current end type.
            if (!on) {
                model.resetSuspendStandingOrderDates();
            } else if (StringUtils.isBlank(model.getSuspendStandingOrderDate().getStartDate())) {
                model.setSuspendStandingOrderStartDate(model.getStandingOrderDate().getStartDate());
                suspend.setStartDate(model.getStandingOrderDate().getStartDate());
                chooseSuspensionEnd(model.getSuspendStandingOrderDate().getType());
            }
            activity.updateSubmitState();
        });
        suspend.getStartDateView().setListener((text, millis, day) -> {
            model.setSuspendStandingOrderStartDate(text);
            suspend.setStartDate(text);
            chooseSuspensionEnd(model.getSuspendStandingOrderDate().getType());
        });
        suspend.getEndingTypeView().setListener(() -> pick(endings, suspend.getEndingTypeView().getValue(),
                (index, second, third) -> chooseSuspensionEnd((short) index)));
        suspend.getEndDateView().setListener(model::setSuspendStandingOrderEndDate);
    }

    /**
     * 0: suspended until revoked, 1: until the end date, which is not before the suspension's
     * start.
     */
    public void chooseSuspensionEnd(final short type) {
        final StandingOrderSuspendView suspend = standingOrderView.getSuspendStandingOrderView();
        model.getSuspendStandingOrderDate().setType(type);
        suspend.getEndingTypeView().setType(type);
        suspend.getEndDateView().setVisibility(type == SuspendStandingOrderDate.UNTIL_REVOKED ? View.GONE : View.VISIBLE);
        if (type == SuspendStandingOrderDate.TO_SPECIFIC_DATE) {
            // The end date view adjusts its date against the suspension start and the result goes
            // into the model.
            model.setSuspendStandingOrderEndDate(suspend.getEndDateView().adjustEndDate(suspend.getStartDateView().getExecutionDate()));
        }
    }

    /**
     * Shows a wheel picker on the given items, the shown one selected; the choice goes to the
     * listener, then the wizard checks whether it can send.
     */
    public void pick(final List<String> items, final String shown, final WheelSelectionListener listener) {
        final WheelPickerPanel picker = new WheelPickerPanel(activity);
        picker.setItems(items);
        picker.disableCycling();
        // A shown value not in the list gives indexOf -1, which is clamped to the first item.
        picker.selectIndex(Math.max(0, items.indexOf(shown)));
        // The wrapper runs the caller's listener first, so the submit state is checked against the
        // updated model.
        picker.selectionListener = (first, second, third) -> {
            listener.onSelected(first, second, third);
            activity.updateSubmitState();
        };
        picker.show();
    }
}
