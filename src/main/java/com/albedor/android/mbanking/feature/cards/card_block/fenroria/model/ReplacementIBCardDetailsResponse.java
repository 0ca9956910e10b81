package com.albedor.android.mbanking.feature.cards.card_block.fenroria.model;

import com.albedor.android.mbanking.feature.cards.card_block.model.CardIBBlockingReasons;

import java.util.List;

/**
 * Replacement details of an IB card (JSON): the reasons a replacement can be ordered for and the
 * two delivery addresses, each as its lines.
 */
public class ReplacementIBCardDetailsResponse {

    private List<CardIBBlockingReasons> orderOptions;
    private List<String> addressAccountOwner;
    private List<String> addressCardOwner;

    public List<CardIBBlockingReasons> getOrderOptions() {
        return orderOptions;
    }

    public List<String> getAddressAccountOwner() {
        return addressAccountOwner;
    }

    public void setAddressAccountOwner(List<String> addressAccountOwner) {
        this.addressAccountOwner = addressAccountOwner;
    }

    public List<String> getAddressCardOwner() {
        return addressCardOwner;
    }
}
