package com.albedor.android.mbanking.base.feature.model;

/**
 * Gives a feature its title in place of the configured one (see {@link FeatureInfo#getTitleResolver()}).
 */
public interface TitleResolver {

    String resolveTitle(String title);
}
