/*
 * Holds one execution period's id and name, plus the chosen execute-on value, and builds the
 * execute-on choices for that period as key/label tuples. The period id decides everything: ids -1
 * and 2 use weekday choices stored in executeOnWeekday, and the other known ids use executeOnDay.
 * Callers set the period first, then pick an option from getExecuteOnOptions and store its label
 * in the matching field.
 */
package com.albedor.android.mbanking.feature.payments.standing_orders.viewmodel;

import app.base.BaseApplication;
import app.errors.ErrorHandler;

import com.albedor.android.mbanking.base.utils.model.Tuple;
import com.albedor.android.mbanking.feature.payments.visieren.model.ExecutionPeriod;

import java.io.Serializable;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;

import app.resources.StringIds2;

public final class PeriodicityAndExecuteOnModel implements Serializable {
    public String executeOnDay;
    public String executeOnWeekday;
    public int periodId;
    public String name;

    public PeriodicityAndExecuteOnModel(ExecutionPeriod executionPeriod) {
        this.periodId = -1;
        this.periodId = executionPeriod.getPeriodId();
        this.name = executionPeriod.getName();
    }

    public final String getExecuteOn() {
        // Only ids -1 and 2 return the weekday field. Every other id, including 1 and 5, returns
        // executeOnDay, even though those ids offer no day-of-month choices.
        return this.periodId != -1 && this.periodId != 2 ? this.executeOnDay : this.executeOnWeekday;
    }

    /**
     * @return The list of executeOn options depending on {@link #periodId}
     */
    public final ArrayList getExecuteOnOptions() {
        final int periodId = this.periodId;
        switch (periodId) {
            case -2:
            case 3:
            case 4:
            case 6:
            case 7:
            {
                ArrayList res = new ArrayList(31);

                // Keys and labels are the same numbers, "1" to "30". Day 31 keeps the key "31" but
                // gets the localized last-day-of-month label.
                for(int i = 1; i <= 30; ++i) {
                    res.add(new Tuple(Integer.toString(i), Integer.toString(i)));
                }

                res.add(new Tuple("31",
                        BaseApplication.getInstance().getString(StringIds2.last_day_of_month)));
                return  res;
            }
            case -1:
            case 2:
            {
                String[] fullWeekDayNames = DateFormatSymbols.getInstance().getWeekdays();
                // Monday to Friday
                String[] dayNames = Arrays.copyOfRange(fullWeekDayNames, 2, fullWeekDayNames.length - 1);
                ArrayList list = new ArrayList(5);
                int i = 0;
                int size = dayNames.length;
                while (i < size) {
                    // i is incremented before the tuple is built, so keys run from "1" to "5"
                    // while list positions run from 0 to 4. For example, Monday becomes ("1",
                    // Monday's name) at position 0.
                    int index = i++;
                    Tuple dayName = new Tuple(Integer.toString(i), (dayNames[index]));
                    list.add(index, dayName);
                }
                return  list;
            }
            case 1:
            {
                ArrayList res = new ArrayList(1);
                // The key is the literal string "null". fromStandingOrder compares it with the
                // loaded periodicity.
                res.add(new Tuple("null", "none"));
                return  res;
            }
            case 5:
            {
                Tuple irregular = new Tuple<>("irregular", "?irregular?");

                ArrayList res = new ArrayList();
                res.add(irregular);
                return res;
            }
            default:
            {
                // Unknown ids go to the error handler, which has no activity here and shows no
                // dialog, and the method returns null instead of a list.
                RuntimeException ex = new RuntimeException("Invalid periodId=" + periodId);
                ErrorHandler.handleRuntimeException(null, ex, "");
                return null;
            }
        }
    }
}
