package com.albedor.android.mbanking.feature.assets.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Overview of the customer's assets: the summary total and the portfolios with their categories,
 * accounts and depots.
 */
@Root(name = "getOverview30Response", strict = false)
public class OverviewResponse extends FnnResponse {

    private static final long serialVersionUID = 1L;

    @Element(required = false)
    private Summary summary;

    @ElementList(inline = true, required = false)
    private List<AccountDepotsGrouped> accountDepotsGrouped;

    /**
     * Text shown below a QR-IBAN in the account details; optional.
     */
    @Element(required = false)
    private String qrIbanDisclaimer;

    public Summary getSummary() {
        return summary;
    }

    public List<AccountDepotsGrouped> getAccountDepotsGrouped() {
        return accountDepotsGrouped;
    }

    public String getQrIbanDisclaimer() {
        return qrIbanDisclaimer;
    }
}
