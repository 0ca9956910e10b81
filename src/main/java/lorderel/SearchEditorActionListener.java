package lorderel;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import base.BaseApplication;
import app.common2.AlertDialogs;
import app.resources.StringIds2;
import app.resources.ViewIds;

import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.feature.trading.security.search.controller.SearchAndBuyActivity;
import com.albedor.android.mbanking.feature.trading.security.search.model.ValorSearchResponse;

import java.util.HashMap;

/**
 * Listener on search input editor. Handles the start search action.
 * 
 * 
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

	private final SearchAndBuyActivity activity;

	public SearchEditorActionListener(SearchAndBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// IME_NULL is what the Enter key sends. It can fire for both key down and key up, which
		// the check below allows for.
		if (actionId == EditorInfo.IME_ACTION_SEARCH ||
			actionId == EditorInfo.IME_NULL) {

			// Terms shorter than 3 characters never reach the server.
			if (activity.searchInput.getText().length() < 3) {
				// no keyboard event at all
				// only launch dialog when the Enter button is single shoot
				// only handler request when search string is fewer than 3 character
				if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
					String messageText = activity.getResources().getString(StringIds2.searchMinLengthMessage);
					String titleText = activity.getResources().getString(StringIds2.searchMinLengthTitle);
					AlertDialogs.showSingleButtonDialog(
							activity,
							activity.resultFilter,
							messageText,
							titleText);
				}
			} else {
				
				// only send the request once when the Enter button fires key down and key up
				if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
					return true;
				}
				// The indicator is shown here and hidden again in SearchResponseCallback, on
				// success or on failure.
				activity.setViewVisibility(true, ViewIds.searchProgressIndicator);

				AuthenticatedController config = BaseApplication.getInstance()
						.getServiceConfig().authenticatedController;

				String searchString = activity.searchInput.getText().toString();

				HashMap parameters = new HashMap<>();
				// The term goes into get_valor_request.mustache under the key searchString.
				parameters.put("searchString", new MustacheReplacementStringValue(searchString));

				config.postTemplateRequest(
						BaseApplication.getInstance().getResourceProvider()
								.getValorUrl(),
						"get_valor_request.mustache",
						parameters, config.httpClient, activity,
						ValorSearchResponse.class)
						.completeOrAttach(new SearchResponseCallback(activity, activity));
			}
			// Both branches consume the action, so the editor's default handling does not run.
			return true;
		}
		return false;
	}

}
