/*
 * Holds the depot elements that sit directly inside the depots element, as inline=true maps them;
 * callers should expect null when no depot entries are present.
 */
package com.albedor.android.mbanking.feature.assets.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;

/**
 * The depots of a category.
 */
public class Depots implements Serializable {

    private static final long serialVersionUID = 1L;

    @ElementList(inline = true, required = false)
    private List<Depot> depotList;

    public List<Depot> getDepotList() {
        return depotList;
    }
}
