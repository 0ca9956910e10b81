package com.albedor.android.mbanking.feature.payments.visieren.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Answer of getPaymentsVisa: the payment orders waiting for approval, in the same list form as
 * the standing orders of getStandingOrdersVisa.
 */
@Root(name = "getPaymentsVisaResponse", strict = false)
public class PaymentsVisaResponse extends FnnResponse {

    private static final long serialVersionUID = 1L;

    @Element(name = "paymentOrdersForVisa", required = false)
    private StandingOrdersForVisa paymentOrdersForVisa;

    public PaymentsVisaResponse() {
    }

    public StandingOrdersForVisa getPaymentOrdersForVisa() {
        return paymentOrdersForVisa;
    }
}
