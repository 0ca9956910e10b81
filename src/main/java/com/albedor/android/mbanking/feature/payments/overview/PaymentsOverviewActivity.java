package com.albedor.android.mbanking.feature.payments.overview;

import app.payments.PaymentDefaultsLoader;

import app.common.AppLinkHandler;
import app.base.SessionAccessor;
import app.common.SessionDataAccessor;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.payments.overview2.PaymentsOverviewAdapter;
import app.R;
import app.attachment.AttachmentCleaner;
import base.BaseApplication;
import app.feature.list.FeatureListItem;
import featurelist.FeatureListController;
import notifications.NotificationPages;
import org.apache.commons.lang3.StringUtils;
import app.payments.overview.CountersUpdateCallback;
import app.payments.overview.PaymentsOverviewLoader;
import app.prefs.AppPrefs;
import app.ui.host.CollapsingToolbarActivity;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.feature.model.FeatureInfo;
import com.albedor.android.mbanking.base.notification.view.NotificationPageView;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.base.utils.NoDataAvailableView;
import com.albedor.android.mbanking.feature.payments.scanner.model.SlipData;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentDataModel;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardActivity;
import com.albedor.slipscanner.model.QrBill;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Main mbanking payment feature activity showing various subfeatures.
 */
public class PaymentsOverviewActivity extends CollapsingToolbarActivity {
	
	/**
	 * A set of feature keys that should not be animated when opened.
	 */
	public static final HashSet<String> skipTransitionKeys = new HashSet<>();
	
	static {
		// Features whose key is in this set keep the default animation; onPaymentItemClick checks
		// the clicked key against it before overriding the transition.
		skipTransitionKeys.add(Feature.visieren.name());
	}
	
	/** The notification page view. */
	public NotificationPageView notificationView;
	
	/**
	 * A reference to feature list controller.
	 */
	public FeatureListController contentList;
	
	/**
	 * The no data available view.
	 */
	public NoDataAvailableView noDataView;
	
	/** The severity level. */
	public int severityLevel;
	
	/** The response message. */
	public String responseMessage;
	
	/**
	 * Flag indicating a pending result message should be shown
	 */
	public boolean resultPending = false;
	
	/** Listener for clicks on the feature list items. */
	public final AdapterView.OnItemClickListener itemClickListener = this::onPaymentItemClick;
	
	@Override
	public final String getFeatureKey() {
		return Feature.payments.name();
	}
	
	/**
	 * Executes when items in a list are clicked.
	 */
	public final void onPaymentItemClick(final AdapterView<?> listView, final View view,
		final int position, final long id) {
		// The row is read through the adapter view by position, so header views added by
		// addPaymentHeader are accounted for; the cast assumes every other row is a
		// FeatureListItem.
		FeatureListItem item = (FeatureListItem) listView.getItemAtPosition(position);
		
		if (!skipTransitionKeys.contains(item.getFeatureInfo().getKey())) {
			overridePendingTransition(R.anim.slide_up, R.anim.slide_out_left);
		}
		
		String featureName = item.getFeatureInfo().getKey();
		// App-link features are handed to AppLinkHandler; only the rest go through openFeature.
		if (BaseApplication.getInstance().createFeatures().isAppLink(featureName)) {
			AppLinkHandler linkHandler = new AppLinkHandler(this, item);
			linkHandler.open();
		} else {
			openFeature(item.getFeatureInfo());
		}
	}
	
	/**
	 * Starts payment from scanned slip.
	 * 
	 * @param slipData
	 *            slip data, data from slip to use for prefill
	 * @param qrBill
	 *            scanned QR bill, used when no slip data is given
	 */
	public final void startPaymentFromSlip(final SlipData slipData,
			final QrBill qrBill) {
		// Any unprocessed document is discarded whichever branch follows. scheduleNotification
		// deletes it again because it can also be called on its own.
		AttachmentCleaner.deleteUnprocessedDocument();

		// Slip data takes precedence over the QR bill. When both are null, the user only gets the
		// unprocessed-slip message.
		if (slipData != null) {
			Feature feature;
			String paymentKind = slipData.getPaymentKind();

			// A switch on a String needs a non-null payment kind. Any kind other than the two
			// named slips opens a domestic bank transfer.
			switch (paymentKind) {
			case "RED_PAYMENT_SLIP":
				feature = Feature.redPayInSlip;
				break;
			case "ORANGE_PAYMENT_SLIP":
				feature = Feature.orangePayInSlip;
				break;
			default:
				feature = Feature.domesticBankTransfer;
				break;
			}

			Intent intent = new Intent(this, PaymentWizardActivity.class);
			PaymentDataModel paymentDataModel = new PaymentDataModel(slipData,
					new SessionAccessor());
			intent.putExtra("xtr_pymnt_mdl",
					paymentDataModel);
			overridePendingTransition(R.anim.slide_up, R.anim.slide_out_left);

			// Request code 1023 is the only code onActivityResult handles itself, so the wizard's
			// result comes back there.
			BaseApplication.getInstance().createAccountService()
					.openFeatureFull(this, feature.name(),
							intent, false,
							1023);
			hideProgress();
		} else if (qrBill != null) {
			// A QR bill always opens a domestic bank transfer, with the default title passed as
			// the debtor name.
			String debtorName = BaseApplication.getInstance().getDefaultTitle();
			Intent intent = new Intent(this, PaymentWizardActivity.class);
			PaymentDataModel paymentDataModel = new PaymentDataModel(qrBill,
					new SessionAccessor(), debtorName);
			intent.putExtra("xtr_pymnt_mdl",
					paymentDataModel);
			overridePendingTransition(R.anim.slide_up, R.anim.slide_out_left);

			BaseApplication.getInstance().createAccountService()
					.openFeatureFull(this,
							Feature.domesticBankTransfer.featureName,
							intent, false,
							1023);
			hideProgress();
		} else {
			scheduleNotification();
		}
	}
	
