/*
 * Shows the session's recent payment recipients, lets the user search them, and starts the payment
 * form for a chosen or a new recipient. initViews wires up the search field, pull-to-refresh and
 * the adapter, then loadRecipients fills allRecipients from the session and showRecipients renders
 * a list. showRecipients copies whatever it displays into filteredRecipients, so a tapped adapter
 * position indexes that list directly. Searches go through scheduleSearch and filterRecipients,
 * which either filter allRecipients locally or, when indexPending is set, query the server through
 * searchPayments. Results of the started form arrive in onActivityResult and are passed to this
 * screen's caller before finishWithResult closes it.
 */
package com.albedor.android.mbanking.feature.payments.wizard.select_account.view;


import app.base.SessionAccessor;
import app.common.SessionDataAccessor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.notification.view.NotificationPageView;
import com.albedor.android.mbanking.base.session.model.Session;
import com.albedor.android.mbanking.feature.payments.model.PaymentCountries;
import com.albedor.android.mbanking.feature.payments.model.PaymentDefaultsResponse;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.PaymentSysaLioDataModel;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.Recipient;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.resources.ActivityLayoutIds;
import app.resources.AnimIds;
import app.resources.DrawableIds;
import app.resources.StringIds;
import resources.StyleIds;
import app.resources.ViewIds;

import base.BaseApplication;

import org.apache.commons.lang3.StringUtils;

import app.payments.selectaccount.RecipientsCallback;
import app.payments.selectaccount.SearchFieldRunnable;
import app.payments.selectaccount.SearchTextWatcher;
import app.payments.selectaccount.IBIndexStateCallback;

import app.payments.ui2.PaymentsAccountsAdapter;

import app.ui.host.CollapsingToolbarActivity;

import app.model.SelectableItem;

import app.payments.flow.PaymentNavigator;

import app.payments2.PaymentTypeUtil;

import keyboard.KeyboardUtils;

import notifications.NotificationPages;

public class PaymentSpecifyAccountForPaymentActivity extends CollapsingToolbarActivity {

    /**
     * Pull-to-refresh container; its indicator is switched off at the end of loadRecipients.
     */
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Whether the search field holds focus; loadRecipients and onBackPressed read it to decide
     * whether to keep or reset the search.
     */
    public boolean isSearchFocused = false;
    /**
     * Set when the session reports that indexing did not succeed; from then on filterRecipients
     * sends queries to the server instead of filtering locally.
     */
    public boolean indexPending = false;
    /**
     * Holds the last value passed to setLoading.
     */
    public boolean isLoading = false;
    /**
     * Last query sent to the server search, stored when filterRecipients takes the server path.
     */
    public String searchQueryForEmptySearches = "";
    /** Set while the search text is changed by the screen itself, so no search starts. */
    public boolean ignoreTextChanges = false;

    /**
     * Debounce delay read from the "payment" config in initViews.
     */
    public long searchDelayMillis;
    /**
     * Navigation source from the "xtr_pmnt_nvgtn" extra, "pmnt_entry_other" when there are no
     * extras; it selects the back handling, the home indicator and the finish animation.
     */
    public String navigationSource;
    /**
     * Countries from the session's payment defaults, or null when there are none; passed into each
     * recipient form.
     */
    public PaymentCountries paymentCountries;

    // UI components
    public NotificationPageView notificationView;
    public EditText searchInput;
    public RecyclerView recipientList;
    public TextView emptyView;
    public ProgressBar progressBar;
    public PaymentsAccountsAdapter recipientAdapter;
    /**
     * Main-looper handler that runs the debounced search.
     */
    public Handler searchHandler;
    /**
     * The pending search, kept so scheduleSearch can cancel it before posting a new one.
     */
    public Runnable searchRunnable;

    /**
     * Every recipient loaded from the session; local searches filter this list.
     */
    public ArrayList<Recipient> allRecipients;
    /**
     * Recipients in the order the adapter currently shows them; onRecipientClicked indexes it with
     * the adapter position.
     */
    public ArrayList<Recipient> filteredRecipients;

