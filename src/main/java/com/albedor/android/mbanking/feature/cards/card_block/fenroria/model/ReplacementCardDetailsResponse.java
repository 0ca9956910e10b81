/*
 * XML response model that Simple XML maps from a getReplacementCardDetailsResponse element, adding
 * two address attributes to the FnnResponse base. Both attributes are optional, so a missing one
 * leaves its field null instead of failing the parse, and its getter then returns null.
 */
package com.albedor.android.mbanking.feature.cards.card_block.fenroria.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@SuppressWarnings("PMD.RedundantFieldInitializer")
@Root(name = "getReplacementCardDetailsResponse")
public class ReplacementCardDetailsResponse extends FnnResponse {

    @Attribute(required = false)
    private String addressAccountOwner = null;

    @Attribute(required = false)
    private String addressCardOwner = null;

    public ReplacementCardDetailsResponse() {
        super();
    }

    public ReplacementCardDetailsResponse(String addressAccountOwner, String addressCardOwner) {
        super();

        this.addressAccountOwner = addressAccountOwner;
        this.addressCardOwner = addressCardOwner;
    }

    public String getAddressAccountOwner() {
        return addressAccountOwner;
    }

    public String getAddressCardOwner() {
        return addressCardOwner;
    }

}
