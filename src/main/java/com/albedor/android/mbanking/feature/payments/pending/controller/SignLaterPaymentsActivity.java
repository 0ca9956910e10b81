/*
 * Shows SIGNLATER payments and standing orders in up to two tabs, each added only when the general
 * permissions allow it. initViews checks the session, builds the tabs, pager and listeners, and
 * starts loading with loadData(true, true, false). loadPayments and loadStandingOrders clear their
 * loaded flag and post a template request whose callback gets the response. updateUi rebuilds the
 * fragment items only when both loaded flags are true, grouping entries by date and showing an
 * empty-state notice for the current tab. Every updateUi call stops the refresh spinner, hides the
 * progress view and selects currentTab.
 */
package com.albedor.android.mbanking.feature.payments.pending.controller;

import app.common.CardConfig;
import app.base.SessionAccessor;
import app.common.SessionDataAccessor;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.notification.view.NotificationPageView;
import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.controller.MustacheUtils;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.base.session.model.Session;
import com.albedor.android.mbanking.feature.payments.model.PaymentsResponse;
import com.albedor.android.mbanking.feature.payments.standing_orders.model.StandingOrdersResponse;

import app.R;
import base.BaseApplication;
import app.base.PreferenceAccessor;
import notifications.NotificationPages;
import payments.entry.PaymentEntryMapper;
import payments.pending.listeners.PendingPaymentsRefreshListener;
import payments.pending.listeners.SignLaterActivityHolder;
import payments.pending.listeners.SignLaterActivityRef;
import payments.pending.listeners.SignLaterPaymentsCallback;
import payments.pending.listeners.SignLaterTabListener;
import payments.pending.listeners.StandingOrdersCallback;
import payments.pending.PendingPaymentsFragment;
import payments.pending.PendingPaymentsPagerAdapter;
import app.util.sections.DateSections;
import payments.entries.PaymentEntryFactory;
import app.ui.host.CollapsingToolbarActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Activity for displaying sign later payments and standing orders.
 */
public class SignLaterPaymentsActivity extends CollapsingToolbarActivity {
	
	/** The refresh layout. */
	public SwipeRefreshLayout refreshLayout;
	
	/** The notification page view. */
	public NotificationPageView notificationView;
	
	/** The no data notification page view. */
	public NotificationPageView signLaterEmptyView;

	/** The tab layout. */
	public TabLayout tabLayout;
	
	/** The view pager. */
	public ViewPager viewPager;
	
	/** The pager adapter. */
	public PendingPaymentsPagerAdapter pagerAdapter;
	
	/**
	 * List of payment orders.
	 */
	public List signLaterOrders;
	
	/**
	 * List of standing orders.
	 */
	public List standingOrders;
	
	/** Currently selected tab. 0 = Visa; 1 = Standing orders. */
	public int currentTab = 0;
	
	/** The show payment orders tab flag. */
	public boolean showPaymentsTab = false;
	
	/** The show standing orders tab flag. */
	public boolean showStandingOrdersTab = false;
	
	/** The payments loaded flag. */
	public boolean paymentsLoaded = false;
	
	/** The standing orders loaded flag. */
	public boolean standingOrdersLoaded = false;

	@Override
	public final String getFeatureKey() {
		return Feature.signLaterPayments.name();
	}
	
	/**
	 * Load payments.
	 *
	 * @param holder
	 *            the sign later activity holder
	 */
	public final void loadPayments(final SignLaterActivityHolder holder) {
		// updateUi rebuilds the lists only when this flag and standingOrdersLoaded are both true,
		// so the flag is cleared before each new request.
		this.paymentsLoaded = false;
		AuthenticatedController controller = BaseApplication.getInstance().
				getServiceConfig().
				authenticatedController;
		String postUrl = BaseApplication.getInstance().getResourceProvider().
				getPaymentsUrl();
		final HashMap postData = new HashMap<>();
		
		// Same payments template as for pending payments, with paymentState set to SIGNLATER. The
		// response is parsed as PaymentsResponse and handed to SignLaterPaymentsCallback with the
		// given holder.
		MustacheUtils.put("SIGNLATER",
				postData, "paymentState");
		controller.postTemplateRequest(postUrl,
				"get_payments_request.mustache",
				postData, controller.httpClient,
				this, PaymentsResponse.class).
				completeOrAttach(new SignLaterPaymentsCallback(this, this, holder));
	}
	
