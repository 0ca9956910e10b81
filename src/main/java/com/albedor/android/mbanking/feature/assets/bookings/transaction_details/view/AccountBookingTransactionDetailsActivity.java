/*
 * Shows one booking that arrives in intent extras. readIntentExtras stores the booking, the
 * account fields and an empty entries list. initViews shows the loading view and, if the session
 * has a permissions response, sends a templated booking-details request whose result goes to an
 * AccountBookingCallback built with this activity. showDetails reads the fields stored from the
 * extras, so readIntentExtras has to run first, and it ends by hiding the loading view that
 * initViews turned on. If there is no permissions response, initViews logs out and sends no
 * request.
 */
package com.albedor.android.mbanking.feature.assets.bookings.transaction_details.view;

import app.common.CardConfig;
import app.common.SessionDataAccessor;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.assets.booking2.BookingAdapter;
import base.BaseApplication;
import app.codec.DateFormats;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.ui.host.CollapsingToolbarActivity;
import app.view.AccountBookingCallback;
import app.view.BookingDetailsHelper;

import assets.portfolio.PortfolioUtils;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.feature.assets.model.AccountBooking;
import com.albedor.android.mbanking.feature.assets.model.AccountBookingDetailsResponse;
import com.albedor.android.mbanking.feature.assets.model.OverviewResponse;
import com.albedor.android.mbanking.feature.assets.view.SingleLineItem;

import transactiondetails.TransactionDetailsListUpdater;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * Detail screen for one account booking. initViews shows the booking description and sends the
 * booking details request. showDetails fills the amount, date, valuta, type, holder, IBAN and
 * account rows.
 */
public class AccountBookingTransactionDetailsActivity extends CollapsingToolbarActivity {

	public static final int defaultIndex = 0;

	/**
	 * Taken from the "selected_account_booking" extra. initViews and showDetails both call methods
	 * on it without a null check.
	 */
	public AccountBooking booking;

	public String accountId;

	public String accountIban;

	public String accountDescription;

	public String accountHolder;

	public String accountCategory;

	public BookingDetailsHelper detailsHelper;

	/**
	 * showDetails builds the booking group list only when this holds at least one element.
	 * readIntentExtras sets it to a new empty list each time it runs.
	 */
	public ArrayList entries;

	@Override
	public final String getFeatureName() {
		return Feature.assets.name();
	}

