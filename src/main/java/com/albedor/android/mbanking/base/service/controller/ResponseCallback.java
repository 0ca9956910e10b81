/*
 * Reacts to the outcome of an asynchronous service request described by its params. Failures go
 * straight to the controller. Successes are checked for a reply of the wrong type, which is
 * reported as an offline-resources error, and for an exception element in an FnnResponse, which
 * the controller handles unless the model class is a NonCriticalResponse. Logout requests skip
 * success handling, and runtime errors raised during the checks are reported rather than thrown.
 */
package com.albedor.android.mbanking.base.service.controller;

import android.app.Activity;

import app.errors.ErrorHandler;

import com.google.common.util.concurrent.FutureCallback;
import com.albedor.android.mbanking.base.exception_handling.model.OfflineResourcesException;
import com.albedor.android.mbanking.base.service.model.FnnResponse;
import com.albedor.android.mbanking.base.service.model.NonCriticalResponse;
import com.albedor.android.mbanking.base.service.model.PostRequestParams;
import com.albedor.android.mbanking.base.service.model.exception.ExceptionElement;
import com.albedor.android.mbanking.base.service.model.exception.ExceptionResponse;

/**
 * Callback invoked on microServices response.
 */
public final class ResponseCallback implements FutureCallback {

    public final AbstractRequestService controller;
    public final PostRequestParams params;
    public final String errorContext;

    /**
     * Creates a ResponseCallback.
     *
     * @param controller
     *            {@link AbstractRequestService}
     * @param params
     *            {@link PostRequestParams}
     * @param errorContext
     *            A string describing the context of the error.
     */
    public ResponseCallback(final AbstractRequestService controller, final PostRequestParams params, final String errorContext) {
        this.controller = controller;
        this.params = params;
        this.errorContext = errorContext;
    }

    @Override
    public final void onFailure(final Throwable throwable) {
        controller.handleRequestFailure(throwable, params);
    }

    @Override
    public final void onSuccess(final Object response) {
        // Logout responses are not handled here.
        if (params.isLogoutRequest()) {
            return;
        }
        final Activity context = params.getContext();

        try {
            // A non-null response that is neither the model class nor an ExceptionResponse counts
            // as an offline error, for example the raw String that RequestCallable returns when
            // parsing yields nothing. A null response passes both checks untouched, and processing
            // continues after this report.
            if (response != null && !params.getModelClass().isInstance(response) && !(response instanceof ExceptionResponse)) {
                response.getClass().toString();
                params.getModelClass().toString();
                ErrorHandler.handleOfflineException(new OfflineResourcesException(true, errorContext, context));
            }

            if (response instanceof FnnResponse && params.isHandleExceptionElement()) {
                final ExceptionElement exceptionElement = ((FnnResponse) response).getException();
                // isAssignableFrom also excludes subclasses of NonCriticalResponse, and the
                // ignore-deactivation flag is passed through unchanged.
                if (exceptionElement != null && !NonCriticalResponse.class.isAssignableFrom(params.getModelClass())) {
                    controller.handleExceptionElement(exceptionElement, context, params.isIgnoreDeactivationException());
                }
            }
        }
        catch (final RuntimeException e) {
            ErrorHandler.handleRuntimeException(context, e, "Exception occurred while handling the result.");
        }
    }
}