	/**
	 * Load data. Payments and standing orders.
	 *
	 * @param fetchPayments
	 *            flag to fetch payments
	 * @param fetchStandingOrders
	 *            flag to fetch standing orders
	 * @param pullToRefresh
	 *            the pull to refresh flag
	 */
	public final void loadData(final boolean fetchPayments,
			final boolean fetchStandingOrders, final boolean pullToRefresh) {
		// A pull to refresh shows its own spinner, so the full progress view is used only for
		// other loads.
		if (!pullToRefresh) {
			setViewVisibility(true, R.id.smb_card_progress_view);
		}
		
		if (fetchPayments) {
			// Lists are created on first use and cleared only on pull to refresh. A load with
			// pullToRefresh false, such as the one after a wizard result, keeps the existing list
			// objects and their contents.
			if (this.signLaterOrders == null) {
				this.signLaterOrders = new ArrayList();
			} else if (pullToRefresh) {
				this.signLaterOrders.clear();
			}
		}
		
		if (fetchStandingOrders) {
			if (this.standingOrders == null) {
				this.standingOrders = new ArrayList();
			} else if (pullToRefresh) {
				this.standingOrders.clear();
			}
		}
		
		// When both are requested, only loadPayments is called here, with a
		// SignLaterActivityHolder passed on to its callback. When payments alone are requested,
		// the holder is null. When neither flag is set, nothing is requested, but the progress
		// view may already be shown.
		if (fetchPayments && fetchStandingOrders) {
			this.loadPayments(new SignLaterActivityHolder(this));
		} else if (fetchPayments) {
			this.loadPayments(null);
		} else if (fetchStandingOrders) {
			this.loadStandingOrders();
		}
	}
	
	/**
	 * Update ui.
	 */
	public final void updateUi() {
		// Both loaded flags must be true. An earlier call only resets the spinner and pager below.
		if (this.paymentsLoaded && this.standingOrdersLoaded) {
			List payments = this.signLaterOrders;
			List standingOrders = this.standingOrders;
			
			String currencyCode = BaseApplication.getInstance().
					getCurrencyCode();
			boolean isCurrencyShown = CardConfig.isCurrencyPostfixShown();
			PermissionAndDefaultResponse perMissionsParameters = 
					SessionDataAccessor.getPermissionsResponse();
			
			// Payment entries get the account permissions, or null when there is no permissions
			// response. They are grouped by date and copied into a new ArrayList for the fragment.
			List grouped = DateSections.groupByDate(PaymentEntryMapper.buildPaymentEntries(this,
					(perMissionsParameters != null) ? perMissionsParameters.getAccountPermissions() : null,
					payments, currencyCode, isCurrencyShown));
			ArrayList paymentItems = new ArrayList(grouped);
			
			// Standing-order entries get the whole permissions response and are grouped by date
			// the same way.
			grouped = DateSections.groupByDate(PaymentEntryFactory.createPaymentEntries(standingOrders,
					SessionDataAccessor.getPermissionsResponse(),
					BaseApplication.getInstance().getCurrencyCode(),
					CardConfig.isCurrencyPostfixShown()));
			ArrayList standingOrderItems = new ArrayList(grouped);
			
	    	// A fragment may not exist yet, so a null fragment is skipped and keeps its old items.
	    	PendingPaymentsFragment visaFragment = this.pagerAdapter.visaFragment;
	    	if (visaFragment != null) {
	    		visaFragment.onItemsUpdated(paymentItems);
	    	}
	    	
	    	PendingPaymentsFragment soFragment = 
	    			this.pagerAdapter.standingOrdersFragment;
	    	if (soFragment != null) {
	    		soFragment.onItemsUpdated(standingOrderItems);
	    	}
	    	
	    	// Tab 0 is the payments list and tab 1 the standing orders. The empty notice is shown
	    	// only for a list that exists and is empty; a null list leaves the view as it is.
	    	switch (this.currentTab) {
		    	case 0: {
		    		if ((this.signLaterOrders != null) && this.signLaterOrders.isEmpty()) {
							NotificationPages.showNotification(
									this.signLaterEmptyView,
									getString(R.string.smb_sign_later_no_entry_message),
									2, false,
									false);
					} else {
						this.signLaterEmptyView.setVisibility(View.GONE);
					}
		    		
		    		break;
		    	}
		    	case 1: {
		    		if ((this.standingOrders != null) && this.standingOrders.isEmpty()) {
							NotificationPages.showNotification(
									this.signLaterEmptyView,
									getString(R.string.smb_sign_later_no_entry_message),
									2, false,
									false);
					} else {
						this.signLaterEmptyView.setVisibility(View.GONE);
					}
		    		
		    		break;
		    	}
	    		default: {
	    			break;
	    		}
	    	}
		}
		
		// These steps also run when only one response has arrived, so the spinner stops after each
		// response.
		this.refreshLayout.setRefreshing(false);
		setViewVisibility(false, R.id.smb_card_progress_view);
		collapseAppBar();
		// Selects the stored tab again after the pager's content changes.
		this.viewPager.setCurrentItem(this.currentTab);
	}

