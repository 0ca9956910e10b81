/*
 * Defines the root of an RSS news feed as mapped by the Simple XML library, with a required
 * version attribute and an optional dc attribute, and leaves the channel to subclasses. It also
 * serves as a badge model: the badge number is the count of unread items in that channel.
 */
package com.albedor.android.mbanking.feature.news.model;

import com.albedor.android.mbanking.base.navigation.main_menu.model.IBadgeModel;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;

public abstract class AbstractRssNews implements Serializable, IBadgeModel {

    @Attribute(required = true)
    private String version;

    @Attribute(required = false, name = "dc")
    private String dc;

    public abstract Channel getChannel();

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDc() {
        return dc;
    }

    public void setDc(String dc) {
        this.dc = dc;
    }

    /**
     * Counts the unread items in the subclass's channel; getChannel() must return a non-null
     * channel here. A null or empty item list gives 0. For example, three items of which one is
     * read give 2.
     */
    @Override
    public int calculateBadgeNumber() {
        List<Item> items = getChannel().getNewsItemsList();
        int count = 0;
        if (items != null && !items.isEmpty()) {
            for (Item item : items) {
                if (!item.isRead()) {
                    count++;
                }
            }
        }
        return count;
    }
}
