/*
 * Maps the portalUrlParametersEbillResponse XML answer onto FnnResponse plus three optional
 * elements, read by Simple XML without strict checking, so unlisted elements are skipped; the
 * getters return the values unchanged.
 */
package com.albedor.android.mbanking.feature.payments.zenrenex.model.leon;

import com.albedor.android.mbanking.base.service.model.FnnResponse;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Answer of portalUrlParametersEbill: the SAML artifact, the URL that validates it and the eBill portal URL.
 */
@Root(name = "portalUrlParametersEbillResponse", strict = false)
public class PortalUrlParametersEbillResponse extends FnnResponse {

    private static final long serialVersionUID = 1L;

    /**
     * Each of the three elements is optional, so any of the getters can return null when the
     * server leaves its element out.
     */
    @Element(required = false)
    private String samlArtifact;

    @Element(required = false)
    private String samlArtifactValidationUrl;

    @Element(required = false)
    private String ebillPortalUrl;

    public PortalUrlParametersEbillResponse() {
    }

    public String getEbillPortalUrl() {
        return ebillPortalUrl;
    }

    public String getSamlArtifact() {
        return samlArtifact;
    }

    public String getSamlArtifactValidationUrl() {
        return samlArtifactValidationUrl;
    }
}
