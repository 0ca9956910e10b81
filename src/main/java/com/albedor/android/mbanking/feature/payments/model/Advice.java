/*
 * Pairs an advice id with an optional display name, both mapped to XML attributes by Simple XML.
 */
package com.albedor.android.mbanking.feature.payments.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

@Element
public class Advice implements Serializable {

    private static final long serialVersionUID = -559800569020809229L;


    @Attribute
    private String adviceId;
    @Attribute(required = false)
    private String name;

    public Advice() {
    }

    /**
     * Builds an instance directly, apart from XML reading.
     */
    public Advice(String adviceId, String name) {
        this.adviceId = adviceId;
        this.name = name;
    }

    public String getAdviceId() {
        return adviceId;
    }

    public String getName() {
        return name;
    }

    public void setAdviceId(String adviceId) {
        this.adviceId = adviceId;
    }

    public void setName(String name) {
        this.name = name;
    }

}
