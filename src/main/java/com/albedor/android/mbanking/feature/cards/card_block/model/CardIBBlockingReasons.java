package com.albedor.android.mbanking.feature.cards.card_block.model;

import com.albedor.android.mbanking.base.service.model.Amount;
import com.albedor.android.mbanking.base.service.model.ReasonPermission;

/**
 * One blocking or unblocking reason of an IB card (JSON), shown like a reason permission, with the
 * fee that blocking for this reason costs.
 */
public class CardIBBlockingReasons extends ReasonPermission {

    private Amount charge;

    public Amount getCharge() {
        return charge;
    }
}
