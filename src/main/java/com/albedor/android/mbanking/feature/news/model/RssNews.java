package com.albedor.android.mbanking.feature.news.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The news feed as served: an RSS document with one channel.
 */
@Root(name = "rss", strict = false)
public class RssNews extends AbstractRssNews {

    private static final long serialVersionUID = 1L;

    @Element(name = "channel")
    private Channel channel;

    @Override
    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }
}
