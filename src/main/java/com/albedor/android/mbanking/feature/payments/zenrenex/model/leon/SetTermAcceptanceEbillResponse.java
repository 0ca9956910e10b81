/*
 * Binds the setTermAcceptanceEbillResponse XML root to a type with no fields beyond FnnResponse;
 * the root is not strict, so extra elements in the answer are ignored.
 */
package com.albedor.android.mbanking.feature.payments.zenrenex.model.leon;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Root;

/**
 * Answer of setTermAcceptanceEbill: state and messages only.
 */
@Root(name = "setTermAcceptanceEbillResponse", strict = false)
public class SetTermAcceptanceEbillResponse extends FnnResponse {

    private static final long serialVersionUID = 1L;

    public SetTermAcceptanceEbillResponse() {
    }
}
