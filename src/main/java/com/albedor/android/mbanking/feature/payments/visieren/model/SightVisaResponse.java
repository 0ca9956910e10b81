package com.albedor.android.mbanking.feature.payments.visieren.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Root;

/**
 * Answer of submitVisa (approving a payment or standing order): state and messages only.
 */
@Root(name = "submitVisaResponse", strict = false)
public class SightVisaResponse extends FnnResponse {

    private static final long serialVersionUID = 1L;

    public SightVisaResponse() {
    }
}
