/*
 * Adds this app's feature routes and special cases to the shared feature navigator.
 * createFeatureIntents starts from the parent's map and adds one explicit Intent per feature name.
 * Because Map.put replaces existing keys, a name registered here overrides any parent entry with
 * the same name. openFeatureFull intercepts two feature names and passes all others to the parent.
 * showCallBank reads the phone number from the callBcge feature config.
 */
package app.navigation2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.bcge.android.mbanking.R;
import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.bcge.base.feature.model.BcgeFeature;
import com.albedor.android.mbanking.bcge.feature.become_customer.controller.IxtaVoActivity;
import com.albedor.android.mbanking.bcge.feature.change.ChangeOverviewActivity;
import com.albedor.android.mbanking.bcge.feature.change.currency_calculator.controller.CurrencyCalculatorActivity;
import com.albedor.android.mbanking.bcge.feature.change.exchange_rates.controller.ExchangeRatesActivity;
import com.albedor.android.mbanking.bcge.feature.homepage.HomepageActivity;
import com.albedor.android.mbanking.bcge.feature.investment_fund.InvestmentFundActivity;
import com.albedor.android.mbanking.bcge.feature.news.controller.NewsDetailsActivity;
import com.albedor.android.mbanking.bcge.feature.trading.controller.TradingOverviewActivity;
import com.albedor.android.mbanking.bcge.feature.yourmoney.controller.YourmoneyWebViewActivity;

import java.util.Map;

import app.base.BaseApplication;
import app.common2.AlertDialogs;
import app.feature.FeatureNavigator;

import org.apache.commons.lang3.StringUtils;

public class BcgeNavigationHandler extends FeatureNavigator {

    @Override
    public Map createFeatureIntents() {
        Map features = super.createFeatureIntents();

        putFeatureIntent(features, BcgeFeature.investmentFund.featureName, InvestmentFundActivity.class);
        putFeatureIntent(features, BcgeFeature.homepage.featureName, HomepageActivity.class);
        putFeatureIntent(features, BcgeFeature.change.featureName, ChangeOverviewActivity.class);
        putFeatureIntent(features, BcgeFeature.changeExchangeRates.featureName, ExchangeRatesActivity.class);
        putFeatureIntent(features, BcgeFeature.changeCurrencyConverter.featureName, CurrencyCalculatorActivity.class);
        // The payment exchange-rate and converter screens share simple class names with the change
        // screens imported above, so they are written with fully qualified names.
        putFeatureIntent(features, BcgeFeature.paymentExchangeRates.featureName,
                com.albedor.android.mbanking.bcge.feature.payments.exchange_rates.controller.ExchangeRatesActivity.class);
        putFeatureIntent(features, BcgeFeature.paymentCurrencyConverter.featureName,
                com.albedor.android.mbanking.bcge.feature.payments.currency_calculator.controller.CurrencyCalculatorActivity.class);
        putFeatureIntent(features, Feature.ixtaVo.featureName, IxtaVoActivity.class);
        putFeatureIntent(features, Feature.marketInfoApp.featureName, YourmoneyWebViewActivity.class);
        putFeatureIntent(features, Feature.trading.featureName, TradingOverviewActivity.class);
        putFeatureIntent(features, Feature.newsDetails.featureName, NewsDetailsActivity.class);

        return features;
    }

    /**
     * Builds an explicit Intent aimed at clazz, with the application instance as its package
     * context. No flags or extras are set.
     */
    public final void putFeatureIntent(Map features, String featureName, Class clazz) {
        Intent intent = new Intent();
        intent.setClass(BaseApplication.getInstance(), clazz);
        features.put(featureName, intent);
    }

    @Override
    public void showCallBank(AppCompatActivity activity) {
        // isNotBlank rejects null, empty and whitespace-only numbers. In those cases an error is
        // logged and the user sees no dialog.
        String phoneNumber = BaseApplication.getInstance().getConfig()
                .getConfig(BcgeFeature.callBcge.name()).getString("phoneNumber");
        if (StringUtils.isNotBlank(phoneNumber)) {
            AlertDialogs.showCallDialog(activity, phoneNumber);
        } else {
            Log.e("Navigation Center:", "Error while getting number from config!");
        }
    }

    @Override
    public void openFeatureFull(AppCompatActivity activity, String featureName, Intent intent, boolean finishRequested, int requestCode) {
        // featureName is dereferenced here, so a null name throws before the parent is ever
        // reached.
        if (featureName.equals(Feature.ixtaVoWebView.name())) {
            // The web-view variant is redirected to the regular ixtaVo activity.
            Intent ixtaVoIntent = createFeatureIntent(Feature.ixtaVo);
            activity.startActivity(ixtaVoIntent);
        } else if (featureName.equals(BcgeFeature.openExternalBrowser.name())) {
            // This branch also ignores the passed intent and the other parameters.
            openExternalLink(activity);
        } else {
            super.openFeatureFull(activity, featureName, intent, finishRequested, requestCode);
        }
    }

    public final void openExternalLink(Activity activity) {
        // The VIEW intent for the URL from the resource provider is handed to a yes/no dialog
        // rather than started directly.
        String url = BaseApplication.getInstance().getResourceProvider().getExternalBrowserUrl();
        AlertDialogs.showIntentDialog(activity, activity.getString(R.string.open_link), activity.getString(R.string.yes), activity.getString(R.string.no),
                new Intent("android.intent.action.VIEW", Uri.parse(url)));
    }
}
