package com.albedor.android.mbanking.feature.cards.card_block.model;

import org.simpleframework.xml.Root;

/**
 * Answer to unblock_credit_card_request.
 */
@Root(name = "unblockCreditCardResponse")
public class CreditCardUnblockResponse extends CreditCardResponse {
}
