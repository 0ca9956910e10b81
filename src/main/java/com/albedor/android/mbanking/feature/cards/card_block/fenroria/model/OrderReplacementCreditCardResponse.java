package com.albedor.android.mbanking.feature.cards.card_block.fenroria.model;

import com.albedor.android.mbanking.feature.cards.card_block.model.CreditCardResponse;

import org.simpleframework.xml.Root;

/**
 * Answer to order_replacement_credit_card_request. Sent with confirmation=false it comes back in
 * the CONFIRM state with the conditions as its message; with confirmation=true it reports the
 * order and the Viseca state.
 */
@Root(name = "orderReplacementCreditCardResponse")
public class OrderReplacementCreditCardResponse extends CreditCardResponse {
}
