package com.albedor.android.mbanking.feature.trading.pending.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Root;

/**
 * Answer to cancel_order_request.
 */
@Root(name = "cancelOrderResponse", strict = false)
public class CancelOrderResponse extends FnnResponse {
}
