package com.albedor.android.mbanking.feature.cards.card_block.pin_mailer.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Root;

/**
 * Answer to order_pin_credit_card_request. In the CONFIRM state its first message holds the
 * conditions, lines separated by "\n" (title, blank line, details, footer).
 */
@Root(name = "orderPinCreditCardResponse")
public class OrderPinCreditCardResponse extends FnnResponse {
}
