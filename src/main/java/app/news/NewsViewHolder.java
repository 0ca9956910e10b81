/*
 * Caches one news row's date, title and unread-badge views.
 */
package app.news;

import android.widget.TextView;

public final class NewsViewHolder {
    public TextView dateView;
    public TextView titleView;
    public TextView unreadBadge;
}
