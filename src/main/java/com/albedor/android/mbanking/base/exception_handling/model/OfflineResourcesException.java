package com.albedor.android.mbanking.base.exception_handling.model;

import android.app.Activity;

/**
 * Exception for offline resources.
 */
public class OfflineResourcesException extends MBankingException {

    /**
     * Flag which controls whether the user should be notified about the exception or not.
     */
    private final boolean shouldNotifiUser;

    /**
     * The notify flag is fixed at construction; handlers read it through isShouldNotifiUser.
     */
    public OfflineResourcesException(boolean shouldNotifiUser, final String message, final Activity activity) {
        super(message, activity);
        this.shouldNotifiUser = shouldNotifiUser;
    }

    /**
     * Same as the two-argument form, but also keeps the exception that caused this one.
     */
    public OfflineResourcesException(boolean shouldNotifiUser, final String exMessage, final Activity activity,
            final Exception e) {
        super(exMessage, activity, e);
        this.shouldNotifiUser = shouldNotifiUser;
    }

    public boolean isShouldNotifiUser() {
        return shouldNotifiUser;
    }

}
