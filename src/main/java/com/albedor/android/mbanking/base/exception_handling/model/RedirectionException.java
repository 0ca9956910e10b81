/*
 * Exception subtype that carries the raising Activity exactly as its base class does, with
 * EXCEPTION_MESSAGE as a fixed message text callers can pass in.
 */
package com.albedor.android.mbanking.base.exception_handling.model;

import android.app.Activity;

public class RedirectionException extends MBankingException {

    public static final String EXCEPTION_MESSAGE = "REDIRECTION EXCEPTION";

    public RedirectionException(final String message, final Activity activity) {
        super(message, activity);
    }

    public RedirectionException(final String exMessage, final Activity activity, final Throwable e) {
        super(exMessage, activity, e);
    }

    /**
     * The override adds no behaviour; it returns the activity given to the constructor.
     */
    @Override
    public Activity getContext() {
        return super.getContext();
    }

}
