package com.albedor.android.mbanking.feature.cards.card_block.fenroria.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Root;

/**
 * Answer to order_replacement_card_request.
 */
@Root(name = "orderReplacementCardResponse")
public class OrderReplacementCardResponse extends FnnResponse {
}
