package com.albedor.android.mbanking.bcge.base.feature.model;

import android.content.Context;

import com.albedor.android.mbanking.base.feature.model.FeatureInfo;
import com.typesafe.config.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.resources.StringIds2;

/**
 * The features of this app: the common ones plus the flavour's own {@link BcgeFeature} entries.
 */
public class FeaturesConfiguration extends com.albedor.android.mbanking.base.feature.model.FeaturesConfiguration {

    public FeaturesConfiguration(final Config config) {
        super(config);
        for (final BcgeFeature feature : BcgeFeature.values()) {
            addFeatures(config, feature.featureName);
        }
    }

    /**
     * The sub-features of the change feature (exchange rates and currency converter), in one
     * section keyed by the market title, as the trading market section shows the same kind of
     * entries.
     */
    public synchronized Map<Integer, List<FeatureInfo>> getChangeSubFeatures(final Context context) {
        final Map<Integer, List<FeatureInfo>> sections = new LinkedHashMap<Integer, List<FeatureInfo>>();
        final List<FeatureInfo> featureInfoList = new ArrayList<FeatureInfo>();
        featureInfoList.add(getFeatureInfo(BcgeFeature.changeExchangeRates.featureName));
        featureInfoList.add(getFeatureInfo(BcgeFeature.changeCurrencyConverter.featureName));
        sections.put(StringIds2.tradingMarketTitle, featureInfoList);
        return sections;
    }
}
