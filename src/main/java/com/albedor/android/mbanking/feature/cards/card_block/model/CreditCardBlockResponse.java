package com.albedor.android.mbanking.feature.cards.card_block.model;

import org.simpleframework.xml.Root;

/**
 * Answer to block_credit_card_request.
 */
@Root(name = "blockCreditCardResponse")
public class CreditCardBlockResponse extends CreditCardResponse {
}
