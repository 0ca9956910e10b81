/*
 * Stores out, wrapped as a MustacheReplacementStringValue, in the raw map under key; note that the
 * value comes first.
 */
package com.albedor.android.mbanking.base.service.controller;

import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;

import java.util.HashMap;

public abstract class MustacheUtils {
    public static void put(String out, HashMap map, String key) {
        map.put(key, new MustacheReplacementStringValue(out));
    }
}
