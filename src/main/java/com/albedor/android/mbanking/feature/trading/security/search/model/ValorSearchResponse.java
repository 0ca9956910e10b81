package com.albedor.android.mbanking.feature.trading.security.search.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Answer to get_valor_request: the securities found, one valorSearchList element each. Null
 * when nothing was found.
 */
@Root(name = "getValorResponse", strict = false)
public class ValorSearchResponse extends FnnResponse {

    @ElementList(inline = true, entry = "valorSearchList", type = ValorSearchList.class, required = false)
    private List<ValorSearchList> valorSearchList;

    public List<ValorSearchList> getValorSearchList() {
        return valorSearchList;
    }
}
