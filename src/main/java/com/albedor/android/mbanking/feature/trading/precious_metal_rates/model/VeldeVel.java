/*
 * Maps one table of precious metal rates: an issue time attribute and the metal rates that sit
 * directly under it.
 */
package com.albedor.android.mbanking.feature.trading.precious_metal_rates.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

/**
 * One table of precious metal rates with its issue date.
 */
public class VeldeVel implements Serializable {

    @Attribute(required = false)
    private String issueDateTime;

    /**
     * Inline, so each metalRate element is a direct child of the table element. The list is null
     * when the table has no rates.
     */
    @ElementList(inline = true, entry = "metalRate", type = MetalRate.class, required = false)
    private List<MetalRate> veldeVelList;

    public String getIssueDateTime() {
        return issueDateTime;
    }

    public List<MetalRate> getVeldeVelList() {
        return veldeVelList;
    }
}