	/**
	 * Expects booking and its type to be non-null, because getType() is dereferenced several
	 * times. Each row is made visible only when its value passes StringUtils.isNotBlank. A row with no
	 * value keeps the visibility the layout gives it.
	 */
	public final void showDetails() {
		View baseView = findViewById(ViewIds.booking_details_container);

		TextView titleText = findViewById(ViewIds.booking_type_header);
		// The type is compared with "credit" ignoring case, so "Credit" and "CREDIT" pick the
		// credit title. Any other value, "debit" included, picks the debit title.
		titleText.setText(booking.getType().equalsIgnoreCase("credit") ? getString(StringIds2.credit_booking_title) : getString(StringIds2.debit_booking_title));
		TextView amountTitle = findViewById(ViewIds.booking_details_header);

		// The same config flag sets all-caps on both section headers.
		boolean allCapsHeaders = BaseApplication.getInstance().getConfig().getBoolean("useAllCapsSectionHeaders");
		titleText.setAllCaps(allCapsHeaders);
		amountTitle.setAllCaps(allCapsHeaders);

		// receive the accountpermissions for the account of this activity
		AccountPermissions accountPermissions = null;
		String actualAccountId = accountId;
		PermissionAndDefaultResponse permissionsAndDefaults = SessionDataAccessor.getPermissionsResponse();
		if (permissionsAndDefaults != null) {
			// accountPermissions stays null when there is no permissions response or no entry for
			// this account id.
			accountPermissions = permissionsAndDefaults.getAccountPermissionsForAccountId(actualAccountId);
		}

		// a missing category is taken from the account permissions
		if (StringUtils.isEmpty(accountCategory) && accountPermissions != null) {
			// This writes to the field, not to a local copy, so a later call to showDetails keeps
			// the filled-in category.
			accountCategory = accountPermissions.getCategory();
		}

		// Holder row text built from the holder and the category, which may have been filled in
		// just above.
		String s = PortfolioUtils.formatTitleWithCategory(accountHolder, accountCategory);

		AccountBooking booking = this.booking;
		String description = accountDescription;
		String iban = accountIban;

		// Same case-insensitive "credit" test as the header title.
		String transactionType = booking.getType().equalsIgnoreCase("credit") ? getString(StringIds2.credit_booking_type) : getString(StringIds2.debit_booking_type);
		// Used only as the accessibility description of the account-description row. The row shows
		// the description itself.
		String counterpartName = getString(StringIds2.account_description_label);

		// Transaction details value sub views.
		SingleLineItem amount = baseView.findViewById(ViewIds.booking_amount);
		SingleLineItem date = baseView.findViewById(ViewIds.booking_date);
		SingleLineItem valuta = baseView.findViewById(ViewIds.booking_valuta);
		// The layout's holder row is used for two values: its title is the transaction type and
		// its description is the holder/category text.
		SingleLineItem category = baseView.findViewById(ViewIds.booking_holder);
		SingleLineItem iban1 = baseView.findViewById(ViewIds.booking_iban);
		SingleLineItem accountName = baseView.findViewById(ViewIds.booking_account_description);

		// Populate transaction content.
		String currencyVal = BaseApplication.getInstance().getCurrencyCode();
		boolean showCurrencyPostfixVal = CardConfig.isCurrencyPostfixShown();
		// The displayed amount carries a sign chosen by the credit test. The content description
		// uses the unsigned formatting of the same amount and currency.
		String signedAmount = booking.getAmount().getFormattedAmountAndCurrencyWithSign(currencyVal, showCurrencyPostfixVal, booking.getType().equalsIgnoreCase("credit"));
		String amountContentDescription = booking.getAmount().getFormattedAmountAndCurrency(currencyVal, showCurrencyPostfixVal);

		if (StringUtils.isNotBlank(signedAmount)) {
			amount.setDescription(signedAmount);
			amount.setVisibility(View.VISIBLE);
			amount.setContentDescription(amountContentDescription);
		}

		// The booking date and the valuta date go through the same two format arguments, so both
		// rows use one format. A blank result leaves the row as the layout defines it.
		String bookingDate = DateFormats.convertDate(booking.getDate(), (byte) 11, (byte) 41);
		if (StringUtils.isNotBlank(bookingDate)) {
			date.setDescription(bookingDate);
			date.setVisibility(View.VISIBLE);
			date.setContentDescription(bookingDate);
		}

		String valutaDate = DateFormats.convertDate(booking.getValuta(), (byte) 11, (byte) 41);
		if (StringUtils.isNotBlank(valutaDate)) {
			valuta.setDescription(valutaDate);
			valuta.setVisibility(View.VISIBLE);
			valuta.setContentDescription(valutaDate);
		}

		if (StringUtils.isNotBlank(transactionType)) {
			category.setTitle(transactionType);
			category.setVisibility(View.VISIBLE);
			category.setTitleContentDescription(transactionType);
		}
		// The row becomes visible if either its title or its description is non-blank.
		if (StringUtils.isNotBlank(s)) {
			category.setDescription(s);
			category.setVisibility(View.VISIBLE);
			category.setContentDescription(s);
		}

		if (StringUtils.isNotBlank(iban)) {
			iban1.setDescription(iban);
			iban1.setVisibility(View.VISIBLE);
			iban1.setContentDescription(iban);
		}

		if (StringUtils.isNotBlank(description)) {
			accountName.setDescription(description);
			accountName.setVisibility(View.VISIBLE);
			// Screen readers hear the label, not the description value.
			accountName.setContentDescription(counterpartName);
		}

		// The wrapper and the container are shown even when every row stayed hidden.
		View statusBarWrapper = findViewById(ViewIds.booking_details_wrapper);
		statusBarWrapper.setVisibility(View.VISIBLE);
		baseView.setVisibility(View.VISIBLE);

		if (entries != null && entries.size() > 0) {
			ViewGroup groupsWrapper = findViewById(ViewIds.booking_groups_wrapper);
			groupsWrapper.setVisibility(View.VISIBLE);
			RecyclerView recyclerView = groupsWrapper.findViewById(ViewIds.booking_groups_list);
			OverviewResponse overviewResponse = BaseApplication.getInstance().getLoginManager().getSessionData().getOverviewResponse();
			String currency = BaseApplication.getInstance().getCurrencyCode();
			// Stays empty when there is no overview response or no summary.
			String text = "";
			if (overviewResponse != null && overviewResponse.getSummary() != null) {
				text = overviewResponse.getSummary().getTotal().getFormattedCurrency(currency);
			}
			// The second argument is true when the type equals "debit", ignoring case.
			BookingAdapter bookingAdapter = new BookingAdapter(
					entries,
					booking.getType().equalsIgnoreCase("debit"),
					getString(StringIds2.booking_groups_title),
					getString(StringIds2.booking_groups_subtitle),
					DrawableIds.booking_group_icon,
					text
			);
			recyclerView.setAdapter(bookingAdapter);
			recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		}

		// Hides the progress indicator that initViews shows.
		setViewVisibility(false, ViewIds.loading_view);
	}

