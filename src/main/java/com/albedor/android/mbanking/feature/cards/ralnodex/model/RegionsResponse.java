package com.albedor.android.mbanking.feature.cards.ralnodex.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Answer to get_card_ralnodex_request: the card's cardRegiFrauds element with one cardRegiFraud
 * element per region.
 */
@Root(name = "getCardRegiFraudResponse")
public class RegionsResponse extends FnnResponse {

    @org.simpleframework.xml.Element(name = "cardRegiFrauds", required = false)
    private CardRegions cardRegions;

    public CardRegions getCardRegions() {
        return cardRegions;
    }

    /**
     * Null when the response has no cardRegiFrauds element.
     */
    public List<Region> getRegionList() {
        return cardRegions != null ? cardRegions.regions : null;
    }

    /**
     * The regions of one card.
     */
    public static class CardRegions {

        @ElementList(inline = true, entry = "cardRegiFraud", type = Region.class, required = false)
        private List<Region> regions;
    }
}
