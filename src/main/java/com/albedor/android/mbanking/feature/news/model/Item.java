package com.albedor.android.mbanking.feature.news.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import app.news.DateUtils;
import preferences.PreferenceStore;

/**
 * One news entry of the RSS channel. Serializable, because it travels as intent extra
 * "selected_news_item". Whether it was read is kept in the preferences under its link (or title),
 * so a freshly loaded feed keeps the read marks.
 */
@Root(name = "item", strict = false)
public class Item implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final String READ_KEY_PREFIX = "news_read_";

    @Element(required = false)
    private String title;

    @Element(required = false, data = true)
    private String description;

    @Element(required = false)
    private String link;

    /** RFC 822 date, e.g. "Tue, 01 Jun 2021 10:00:00 +0200". */
    @Element(required = false)
    private String pubDate;

    /** Dublin Core date (dc:date), e.g. "2021-06-01T10:00:00+02:00". */
    @Element(required = false)
    private String date;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getDate() {
        return date;
    }

    /**
     * The dc:date as day.month.year, or null when missing or unreadable.
     */
    public String getFormatedDate() {
        return DateUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH), date);
    }

    /**
     * The publication date as day.month.year, or null when missing or unreadable.
     */
    public String getFormatedPubDate() {
        return DateUtils.formatDate(new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH), pubDate);
    }

    public boolean isRead() {
        return new PreferenceStore().getBoolean(getReadKey(), false);
    }

    public void markAsRead() {
        new PreferenceStore().putBoolean(getReadKey(), true);
    }

    private String getReadKey() {
        return READ_KEY_PREFIX + (link != null ? link : String.valueOf(title));
    }
}