	/**
	 * Opens feature based on their feature name.
	 * 
	 * @param name
	 *            feature name
	 */
	public final void openFeatureByName(final String name) {
		// Names failing the StringUtils.isNotBlank check are ignored. A name matching none of the branches
		// below also does nothing.
		if (!StringUtils.isNotBlank(name)) {
			return;
		}
		
		if (name.equals(Feature.dalvoDor.featureName)) {
			BaseApplication.getInstance().createAccountService().
					openFeatureByName(this, Feature.dalvoDor.featureName);
		} else if (name.equals(Feature.scanPaymentSlip.featureName)) {
			String featureName = Feature.scanPaymentSlip.featureName;
			overridePendingTransition(R.anim.slide_up, R.anim.slide_out_left);
			// The scanner starts without an intent; its outcome returns through request code 1023.
			BaseApplication.getInstance().createAccountService().
					openFeatureFull(this, featureName,	null, false, 1023);
		} else if (name.equals(Feature.payment.featureName)) {
			Intent intent = new Intent(this, PaymentWizardActivity.class);
			PaymentDataModel paymentData = new PaymentDataModel(
					"pmnt_entry_overview",
					new SessionAccessor());
			intent.putExtra("xtr_pymnt_mdl",
					paymentData);
			overridePendingTransition(R.anim.slide_up, R.anim.slide_out_left);
			BaseApplication.getInstance().createAccountService().openFeatureFull(this,
					Feature.payment.featureName, intent, false,
					1023);
		} else if (name.equals(Feature.accountTransfer.featureName)) {
			/*
			 * Go directly to payment wizard with account transfer content type.
			 */
			Intent intent = new Intent(this, PaymentWizardActivity.class);
			// This entry key differs from the plain payment branch, so the wizard opens with the
			// account transfer content type.
			PaymentDataModel paymentData = new PaymentDataModel(
					"pmnt_entry_overview_ccnt_trnsfr",
					new SessionAccessor());
			intent.putExtra("xtr_pymnt_mdl",
					paymentData);
			BaseApplication.getInstance().createAccountService().openFeatureFull(this,
					Feature.accountTransfer.featureName, intent, false,
					1023);
		}
	}
	
	/**
	 * Adds header subfeature icons to the list.
	 */
	public final void addPaymentHeader() {
		List<FeatureInfo> features = new ArrayList<>();
		for (FeatureInfo feature : BaseApplication.getInstance().
				createFeatures().getPaymentHeaderFeatures(this)) {
			// Enabled state is looked up again by key, so a header feature that is currently
			// disabled gets no widget.
			if (BaseApplication.getInstance().createFeatures().getFeatureInfo(
					feature.getKey()).isEnabled()) {
				// add feature to list only if it is enabled
				features.add(feature);
			}
		}
		
		View headerView = getLayoutInflater().inflate(
				R.layout.smb_card_payment_widgets, null);
		
		RecyclerView mRecyclerView
				= headerView.findViewById(R.id.pymnt_widget_recycler_view);
		RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
		
		mRecyclerView.setLayoutManager(mLayoutManager);
		mRecyclerView.setHasFixedSize(true);
		
		// Tapping a header widget goes through openFeatureByName with that widget's feature name.
		PaymentsOverviewAdapter mAdapter = new PaymentsOverviewAdapter(this, features, this::openFeatureByName);
		mRecyclerView.setAdapter(mAdapter);
		
		// contentList must already be set here, unlike in onFlowResumed, which checks it for null.
		this.contentList.getListView().addHeaderView(headerView);
	}
	
