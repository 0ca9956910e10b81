/*
 * Immutable holder of what a payment submission needs: the wizard activity, payment state,
 * standing-order controller, step and flow tags, and the callback helper. SubmitPaymentCallback
 * reads only its callback to reach the activity.
 */
package app.payments.flow;

import app.payments.callbacks.PaymentWizardHolder;
import app.payments.context.PaymentDataBinder;

import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardActivity;

/**
 * A closure covering target submit parameters
 */
public final class SubmitPaymentParams {

    /**
     * The parent activity.
     */
    public final PaymentWizardActivity activity;

    /**
     * Payment state.
     */
    public final PaymentDataBinder state;

    /**
     * Standing order controller.
     */
    public final StandingOrderController standingOrderController;

    public final String stepTag;

    public final String flowTag;

    /**
     * Callback helper.
     */
    public final PaymentWizardHolder callback;

    /**
     * Stores each argument as given, with no null checks, so a null callback makes
     * SubmitPaymentCallback fail when it handles a response.
     */
    public SubmitPaymentParams(PaymentWizardActivity activity,
                               PaymentDataBinder state,
                               StandingOrderController standingOrderController,
                               String stepTag,
                               String flowTag,
                               PaymentWizardHolder callback) {
        this.activity = activity;
        this.state = state;
        this.standingOrderController = standingOrderController;
        this.stepTag = stepTag;
        this.flowTag = flowTag;
        this.callback = callback;
    }
}
