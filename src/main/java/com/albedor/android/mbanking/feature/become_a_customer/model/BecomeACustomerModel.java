package com.albedor.android.mbanking.feature.become_a_customer.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Root;

/**
 * Answer to the become-a-customer form: its state and messages only.
 */
@Root(name = "becomeACustomerResponse", strict = false)
public class BecomeACustomerModel extends FnnResponse {

    private static final long serialVersionUID = 1L;
}
