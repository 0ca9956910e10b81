/*
 * Maps the getTermAcceptanceEbillResponse XML answer onto FnnResponse plus two optional attributes
 * read by Simple XML; the root is not strict, so unknown elements and attributes are ignored.
 */
package com.albedor.android.mbanking.feature.payments.zenrenex.model.leon;

import com.albedor.android.mbanking.base.service.model.FnnResponse;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Answer of getTermAcceptanceEbill: whether the eBill terms must be accepted and when they were.
 */
@Root(name = "getTermAcceptanceEbillResponse", strict = false)
public class GetTermAcceptanceEbillResponse extends FnnResponse {

    private static final long serialVersionUID = 1L;

    /**
     * When the attribute is absent the field keeps its default false, so a missing flag reads as
     * no acceptance required.
     */
    @Attribute(required = false)
    private boolean isAcceptanceRequired;

    @Attribute(required = false)
    private String acceptedOn;

    public GetTermAcceptanceEbillResponse() {
    }

    public String getAcceptedOn() {
        return acceptedOn;
    }

    public boolean isAcceptanceRequired() {
        return isAcceptanceRequired;
    }
}
