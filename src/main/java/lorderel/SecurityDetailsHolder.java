package lorderel;

import com.albedor.android.mbanking.feature.trading.security.search.controller.LordeRelDetailsActivity;

/**
 * Holds a reference to the security search details activity.
 * 
 * 
 */
public final class SecurityDetailsHolder {

	/**
	 * The reference is set once and never changes.
	 */
	public SecurityDetailsHolder(LordeRelDetailsActivity activity) {
		this.detailsActivity = activity;
	}

	public final LordeRelDetailsActivity detailsActivity;

}
