/*
 * Looks up a feature string for a screen class in one static map shared by all instances; with no
 * map set, or no entry for the class, the lookup returns null.
 */
package com.albedor.android.mbanking.base.feature.model;

import java.util.Map;

public abstract class BackOptionMapping {

    private static Map<Class<?>, String> backMapping;

    public static Map<Class<?>, String> getBackMapping() {
        return backMapping;
    }

    public static void setBackMapping(final Map<Class<?>, String> backMapping) {
        BackOptionMapping.backMapping = backMapping;
    }

    public synchronized String getFeatureForClass(final Class<?> clazz) {
        if (backMapping != null && backMapping.containsKey(clazz)) {
            return backMapping.get(clazz);
        }
        return null;
    }

}
