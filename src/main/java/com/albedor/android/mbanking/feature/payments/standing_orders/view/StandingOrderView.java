/*
 * Full standing order editor. initViews collects the start date, ending type, until date, number
 * of executions, periodicity, execute-on, non-working-days and suspension rows from one layout,
 * and bindModel copies a StandingOrderUIModel into them. The binding order matters: the ending
 * type decides which of the until and count rows are visible, and the start date is filled before
 * the until date. That is because a blank until date falls back to the shown start, which is then
 * used to clamp it. Date limits flow from the start row to the until row through setStartDate,
 * setUntilDate, setDefaultDates and setMaxDatesForDecommissioning.
 */
package com.albedor.android.mbanking.feature.payments.standing_orders.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albedor.android.mbanking.feature.payments.standing_orders.viewmodel.PeriodicityAndExecuteOnModel;
import com.albedor.android.mbanking.feature.payments.standing_orders.viewmodel.StandingOrderDate;
import com.albedor.android.mbanking.feature.payments.standing_orders.viewmodel.StandingOrderUIModel;
import com.albedor.android.mbanking.feature.payments.standing_orders.viewmodel.SuspendStandingOrderDate;

import java.util.Calendar;
import java.util.Date;

import resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import org.apache.commons.lang3.StringUtils;

import app.codec.DateFormats;

public class StandingOrderView extends RelativeLayout {

    public RelativeLayout container;
    public StandingOrderEndingTypeView endingTypeView;
    public StandingOrderExecuteOnView executeOnView;
    public StandingOrderNonWorkingDaysView nonWorkingDaysView;
    public StandingOrderNumberOfExecutionsView numberOfExecutionsView;
    public StandingOrderPeriodicityView periodicityView;
    public StandingOrderStartDateView startDateView;
    public StandingOrderSuspendView suspendView;
    public TextView titleView;
    public StandingOrderUntilView untilView;

    public StandingOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Walks the tree depth first, enabling or disabling every descendant. The group passed in is
     * not itself changed, so setEditable leaves this view's own enabled state alone.
     */
    public static void setChildrenEnabled(boolean enabled, ViewGroup viewGroup) {
        for (int idx = 0; idx < viewGroup.getChildCount(); idx++) {
            View view = viewGroup.getChildAt(idx);
            view.setEnabled(enabled);
            if (view instanceof ViewGroup) {
                StandingOrderView.setChildrenEnabled(enabled, (ViewGroup) view);
            }
        }
    }

    private void setNumberOfExecutionsValue(StandingOrderUIModel standingOrderModel) {
        // The count is converted with String.valueOf, so for example 12 shows as "12" in the
        // field.
        numberOfExecutionsView.setValue(String.valueOf(standingOrderModel.getStandingOrderDate().getNumberOfTimesToBeExecuted()));
    }

    private void setStandingOrderStartDate(StandingOrderUIModel standingOrderModel) {
        String startDate = standingOrderModel.getStandingOrderDate().getStartDate();

        // A null, empty or whitespace-only start is replaced by today's date, formatted like the
        // other dates here.
        if (StringUtils.isBlank(startDate)) {
            Calendar standingOrderStartingDate = Calendar.getInstance();
            Date startingDateObject = new Date(standingOrderStartingDate.getTimeInMillis());
            startDate = DateFormats.formatDate(startingDateObject, (byte) 41);
        }

        setStartDate(startDate);
    }

    private void setStandingOrderUntilDate(StandingOrderUIModel standingOrderModel) {
        String toSpecificDate = standingOrderModel.getStandingOrderDate().getToSpecificDate();

        if (StringUtils.isBlank(toSpecificDate)) {
            // Falls back to the start date already shown, so setStandingOrderStartDate must run
            // first for this value to be meaningful.
            toSpecificDate = startDateView.getExecutionDate();
        }

        setUntilDate(toSpecificDate);
    }

