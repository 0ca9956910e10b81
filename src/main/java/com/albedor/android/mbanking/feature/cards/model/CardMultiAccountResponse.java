/*
 * CardMultiAccountResponse binds the getCardMultikontoResponse XML root to an optional list of
 * CardMultiAccountType entries and counts the activated ones.
 */
package com.albedor.android.mbanking.feature.cards.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "getCardMultikontoResponse")
public class CardMultiAccountResponse extends FnnResponse implements Serializable {

    @ElementList(name = "cardMultikontoListType", entry = "cardMultikontoType", type = CardMultiAccountType.class, required = false)
    private List<CardMultiAccountType> cardMultiAccountTypes;

    public int getActiveAccountsCount(boolean isMainAccountIncluded) {
        int counter = 0;
        for (CardMultiAccountType type : getCardMultiAccountTypes()) {
            if (type.isActivated()) {
                // Each activated entry counts once, except the main one when isMainAccountIncluded
                // is false. For codes "2", "1" and "0", the result is 2 with the main account
                // included and 1 without.
                counter += (type.isMain() && !isMainAccountIncluded) ? 0 : 1;
            }
        }
        return counter;
    }

    public List<CardMultiAccountType> getCardMultiAccountTypes() {
        if (cardMultiAccountTypes != null) {
            return cardMultiAccountTypes;
        } else {
            return Collections.EMPTY_LIST;
        }
    }
}
