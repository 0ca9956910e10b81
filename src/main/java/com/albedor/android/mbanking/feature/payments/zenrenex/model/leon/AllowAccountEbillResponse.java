package com.albedor.android.mbanking.feature.payments.zenrenex.model.leon;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Root;

/**
 * Answer of allowAccountEbill (one account enabled for eBill): state and messages only.
 */
@Root(name = "allowAccountEbillResponse", strict = false)
public class AllowAccountEbillResponse extends FnnResponse {

    private static final long serialVersionUID = 1L;

    public AllowAccountEbillResponse() {
    }
}
