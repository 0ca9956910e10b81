/*
 * Maps the XML loginResponse element for the Simple XML parser, adding an optional certificate
 * child element and an optional state attribute to what FnnResponse carries.
 */
package com.albedor.android.mbanking.base.session.login.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "loginResponse")
public class LoginResponse extends FnnResponse {

    @Element(required = false)
    private String certificate;

    @Attribute(required = false)
    private String state;

    public String getCertificate() {
        return certificate;
    }

    /**
     * Overrides the parent accessor so it returns this class's own state field, which is filled
     * from the XML attribute.
     */
    @Override
    public String getState() {
        return state;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    @Override
    public void setState(String state) {
        this.state = state;
    }

}