	@Override
	public final boolean handlesBackNavigation() {
		return true;
	}
	
	/**
	 * Load standing orders.
	 */
	public final void loadStandingOrders() {
		// Cleared before the request so updateUi waits for this response too.
		this.standingOrdersLoaded = false;
		AuthenticatedController controller = BaseApplication.getInstance().
				getServiceConfig().
				authenticatedController;
		String postUrl = BaseApplication.getInstance().getResourceProvider().
				getStandingOrdersUrl();
		final HashMap postData = new HashMap<>();
		
		// Standing orders are requested with paymentState SIGNLATER via
		// get_standing_orders_request.mustache and parsed as StandingOrdersResponse.
		MustacheUtils.put("SIGNLATER",
				postData, "paymentState");
		controller.postTemplateRequest(postUrl,
				"get_standing_orders_request.mustache",
				postData, controller.httpClient,
				this, StandingOrdersResponse.class).
				completeOrAttach(new StandingOrdersCallback(this, this));
	}
	
	/**
	 * Hides a visible notification view.
	 */
	@Override
	public final void onFlowResumed() {
		super.onFlowResumed();
		if (this.notificationView.getVisibility() == View.VISIBLE) {
			this.notificationView.clearAnimation();
			this.notificationView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public final void initViews() {
		setLayoutResources(R.layout.sign_later_payments_activity, 0,
				R.layout.collapsing_toolbar_header,
				R.layout.smb_card_collapsing_toolbar_title);
		super.initViews();
        // Without a session, the user is sent to login and setup stops here, so the view fields
        // stay null.
        if (SessionAccessor.getSession() == null) {
            redirectToLogin();
            return;
        }	
		this.notificationView = findViewById(R.id.notification_page_view);
		this.signLaterEmptyView = findViewById(R.id.sign_later_notification_view);
		this.refreshLayout = findViewById(R.id.smb_payments_swipe_refresh);
		
		setHomeIndicator(R.drawable.ic_back_indicator);
		
		// set titles
		String title = getResources().getString(
				R.string.smb_sign_later_title);
		setTitle(title);
		setSecondaryTitle(title);
		
		// check if permissions are still available
		PermissionAndDefaultResponse perMissionsParameters = 
				null;
		Session session = BaseApplication.getInstance().getLoginManager().
				getSessionData();
		// When the session has no permissions response, logout is called but setup goes on.
		// perMissionsParameters then stays null and neither tab is added.
		if ((session != null) && (session.getPermissionsAndDefaultsResponse() != null)) {
            perMissionsParameters = session.getPermissionsAndDefaultsResponse();
		} else {
			BaseApplication.getInstance().getLoginManager().logout(this);			
		}
		
		// show payments tab (Visa) if permission is granted
		if (perMissionsParameters != null) {
			// Each tab is added only if its permission is granted; both flags start false.
			if (SessionDataAccessor.getGeneralPermissions() != null) {
				this.showPaymentsTab = SessionDataAccessor.getGeneralPermissions().
					isAllowedPaymentsVisa();
				// show standing orders tab if permission is granted
				this.showStandingOrdersTab = 
					SessionDataAccessor.getGeneralPermissions().isStandingOrdersApprovalAllowed();	
			}
		}
		
		boolean allCaps = PreferenceAccessor.getPreferenceBoolean("useAllCapsTabs");
		// build the tab layout
		this.tabLayout = findViewById(R.id.payments_tab_layout);
		if (this.showPaymentsTab) {
			TabLayout.Tab tabVisa = 
					this.tabLayout.newTab().
						setCustomView(R.layout.smb_card_payments_tab_label);
			
			TextView tabLabel = tabVisa.getCustomView().
					findViewById(R.id.payments_tab_label);
			// "%@" placeholders in the label are rewritten to Java's "%s" form before
			// String.format.
			tabLabel.setText(String.format(getString(
					R.string.smb_sign_later_tab_visa).replace("%@", "%s")));
			tabLabel.setAllCaps(allCaps);
			
			this.tabLayout.addTab(tabVisa);
		}
		if (this.showStandingOrdersTab) {
			TabLayout.Tab tabSO =
					this.tabLayout.newTab().
						setCustomView(R.layout.smb_card_payments_tab_label);
			
			TextView tabLabel = tabSO.getCustomView().
					findViewById(R.id.payments_tab_label);
			tabLabel.setText(String.format(getString(R.string.smb_edipay_list_screen_title).replace("%@", "%s")));
			tabLabel.setAllCaps(allCaps);
			
			this.tabLayout.addTab(tabSO);
		}
		this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		
		// attach the pager adapter to the view pager and set it for the TabLayout
		this.viewPager = findViewById(R.id.payments_view_pager);
		// A limit of 2 keeps both tab pages alive, so updateUi can reach both fragments.
		this.viewPager.setOffscreenPageLimit(2);
		
		// The adapter gets the number of tabs actually added, 0 to 2, so its pages follow the
		// permissions.
		this.pagerAdapter = new PendingPaymentsPagerAdapter(
				getSupportFragmentManager(),
				this.tabLayout.getTabCount(), new SignLaterActivityRef(this),
				getString(R.string.smb_sign_later),
				getString(R.string.smb_card_reject),
				getString(R.string.smb_sign_later_hint_message),
				getString(R.string.smb_card_reject));
		this.viewPager.setAdapter(this.pagerAdapter);
		
		// add listener to detect page changes
		this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(
				this.tabLayout));
		
		// add tab selected listener to be able to change consecutively on tab tap
		this.tabLayout.addOnTabSelectedListener(new SignLaterTabListener(this));
		
		// add the pull to refresh listener
		this.refreshLayout.setOnRefreshListener(new PendingPaymentsRefreshListener(this));
		
		// load data
		loadData(true, true, false);
		// The empty notice is shown straight away; updateUi hides it once the current tab has
		// entries.
		NotificationPages.showNotification(this.signLaterEmptyView,
				getString(R.string.smb_sign_later_no_entry_message),
				2, false, false);
	}

	@Override
	public final int getLayoutId() {
		return R.drawable.ic_back_indicator;
	}

	@Override
	public final void onActivityResult(final int requestCode,
			final int resultCode,
			final Intent data) {
		if (requestCode == 1023) {
			if ((resultCode == RESULT_OK) && (data != null)) {
				data.getStringExtra("response_message");
				data.getIntExtra("severity_level", 2);
				
				// With refresh_payments set, both lists are reloaded with the full progress view.
				// Since pullToRefresh is false, the lists are not cleared first.
				boolean refreshRequired = data.getBooleanExtra(
						"refresh_payments", false);
				
				if (refreshRequired) {
					loadData(true, true, false);
				}
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
