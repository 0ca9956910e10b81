package com.albedor.android.mbanking.base.session.login.controller;

/**
 * The states of the service calls that initialize a login (see {@link LoginInitContext}).
 */
public final class InitServicesManager {

    public enum InitServicesState {
        IN_PROGRESS,
        FINISHED,
        FAILURE
    }
}
