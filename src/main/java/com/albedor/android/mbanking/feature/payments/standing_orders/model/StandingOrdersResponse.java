/*
 * Maps the getStandingOrdersResponse root, adding one optional standingOrders element to
 * FnnResponse. getStandingOrders() returns null when the answer has none, and strict = false lets
 * unknown content pass without an error.
 */
package com.albedor.android.mbanking.feature.payments.standing_orders.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Answer of getStandingOrders.
 */
@Root(name = "getStandingOrdersResponse", strict = false)
public class StandingOrdersResponse extends FnnResponse {

    private static final long serialVersionUID = 1L;

    @Element(required = false)
    private StandingOrders standingOrders;

    public StandingOrdersResponse() {
    }

    public StandingOrders getStandingOrders() {
        return standingOrders;
    }
}
