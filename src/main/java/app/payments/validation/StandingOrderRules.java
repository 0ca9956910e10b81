/*
 * Validates standing order input only when the controller's suspendRequested flag is set;
 * otherwise every input passes.
 */
package app.payments.validation;

import com.albedor.android.mbanking.feature.payments.standing_orders.viewmodel.StandingOrderUIModel;

import app.payments.context.PaymentDataBinder;
import app.payments.flow.StandingOrderController;

public abstract class StandingOrderRules {
    public static boolean isStandingOrderValid(PaymentDataBinder paymentData, StandingOrderController soController) {
        if (soController.suspendRequested) {
            StandingOrderUIModel standingOrderModel = soController.model;
            // All five must hold: the debit account allows standing orders, the start date text is
            // non-empty, a due date is set, periodicity is present and the holiday rule id is not
            // zero.
            boolean valid = paymentData.getDebitAccount().isAllowedStandingOrder()
                            && !standingOrderModel.getStandingOrderDate().getStartDate().isEmpty()
                            && standingOrderModel.getStandingOrderDate().isDueDateSet()
                            && standingOrderModel.getPeriodicityAndExecuteOn() != null
                            && standingOrderModel.getHolidayRules().getHolidayRuleId() != 0;
            return valid;
        }

        return true;
    }
}
