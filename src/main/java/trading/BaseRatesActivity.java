/*
 * Base screen for the trading rates pages. Subclasses supply loading, binding, updating, pager
 * setup and the name of the resource to watch. The first loaded response builds a tabbed pager,
 * and later ones only update it. Two local broadcast receivers follow resource refreshes and
 * failures; they are registered at most once per resume cycle, guarded by a flag, and unregistered
 * when the screen pauses.
 */
package trading;

import android.content.IntentFilter;
import android.view.MenuItem;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseApplication;
import app.base.ResourceFailureReceiver;
import app.common2.ServerUrls;
import app.errors.ErrorHandler;
import app.resources.DrawableIds;
import app.resources.ViewIds;
import app.tabs.TabStrip;

import com.albedor.android.mbanking.base.exception_handling.model.OfflineResourcesException;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRatesActivity extends TradingActivity {

    /**
     * Handles failure broadcasts for this screen's resource, and its RefreshRunnable hides the
     * loading view and toolbar progress.
     */
    public ResourceFailureReceiver failureReceiver;
    public static final int DEFAULT_VALUE = 0;
    /**
     * The raw list handed to the TabStrip and returned by getItems and getSections. It is created
     * once and never replaced.
     */
    public final List items;
    public ViewPager pager;
    public TabStrip pagerHelper;
    /**
     * Set by registerReceivers and cleared in onScreenPaused, so a pause followed by a new load
     * registers the receivers again.
     */
    public boolean receiversRegistered = false;
    public ResourceReceiver refreshReceiver = new ResourceReceiver(this);

    public BaseRatesActivity() {
        super();
        failureReceiver = new ResourceFailureReceiver(this,
                getResourceName(BaseApplication.getInstance().getResourceProvider()),
                createRefreshRunnable());
        items = new ArrayList();
    }

    @Override
    public void onFlowReady() {
        super.onFlowReady();
        registerReceivers();
    }

    @Override
    public void onFlowStarted() {
        super.onFlowStarted();
        this.pager = findViewById(ViewIds.viewPager);
        loadData();
    }

    @Override
    public int getLayoutResId() {
        return DrawableIds.tradingRates;
    }

    @Override
    public void onScreenPaused() {
        super.onScreenPaused();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(failureReceiver);
        this.receiversRegistered = false;
    }

    public void onDataLoaded(Object response) {
        setViewVisibility(false, ViewIds.loadingView);
        getToolbarDelegate().setProgressVisible(false);

        // pagerHelper doubles as the first-load marker. While it is null, the response is bound,
        // the pager is set up and the TabStrip is created; later responses only go to updateData.
        if (this.pagerHelper != null) {
            updateData(response);
        } else {
            // Receivers may have been removed by onScreenPaused. The flag turns this call into a
            // no-op when they are still registered.
            registerReceivers();
            bindData(response);
            setupPager();
            this.pagerHelper = createPagerHelper();
        }
    }

    public TabStrip createPagerHelper() {
        return new TabStrip(this, this.pager, new RatesPagerAdapter(), items);
    }

    public abstract void loadData();

    public abstract void bindData(Object response);

    public abstract void updateData(Object response);

    public abstract void setupPager();

    public abstract String getResourceName(ServerUrls appIds);

    /**
     * Wraps the failure as an offline-resources error. notifyUser is passed through unchanged.
     */
    public void reportLoadError(Exception exc, boolean notifyUser) {
        ErrorHandler.handleOfflineException(new OfflineResourcesException(notifyUser, "Error while loading exchange rates", this, exc));
    }

    public Runnable createRefreshRunnable() {
        return new RefreshRunnable(this);
    }

    public List getItems() {
        return items;
    }

    public List getSections() {
        return items;
    }

    /**
     * @return true for a screen opened from an overview of its own: the home icon goes back there
     */
    public boolean isSubFeature() {
        return false;
    }

    @Override
    public boolean handlesBackNavigation() {
        // This screen takes over back navigation when it is a sub feature or when the parent
        // handles it.
        return isSubFeature() || super.handlesBackNavigation();
    }

    @Override
    public boolean handleOptionsItem(MenuItem menuItem) {
        if (menuItem.getItemId() == ViewIds.actionRefresh) {
            loadData();
            return true;
        }
        return super.handleOptionsItem(menuItem);
    }

    public final void registerReceivers() {
        if (this.receiversRegistered) {
            return;
        }
        // Refreshed and not-refreshed actions share the refresh receiver, while failures reach the
        // separate failure receiver through their own filter.
        IntentFilter intentFilter = new IntentFilter("broadcast.resource.refreshed");
        intentFilter.addAction("broadcast.resource.not.refreshed");
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(refreshReceiver, intentFilter);

        intentFilter = new IntentFilter("broadcast.resource.failure");
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(failureReceiver, intentFilter);
        receiversRegistered = true;
    }

}
