package trading;

import android.os.Bundle;

import com.albedor.android.mbanking.base.feature.model.Feature;

import app.actionbar.ActionViewController;
import app.base.BaseActivity;

/**
 * Every trading screen reports the trading feature key.
 */
public abstract class TradingActivity extends BaseActivity {
	@Override
	public String getFeatureKey() {
		return Feature.trading.name();
	}

	/**
	 * The screen hooks of the trading screens: readIntentExtras runs before the views are set up,
	 * bindViews right after them.
	 */
	@Override
	public void onAllFeaturesDone(final Bundle savedInstanceState) {
		readIntentExtras(savedInstanceState);
		super.onAllFeaturesDone(savedInstanceState);
	}

	public void readIntentExtras(final Bundle savedInstanceState) {
		// by default nothing is done.
	}

	@Override
	public void initViews() {
		super.initViews();
		bindViews();
	}

	public void bindViews() {
		// by default nothing is done.
	}

	/**
	 * @return the content layout of a screen that names it here, 0 for none
	 */
	public int getContentResId() {
		return 0;
	}

	@Override
	public int getLayoutId() {
		final int contentResId = getContentResId();
		return contentResId != 0 ? contentResId : super.getLayoutId();
	}

	/**
	 * @return true when the home icon goes back instead of to the start screen
	 */
	public boolean hasBackButton() {
		return false;
	}

	@Override
	public boolean handlesBackNavigation() {
		return hasBackButton();
	}
}
