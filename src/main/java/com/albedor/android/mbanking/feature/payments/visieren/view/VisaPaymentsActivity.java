/*
 * Screen that shows two lists, payments and standing orders, in tabs of a ViewPager. initViews
 * reads permissions from the session, builds the tabs and the pager, and calls refreshData(true,
 * true). refreshData starts template requests through AuthenticatedController whose callbacks
 * receive this activity, or it marks a list stale when that list is not permitted. updateViews
 * hands both lists to the pager adapter only when both stale flags are set. Tapping a row opens
 * the payment wizard with request code 1023; its result can set up a notification and a new full
 * refresh.
 */
package com.albedor.android.mbanking.feature.payments.visieren.view;

import app.common.CardConfig;
import app.base.SessionAccessor;
import app.common.SessionDataAccessor;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.notification.view.NotificationPageView;
import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.base.session.model.Session;
import com.albedor.android.mbanking.feature.assets.model.OverviewResponse;
import com.albedor.android.mbanking.feature.payments.visieren.model.PaymentsVisaResponse;
import com.albedor.android.mbanking.feature.payments.visieren.model.StandingOrdersVisaResponse;
import com.albedor.android.mbanking.feature.payments.visieren.model.VisaWithPayment;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentDataModel;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardActivity;

import payments.visa.VisaListMapper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.resources.ActivityLayoutIds;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import pager.ListCallback;
import pager.VisaPagerAdapter;

import app.base.BaseApplication;
import app.base.PreferenceAccessor;

import visa.payments.VisaActivityHolder;
import visa.payments.StandingOrdersCallback;
import visa.payments.PaymentsCallback;
import visa.payments.VisaTabListener;

import app.ui.host.CollapsingToolbarActivity;

import app.common2.AlertDialogs;

import notifications.NotificationPages;

public class VisaPaymentsActivity extends CollapsingToolbarActivity {

	/**
	 * Both flags come from the session permissions in initViews and stay false when permissions
	 * are missing.
	 */
	public boolean paymentsVisaAllowed;
	public boolean standingOrdersAllowed;
	public VisaListMapper totalsHelper;
	public SwipeRefreshLayout swipeRefreshLayout;
	public List payments;
	public List standingOrders;
	public TabLayout tabLayout;
	public ViewPager viewPager;
	public VisaPagerAdapter pagerAdapter;
	/**
	 * Set to false when the matching load starts, and to true in refreshData when that list is not
	 * permitted. updateViews publishes rows only when both flags are true.
	 */
	public boolean paymentsStale;
	public boolean standingOrdersStale;
	/**
	 * Set when the wizard returns OK; the next updateViews shows the notification once and clears
	 * the flag.
	 */
	public boolean refreshPending = false;
	/**
	 * Captured on pull-to-refresh and restored by updateViews after each update.
	 */
	public int selectedTab = 0;
	public NotificationPageView notificationView;
	public String responseMessage;
	/**
	 * Defaults to 2 when the wizard result has no severity extra; updateViews treats only 1 as
	 * success.
	 */
	public int responseSeverity;


	@Override
	public final String getFeatureName() {
		return Feature.visieren.name();
	}

	/**
	 * Listener that does nothing on click, used for the single-button dialog.
	 */
	public static DialogInterface.OnClickListener createEmptyClickListener() {
		return (dialogInterface, i) -> {
		};
	}

