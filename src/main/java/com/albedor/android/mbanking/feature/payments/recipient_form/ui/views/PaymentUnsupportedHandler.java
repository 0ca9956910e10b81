package com.albedor.android.mbanking.feature.payments.recipient_form.ui.views;

import app.resources.StringIds2;

/**
 * The message shown when a payment type is switched off by the app config or the permissions.
 */
public final class PaymentUnsupportedHandler {

    /**
     * @return the string id of the message for the payment type, or null for a type without one
     */
    public Integer get(int paymentType) {
        switch (paymentType) {
            case 2:
                return StringIds2.orangePaymentSlipDisabled;
            case 3:
                return StringIds2.redPaymentSlipDisabled;
            case 4:
                return StringIds2.domesticPaymentDisabled;
            case 5:
                return StringIds2.internationalPaymentDisabled;
            default:
                return null;
        }
    }
}
