package com.albedor.android.mbanking.base.exception_handling.model;

import android.app.Activity;

/**
 * Base app exception class. The sub-classes are used for differentiating different exceptions.
 *
 * @see RedirectionException
 * @see OfflineResourcesException
 */
public class MBankingException extends RuntimeException {

    /**
     * Activity the exception was raised from. It is stored exactly as given, so it may be null.
     */
    private final Activity context;

    public MBankingException(final String message, final Activity context) {
        super(message);
        this.context = context;
    }

    public MBankingException(final String exMessage, final Activity context, final Throwable e) {
        super(exMessage, e);
        this.context = context;
    }

    public Activity getContext() {
        return context;
    }

}
