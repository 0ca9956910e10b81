package com.albedor.android.mbanking.feature.news.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.controller.PublicController;
import com.albedor.android.mbanking.base.service.model.CorporateImage;
import com.albedor.android.mbanking.feature.news.model.AbstractRssNews;
import com.albedor.android.mbanking.feature.news.model.Item;
import com.albedor.android.mbanking.feature.news.model.RssNews;

import java.util.ArrayList;

import app.base.BaseApplication;
import app.base.NewsBaseActivity;
import app.base.NewsImageCallback;
import app.news.NewsListAdapter;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import news.DelayedRefreshRunnable;
import news.MarkItemsReadRunnable;
import news.NewsLoadCallback;
import preferences.PreferenceStore;

/**
 * The news list: the items of the bank's RSS feed below the corporate image, newest first as
 * served. Unread items carry a badge; once shown, all items count as read and the badges go after
 * a moment. A tap opens the item in the news details.
 */
public class NewsActivity extends NewsBaseActivity {

    public final ArrayList<Item> items = new ArrayList<>();
    public AbstractRssNews rssNews;
    public NewsListAdapter adapter;
    public ListView listView;
    public View emptyView;
    public SwipeRefreshLayout refreshLayout;
    public ImageView corporateImage;

    @Override
    public String getFeatureName() {
        return Feature.news.name();
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.newsActivity;
    }

    @Override
    public void initViews() {
        super.initViews();
        listView = findViewById(ViewIds.newsList);
        emptyView = findViewById(ViewIds.newsEmptyView);
        refreshLayout = findViewById(ViewIds.newsRefreshLayout);
        corporateImage = findViewById(ViewIds.newsCorporateImage);
        adapter = new NewsListAdapter(this, LayoutIds.newsListItem, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openNewsItem(items.get(position));
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNews();
            }
        });
    }

    @Override
    public void onScreenCreate(Bundle savedInstanceState) {
        super.onScreenCreate(savedInstanceState);
        // From now on the menu badge counts the unread news.
        new PreferenceStore().putBoolean("FIRST_START_OF_NEWS_KEY", false);
    }

    public SwipeRefreshLayout getRefreshIndicator() {
        return refreshLayout;
    }

    /**
     * Requests the news feed; NewsLoadCallback stores it in rssNews and refreshes the list.
     */
    public void loadNews() {
        setViewVisibility(true, ViewIds.newsProgress);
        final PublicController controller = BaseApplication.getInstance().getServiceConfig().getPublicController();
        controller.dispatchRequest(this, BaseApplication.getInstance().getResourceProvider().getNewsServiceUrl(), controller.httpClient,
                RssNews.class).addCallback(new NewsLoadCallback(this));
    }

    /**
     * Requests the corporate image shown above the news for the screen's density.
     */
    public void loadCorporateImage() {
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final PublicController controller = BaseApplication.getInstance().getServiceConfig().getPublicController();
        controller.dispatchRequest(this, BaseApplication.getInstance().getResourceProvider().getCorporateImage(metrics), controller.httpClient,
                CorporateImage.class).addCallback(new NewsImageCallback(this, new ImageView[] {corporateImage}));
    }

    /**
     * Shows the items of rssNews. Afterwards all items count as read; their badges are removed a
     * moment later.
     */
    public void refreshNewsList() {
        items.clear();
        if (rssNews != null && rssNews.getChannel() != null && rssNews.getChannel().getNewsItemsList() != null) {
            items.addAll(rssNews.getChannel().getNewsItemsList());
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        setViewVisibility(false, ViewIds.newsProgress);
        refreshLayout.setRefreshing(false);
        if (!items.isEmpty()) {
            // the unread badges show for a moment; then every item counts as read and the list is redrawn
            new Handler(Looper.getMainLooper()).postDelayed(new MarkItemsReadRunnable(this), 1000);
            new DelayedRefreshRunnable(this).run();
        }
    }

    public void openNewsItem(Item item) {
        item.markAsRead();
        final Intent intent = new Intent();
        intent.putExtra("selected_news_item", item);
        BaseApplication.getInstance().createAccountService().openFeatureWithIntent(this, Feature.newsDetails.name(), intent);
    }
}