	@Override
	public final boolean isDisplayHomeAsUp() {
		return true;
	}

	@Override
	public final void readIntentExtras(Bundle savedInstanceState) {
		super.readIntentExtras(savedInstanceState);

		// Without extras every field stays null, and entries stays null as well.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// showDetails and initViews dereference booking, so this extra is required.
			booking = (AccountBooking) extras.get("selected_account_booking");
			accountId = extras.getString("account_id");
			accountIban = extras.getString("account_iban");
			accountDescription = extras.getString("account_description");
			accountHolder = extras.getString("account_holder");
			accountCategory = extras.getString("account_category");

            entries = new ArrayList<>();
		}
	}

	@Override
	public final int getLayoutId() {
		return DrawableIds.ic_home_indicator;
	}

	@Override
	public final void initViews() {
		setLayoutResources(StringIds.activity_account_booking_transaction_details, 0, StringIds.header_account_booking_transaction_details, StringIds.collapsing_toolbar);

		super.initViews();
		setHomeIndicator(DrawableIds.ic_home_indicator);
		// Hidden again at the end of showDetails.
		setViewVisibility(true, ViewIds.loading_view);
		detailsHelper = new BookingDetailsHelper();
		// Without a permissions response the user is logged out and no request is sent. The
		// loading view stays shown.
		if (SessionDataAccessor.getPermissionsResponse() == null) {
			BaseApplication.getInstance().getLoginManager().logout(this);
		} else {
			String description = booking.getDescription();
			TextView bookingDescription = findViewById(ViewIds.booking_description);
			bookingDescription.setText(description);
			String transactionDetailsTitle =  getResources().getString(StringIds2.transaction_details_title);
			setTitle(transactionDetailsTitle);
			setSecondaryTitle(transactionDetailsTitle);
			setViewVisibility(true, ViewIds.loading_view);
			final TransactionDetailsListUpdater adapterGroupRunnable = new TransactionDetailsListUpdater(this);
			final AccountBooking accountBooking = booking;
			final String accountIdValue = accountId;
			// Empty list handed to the callback together with the list updater.
			ArrayList typeToEntry = new ArrayList();

			// request the booking details including the wage payment details
			AuthenticatedController privateServices = BaseApplication.getInstance().getServiceConfig().authenticatedController;
			String bookingId = accountBooking.getBookingId();
			// The keys "accountId" and "bookingId" fill the matching placeholders of the named
			// mustache template. Each value is wrapped as a replacement string.
			HashMap map = new HashMap<>();
			map.put("accountId", new MustacheReplacementStringValue(accountIdValue));
			map.put("bookingId", new MustacheReplacementStringValue(bookingId));
			// The callback gets this activity, the list updater and the empty list.
			privateServices.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getAccountBookingDetailsWithWagePaymentUrl(),
					"get_account_booking_details_with_wage_payment_request.mustache", map, privateServices.httpClient, this,
					AccountBookingDetailsResponse.class).completeOrAttach(new AccountBookingCallback(this, adapterGroupRunnable, typeToEntry));
		}
	}
}
