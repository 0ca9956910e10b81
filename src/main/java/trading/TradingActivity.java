package trading;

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
	 * bindViews runs right after the views are set up.
	 */
	@Override
	public void initViews() {
		super.initViews();
		bindViews();
	}

	public void bindViews() {
		// by default nothing is done.
	}

	/**
	 * @return the content resource a screen names here, 0 for none
	 */
	public int getContentResId() {
		return 0;
	}
}
