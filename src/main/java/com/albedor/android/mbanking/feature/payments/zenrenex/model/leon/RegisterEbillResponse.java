/*
 * Gives the registerEbillResponse XML root a type of its own; all its content comes from
 * FnnResponse, and the non-strict root lets Simple XML skip any other elements.
 */
package com.albedor.android.mbanking.feature.payments.zenrenex.model.leon;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Root;

/**
 * Answer of registerEbill: state and messages only.
 */
@Root(name = "registerEbillResponse", strict = false)
public class RegisterEbillResponse extends FnnResponse {

    private static final long serialVersionUID = 1L;

    public RegisterEbillResponse() {
    }
}
