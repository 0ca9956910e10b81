/*
 * Maps the cancelStandingOrderResponse root onto FnnResponse without adding fields, so only what
 * the base type parses is available; strict = false lets unknown content pass.
 */
package com.albedor.android.mbanking.feature.payments.standing_orders.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Root;

/**
 * Answer of cancelStandingOrder: state and messages only.
 */
@Root(name = "cancelStandingOrderResponse", strict = false)
public class CancelStandingOrderResponse extends FnnResponse {

    private static final long serialVersionUID = 1L;

    public CancelStandingOrderResponse() {
    }
}
