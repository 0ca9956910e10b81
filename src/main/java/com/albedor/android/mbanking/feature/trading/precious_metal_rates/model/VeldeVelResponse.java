package com.albedor.android.mbanking.feature.trading.precious_metal_rates.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Answer to the precious metal rates service: the rates of gold coins and of the metals.
 */
@Root(name = "getPreciousMetalRatesResponse", strict = false)
public class VeldeVelResponse extends FnnResponse {

    @Element(required = false)
    private VeldeVel goldCoinRates;

    @Element(required = false)
    private VeldeVel preciousVeldeVel;

    public VeldeVel getGoldCoinRates() {
        return goldCoinRates;
    }

    public VeldeVel getPreciousVeldeVel() {
        return preciousVeldeVel;
    }
}
