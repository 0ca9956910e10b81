/*
 * Maps the getTermContentEbillResponse XML answer onto FnnResponse plus one optional element; the
 * root is not strict, so other elements are skipped.
 */
package com.albedor.android.mbanking.feature.payments.zenrenex.model.leon;

import com.albedor.android.mbanking.base.service.model.FnnResponse;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Answer of getTermContentEbill: the terms of use as Base64 text.
 */
@Root(name = "getTermContentEbillResponse", strict = false)
public class GetTermContentEbillResponse extends FnnResponse {

    private static final long serialVersionUID = 1L;

    /**
     * Null when the element is missing; the text is returned exactly as sent, without decoding.
     */
    @Element(required = false)
    private String content;

    public GetTermContentEbillResponse() {
    }

    public String getContent() {
        return content;
    }
}
