/*
 * Applies a valor search result by writing directly into the SearchAndBuyActivity's public fields.
 * If the result list is present, non-tradable entries are removed, a new SearchHelper becomes the
 * list adapter, and the list is shown. A null list clears any existing adapter and shows the
 * no-results text instead.
 */
package lorderel;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;

import app.resources.StringIds2;
import app.resources.ViewIds;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.trading.security.search.controller.SearchAndBuyActivity;
import com.albedor.android.mbanking.feature.trading.security.search.model.ValorSearchResponse;

import keyboard.KeyboardUtils;

import app.search.SearchHelper;

/**
 * The {@link ServiceCallback} that will be called on successful or failed retrieve of the search information.
 * 
 * 
 */
public final class SearchResponseCallback extends ServiceCallback<ValorSearchResponse> {

	private final SearchAndBuyActivity activity;

	public SearchResponseCallback(SearchAndBuyActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(ValorSearchResponse searchResponse) {

		activity.searchResponse = searchResponse;
		activity.searchResults = searchResponse.getValorSearchList();

		// An empty but non-null list still takes this path and shows an empty list.
		if (activity.searchResults != null) {
			activity.removeNonTradable();
			activity.searchHelper = new SearchHelper(activity,
					activity.searchResults);
			activity.resultsList.setAdapter(activity.searchHelper);
			activity.resultsList.invalidate();

			activity.resultsList.setVisibility(View.VISIBLE);
			activity.statusText.setVisibility(View.GONE);
		} else {
			// The cast requires any adapter already set to be an ArrayAdapter, and the null check
			// covers the case where no adapter is set.
			ArrayAdapter emptyAdapter = (ArrayAdapter) activity.resultsList.getAdapter();
			if (emptyAdapter != null) {
				emptyAdapter.clear();
			}
			activity.statusText.setText(StringIds2.noSearchResults);
			activity.statusText.setVisibility(View.VISIBLE);
		}
		activity.setViewVisibility(false, ViewIds.searchProgressIndicator);

		// Only the success path hides the keyboard; onError leaves it as it is.
		KeyboardUtils.hideKeyboard(activity.searchInput);
	}

	@Override
	public void onError(Throwable throwable, String response) {

		// On error both the results list and the status text are hidden, so no result or message
		// remains visible.
		activity.resultsList.setVisibility(View.GONE);
		activity.statusText.setVisibility(View.GONE);

		activity.setViewVisibility(false, ViewIds.searchProgressIndicator);
	}

}
