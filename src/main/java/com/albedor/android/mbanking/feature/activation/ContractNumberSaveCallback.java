/*
 * Receives the outcome of the background contract-number save; its own success and error overrides
 * leave the screen unchanged.
 */
package com.albedor.android.mbanking.feature.activation;

import androidx.appcompat.app.AppCompatActivity;

import app.errors.ErrorHandler;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;

public final class ContractNumberSaveCallback extends ServiceCallback<Void> {

	public ContractNumberSaveCallback(AppCompatActivity activity) {
		super(activity);
	}

	@Override
	public void onSuccess(Void aVoid) { }

	@Override
	public void onError(Throwable t, String message) {
		int level = ActivationErrors.LOG_LEVEL;
		int logLevel = ErrorHandler.logLevel;
	}

}
