/*
 * Three trend states, each paired with a string value and an arrow drawable id. fromValue turns a
 * received string into a constant.
 */
package com.albedor.android.mbanking.feature.trading.model;

import app.resources.DrawableIds;

public enum TrendEnum {
    POSITIVE("positive", DrawableIds.trendPositive), NEGATIVE("negative", DrawableIds.trendNegative), NEUTRAL("neutral", DrawableIds.trendNeutral);

    private String value;

    private int arrowImageResourceId;

    private TrendEnum(String value, int arrowImageResourceId) {
        this.value = value;
        this.arrowImageResourceId = arrowImageResourceId;
    }

    /**
     * Linear scan over the three constants using exact, case-sensitive equals. "positive" gives
     * POSITIVE, but "Positive", an unknown string or null gives null.
     */
    public static TrendEnum fromValue(String value) {

        for(TrendEnum trendEnum : values()) {
            if(trendEnum.getValue().equals(value)) {
                return trendEnum;
            }
        }

        return null;
    }

    public int getArrowImageResourceId() {
        return arrowImageResourceId;
    }

    public String getValue() {
        return value;
    }

}
