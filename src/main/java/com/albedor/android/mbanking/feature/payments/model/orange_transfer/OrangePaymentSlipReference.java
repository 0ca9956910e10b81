package com.albedor.android.mbanking.feature.payments.model.orange_transfer;

/**
 * The reference number of an orange slip: the same value/valueUi pair as Reference.
 */
public class OrangePaymentSlipReference extends Reference {

    private static final long serialVersionUID = 1L;
}
