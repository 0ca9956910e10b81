package com.albedor.android.mbanking.base.service.controller;

import android.app.Activity;

/**
 *
 *         Empty response handler.
 */
public final class EmptyResponseHandler extends ServiceCallback {

    /**
     * Creates a EmptyResponseHandler.
     *
     * @param activity
     *            Context.
     */
    public EmptyResponseHandler(final Activity activity) {
        super(activity);
    }

    /**
     * The response is ignored, for calls whose result the caller does not use.
     */
    @Override
    public final void onResponse(final Object response) {

    }
}
