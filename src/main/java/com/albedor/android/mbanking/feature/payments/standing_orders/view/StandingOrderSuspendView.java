/*
 * Suspension section of a standing order that groups a switch, a start-date row, an ending-type
 * row and an until-date row, and starts hidden. Toggling the switch fades the date container in or
 * out. setStartDate shows the chosen start and bounds the start picker from now. When that start
 * already lies in the past, it displays a notice with today's date and raises the until row's
 * minimum.
 */
package com.albedor.android.mbanking.feature.payments.standing_orders.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.common.DateUtils;
import app.common.ViewAnimations;

import resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.text.format.StringFormatterKt;

import com.albedor.android.mbanking.feature.payments.wizard.view.StandingOrderSwitchView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class StandingOrderSuspendView extends RelativeLayout {

    public LinearLayout dateContainer;
    public StandingOrderSwitchView switchView;
    public StandingOrderStartDateView startDateView;
    public StandingOrderUntilView untilView;
    public StandingOrderEndingTypeView endingTypeView;
    public RelativeLayout container;

    public StandingOrderSuspendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), LayoutIds.view_standing_order_suspend, this);

        container = findViewById(ViewIds.suspend_container);
        dateContainer = findViewById(ViewIds.suspend_date_container);
        switchView = findViewById(ViewIds.suspend_switch);
        startDateView = findViewById(ViewIds.suspend_start_date);
        endingTypeView = findViewById(ViewIds.suspend_ending_type);
        untilView = findViewById(ViewIds.suspend_until);
        switchView.setLabel(StringIds.label_suspend);
        startDateView.setLabel(StringIds.label_suspend_start_date);
        untilView.setLabel(StringIds.label_suspend_end_date);
        bindSwitchListener();
        setVisibility(GONE);
    }

    public final void bindSwitchListener() {
        // Only VISIBLE and GONE are sent, matching the switch's on and off states.
        switchView.setListener(isEnabled -> setVisibilityToDateContainer(isEnabled ? View.VISIBLE : View.GONE));
    }

    public StandingOrderUntilView getEndDateView() {
        return untilView;
    }

    public StandingOrderEndingTypeView getEndingTypeView() {
        return endingTypeView;
    }

    public StandingOrderStartDateView getStartDateView() {
        return startDateView;
    }

    public StandingOrderSwitchView getSwitchView() {
        return switchView;
    }

    public void setStartDate(String startDate) {
        startDateView.setDate(startDate);
        // The minimum is the current time rather than the parsed start, so a past start stays
        // displayed while new picks are bounded from now.
        startDateView.setMinDate(System.currentTimeMillis());
        Date suspendDate = DateUtils.parseShortDate(startDate);
        if (suspendDate != null && suspendDate.before(Calendar.getInstance().getTime())) {
            // Suspension start lies in the past: show a hint with today's date
            Object[] formatArgs = new Object[1];
            formatArgs[0] = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH).format(new Date());
            startDateView.notificationView.showInformationMessage(
                    StringFormatterKt.getFormattedString(startDateView.getContext(), StringIds.message_suspend_start_date_in_past, formatArgs),
                    false, false);
            startDateView.notificationView.setVisibility(View.VISIBLE);
            // In this branch the suspend date is in the past, so the maximum always resolves to
            // the current time; for example, a start two days ago gives now as the until minimum.
            untilView.setMinDate(Math.max(suspendDate.getTime(), System.currentTimeMillis()));
        } else {
            // Covers both a start that is today or later and a string that parsed to null; the
            // until minimum is left unchanged in either case.
            startDateView.notificationView.setVisibility(View.GONE);
        }
    }

    public void setVisibilityToDateContainer(int visability) {
        // Any value other than VISIBLE, including INVISIBLE, takes the fade-out path; both
        // animations use 200 ms.
        if (visability == View.VISIBLE) {
            ViewAnimations.fadeIn(dateContainer, 200L, 0L);
        } else {
            ViewAnimations.fadeOut(dateContainer, 200L);
        }
    }
}
