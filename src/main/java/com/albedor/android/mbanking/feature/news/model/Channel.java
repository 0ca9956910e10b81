/*
 * Holds one RSS channel element as mapped by Simple XML: its title, its description, any number of
 * link elements and the list of news items that AbstractRssNews counts for its badge. All fields
 * are optional in the XML, so any of them can be left null after parsing.
 */
package com.albedor.android.mbanking.feature.news.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

@Element(required = true)
public class Channel implements Serializable {

    private static final long serialVersionUID = -3268963409684186093L;

    /**
     * Inline list, so each link element sits directly inside the channel with no wrapping element
     * around the group.
     */
    @ElementList(required = false, inline = true)
    private List<String> link;

    @Element(required = false)
    private String title;

    @Element(required = false)
    private String description;

    /**
     * Also inline, so each item element is read straight from the channel; AbstractRssNews checks
     * this list for null before counting it.
     */
    @ElementList(required = false, inline = true)
    private List<Item> items;

    public List<String> getLink() {
        return link;
    }

    public void setLink(List<String> link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<Item> getNewsItemsList() {
        return items;
    }

    public void setNewsItemsList(List<Item> items) {
        this.items = items;
    }
}
