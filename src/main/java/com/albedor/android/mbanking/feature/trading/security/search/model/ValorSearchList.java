package com.albedor.android.mbanking.feature.trading.security.search.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;

/**
 * One hit of a security search.
 */
public class ValorSearchList implements Serializable {

    @Element(required = false)
    private Valor valor;

    public Valor getValor() {
        return valor;
    }

    /**
     * The text a search result row is read by: the security's name.
     */
    @Override
    public String toString() {
        return valor != null ? valor.getValorName() : "";
    }
}
