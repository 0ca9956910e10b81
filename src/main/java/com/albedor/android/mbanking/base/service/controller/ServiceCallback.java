package com.albedor.android.mbanking.base.service.controller;

import android.app.Activity;

import com.google.common.util.concurrent.FutureCallback;
import com.albedor.android.mbanking.base.service.model.Messages;
import com.albedor.android.mbanking.base.service.model.exception.ExceptionResponse;

import app.errors.ErrorHandler;

/**
 * Routes a future's outcome to onResponse or onError. A successful future whose result is an
 * ExceptionResponse is still treated as an error.
 */
public abstract class ServiceCallback<T> implements FutureCallback<T> {

    public final Activity activity;

    public ServiceCallback(final Activity activity) {
        this.activity = activity;
    }

    /**
     * Receives a result that is not an ExceptionResponse, unless a subclass replaces onSuccess.
     */
    public void onResponse(Object response) {
    }

    /**
     * Receives the failure, or the error text of an ExceptionResponse.
     */
    public void onError(final Throwable ex, final String errorMessage){
        int errorType = ErrorHandler.DEFAULT_CODE;
    }


    /**
     * The throwable is passed on with a null message. Any RuntimeException from a subclass handler
     * goes to ErrorHandler instead of escaping the callback.
     */
    @Override
    public final void onFailure(final Throwable ex) {
        try {
            int errorType = ErrorHandler.DEFAULT_CODE;
            onError(ex, null);
        } catch (final RuntimeException runtimeException) {
            ErrorHandler.handleRuntimeException(activity, runtimeException, "Exception occurred while handling the result.");
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(final T result) {
        try {
            if (result instanceof ExceptionResponse) {
                final ExceptionResponse response = (ExceptionResponse) result;

                String errorCode = null;

                // The first message wins. The exception's message is used only when the message
                // list is null or empty. If neither source gives text, onError gets a null
                // code.
                if ((response).getMessages() != null && !(response).getMessages().isEmpty()) {
                    Messages msg = (response).getMessages().get(0);
                    if (null != msg) {
                        errorCode = msg.getMessage();
                    }
                } else if ((response).getException() != null && (response).getException().getMessage() != null) {
                    errorCode = (response).getException().getMessage();
                }
                int errorType = ErrorHandler.DEFAULT_CODE;
                onError(null, errorCode);


            } else {
                onResponse(result);
            }
        } catch (final RuntimeException runtimeException) {
            ErrorHandler.handleRuntimeException(activity, runtimeException, "Exception occurred while handling the result.");
        }
    }
}
