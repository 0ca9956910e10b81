package com.albedor.android.mbanking.feature.cards.card_block.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Root;

/**
 * Answer to unblock_debit_card_request.
 */
@Root(name = "unblockDebitCardResponse")
public class DebitCardUnblockResponse extends FnnResponse {
}