    public final void initViews() {
        inflate(getContext(), LayoutIds.view_standing_order, this);
        container = findViewById(ViewIds.standing_order_container);
        titleView = findViewById(ViewIds.standing_order_title);
        startDateView = findViewById(ViewIds.standing_order_start_date);
        endingTypeView = findViewById(ViewIds.standing_order_ending_type);
        untilView = findViewById(ViewIds.standing_order_until);
        numberOfExecutionsView = findViewById(ViewIds.standing_order_number_of_executions);
        periodicityView = findViewById(ViewIds.standing_order_periodicity);
        executeOnView = findViewById(ViewIds.standing_order_execute_on);
        nonWorkingDaysView = findViewById(ViewIds.standing_order_non_working_days);
        suspendView = findViewById(ViewIds.standing_order_suspend);
        titleView.setText(getResources().getString(StringIds.title_standing_order));
        // setVisibility is overridden below to act on container, so this hide works only because
        // container was found above.
        setVisibility(View.GONE);
    }

    /**
     * Besides the ending-type text, this also toggles the detail rows. No end hides both the until
     * and count rows, a specific date shows only the until row, and any other type shows only the
     * count row.
     */
    public final void setEndingType(StandingOrderUIModel standingOrderModel) {
        short endingType = standingOrderModel.getStandingOrderDate().getType();

        // 0: no end, 1: until a specific date, otherwise: number of executions
        if (endingType == StandingOrderDate.UNTIL_REVOKED) {
            endingTypeView.setValue(getResources().getString(StringIds.ending_type_no_end));
            untilView.container.setVisibility(GONE);
            numberOfExecutionsView.container.setVisibility(GONE);
        } else if (endingType == StandingOrderDate.TO_SPECIFIC_DATE) {
            getEndingTypeView().setValue(getResources().getString(StringIds.ending_type_until_date));
            untilView.container.setVisibility(VISIBLE);
            numberOfExecutionsView.container.setVisibility(GONE);
        } else {
            getEndingTypeView().setValue(getResources().getString(StringIds.ending_type_number_of_executions));
            untilView.container.setVisibility(GONE);
            numberOfExecutionsView.container.setVisibility(VISIBLE);
        }
    }

    public final void bindModel(StandingOrderUIModel model) {
        // Runs first so the until and count rows are shown or hidden before their values are
        // filled.
        setEndingType(model);
        PeriodicityAndExecuteOnModel periodicityAndExecuteOnModel = model.getPeriodicityAndExecuteOn();
        boolean isVisible;
        // When the model has no periodicity, the periodicity value, the execute-on value and its
        // visibility all stay as they were.
        if (periodicityAndExecuteOnModel != null) {
            periodicityView.setValue(periodicityAndExecuteOnModel.name);
            // The execute-on row is hidden for period id 1
            isVisible = periodicityAndExecuteOnModel.periodId != 1;
            executeOnView.setValue(periodicityAndExecuteOnModel.getExecuteOn());
            // For example, a periodId of 3 keeps the execute-on row visible, while 1 hides it.
            executeOnView.getContainer().setVisibility(!isVisible ? GONE : VISIBLE);
        }

        if (model.getPeriodicityAndExecuteOn() != null) {
            periodicityView.setValue(model.getPeriodicityAndExecuteOn().name);
            isVisible = model.getPeriodicityAndExecuteOn().periodId != 1;
            executeOnView.getContainer().setVisibility(!isVisible ? GONE : VISIBLE);
        }

        setNumberOfExecutionsValue(model);
        if (model.getPeriodicityAndExecuteOn() != null) {
            executeOnView.setValue(model.getPeriodicityAndExecuteOn().getExecuteOn());
        }
        // The start is set before the until date because both the until fallback and the
        // adjustment below read the start date as displayed.
        setStandingOrderStartDate(model);
        setStandingOrderUntilDate(model);
        // Compares against the displayed start date. An until date earlier than it is moved up
        // to it.
        untilView.adjustEndDate(startDateView.getExecutionDate());
        // The holiday rules object is dereferenced directly, so bindModel expects the model to
        // carry one.
        nonWorkingDaysView.setValue(model.getHolidayRules().getDescription());

        // The suspension rows are filled only when the model has a non-blank suspension start;
        // otherwise the suspension section keeps whatever state it had.
        if (StringUtils.isNotBlank(model.getSuspendStandingOrderDate().getStartDate())) {
            String suspendStartDate = model.getSuspendStandingOrderDate().getStartDate();
            String suspendEndDate = model.getSuspendStandingOrderDate().getEndDate();
            suspendView.setVisibilityToDateContainer(View.VISIBLE);
            suspendView.setStartDate(suspendStartDate);
            suspendView.getEndDateView().setDate(suspendEndDate);
            // The end date is set first and then clamped against the suspension start, so an empty
            // or earlier end becomes the start date.
            suspendView.getEndDateView().adjustEndDate(suspendStartDate);
            suspendView.getEndingTypeView().setType(model.getSuspendStandingOrderDate().getType());
            short suspendType = model.getSuspendStandingOrderDate().getType();
            // Checking first avoids calling setChecked when the switch is already on.
            if (!suspendView.switchView.isSwitchChecked()) {
                suspendView.switchView.setChecked(true);
            }
            suspendView.container.setVisibility(VISIBLE);
            suspendView.dateContainer.setVisibility(VISIBLE);
            // An until-revoked suspension has no end, so its until row is hidden; any other type
            // shows it.
            if (suspendType == SuspendStandingOrderDate.UNTIL_REVOKED) {
                suspendView.untilView.setVisibility(GONE);
            } else {
                suspendView.untilView.setVisibility(VISIBLE);
            }
        }
    }

