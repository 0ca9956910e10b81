/*
 * CardsResponse binds the getCardsResponse XML root to an optional Cards element and exposes its
 * card list.
 */
package com.albedor.android.mbanking.feature.cards.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "getCardsResponse")
public class CardsResponse extends FnnResponse {

    @Element(required = false)
    private Cards cards;

    public List<Card> getCards() {
        // cards is optional; when the element was absent, an empty list is returned.
        if (cards == null) {
            // A new list is returned on each call, so cards added to it are not stored; use
            // setCards instead.
            return new ArrayList<Card>();
        }
        return cards.getCards();
    }

    public void setCards(List<Card> cards) {
        if (this.cards == null) {
            this.cards = new Cards();
        }
        this.cards.setCardList(cards);
    }
}
