package com.albedor.android.mbanking.feature.services.location.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The channel of the locations feed: one item per location.
 */
@Root(strict = false)
public class Channel implements Serializable {

    @ElementList(inline = true, entry = "item", type = Item.class, required = false)
    private List<Item> item;

    public List<Item> getItem() {
        return item;
    }
}
