/*
 * Maps the getDepotPositionsResponse root: the position elements lie inline under the root, next
 * to the lastEntry and totalEntries paging attributes. Unmapped content is skipped because of
 * strict=false. Both counters are optional ints, so a missing one reads as 0, not as the negative
 * unknown marker.
 */
package com.albedor.android.mbanking.feature.assets.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Answer to the depot positions request: one page of positions and the paging counters.
 */
@Root(name = "getDepotPositionsResponse", strict = false)
public class DepotPositions extends FnnResponse {

    private static final long serialVersionUID = 1L;

    @ElementList(inline = true, required = false)
    private List<DepotPosition> depotPositionList;

    @Attribute(required = false)
    private int lastEntry;

    /** Negative when unknown. */
    @Attribute(required = false)
    private int totalEntries;

    public List<DepotPosition> getDepotPositionList() {
        return depotPositionList;
    }

    public int getLastEntry() {
        return lastEntry;
    }

    public int getTotalEntries() {
        return totalEntries;
    }
}
