/*
 * Passes ServiceCallback results to a DalvoDorResultHandler. A success response is cast to
 * ResponseObject and handed to handleResponse. An error only acts while the network is available:
 * it disables the wizard's navigation and shows its retry dialog, so offline errors do nothing
 * here.
 */
package dallarel;

import android.app.Activity;

import app.network2.ResponseObject;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;

import network.NetworkUtils;

import dalvodor.DalvoDorResultHandler;

/**
 * A convenience class to ease the use of Networking API (ServiceCallback) by binding responses to DalvoDorResultHandler
 */
public final class DalvoDorCallback extends ServiceCallback {

	public final DalvoDorResultHandler listener;

	public DalvoDorCallback(final Activity activity, final DalvoDorResultHandler listener) {
		super(activity);
		this.listener = listener;
	}

	@Override
	public final void onSuccess(final Object response) {
		listener.handleResponse((ResponseObject) response);
	}

	@Override
	public final void onError(final Throwable t, final String errorCode) {
		if (NetworkUtils.isNetworkAvailable()) {
			listener.wizard.setNavigationEnabled(false);
			listener.wizard.showRetryDialog();
		}
	}

}
