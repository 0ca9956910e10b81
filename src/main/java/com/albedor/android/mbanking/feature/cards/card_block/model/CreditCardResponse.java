package com.albedor.android.mbanking.feature.cards.card_block.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Element;

/**
 * Base of the credit card answers: the FNN state and messages plus the state Viseca reported.
 */
public abstract class CreditCardResponse extends FnnResponse {

    @Element(required = false)
    private VisecaState visecaState;

    public VisecaState getVisecaState() {
        return visecaState;
    }
}