	/**
	 * Acts only for the two listed type strings, and only when the item has a payment order and no
	 * refresh is running; any other input is ignored.
	 */
	public final void openPaymentWizard(String type, VisaWithPayment visaWithPayment) {
		switch (type) {
			case "VISA_PAYMENTS":
			case "STANDING_ORDERS":
				if (visaWithPayment != null && visaWithPayment.getPaymentOrder() != null
						&& !swipeRefreshLayout.isRefreshing()) {

                    //Prepare the very first data model
					String sendingId = BaseApplication.getInstance().getDefaultTitle();
					PaymentDataModel paymentDataModel;
					// Builds the model from the standing order when one is attached, and from the
					// payment order otherwise.
					if(visaWithPayment.getStandingOrderWithPayment() != null) {
						paymentDataModel = new PaymentDataModel(visaWithPayment.getStandingOrderWithPayment(),
                                "pmnt_entry_visieren", new SessionAccessor(),
                                sendingId);
					} else {
						paymentDataModel = new PaymentDataModel(visaWithPayment.getPaymentOrder(),
                                "pmnt_entry_visieren", new SessionAccessor(),
                                sendingId);
					}

					Intent paymentIntent = new Intent(this, PaymentWizardActivity.class);
					paymentIntent.putExtra("xtr_bck_btn", "pmnt_entry_pending_payments");
					paymentIntent.putExtra("xtr_pymnt_mdl", paymentDataModel);

					PermissionAndDefaultResponse permissions = SessionDataAccessor.getPermissionsResponse();
					// The debit account is always read from the payment order, even when the model
					// was built from a standing order.
					String debitAccountId = visaWithPayment.getPaymentOrder().getPayment().getDebitAccountId();

					// the debit account must allow the payment visum
					boolean visumAccount = false;
					// The first permission entry with a matching account id decides. If no entry
					// matches, visumAccount stays false and the dialog is shown instead of the
					// wizard.
					for (AccountPermissions accountPermissions : permissions.getAccountPermissions()) {
						if (accountPermissions.getAccountId().equals(debitAccountId)) {
							visumAccount = accountPermissions.isAllowedPaymentVisum();
							break;
						}
					}

					if (visumAccount) {
						// The request code 1023 matches the check in onActivityResult.
						BaseApplication.getInstance().createAccountService().openFeatureFull(this, Feature.payment.featureName, paymentIntent, false, 1023);
					} else {
						AlertDialogs.showSingleButtonDialog(this,
							createEmptyClickListener(),
							getResources().getString(StringIds2.resourceB2),
							getResources().getString(StringIds2.resourceT5));
				}
				}

				break;
		}
	}

