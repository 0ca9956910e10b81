package com.albedor.android.mbanking.feature.trading.precious_metal_rates.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;

/**
 * The buy and sell rate of one metal or coin, with its trend ("UP", "DOWN", ...).
 */
public class MetalRate implements Serializable {

    @Attribute(required = false)
    private String description;

    @Attribute(required = false)
    private String buyRate;

    @Attribute(required = false)
    private String sellRate;

    @Attribute(required = false)
    private String trend;

    public String getDescription() {
        return description;
    }

    public String getBuyRate() {
        return buyRate;
    }

    public String getSellRate() {
        return sellRate;
    }

    public String getTrend() {
        return trend;
    }
}
