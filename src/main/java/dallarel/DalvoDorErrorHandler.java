/*
 * Handles failed DalvoDor requests. With no network, it shows an error dialog; if the request came
 * from a DalvoDorWizard on its first page, it first stops the slip scanner and passes a
 * DalvoDorDismissTask that resumes scanning. Failures while the network is up go to
 * AbstractRequestService unchanged. The constructor also builds a JSON-decoding client for the
 * endpoint.
 */
package dallarel;

import app.base.BaseApplication;

import app.errors.ErrorHandler;

import app.network2.JsonDecodingHttpClient;
import app.network2.UrlConnectionHttpClient;

import com.albedor.android.girders.core.network.http.HttpConfiguration;
import com.albedor.android.mbanking.base.service.controller.AbstractRequestService;
import com.albedor.android.mbanking.base.service.model.PostRequestParams;
import com.albedor.android.mbanking.feature.scanner_plus.controller.DalvoDorWizard;
import com.albedor.slipscanner.SlipScannerView;

import network.NetworkUtils;

import com.typesafe.config.Config;

/**
 * A convenience class to separate the error handling in case of an error from DalvoDor service
 */
public final class DalvoDorErrorHandler extends AbstractRequestService {

	public static final int WIZARD_FIRST_PAGE = 0;

	public final JsonDecodingHttpClient scanner;
	public final String endpoint;

	public DalvoDorErrorHandler(final String endpoint) {
		// Reads the "http.dalvoDor" section of the app config for the JSON-decoding client.
		final Config config = BaseApplication.getInstance().getConfig();
		this.endpoint = endpoint;
		final HttpConfiguration dalvoDorConfig = HttpConfiguration.fromConfig(config.getConfig("http.dalvoDor"));
		final UrlConnectionHttpClient client = new UrlConnectionHttpClient(dalvoDorConfig, null, null);
		// The flag is set before wrapping, so the JSON client sits on a client that already
		// ignores I/O errors.
		client.ignoreIoErrors = true;
		scanner = new JsonDecodingHttpClient(client, dalvoDorConfig);
	}

	@Override
	public final void handleRequestFailure(final Throwable t, final PostRequestParams requestParams) {
		if (!NetworkUtils.isNetworkAvailable()) {
			DalvoDorDismissTask service = null;
			// Only a wizard context showing page index 0 gets the scanner stopped and a dismiss
			// task; any other page or context leaves service null, so the dialog gets no task.
			if (requestParams.getContext() instanceof DalvoDorWizard
					&& ((DalvoDorWizard) requestParams.getContext()).pager.getCurrentItem() == WIZARD_FIRST_PAGE) {
				final DalvoDorWizard wizard = ((DalvoDorWizard) requestParams.getContext());
				final SlipScannerView scannerView = wizard.scanStep.scannerView;
				// The view may be null; the dismiss task is still created and will call
				// resumeScanning when the dialog is dismissed.
				if (scannerView != null) {
					scannerView.stopScanning();
				}
				service = new DalvoDorDismissTask(wizard);
			}
			ErrorHandler.showErrorDialog(requestParams.getContext(), service);
		} else {
			super.handleRequestFailure(t, requestParams);
		}
	}

}
