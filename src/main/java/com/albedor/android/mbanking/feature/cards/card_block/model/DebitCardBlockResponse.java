package com.albedor.android.mbanking.feature.cards.card_block.model;

import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;
import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Answer to block_debit_card_request. Sent with confirmation=false it comes back in the CONFIRM
 * state with the fee that blocking costs; with confirmation=true it reports the block.
 */
@Root(name = "blockDebitCardResponse")
public class DebitCardBlockResponse extends FnnResponse {

    @Element(required = false)
    private AmountAndCurrency blockingFee;

    public AmountAndCurrency getBlockingFee() {
        return blockingFee;
    }
}
