/*
 * Renders news items into recycled list rows for NewsActivity. The first time a row view is built,
 * its title, date and unread badge views are stored in a NewsViewHolder kept in the view's tag,
 * and later calls reuse that holder. Each bind sets the date, title and badge from the item at
 * that position.
 */
package app.news;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.base.PreferenceAccessor;
import app.common.AccessibilityHelper;
import app.resources.ViewIds;

import com.albedor.android.mbanking.feature.news.controller.NewsActivity;
import com.albedor.android.mbanking.feature.news.model.Item;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public final class NewsListAdapter extends ArrayAdapter {
    public final NewsActivity activity;
    public final int layoutResId;
    public final boolean unreadBadgeEnabled;

    public NewsListAdapter(NewsActivity newsActivity, int layoutResId, ArrayList arrayList) {
        super(newsActivity, layoutResId, arrayList);
        this.layoutResId = layoutResId;
        this.activity = newsActivity;
        // The unread-badge preference is read once here, so changing it later does not affect an
        // adapter that already exists.
        this.unreadBadgeEnabled = PreferenceAccessor.getPreferenceBoolean("news.showUnreadBadge");
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        NewsViewHolder holder;
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(this.layoutResId, (ViewGroup) null);
            holder = new NewsViewHolder();
            TextView titleText = convertView.findViewById(ViewIds.news_title);
            // The title's end is ellipsized once, when the row is inflated, and recycled rows keep
            // that setting.
            titleText.setEllipsize(TextUtils.TruncateAt.END);
            holder.titleView = titleText;
            holder.dateView = convertView.findViewById(ViewIds.news_date);
            holder.unreadBadge = convertView.findViewById(ViewIds.news_unread_badge);
            convertView.setTag(holder);
        } else {
            holder = (NewsViewHolder) convertView.getTag();
        }
        Item item = (Item) getItem(position);
        if (holder != null && item != null) {
            TextView dateView = holder.dateView;
            // The item's date wins over its publication date. If neither is present, the view is
            // set INVISIBLE rather than GONE, so it still takes up space in the row. The same
            // formatted text is set as the accessibility description.
            if (item.getDate() != null) {
                String formattedDate = item.getFormatedDate();
                dateView.setText(formattedDate);
                dateView.setVisibility(View.VISIBLE);
                AccessibilityHelper.setDescriptionFromString(dateView, formattedDate);
            } else if (item.getPubDate() != null) {
                String formattedPubDate = item.getFormatedPubDate();
                dateView.setText(formattedPubDate);
                dateView.setVisibility(View.VISIBLE);
                AccessibilityHelper.setDescriptionFromString(dateView, formattedPubDate);
            } else {
                dateView.setVisibility(View.INVISIBLE);
            }

            TextView titleView = holder.titleView;
            if (titleView != null) {
                // A null title shows as an empty string, which clears any text left over from a
                // recycled row.
                titleView.setText(StringUtils.defaultString(item.getTitle()));
            }
        
            TextView unreadBadge = holder.unreadBadge;
            // The badge is visible only when the item is unread and the preference is on.
            if (item.isRead() || !this.unreadBadgeEnabled) {
                unreadBadge.setVisibility(View.INVISIBLE);
            } else {
                unreadBadge.setVisibility(View.VISIBLE);
            }
            
            return convertView;
        }
        return convertView;
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        // A null observer is ignored rather than passed on to the superclass.
        if (dataSetObserver != null) {
            super.unregisterDataSetObserver(dataSetObserver);
        }
    }
}
