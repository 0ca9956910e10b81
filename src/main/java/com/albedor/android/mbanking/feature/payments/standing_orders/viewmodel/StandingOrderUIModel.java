/*
 * Holds the editable state of one standing order: amount kind, auto-adjust flag, holiday rule,
 * period with execute-on choice, payment type, run dates and suspension dates. The two date
 * objects are created with the model and handed out by their getters, so callers change them in
 * place. fromStandingOrder fills all these parts from a loaded StandingOrderModel. The order of
 * its steps decides which date type and suspension type end up set.
 */
package com.albedor.android.mbanking.feature.payments.standing_orders.viewmodel;

import com.albedor.android.mbanking.base.utils.model.Tuple;
import com.albedor.android.mbanking.feature.payments.standing_orders.model.StandingOrderModel;
import com.albedor.android.mbanking.feature.payments.viewmodel.AmountAndCurrenciesModel;
import com.albedor.android.mbanking.feature.payments.visieren.model.ExecutionPeriod;
import com.albedor.android.mbanking.feature.payments.visieren.model.HolidayRules;

import java.io.Serializable;
import java.util.ArrayList;

import app.base.BaseApplication;

import org.apache.commons.lang3.StringUtils;

/**
 * Represents a model that is changed while editing. it reflects
 * the changes on the view items of related view holders
 */
public class StandingOrderUIModel implements Serializable {

    /**
     * The "BETRAG" default is what shouldShowAdjustAmount tests. Field initializers run before the
     * constructor body, so the constructor always sees this value.
     */
    protected String amountKind = "BETRAG";
    private StandingOrderDate standingOrderDate = new StandingOrderDate();
    private SuspendStandingOrderDate suspendStandingOrderDate = new SuspendStandingOrderDate();
    private HolidayRules holidayRules;
    private PeriodicityAndExecuteOnModel periodicityAndExecuteOnModel;
    private int paymentType;
    private String autoAdjust;

    public StandingOrderUIModel(){

    }
    /**
     * autoAdjust is "1" or "0" only for a debit retirement savings account, since amountKind is
     * still "BETRAG" here. Otherwise it is null.
     */
    public StandingOrderUIModel(AmountAndCurrenciesModel amountAndCurrenciesModel) {
        if (shouldShowAdjustAmount(amountAndCurrenciesModel)) {
            autoAdjust = amountAndCurrenciesModel.isAutoAdjust() ? "1" : "0";
        } else {
            autoAdjust = null;
        }
    }

    /**
     * Both a Java null and the literal string "null" count as no end date.
     */
    private void checkIndefinitelyPaused(String interruptionEndDate) {
        if (interruptionEndDate == null || interruptionEndDate.equals("null"))
            suspendStandingOrderDate.setType(SuspendStandingOrderDate.UNTIL_REVOKED);
    }

    private boolean shouldShowAdjustAmount(AmountAndCurrenciesModel amountAndCurrenciesModel) {
        return (amountKind.equals("BETRAG")) && amountAndCurrenciesModel.isDebitRetirementSavingsAccount();
    }