	/**
	 * Show result message in notification view. Called by handler.
	 */
	public final void showPendingNotification() {
		// This runs from a delayed Handler post, so the activity may already be finishing. The
		// flag stops the message from showing twice if onFlowResumed showed it first.
		if (!isFinishing() && this.resultPending) {
			NotificationPages.showNotification(this.notificationView,
				this.responseMessage, this.severityLevel,
				(this.severityLevel == 1),
				true);
			this.resultPending = false;
		}
	}
    
	/**
	 * Schedules the message about an unprocessed slip.
	 */
	public final void scheduleNotification() {

		AttachmentCleaner.deleteUnprocessedDocument();

		hideProgress();
		// State is set before posting, so the message is shown once, either by the delayed call or
		// by onFlowResumed. Both clear the flag.
		this.resultPending = true;
		this.responseMessage = getString(R.string.smb_payment_message_unprocessed_slip);
		this.severityLevel = 3;
		
		Handler handler = new Handler();
		// Handler() binds to the calling thread's Looper, so this must run on a looper thread; the
		// message appears about 100 ms later.
		handler.postDelayed(this::showPendingNotification, 100);
	}
	
	@Override
	public final void onFlowResumed() {
		super.onFlowResumed();
		
		// A notification left over from before is hidden first, so only a newly pending result is
		// shown.
		if (this.notificationView.getVisibility() == View.VISIBLE) {
			this.notificationView.clearAnimation();
			this.notificationView.setVisibility(View.GONE);
		}
		
		if (this.contentList != null) {
			this.contentList.reload(false);
		}
		
		if (this.resultPending) {
			NotificationPages.showNotification(this.notificationView,
					this.responseMessage, this.severityLevel,
					(this.severityLevel == 1),
					true);
			this.resultPending = false;
		}
	}

	@Override
	public final void initViews() {
		// Layout resources must be set before super.initViews() builds the views.
		setLayoutResources(R.layout.feature_list_collapsing_toolbar_activity,
				0, R.layout.collapsing_toolbar_header_with_status_bar,
				R.layout.smb_card_collapsing_toolbar_title);
		super.initViews();
		
		this.noDataView = findViewById(R.id.no_data_available);
		
		this.notificationView = findViewById(R.id.notification_view);		
		
		// getLayoutId returns the indicator drawable chosen by configuration, not a layout.
		setHomeIndicator(getLayoutId());
		
		// set titles
		String title = getResources().getString(
				R.string.smb_feature_payment_header_title);
		setTitle(title);
		setSecondaryTitle(title);
		
		// With AppPrefs enabled a progress message is shown; otherwise only the card progress
		// view.
		if (AppPrefs.hasUnprocessedDocument()) {
			showProgress(R.string.smb_payments_counters_updating_message);
		} else {
			setViewVisibility(true, R.id.smb_card_progress_view);
		}
		
		PaymentsOverviewLoader loader = new PaymentsOverviewLoader(this);
		PaymentDefaultsLoader.loadPaymentData(this, loader);
	}
	
	@Override
	public final int getLayoutId() {
		Feature feature = Feature.payments;
		// The "homeFeature" flag of the payments config decides between the home and back
		// indicator.
		boolean isHomeFeature = BaseApplication.getInstance().getConfig()
				.getConfig(feature.name()).getBoolean("homeFeature");
		
		if (isHomeFeature) {
			return R.drawable.ic_home_indicator;
		}
		
		return R.drawable.ic_back_indicator;
	}
	
	@Override
	public final void onActivityResult(final int requestCode,
			final int resultCode,
			final Intent data) {
		// Only request 1023 with RESULT_OK and data is handled here; a cancelled 1023 goes to
		// super.
		if ((requestCode == 1023) && (resultCode == RESULT_OK) && (data != null)) {
			this.resultPending = true;
			this.responseMessage = data.getStringExtra("response_message");
			// Severity defaults to 2 when the extra is missing. The message may be null.
			this.severityLevel = data.getIntExtra("severity_level", 2);
			
			CountersUpdateCallback listener = new CountersUpdateCallback(this, this);
			PermissionAndDefaultResponse perMissionsParameters = SessionDataAccessor.getPermissionsResponse();

			setViewVisibility(true, R.id.smb_card_progress_view);
			// The fetch flag is true only when the permissions response, its e-bill options and an
			// e-bill id passing StringUtils.isNotBlank are all present.
			BaseApplication.getInstance().getServiceConfig().authenticatedController.
					fetchCounters(this, perMissionsParameters != null && perMissionsParameters.getEBillOptions() != null && StringUtils.isNotBlank(perMissionsParameters.getEBillOptions().getEbillId())).
					completeOrAttach(listener);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public final void onFlowStopped() {
		// Clearing the local flag stops onFlowResumed from showing the stored message later.
		this.resultPending = false;
		super.onFlowStopped();
	}
}
