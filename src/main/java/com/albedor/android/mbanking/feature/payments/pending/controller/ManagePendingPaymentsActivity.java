/*
 * Lists the payments in PENDING state and opens a tapped one in the payment wizard. initViews sets
 * up the list, swipe refresh and SectionedListAdapter, then calls loadPendingPayments, whose
 * response goes to PendingPaymentsCallback. A click turns the adapter position into an index into
 * paymentOrders and starts the wizard with request code 1023. onActivityResult stores the returned
 * message and severity and reloads when the wizard asks for it. resultPending is set by a result
 * and cleared in onFlowStopped.
 */
package com.albedor.android.mbanking.feature.payments.pending.controller;

import app.base.SessionAccessor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.R;
import base.BaseApplication;
import app.list2.SectionedListAdapter;
import payments.pending.listeners.PendingPaymentsCallback;
import app.ui.host.CollapsingToolbarActivity;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.notification.view.NotificationPageView;
import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.controller.MustacheUtils;
import com.albedor.android.mbanking.feature.payments.model.PaymentOrder;
import com.albedor.android.mbanking.feature.payments.model.PaymentsResponse;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentDataModel;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Activity for managing pending payments.
 */
public class ManagePendingPaymentsActivity extends CollapsingToolbarActivity {
	
	/** The payment list view. */
	public RecyclerView paymentsList;
	
	/** The notification page view. */
	public NotificationPageView notificationView;
	
	/** The section list adapter. */
	public SectionedListAdapter pendingAdapter;
	
	/** The refresh layout. */
	public SwipeRefreshLayout refreshLayout;
	
	/**
	 * The pending payments wrapper object containing the parse results.
	 */
	public PaymentsResponse paymentsResponse;
	
	/** List of payment orders. */
	public List paymentOrders;
	
	/** Cached payment orders. */
	public ArrayList cachedOrders;
	
	/** The severity level. */
	public int severityLevel;
	
	/** The response message. */
	public String responseMessage;
	
	/** The accountcode. */
	public String accountcode;
	
	/**
	 * Flag indicating a pending result message should be shown
	 */
	public boolean resultPending = false;
	
	@Override
	public final String getFeatureKey() {
		return Feature.pendingPayments.name();
	}
	
	/**
	 * When a payment was clicked, start the Payment Wizard to
	 * confirm/reject/modify the payment.
	 *
	 * @param adapterPos the clicked position in the adapter
	 */
	public final void onPaymentClicked(final int adapterPos) {
		// Clicks are ignored before the adapter exists and while a pull to refresh is running,
		// when the list may be replaced.
		if (this.pendingAdapter != null && !this.refreshLayout.isRefreshing()) {
			// getDataPosition turns the clicked adapter position into the index used for
			// paymentOrders, so that list must already hold the loaded orders.
			final int position = this.pendingAdapter.getDataPosition(adapterPos);
			final PaymentOrder paymentOrder = (PaymentOrder) this.paymentOrders.get(position);
			if (paymentOrder != null) {
				PaymentDataModel paymentDataModel = new PaymentDataModel(
						paymentOrder,
						"pmnt_entry_pending_payments",
						new SessionAccessor(),
						BaseApplication.getInstance().getDefaultTitle());
				Intent intent = new Intent(ManagePendingPaymentsActivity.this, PaymentWizardActivity.class);
				// The back-button extra carries the same entry key that the data model gets.
				intent.putExtra("xtr_bck_btn", "pmnt_entry_pending_payments");
				intent.putExtra("xtr_pymnt_mdl", paymentDataModel);
				// Request code 1023 is the one onActivityResult checks to pick up the wizard's
				// outcome.
				BaseApplication.getInstance().createAccountService().
					openFeatureFull(ManagePendingPaymentsActivity.this,
					Feature.payment.featureName, intent, false,
					1023);
			}
		}
	}

