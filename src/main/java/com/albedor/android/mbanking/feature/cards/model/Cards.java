package com.albedor.android.mbanking.feature.cards.model;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The cards element of a getCardsResponse: one card element per card.
 */
@Root(name = "cards")
public class Cards {

    @ElementList(inline = true, entry = "card", type = Card.class, required = false)
    private List<Card> cardList;

    public List<Card> getCards() {
        return cardList;
    }

    public void setCardList(List<Card> cardList) {
        this.cardList = cardList;
    }
}