    @Override
    public final String getFeatureName() {
        return Feature.accountTransfer.name();
    }

    @Override
    public final boolean handlesBackNavigation() {
        return true;
    }

    @Override
    public final void readIntentExtras(Bundle savedInstanceState) {
        // Checked before super.readIntentExtras, so without a session neither the base setup nor
        // the fields below are initialised. initViews repeats the check and returns early.
        if (SessionAccessor.getSession() == null) {
            redirectToLogin();
            return;
        }

        super.readIntentExtras(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            navigationSource = extras.getString("xtr_pmnt_nvgtn");
        } else {
            navigationSource = "pmnt_entry_other";
        }

        // The lists are created only here, so any code that touches them must run after a
        // successful session check.
        allRecipients = new ArrayList<>();
        filteredRecipients = new ArrayList<>();
    }

    @Override
    public final void initViews() {
        if (SessionAccessor.getSession() == null) {
            return;
        }

        setLayoutResources(ActivityLayoutIds.activity_select_recipient, 0,
                ActivityLayoutIds.toolbar_header_layout, ActivityLayoutIds.toolbar_content_layout);

        super.initViews();

        setHomeIndicator(getThemeResId());

        String title = getResources().getString(StringIds.title_select_recipient);
        setTitle(title);
        setSecondaryTitle(title);

        boolean shouldUseAllCapsSubtitles = BaseApplication.getInstance().getConfig()
                .getConfig("payments")
                .getBoolean("useAllCapsPaymentsCategoriesSubtitles");

        TextView lbl1 = findViewById(ViewIds.first_section_subtitle);

        lbl1.setText(getResources().getString(StringIds.first_section_subtitle));

        lbl1.setAllCaps(shouldUseAllCapsSubtitles);

        TextView lbl2 = findViewById(ViewIds.second_section_subtitle);

        lbl2.setText(getResources().getString(StringIds.second_section_subtitle));

        lbl2.setAllCaps(shouldUseAllCapsSubtitles);

        searchDelayMillis = BaseApplication.getInstance().getConfig()
                .getConfig("payment")
                .getInt("searchDelayInMillis");

        PaymentDefaultsResponse paymentDefaults = SessionDataAccessor.getPaymentDefaults();
        paymentCountries = paymentDefaults != null ? paymentDefaults.getPaymentCountries() : null;

        notificationView = findViewById(ViewIds.notification_page);
        searchInput = findViewById(ViewIds.search_input);
        recipientList = findViewById(ViewIds.recipient_list);
        emptyView = findViewById(ViewIds.empty_view);
        progressBar = findViewById(ViewIds.progress_bar);
        searchHandler = new Handler(Looper.getMainLooper());

        ImageView clearSearchButton = findViewById(ViewIds.clear_search_button);

        swipeRefresh = findViewById(ViewIds.swipe_refresh);

        // Refresh clears the search text and reloads from the session. Unlike resetSearch, this
        // text change is not flagged through ignoreTextChanges, so the text watcher sees it.
        swipeRefresh.setOnRefreshListener(() -> {
            swipeRefresh.setRefreshing(true);
            searchInput.setText("");
            loadRecipients();
        });

        searchInput.setOnClickListener(v -> {
            searchInput.requestFocus();
        });

        // Clearing the field through the button below is an ordinary text change and reaches this
        // watcher.
        searchInput.addTextChangedListener(new SearchTextWatcher(this, clearSearchButton));

        clearSearchButton.setOnClickListener(v -> {
            searchInput.setText("");
        });

        searchInput.setOnFocusChangeListener(this::onSearchFocusChanged);

        // The Done key drops focus and hides the keyboard but keeps the typed query; returning
        // false leaves the default editor action handling in place.
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                resetSearch(false, true);
            }
            return false;
        });

        // The loading view is hidden again at the end of loadRecipients.
        setViewVisibility(true, ViewIds.recipients_loading_view);

        // The adapter must exist before loadRecipients runs, because showRecipients writes
        // directly into its items.
        setupRecipientAdapter();

        loadRecipients();

        Session session = BaseApplication.getInstance().getLoginManager().getSessionData();
        if (session != null) {
            // When indexing succeeded, the index state is queried asynchronously through
            // IBIndexStateCallback. Otherwise a notice is shown and indexPending switches searches
            // to the server.
            if (session.isIndexingSuccessful()) {
                BaseApplication.getInstance()
                        .getServiceConfig()
                        .ibServices
                        .getIndexState(this, new IBIndexStateCallback(this, this));
            } else {
                NotificationPages.showNotification(
                        notificationView,
                        getString(StringIds.search_index_unavailable),
                        0,
                        false,
                        false
                );
                indexPending = true;
            }
        }
    }

    public final void loadRecipients() {
        // Both lists are emptied first, so a reload never duplicates entries.
        allRecipients.clear();
        filteredRecipients.clear();

        final Session session = BaseApplication.getInstance().getLoginManager().getSessionData();

        if (session != null) {
            final List<Recipient> recipients = session.fetchLastRecipientsList();

            if (recipients != null) {
                allRecipients.addAll(recipients);

                // account transfers (type 1) are not offered as payment recipients
                filteredRecipients.addAll(recipients.stream()
                        .filter(item -> PaymentTypeUtil.toPaymentTypeCode(item.getPaymentKind()) != 1)
                        .collect(Collectors.toList())
                );
            }
        }

        // showRecipients copies allRecipients into filteredRecipients, so after this call both the
        // shown list and the click index cover every loaded recipient.
        showRecipients(allRecipients);

        if (allRecipients.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        // A focused search field stays active after a reload: focus and cursor are restored, and
        // SearchFieldRunnable runs 100 ms later. Otherwise the text is cleared without starting a
        // search and the keyboard is hidden.
        if (isSearchFocused) {
            isSearchFocused = true;

            searchInput.requestFocus();
            searchInput.setCursorVisible(true);

            new Handler().postDelayed(new SearchFieldRunnable(this), 100);
        } else {
            isSearchFocused = false;
            resetSearch(true, true);
        }

        swipeRefresh.setRefreshing(false);

        setViewVisibility(false, ViewIds.recipients_loading_view);
    }

    public final void setupRecipientAdapter() {
        // Starts with an empty list; showRecipients fills the adapter's own items list in place.
        recipientAdapter = new PaymentsAccountsAdapter(new ArrayList<>(), true);
        recipientAdapter.itemClickListener = this::onRecipientClicked;
        // The adapter's button opens the form for a new recipient.
        recipientAdapter.buttonListener = this::onAddRecipientClicked;
        recipientList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recipientList.setAdapter(recipientAdapter);
    }

    /**
     * Gaining focus marks the search as active and posts SearchFieldRunnable after 100 ms; losing
     * focus only clears the flag and leaves the text and keyboard alone.
     */
    public final void onSearchFocusChanged(View view, boolean hasFocused) {
        if (hasFocused) {
            isSearchFocused = true;

            searchInput.requestFocus();
            searchInput.setCursorVisible(true);

            new Handler().postDelayed(new SearchFieldRunnable(this), 100);
        } else {
            isSearchFocused = false;
        }
    }

    public final void showRecipients(List<Recipient> recipients) {
        // Keeping filteredRecipients identical to what is shown keeps adapter positions and list
        // indexes in line.
        if (filteredRecipients != null) {
            filteredRecipients.clear();
            filteredRecipients.addAll(recipients);
        }

        ArrayList<SelectableItem> items = new ArrayList<>();

        if (recipients != null) {
            for (Recipient item : recipients) {
                // Each row shows the recipient's name and displayed account value, with no header
                // rows, so positions map one to one.
                items.add(new SelectableItem(item.getName(), item.getAccount().getValueUi(), null, null, false));
            }
        }

        recipientAdapter.items.clear();
        recipientAdapter.items.addAll(items);
        recipientAdapter.notifyDataSetChanged();
    }

    /**
     * Focus and cursor are always dropped. clearText empties the field while ignoreTextChanges is
     * set, and hideKeyboard hides the keyboard 100 ms later.
     */
    public final void resetSearch(boolean clearText, boolean hideKeyboard) {
        searchInput.clearFocus();
        searchInput.setCursorVisible(false);

        if (clearText) {
            ignoreTextChanges = true;
            searchInput.getText().clear();
            ignoreTextChanges = false;
        }

        if (hideKeyboard) {
            new Handler().postDelayed(() -> KeyboardUtils.hideKeyboard(searchInput), 100);
        }
    }

    /**
     * Debounce: each call cancels the pending search and posts a new one, so typing "a", "an",
     * "ann" within the delay runs a single filter for "ann".
     */
    public final void scheduleSearch(String query, long delayMillis) {
        searchHandler.removeCallbacks(searchRunnable);
        searchRunnable = () -> filterRecipients(query);
        searchHandler.postDelayed(searchRunnable, delayMillis);
    }

    public final void filterRecipients(String query) {
        // without a local search index the search runs on the server
        if (indexPending) {
            // The progress bar replaces the list until the server answer arrives through
            // RecipientsCallback.
            setLoading(true);
            searchQueryForEmptySearches = query;

            BaseApplication.getInstance()
                    .getServiceConfig()
                    .ibServices
                    .searchPayments(this, query, new RecipientsCallback(this, this, query));

            return;
        }

        ArrayList<Recipient> recipientsToShow = new ArrayList<>();

        // When StringUtils.isBlank accepts the query, every recipient is shown unfiltered.
        if (StringUtils.isBlank(query)) {
            recipientsToShow.addAll(allRecipients);
        } else {
            ArrayList<Recipient> filteredList = allRecipients;

            if (filteredList != null && !filteredList.isEmpty()) {
                // Case-insensitive substring match on the name or the displayed account value. The
                // query "ann" keeps "Anna Berg" and any account value containing "ANN"; a blank
                // name or value never matches.
                filteredList = filteredList.stream()
                        .filter(recipient -> (StringUtils.isNotBlank(recipient.getName()) && recipient.getName().toLowerCase().contains(query.toLowerCase()))
                                || (StringUtils.isNotBlank(recipient.getAccount().getValueUi()) && recipient.getAccount().getValueUi().toLowerCase().contains(query.toLowerCase())))
                        .collect(Collectors.toCollection(ArrayList::new));
            } else {
                // An empty source list gives an empty result, and the empty view is shown.
                filteredList = new ArrayList<>();
            }

            recipientsToShow.addAll(filteredList);
        }

        showRecipients(recipientsToShow);

        if (recipientsToShow.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    public final void onRecipientClicked(int position) {
        // Drops focus without clearing the query or hiding the keyboard.
        resetSearch(false, false);

        // The position is a valid index because showRecipients keeps this list in adapter order.
        Recipient recipient = filteredRecipients.get(position);

        PaymentDefaultsResponse paymentDefaults = SessionDataAccessor.getPaymentDefaults();

        // Without payment defaults the structured international address flag is false.
        PaymentSysaLioDataModel formDataModel = new PaymentSysaLioDataModel(
                recipient,
                paymentCountries,
                paymentDefaults != null ? paymentDefaults.isStructuredAddressInternationalActive() : false,
                BaseApplication.getInstance().getDefaultTitle());

        // The form's result comes back in onActivityResult under request code 1922.
        PaymentNavigator.startSysaLio(this,
                formDataModel,
                "REFERENCE_CLICKED",
                1922,
                "pmnt_entry_other");
    }

    public final void onAddRecipientClicked() {
        String searchTerm = searchInput.getText().toString();
        final String containsDigit = ".*\\d.*";
        String reference = "";

        // a search term containing digits is taken over as the new recipient's reference
        if (StringUtils.isNotBlank(searchTerm) && searchTerm.matches(containsDigit)) {
            reference = searchTerm;
        }

        // A new form model carrying only the reference; its result also arrives under 1922.
        PaymentNavigator.startSysaLio(this, new PaymentSysaLioDataModel(reference),
                null, 1922, "pmnt_entry_other");
    }

    /**
     * While loading, the progress bar replaces the list and the empty view; when loading ends, the
     * list and the empty view are both made visible.
     */
    public final void setLoading(boolean loading) {
        isLoading = loading;
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(loading ? View.GONE : View.VISIBLE);
        recipientList.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    @Override
    public final int getThemeResId() {
        // Unlisted sources, the slip scanner among them, fall back to the modal indicator.
        switch (navigationSource) {
            case "pmnt_entry_overview":
            case "pmnt_entry_overview_ccnt_trnsfr": {
                return DrawableIds.home_indicator_modal;
            }

            case "pmnt_entry_other":
            case "pmnt_entry_pending_payments":
            case "pmnt_entry_visieren": {
                return DrawableIds.home_indicator_default;
            }
        }

        return DrawableIds.home_indicator_modal;
    }

    @Override
    public final void onBackPressed() {
        // Overview sources cancel straight away even when the search has focus. Otherwise a first
        // back press with a focused search only clears it and keeps the screen open.
        if (navigationSource.equals("pmnt_entry_overview") || navigationSource.equals("pmnt_entry_overview_ccnt_trnsfr")) {
            Intent intent = new Intent();

            setResult(Activity.RESULT_CANCELED, intent);

            finish();
        } else if (isSearchFocused) {
            isSearchFocused = false;
            resetSearch(true, true);
        } else if (navigationSource.equals("pmnt_entry_other")) {
            super.onBackPressed();
        } else {
            // Unknown sources get a cancel result, as the overview sources do.
            Intent intent = new Intent();

            setResult(Activity.RESULT_CANCELED, intent);
            finish();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1408 clears the search and returns the picked account id to the caller under
        // "crrnt_accnt".
        if (requestCode == 1408) {
            if (resultCode == Activity.RESULT_OK) {
                isSearchFocused = false;
                resetSearch(true, true);

                String id = data.getStringExtra("pmnt_xtr_lst_rcpnt_accnt_id");

                PaymentTypeUtil.toPaymentTypeCode(data.getStringExtra("pmnt_xtr_lst_rcpnt_pymnt_knd"));

                Intent intent = new Intent();

                intent.putExtra("crrnt_accnt", id);
                setResult(Activity.RESULT_OK, intent);

                finishWithResult();
            }
        } else if (requestCode == 1922) {
            // Request 1922 clears the search and passes the form's result intent on unchanged.
            if (resultCode == Activity.RESULT_OK) {
                isSearchFocused = false;
                resetSearch(true, true);

                setResult(Activity.RESULT_OK, data);

                finishWithResult();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public final void finishWithResult() {
        // Overview and slip-scanner sources close with the finish animation; visieren, pending
        // payments and other close with the default transition. Any other source matches no case,
        // so the activity stays open with its result already set.
        switch (navigationSource) {
            case "pmnt_entry_overview":
            case "pmnt_entry_overview_ccnt_trnsfr":
            case "pmnt_entry_slip_scanner": {
                overridePendingTransition(AnimIds.finish_enter, AnimIds.finish_exit);
                finish();
                break;
            }

            case "pmnt_entry_visieren":
            case "pmnt_entry_pending_payments":
            case "pmnt_entry_other": {
                finish();
                break;
            }
        }
    }

    @Override
    public final int getThemeResource() {
        // Fixed activity style, the same for every navigation source.
        return StyleIds.activity_theme;
    }

}
