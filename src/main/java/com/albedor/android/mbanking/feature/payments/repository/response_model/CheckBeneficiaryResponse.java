package com.albedor.android.mbanking.feature.payments.repository.response_model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Answer of checkBeneficiary: whether the recipient is trusted and whether the amount lies within
 * the free-payment limit (1 within, 0 outside, -1 when the answer does not say).
 */
@Root(name = "checkBeneficiaryResponse", strict = false)
public class CheckBeneficiaryResponse extends FnnResponse {

    private static final long serialVersionUID = 1L;

    @Attribute(required = false)
    private boolean isBeneficiaryTrusted;

    @Attribute(required = false)
    private int isFreePaymentAmountLimit = -1;

    @Attribute(required = false)
    private String addressMessage;

    public CheckBeneficiaryResponse() {
    }

    public String getAddressMessage() {
        return addressMessage;
    }

    public int getIsFreePaymentAmountLimit() {
        return isFreePaymentAmountLimit;
    }

    public boolean isBeneficiaryTrusted() {
        return isBeneficiaryTrusted;
    }
}