    public void fromStandingOrder(StandingOrderModel standingOrderModel) {
        // The three run-date setters each overwrite type, so the last one that applies wins. For
        // example, untilRevocation 1 plus a validUntil value leaves type TO_SPECIFIC_DATE and
        // untilCanceled false.
        if (standingOrderModel.getUntilRevocation() == 1) {
            standingOrderDate.setUntilCanceled(true, true);
        }
        if (StringUtils.isNotBlank(standingOrderModel.getNumberOfExecution())) {
            // parseInt throws NumberFormatException for a non-blank value that is not numeric.
            standingOrderDate.setNumberOfTimesToBeExecuted(Integer.parseInt(standingOrderModel.getNumberOfExecution()), true);
        }
        if (StringUtils.isNotBlank(standingOrderModel.getNextExecutionDate())) {
            standingOrderDate.setStartDate(standingOrderModel.getNextExecutionDate());
        }
        if (StringUtils.isNotBlank(standingOrderModel.getValidUntil())) {
            standingOrderDate.setToSpecificDate(standingOrderModel.getValidUntil(), true);
        }
        if (standingOrderModel.getExecutionPeriod() != null) {
            // The period must be set before the loop, because the options list depends on
            // periodId.
            setExecutionPeriod(standingOrderModel.getExecutionPeriod());
            // Each option's key is compared with the loaded periodicity, and the matching label is
            // stored. For example, period 2 with periodicity "3" stores the third weekday name,
            // Wednesday. A day period with "31" stores the last-day label. With no match, the
            // field keeps its previous value.
            for (Tuple<String, String> entry : (ArrayList<Tuple<String, String>>) getPeriodicityAndExecuteOn().getExecuteOnOptions()) {
                if (entry.getKey().equals(standingOrderModel.getPeriodicity())) {
                    if (getPeriodicityAndExecuteOn().periodId == -1 || getPeriodicityAndExecuteOn().periodId == 2) {
                        getPeriodicityAndExecuteOn().executeOnWeekday = entry.getValue();
                    } else {
                        getPeriodicityAndExecuteOn().executeOnDay = entry.getValue();
                    }
                }
            }
        }
        // Throws if the holiday rule code is null or not numeric. The rule's description is looked
        // up in the session's permissions and defaults for that code.
        int selectedHolidayRuleCode = Integer.parseInt(standingOrderModel.getHolidayRules());
        String description = BaseApplication.getInstance().getLoginManager().getSessionData().
                getPermissionsAndDefaultsResponse().getHolidayRuleDescription(selectedHolidayRuleCode);
        HolidayRules holidayRules = new HolidayRules(selectedHolidayRuleCode, description);
        setHolidayRules(holidayRules);

        setAmountKind(standingOrderModel.getAmountKind());
        // This overwrites whatever the constructor computed for autoAdjust.
        setAutoAdjust(standingOrderModel.getAutoAdjust());
        String interruptionEndDate = standingOrderModel.getInterruptionEndDate();
        String interruptionStartDate = standingOrderModel.getInterruptionStartDate();

        // When a start date is given but no real end date, the suspension type becomes
        // UNTIL_REVOKED. A real end date then switches the type to TO_SPECIFIC_DATE below.
        if (StringUtils.isNotBlank(interruptionStartDate)) {
            suspendStandingOrderDate.setStartDate(interruptionStartDate);
            checkIndefinitelyPaused(interruptionEndDate);
        }

        if (StringUtils.isNotBlank(interruptionEndDate) && !interruptionEndDate.equals("null")) {
            suspendStandingOrderDate.setEndDate(interruptionEndDate);
            suspendStandingOrderDate.setType(SuspendStandingOrderDate.TO_SPECIFIC_DATE);
        }
    }

    public String getAmountKind() {
        return amountKind;
    }

    public String getAutoAdjust() {
        return autoAdjust;
    }

    public HolidayRules getHolidayRules() {
        return holidayRules;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public PeriodicityAndExecuteOnModel getPeriodicityAndExecuteOn() {
        return periodicityAndExecuteOnModel;
    }

    public StandingOrderDate getStandingOrderDate() {
        return standingOrderDate;
    }

    public SuspendStandingOrderDate getSuspendStandingOrderDate() {
        return suspendStandingOrderDate;
    }

    /**
     * Empty strings pass through the normal setters, so their parsing and past-date correction run
     * on "". The suspension type is not reset.
     */
    public void resetSuspendStandingOrderDates() {
        setSuspendStandingOrderStartDate("");
        setSuspendStandingOrderEndDate("");
    }

    public void setAmountKind(String amountKind) {
        this.amountKind = amountKind;
    }

    public void setAutoAdjust(String autoAdjust) {
        this.autoAdjust = autoAdjust;
    }

    /**
     * An existing instance is reused, and only its id and name are replaced. Earlier executeOnDay
     * and executeOnWeekday choices stay in place.
     */
    public void setExecutionPeriod(ExecutionPeriod executionPeriod) {
        if (periodicityAndExecuteOnModel == null) {
            periodicityAndExecuteOnModel = new PeriodicityAndExecuteOnModel(executionPeriod);
        } else {
            periodicityAndExecuteOnModel.periodId = executionPeriod.getPeriodId();
            periodicityAndExecuteOnModel.name = executionPeriod.getName();
        }
    }

    public void setHolidayRules(HolidayRules holidayRules) {
        this.holidayRules = holidayRules;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Replaces the whole object, including its execute-on choices, unlike setExecutionPeriod.
     */
    public void setPeriodicityAndExecuteOnModel(PeriodicityAndExecuteOnModel periodicityAndExecuteOnModel) {
        this.periodicityAndExecuteOnModel = periodicityAndExecuteOnModel;
    }

    public void setSuspendStandingOrderEndDate(String standingOrderEndDate) {
        suspendStandingOrderDate.setEndDate(standingOrderEndDate);
    }

    public void setSuspendStandingOrderStartDate(String standingOrderStartDate) {
        suspendStandingOrderDate.setStartDate(standingOrderStartDate);
    }

}
