package com.albedor.android.mbanking.base.service.model;

/**
 * Base of responses whose request may fail without harm: their failures and exception elements
 * are not reported to the user.
 */
public abstract class NonCriticalResponse extends FnnResponse {

    private static final long serialVersionUID = 1L;
}
