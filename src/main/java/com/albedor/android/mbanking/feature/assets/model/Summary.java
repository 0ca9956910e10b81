package com.albedor.android.mbanking.feature.assets.model;

import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;

import java.io.Serializable;

import org.simpleframework.xml.Element;

/**
 * Summary node of the overview: the total over all portfolios.
 */
@Element
public class Summary implements Serializable {

    private static final long serialVersionUID = 1L;

    @Element(name = "total")
    private AmountAndCurrency total;

    public AmountAndCurrency getTotal() {
        return total;
    }
}