    public StandingOrderEndingTypeView getEndingTypeView() {
        return endingTypeView;
    }

    public StandingOrderExecuteOnView getExecuteOnView() {
        return executeOnView;
    }

    public StandingOrderNonWorkingDaysView getNonWorkingDaysView() {
        return nonWorkingDaysView;
    }

    public StandingOrderNumberOfExecutionsView getNumberOfExecutionsView() {
        return numberOfExecutionsView;
    }

    public StandingOrderPeriodicityView getPeriodicityView() {
        return periodicityView;
    }

    public String getStartDateAsString() {
        return startDateView.getExecutionDate();
    }

    public StandingOrderStartDateView getStartDateView() {
        return startDateView;
    }

    public StandingOrderSuspendView getSuspendStandingOrderView() {
        return suspendView;
    }

    public StandingOrderUntilView getUntilView() {
        return untilView;
    }

    public void setDefaultDates(Date defaultDate) {
        // Both pickers get the same minimum and date, so the until row starts equal to the start
        // row.
        startDateView.setMinDate(defaultDate.getTime());
        startDateView.setDate(DateFormats.formatDate(defaultDate, (byte) 41));
        untilView.setMinDate(defaultDate.getTime());
        untilView.setDate(DateFormats.formatDate(defaultDate, (byte) 41));
    }

    public void setEditable(boolean editable) {
        setChildrenEnabled(editable, this);
    }

    public void setExecuteOnValue(String executeOn) {
        executeOnView.setValue(executeOn);
    }

    public void setLabelUppercase(boolean condition) {
        titleView.setAllCaps(condition);
    }

    /**
     * Sets the latest selectable date on both rows. If the start minimum already lies after the
     * decommissioning time, the maximum is pinned to that minimum so that min and max coincide
     * rather than the max falling below the min. For example, a minimum on day 10 with
     * decommissioning on day 8 gives a maximum of day 10.
     */
    public void setMaxDatesForDecommissioning(long decommissioningDate) {
        if (startDateView.getMinDate() > decommissioningDate) {
            startDateView.setMaxDate(startDateView.getMinDate());
            untilView.setMaxDate(startDateView.getMinDate());
        } else {
            startDateView.setMaxDate(decommissioningDate);
            untilView.setMaxDate(decommissioningDate);
        }
    }

    public void setPeriodicityView(String periodicity) {
        periodicityView.setValue(periodicity);
    }

    public void setStartDate(String startDate) {
        startDateView.setDate(startDate);
        // The until minimum follows the start row's minimum, not the date just set, so a later
        // start does not by itself raise the until limit.
        untilView.setMinDate(startDateView.getMinDate());
    }

    public void setUntilDate(String untilDate) {
        untilView.setDate(untilDate);
        // Reapplies the same minimum as setStartDate, so after either call the until limit equals
        // the start minimum.
        untilView.setMinDate(startDateView.getMinDate());
    }

    @Override
    public void setVisibility(int visibility) {
        container.setVisibility(visibility);
    }
}
