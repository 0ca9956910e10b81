/*
 * Maps the getConsultantResponse XML answer onto FnnResponse plus five optional consultant
 * elements. The raw sex value has no getter and is read only through two checks.
 */
package com.albedor.android.mbanking.feature.services.bankingConsultant.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Answer to get_consultant_request: the customer's banking consultant. sex is "MALE" or
 * "FEMALE"; image is a base64 photo.
 */
@Root(name = "getConsultantResponse", strict = false)
public class BankingConsultantResponse extends FnnResponse {

    @Element(required = false)
    private String sex;

    @Element(required = false)
    private String firstName;

    @Element(required = false)
    private String lastName;

    @Element(required = false)
    private String phone;

    @Element(required = false)
    private String image;

    /**
     * The match is exact and case-sensitive, and a null field is handled because the literal is
     * the receiver; null, "male" or any other value makes both isMale and isFemale false.
     */
    public boolean isMale() {
        return "MALE".equals(sex);
    }

    public boolean isFemale() {
        return "FEMALE".equals(sex);
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getImage() {
        return image;
    }
}
