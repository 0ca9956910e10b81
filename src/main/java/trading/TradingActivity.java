package trading;

import com.albedor.android.mbanking.base.feature.model.Feature;

import app.base.FeatureActivity;

/**
 * Every trading screen reports the trading feature key.
 */
public abstract class TradingActivity extends FeatureActivity {
	@Override
	public String getFeatureKey() {
		return Feature.trading.name();
	}
}
