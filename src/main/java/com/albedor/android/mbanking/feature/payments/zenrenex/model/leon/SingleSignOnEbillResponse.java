/*
 * Maps the singleSignOnEbillResponse XML answer onto FnnResponse plus one optional attribute on
 * the root element; other content is skipped because the root is not strict.
 */
package com.albedor.android.mbanking.feature.payments.zenrenex.model.leon;

import com.albedor.android.mbanking.base.service.model.FnnResponse;
import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Answer of singleSignOnEbill: the session id for the portal single sign-on.
 */
@Root(name = "singleSignOnEbillResponse", strict = false)
public class SingleSignOnEbillResponse extends FnnResponse {

    private static final long serialVersionUID = 1L;

    /**
     * Null when the attribute is absent.
     */
    @Attribute(required = false)
    private String ssoSessionId;

    public SingleSignOnEbillResponse() {
    }

    public String getSsoSessionId() {
        return ssoSessionId;
    }
}
