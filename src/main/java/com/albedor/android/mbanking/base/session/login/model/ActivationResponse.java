package com.albedor.android.mbanking.base.session.login.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Answer to the account activation request: on state OK it carries the client certificate issued
 * for the device's public key, as Base64 text.
 */
@Root(name = "accountActivationResponse", strict = false)
public class ActivationResponse extends FnnResponse {

    private static final long serialVersionUID = 1L;

    @Element(required = false)
    private String certificate;

    public String getCertificate() {
        return certificate;
    }
}
