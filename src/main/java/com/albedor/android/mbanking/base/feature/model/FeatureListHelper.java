/*
 * Looks up a feature's configured info by its enum name and appends it to a caller's list.
 */
package com.albedor.android.mbanking.base.feature.model;

import java.util.ArrayList;

public abstract class FeatureListHelper {

   public static void addFeatureInfo(final Feature feature, final FeaturesConfiguration configuration, final ArrayList<FeatureInfo> featureInfoList){
      featureInfoList.add(configuration.getFeatureInfo(feature.name()));
   }
}
