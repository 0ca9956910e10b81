package com.albedor.android.mbanking.feature.cards.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "getCardsResponse")
public class CardsResponse extends FnnResponse {

    @Element(required = false)
    private Cards cards;

    public List<Card> getCards() {
        // cards is optional; when the element was absent, both getCards and setCards throw
        // NullPointerException.
        return cards.getCards();
    }

    public void setCards(List<Card> cards) {
        this.cards.setCardList(cards);
    }
}