	/**
	 * Shows the total of the listed payments below the header title.
	 *
	 * @param totalAmount the formatted total amount
	 */
	public final void setTotalAmountText(final String totalAmount) {
		TextView subtitle = findViewById(R.id.headerSubtitle);
		// If the layout has no headerSubtitle view, the total is not shown.
		if (subtitle != null) {
			subtitle.setText(totalAmount);
			subtitle.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final boolean handlesBackNavigation() {
		return true;
	}
	
	/**
	 * Load pending payments from the BackEnd
	 * and fill the adapter of the payement list with those payments.
	 */
	public final void loadPendingPayments() {
		AuthenticatedController controller = BaseApplication.getInstance().
				getServiceConfig().authenticatedController;
		String postUrl = BaseApplication.getInstance().getResourceProvider().
				getPaymentsUrl();
		final HashMap postData = new HashMap<>();

		// The request body is rendered from get_payments_request.mustache with paymentState set to
		// PENDING.
		MustacheUtils.put("PENDING",
				postData, "paymentState");

		// The response is parsed as PaymentsResponse, and completeOrAttach hands it to
		// PendingPaymentsCallback.
		controller.postTemplateRequest(
				postUrl, "get_payments_request.mustache",
				postData, controller.httpClient, this,
				PaymentsResponse.class).
				completeOrAttach(new PendingPaymentsCallback(this, this));
	}
	
	/**
	 * Gets the intent extras.
	 * @param savedInstanceState the saved instance state
 	 */
	@Override
    public final void readIntentExtras(final Bundle savedInstanceState) {
        super.readIntentExtras(savedInstanceState);
        Bundle data =  getIntent().getExtras();
        // Without extras, accountcode stays null.
        if (data != null) {
            this.accountcode = data.getString(
            		"ccrnt_ccnt");
        }
    }
	
	@Override
	public final void onFlowResumed() {
		super.onFlowResumed();
		// A notification still visible from an earlier result is hidden on every resume.
		if (this.notificationView.getVisibility() == View.VISIBLE) {
			this.notificationView.clearAnimation();
			this.notificationView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public final void initViews() {
		setLayoutResources(R.layout.manage_pending_payments_activity, 0,
				R.layout.collapsing_toolbar_header_with_status_bar,
				R.layout.smb_card_collapsing_toolbar_title);
		super.initViews();
		
		setHomeIndicator(R.drawable.ic_back_indicator);
		
		// set titles
		String title = getResources().getString(
				R.string.smb_pending_payments_title);
		setTitle(title);
		setSecondaryTitle(title);
		
		this.notificationView = findViewById(R.id.notification_page_view);
		
		// find the list and set the adapter
		this.paymentsList = findViewById(R.id.smb_payments_list_view);
		this.paymentsList.setLayoutManager(
				new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		this.refreshLayout =  findViewById(R.id.smb_payments_swipe_refresh);
		this.refreshLayout.setOnRefreshListener(() -> {
			refreshLayout.setRefreshing(true);
			loadPendingPayments();
		});
		
		// The confirm and reject labels and the approve icon are passed in, and each item click
		// calls onPaymentClicked with the adapter position.
		this.pendingAdapter = new SectionedListAdapter(
				null, getString(R.string.smb_confirm),
				getString(R.string.smb_card_reject),
				R.drawable.smb_approve_payment,
				this::onPaymentClicked);
		this.paymentsList.setAdapter(this.pendingAdapter);
		
		// Tapping the notification hides it with an animation.
		this.notificationView.setListener(() -> this.notificationView.hideWithAnimation(3));
		// The progress view stays visible until the first load finishes.
		setViewVisibility(true, R.id.smb_card_progress_view);
		loadPendingPayments();
	}

	@Override
	public final int getLayoutId() {
		return R.drawable.ic_back_indicator;
	}
	
	/**
	 * The activity result, after we started the PaymentWizard.
	 */
	@Override
	public final void onActivityResult(final int requestCode, //NOSONAR
		final int resultCode, final Intent data) {
		if (requestCode == 1023) {
		    // A 1023 result that is not RESULT_OK or has no data is dropped and not passed to
		    // super.
		    if ((resultCode == RESULT_OK) && (data != null)) {
				this.resultPending = true;
				this.responseMessage = data.getStringExtra("response_message");
				// When the extra is absent, the severity defaults to 2.
				this.severityLevel = data.getIntExtra(
						"severity_level",
						2);
				
				boolean refreshRequired = data.getBooleanExtra(
						"refresh_payments", false);
				// The list is reloaded only when the wizard sets refresh_payments; otherwise the
				// current entries stay.
				if (refreshRequired) {
                    setViewVisibility(true, R.id.smb_card_progress_view);
                    loadPendingPayments();	
				}	
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public final void onFlowStopped() {
		// Clearing the flag here drops any stored result message once the flow stops.
		this.resultPending = false;
		super.onFlowStopped();
	}
}