	/**
	 * Clears the stale flag and the list before the request is sent. refreshData passes a holder
	 * only when both lists are permitted, and null otherwise.
	 */
	public final void loadPayments(VisaActivityHolder holder) {
		paymentsStale = false;
		payments = null;
		AuthenticatedController authenticatedController = BaseApplication.getInstance().getServiceConfig().authenticatedController;
		authenticatedController.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getPaymentsVisaUrl(),
				"get_payments_visa_request.mustache",
				null,
				authenticatedController.httpClient,
				this,
				PaymentsVisaResponse.class).completeOrAttach(new PaymentsCallback(this, this, holder));
	}

	public final void loadStandingOrders() {
		standingOrdersStale = false;
		standingOrders = null;
		AuthenticatedController authenticatedController = BaseApplication.getInstance().getServiceConfig().authenticatedController;
		authenticatedController.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getStandingOrdersVisaUrl(),
				"get_standing_orders_visa_request.mustache",
				null,
				authenticatedController.httpClient,
				this,
				StandingOrdersVisaResponse.class).completeOrAttach(new StandingOrdersCallback(this, this));
	}

	@Override
	public final boolean handlesBackNavigation() {
		return true;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results with other request codes go to the parent class. An OK result with data stores
		// the message and severity for the next updateViews. The refresh_payments extra shows the
		// progress view and reloads both lists.
		if (requestCode == 1023) {
			if (resultCode == RESULT_OK && data != null) {
				refreshPending = true;
				responseMessage = data.getStringExtra("response_message");
				responseSeverity = data.getIntExtra("severity_level", 2);

				boolean refresh = data.getBooleanExtra("refresh_payments", false);
				if (refresh) {
					setViewVisibility(true, ViewIds.resourcep7);
					refreshData(true, true);
				}

			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public final void onFlowStopped() {
		// Drops any pending notification so that it does not appear when the flow resumes later.
		refreshPending = false;
		super.onFlowStopped();
	}


	@Override
	public final void readIntentExtras(Bundle savedInstanceState) {
		super.readIntentExtras(savedInstanceState);

		Session session = BaseApplication.getInstance().getLoginManager().getSessionData();
		OverviewResponse overviewResponse = session != null ? session.getOverviewResponse() : null;

		String currencyCode = BaseApplication.getInstance().getCurrencyCode();
		// The totals stay empty when there is no session, no overview or no summary.
		String totals = "";
		if (overviewResponse != null && overviewResponse.getSummary() != null) {
			totals = overviewResponse.getSummary().getTotal().getFormattedCurrency(currencyCode);
		}
		totalsHelper = new VisaListMapper(totals, CardConfig.isCurrencyPostfixShown());

		payments = new ArrayList();
		standingOrders = new ArrayList();
	}

	@Override
	public final void onFlowResumed() {
		super.onFlowResumed();

		// Hides a notification that is still visible from an earlier update.
		if(notificationView.getVisibility() == View.VISIBLE) {
			notificationView.clearAnimation();
			notificationView.setVisibility(View.GONE);
		}
	}

	/**
	 * Each requested list is first replaced with an empty one, so old rows are not kept. When both
	 * lists are requested and both are permitted, only loadPayments runs, with a holder. If just
	 * one is permitted, that one loads and the other is set to null and marked stale. If neither
	 * is permitted, updateViews runs at once. A single requested list that is not permitted is
	 * marked stale and the views are updated straight away. With both arguments false, only
	 * updateViews runs.
	 */
	public final void refreshData(boolean refreshPayments, boolean refreshStandingOrders) {
		if (refreshPayments) {
			payments = new ArrayList();
		}
		if (refreshStandingOrders) {
			standingOrders = new ArrayList();
		}
		if (refreshPayments && refreshStandingOrders) {
			if (paymentsVisaAllowed && standingOrdersAllowed) {
				loadPayments(new VisaActivityHolder(this));
			} else {
				if (paymentsVisaAllowed) {
					loadPayments(null);
				} else {
					payments = null;
					this.paymentsStale = true;
				}
				if (standingOrdersAllowed) {
					loadStandingOrders();
				} else {
					standingOrdersStale = true;
					standingOrders = null;
				}
				if(!paymentsVisaAllowed && !standingOrdersAllowed) {
					updateViews();
				}
			}
		} else {
			if (refreshPayments) {
				if (paymentsVisaAllowed) {
					loadPayments(null);
				} else {
					payments = null;
					this.paymentsStale = true;
					updateViews();
				}
			} else {
				if (refreshStandingOrders) {
					if (standingOrdersAllowed) {
						loadStandingOrders();
					} else {
						standingOrdersStale = true;
						standingOrders = null;
						updateViews();
					}
				} else {
					updateViews();
				}
			}
		}
	}

	public final void setupViewPager() {
		viewPager = findViewById(ViewIds.resourcer2);
		// Keeps up to two pages on each side alive, so both list pages survive tab switches.
		viewPager.setOffscreenPageLimit(2);

		// The tab count is read here, so the tabs must already exist; initViews adds them before
		// calling this method.
		pagerAdapter = new VisaPagerAdapter(getSupportFragmentManager(),
				tabLayout.getTabCount(),
				this,
				totalsHelper, this::openPaymentWizard);

		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(
				new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

		tabLayout.addOnTabSelectedListener(new VisaTabListener(this));
	}

	@Override
	public final void initViews() {
		setLayoutResources(StringIds.resourcea0, 0, StringIds.resourceZ1, StringIds.resourced2);

		super.initViews();

		notificationView = findViewById(ViewIds.resourcel6);
		setHomeIndicator(DrawableIds.resourceu0);

		String title = getResources().getString(StringIds2.resourceN9);

		setTitle(title);
		setSecondaryTitle(title);

		// A missing session or missing permissions logs the user out, and both permission flags
		// stay false.
		Session session = BaseApplication.getInstance().getLoginManager().getSessionData();
		PermissionAndDefaultResponse permissions = null;
		if (session != null && session.getPermissionsAndDefaultsResponse() != null) {
			permissions = session.getPermissionsAndDefaultsResponse();
		} else {
			BaseApplication.getInstance().getLoginManager().logout(this);
		}

		if (permissions != null) {
			paymentsVisaAllowed = permissions.getGeneralPermissions().isAllowedPaymentsVisa();
			standingOrdersAllowed = permissions.getGeneralPermissions().isStandingOrdersApprovalAllowed();
		}

		boolean displayAllCaps = PreferenceAccessor.getPreferenceBoolean("useAllCapsTabs");
		tabLayout = findViewById(ViewIds.resourceP9);
		if (paymentsVisaAllowed) {

			TabLayout.Tab pendingPaymentsTab = tabLayout.newTab();
			pendingPaymentsTab.setCustomView(StringIds.resourcec2);
			TextView pendingPaymentsTextView = pendingPaymentsTab.getCustomView()
					.findViewById(ViewIds.resourceQ1);
			pendingPaymentsTextView.setText(String.format(getString(StringIds2.resourcei8).replace("%@", "%s")));
			pendingPaymentsTextView.setAllCaps(displayAllCaps);
			tabLayout.addTab(pendingPaymentsTab);
		}


		/* standing orders */
		boolean standingOrdersCaps = PreferenceAccessor.getPreferenceBoolean("useAllCapsTabs");
		// The standing orders tab needs both the feature switch and the permission. Without either
		// one, the whole tab bar is hidden, even when the payments tab was added.
		if (BaseApplication.getInstance().createFeatures().getFeatureInfo(Feature.visieren.name()).isStandingOrdersEnabled() && standingOrdersAllowed) {
			TabLayout.Tab pendingPaymentsTab = tabLayout.newTab();
			pendingPaymentsTab.setCustomView(StringIds.resourcec2);
			TextView pendingPaymentsTextView = pendingPaymentsTab.getCustomView()
					.findViewById(ViewIds.resourceQ1);
			pendingPaymentsTextView.setText(String.format(getString(StringIds2.resourcen9).replace("%@", "%s")));
			pendingPaymentsTextView.setAllCaps(standingOrdersCaps);
			tabLayout.addTab(pendingPaymentsTab);
		} else {
			tabLayout.setVisibility(View.GONE);
		}

		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		setupViewPager();
		setViewVisibility(true, ViewIds.resourcep7);

		swipeRefreshLayout = findViewById(ViewIds.resourceJ9);
		swipeRefreshLayout.setOnRefreshListener(() -> {
			// Stored so that updateViews can return to this page after the reload.
			selectedTab = viewPager.getCurrentItem();
			// Position 0 refreshes payments when that tab exists; otherwise standing orders are refreshed.
			if (selectedTab == 0 && paymentsVisaAllowed) {
				refreshData(true, false);
			} else {
				refreshData(false, true);
			}
		});
		// Starts the first load, which happens only after the pager and the swipe layout exist,
		// since updateViews uses both.
		refreshData(true, true);
	}

	@Override
	public final int getHomeIndicatorRes() {
		return DrawableIds.resourceu0;
	}

	/**
	 * Rebuilds both adapter lists through the list mapper when both lists are marked stale. A null
	 * or empty list leaves its page empty. The page callbacks are notified only if they are
	 * already set. Every call ends by stopping the refresh indicator and restoring the selected
	 * tab.
	 */
	public final void updateViews() {
		// both lists are done loading: hand them over to the pager pages
		if (paymentsStale && standingOrdersStale) {
			List payments = this.payments;
			List standingOrders = this.standingOrders;

			ArrayList paymentItems = pagerAdapter.paymentItems = new ArrayList<>();
			VisaListMapper paymentsMapper = pagerAdapter.listMapper;
			LinkedList mappedPayments = new LinkedList<>();
			if (payments != null && payments.size() > 0) {
				mappedPayments.addAll(paymentsMapper.mapToRows(payments));
			}
			paymentItems.addAll(mappedPayments);
			ListCallback paymentsCallback = pagerAdapter.paymentsCallback;
			if (paymentsCallback != null) {
				paymentsCallback.onItemsUpdated(pagerAdapter.paymentItems);
			}

			ArrayList standingOrderItems = pagerAdapter.standingOrderItems = new ArrayList<>();
			VisaListMapper standingOrdersMapper = pagerAdapter.listMapper;
			LinkedList mappedStandingOrders = new LinkedList<>();
			if (standingOrders != null && standingOrders.size() > 0) {
				mappedStandingOrders.addAll(standingOrdersMapper.mapToRows(standingOrders));
			}
			standingOrderItems.addAll(mappedStandingOrders);
			ListCallback standingOrdersCallback = pagerAdapter.standingOrdersCallback;
			if (standingOrdersCallback != null) {
				standingOrdersCallback.onItemsUpdated(pagerAdapter.standingOrderItems);
			}

			setViewVisibility(false, ViewIds.resourcep7);
		}

		if(refreshPending) {
			// Severity 1 is shown as success; any other value, including the default 2, is not.
			boolean success = responseSeverity == 1;
			NotificationPages.showNotification(notificationView, responseMessage, responseSeverity, success, true);
			refreshPending = false;
		}

		swipeRefreshLayout.setRefreshing(false);
		viewPager.setCurrentItem(selectedTab);
	}

	@Override
	public final int getThemeResource() {
		return ActivityLayoutIds.resourcea;
	}
}
