package com.albedor.android.mbanking.feature.services.location.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * serviceResponse class for getting branches
 */

@Root(name = "rss", strict = false)
public class LocationsServiceResponse implements Serializable {


    /**
     * Changing this value makes previously serialized instances of this class fail to deserialize.
     */
    private static final long serialVersionUID = 4743735077163711618L;
    private static final String LOG_TAG = "LocationsServiceResponse";

    /**
     * channel locations
     */
    @Element
    private Channel channel;

    /**
     * service response version
     */
    @Attribute
    private String version;


    /**
     * get channel field
     *
     * @return channel
     * @see #channel
     */
    public Channel getChannel() {
        return channel;
    }

    /**
     * get branch list
     *
     * @return items list
     */
    public List<Item> getItems() {
        // Returns null rather than an empty list when no channel is set, so callers must check for
        // null before iterating.
        return ((channel != null) ? channel.getItem() : null);
    }

    /**
     * get version field
     *
     * @return version
     * @see #version
     */
    public String getVersion() {
        return version;
    }

    /**
     * set channel field
     *
     * @param channel
     * @see #channel
     */
    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    /**
     * set version field
     *
     * @param version
     * @see #version
     */
    public void setVersion(String version) {
        this.version = version;
    }
}
