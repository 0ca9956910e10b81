package com.albedor.android.mbanking.feature.payments.recipient_form.ui.views;

import app.common.CardConfig;

import com.albedor.android.mbanking.base.service.model.GeneralPermissions;

public abstract class PaymentTypeSupport {

    /**
     * Checks if sending a payment draft w. sign later is allowed for specified payment
     * type. Depends on global permissions & config.
     */
    public static boolean isSignLaterAllowedForType(int paymentType, GeneralPermissions generalPermissions) {
        // Both the sign-later permission and the type's config flag must be set, and any type
        // other than 2 to 5 always gives false. generalPermissions is read for every type, so it
        // must not be null.
        boolean signLaterPermitted = generalPermissions.isTransactionSignLaterAllowed();

        if (paymentType == 2) {
            return signLaterPermitted &&
                    CardConfig.getNamedConfig("payments").getBoolean("orangeSignLaterEnabled");

        } else if (paymentType == 3) {
            return signLaterPermitted &&
                    CardConfig.getNamedConfig("payments").getBoolean("redSignLaterEnabled");

        } else if (paymentType == 4) {
            return signLaterPermitted &&
                    CardConfig.getNamedConfig("payments").getBoolean("domesticSignLaterEnabled");

        } else if (paymentType == 5) {
            return signLaterPermitted &&
                    CardConfig.getNamedConfig("payments").getBoolean("internationalSignLaterEnabled");

        } else {
            return false;
        }
    }

    /**
     * Returns the message for the given payment type if it is disabled by the app config
     * or by the permissions.
     *
     * @return The message, or null if the payment type is enabled.
     */
    public static Integer getPaymentTypeDisabledMessage(final int type, GeneralPermissions permissions) {
        // permissions is read only for type 5, and only when the international config is enabled.
        PaymentUnsupportedHandler unsupportedHandler = new PaymentUnsupportedHandler();
        switch (type) {
            case 2:
                if (!CardConfig.getNamedConfig("orangePayInSlip").getBoolean("enabled")) {
                    return unsupportedHandler.get(2);
                }
                return null;
            case 3:
                if (!CardConfig.getNamedConfig("redPayInSlip").getBoolean("enabled")) {
                    return unsupportedHandler.get(3);
                }
                return null;
            case 4:
                if (!CardConfig.getNamedConfig("domesticBankTransfer").getBoolean("enabled")) {
                    return unsupportedHandler.get(4);
                }
                return null;
            case 5:
                // The international reason is checked first, so a disabled international setup is
                // reported as type 5 even when domestic transfers are off as well.
                if (!CardConfig.getNamedConfig("internationalTransfer").getBoolean("enabled") || !permissions.isPaymentInternationalAllowed()) {
                    return unsupportedHandler.get(5);
                }
                // international transfers also require domestic bank transfers to be enabled
                if (!CardConfig.getNamedConfig("domesticBankTransfer").getBoolean("enabled")) {
                    // With international enabled but domestic off, a type 5 payment gets the type
                    // 4 message.
                    return unsupportedHandler.get(4);
                }
                return null;
            default:
                // Unknown types count as enabled.
                return null;
        }
    }
}
