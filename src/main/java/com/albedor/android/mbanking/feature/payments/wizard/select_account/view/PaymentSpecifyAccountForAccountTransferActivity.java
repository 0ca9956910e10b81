/*
 * Lets the user pick one account for an account transfer, on either the beneficiary or the debit
 * side. readIntentExtras stores the role, payment type, standing-order flag and navigation source,
 * and initViews depends on them, so it must run afterwards. initViews takes the session's account
 * permissions, keeps the accounts allowed for the requested role, sorts them with HolderComparator
 * and passes them to showAccounts, which mixes holder header rows with account rows. A tap maps
 * the row back to its account and returns its id as "crrnt_accnt" with RESULT_OK. Back returns
 * RESULT_CANCELED for most sources.
 */
package com.albedor.android.mbanking.feature.payments.wizard.select_account.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.base.session.model.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.resources.ActivityLayoutIds;
import app.resources.AnimIds;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import base.BaseApplication;
import app.base.SessionAccessor;

import app.payments.ui2.PaymentsAccountsAdapter;

import app.ui.host.CollapsingToolbarActivity;

import app.model.SelectableItem;

import app.payments2.AccountItemFactory;
import app.payments2.HolderComparator;

public class PaymentSpecifyAccountForAccountTransferActivity extends CollapsingToolbarActivity {

    /**
     * Accounts currently listed, in display order and without header rows; initViews clears and
     * refills it each time it runs.
     */
    public final ArrayList<AccountPermissions> mAccounts = new ArrayList<>();
    public RecyclerView mlvAccounts;
    // 1 = account transfer
    public int paymentType = 1;
    /**
     * Id handed to the item factory for every row; it comes from the "crrnt_ccnt" extra and stays
     * null when there are no extras.
     */
    public String currentAccountId;
    /**
     * True selects the beneficiary permission check and title, false the debit ones.
     */
    public boolean isRecipientAccount;
    /**
     * Only read when picking a debit account, where it adds the standing-order permission to the
     * filter.
     */
    public boolean standingOrder;
    /**
     * Navigation source from the "xtr_pmnt_nvgtn" extra; it picks the back behaviour, the finish
     * animation and the home indicator.
     */
    public String fromWhere;

    @Override
    public final String getFeatureName() {
        return Feature.accountTransfer.name();
    }

    @Override
    public final boolean handlesBackNavigation() {
        return true;
    }

    @Override
    public final void onBackPressed() {
        // From the payments overview, back closes this screen with RESULT_CANCELED and sends the
        // source back under the same extra key.
        if (fromWhere.equals("pmnt_entry_overview") || fromWhere.equals("pmnt_entry_overview_ccnt_trnsfr")) {
            Intent intent = new Intent();

            intent.putExtra("xtr_pmnt_nvgtn", fromWhere);
            setResult(Activity.RESULT_CANCELED, intent);

            finish();
            return;
        }

        // Only this source uses the base class's default back handling instead of a cancel result.
        if (fromWhere.equals("pmnt_entry_other")) {
            super.onBackPressed();
            return;
        }

        // Every other source, including an unknown one, gets the same cancelled result as the
        // overview sources.
        Intent intent = new Intent();

        intent.putExtra("xtr_pmnt_nvgtn", fromWhere);
        setResult(Activity.RESULT_CANCELED, intent);

        finish();
    }

    @Override
    public final void readIntentExtras(Bundle savedInstanceState) {
        super.readIntentExtras(savedInstanceState);

        // Without a session the screen redirects to login and leaves every field at its default;
        // initViews makes the same check and returns early.
        if (SessionAccessor.getSession() == null) {
            redirectToLogin();
            return;
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isRecipientAccount = extras.getBoolean("crrnt_accnt_rcpnt");
            fromWhere = extras.getString("xtr_pmnt_nvgtn");
            standingOrder = extras.getBoolean("is_standing_order");
            // Bundle.getInt gives 0 when the key is absent, so extras without "pmnt_tp" lead to
            // the debit-payment check rather than keeping the default 1.
            paymentType = extras.getInt("pmnt_tp");
            currentAccountId = extras.getString("crrnt_ccnt");
        } else {
            // With no extras at all the screen acts as a beneficiary picker reached from
            // elsewhere; paymentType stays 1 and standingOrder stays false.
            isRecipientAccount = true;
            fromWhere = "pmnt_entry_other";
        }
    }

    @Override
    public final void initViews() {
        if (SessionAccessor.getSession() == null) {
            return;
        }

        setLayoutResources(ActivityLayoutIds.feature_activity_generic_recyclerview_layout, 0,
                ActivityLayoutIds.toolbar_header_layout, ActivityLayoutIds.toolbar_content_layout);

        super.initViews();

        setHomeIndicator(getThemeResId());

        String title = getResources().getString(isRecipientAccount
                ? StringIds.title_select_beneficiary_account : StringIds.title_select_debit_account);
        setTitle(title);
        setSecondaryTitle(title);

        mlvAccounts = findViewById(ViewIds.recycler_view);

        setViewVisibility(true, ViewIds.accounts_loading_view);

        mAccounts.clear();

        ArrayList<AccountPermissions> permittedAccounts = new ArrayList<>();
        Session session = SessionAccessor.getSession();
        PermissionAndDefaultResponse permissionsResponse;
        // A session without permission data triggers a logout; the list then stays empty, and an
        // empty adapter is still set up below.
        if (session != null && session.getPermissionsAndDefaultsResponse() != null) {
            permissionsResponse = session.getPermissionsAndDefaultsResponse();
        } else {
            BaseApplication.getInstance().getLoginManager().logout(this);
            permissionsResponse = null;
        }

        if (permissionsResponse != null) {
            List<AccountPermissions> accountPermissions = permissionsResponse.getAccountPermissions();
            if (accountPermissions != null) {
                // Permission is chosen by role: the beneficiary side needs the
                // beneficiary-transfer flag, and the debit side needs the debit-transfer flag for
                // type 1 or the debit-payment flag for any other type.
                for (AccountPermissions account : accountPermissions) {
                    boolean allowed;
                    if (isRecipientAccount) {
                        allowed = account.isAllowedBeneficiaryAccountTransfer();
                    } else if (paymentType == 1) {
                        allowed = account.isAllowedDebitAccountTransfer();
                    } else {
                        allowed = account.isAllowedDebitAccountPayment();
                    }

                    // standing orders additionally need a debit account that allows them
                    if (allowed && (isRecipientAccount || !standingOrder || account.isAllowedStandingOrder())) {
                        permittedAccounts.add(account);
                    }
                }
            }
            Collections.sort(permittedAccounts, new HolderComparator());
        }

        // Sorting happens before the copy, so showAccounts receives the accounts in comparator
        // order.
        mAccounts.addAll(permittedAccounts);

        showAccounts(mAccounts);
        // The loading view is shown and hidden within this one call, around the synchronous
        // filtering.
        setViewVisibility(false, ViewIds.accounts_loading_view);
    }

    public final void showAccounts(final ArrayList<AccountPermissions> accounts) {
        final String currencyCode = BaseApplication.getInstance().getCurrencyCode();
        String currentAccountId;

        if (this.currentAccountId != null) {
            currentAccountId = this.currentAccountId;
        } else {
            currentAccountId = null;
        }

        // Adapter rows: a header before each run of accounts with the same holder, then those
        // account rows. Holders A, A, B give [A header, A1, A2, B header, B1].
        List<SelectableItem> accounts1 = new ArrayList<>();

        // This starts as null and section titles are never null, so the first account always gets
        // a header. A holder whose accounts are not next to each other gets a second header.
        String holder = null;
        for (AccountPermissions account : accounts) {
            String temp = account.getHolder();
            // An account without a holder goes under a header with an empty title.
            String sectionTitle = temp == null ? "" : temp;

            if (sectionTitle.equals(holder)) {
                accounts1.add(AccountItemFactory.createAccountItem(account, currencyCode, currentAccountId));
            } else {
                accounts1.add(new SelectableItem("", sectionTitle, "", "", true));
                accounts1.add(AccountItemFactory.createAccountItem(account, currencyCode, currentAccountId));
                holder = sectionTitle;
            }
        }

        mlvAccounts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        PaymentsAccountsAdapter adapter = new PaymentsAccountsAdapter(accounts1, false);

        // The handler needs both lists because adapter positions count header rows and the account
        // list does not.
        adapter.itemClickListener = position -> onAccountClicked(accounts1, accounts, position);

        mlvAccounts.setAdapter(adapter);
        mlvAccounts.requestLayout();

        adapter.notifyDataSetChanged();
    }

    public final void onAccountClicked(final List<SelectableItem> selectableItems, final List<AccountPermissions> accounts, final int position) {
        if (selectableItems.get(position).isSection()) {
            return;
        }

        // Counting the header rows above the tapped row turns an adapter position into an index
        // into accounts. For rows [H, a1, a2, H, b1], a tap at 4 has two headers before it, so the
        // index is 2, which is account b1.
        int numberOfSectionsBefore = 0;
        for (SelectableItem item : selectableItems.subList(0, position)) {
            if (item.isSection()) {
                numberOfSectionsBefore++;
            }
        }

        int positionWithoutSections = position - numberOfSectionsBefore;

        // Tapping a row whose item is already marked selected does nothing and keeps the screen
        // open.
        if (positionWithoutSections != -1 && !selectableItems.get(position).isSelected()) {
            String accountId = accounts.get(positionWithoutSections).getAccountId();

            String currentFromWhere = fromWhere;
            Intent intent = new Intent();

            intent.putExtra("crrnt_accnt", accountId);
            // The result is set before any branch below finishes, so every source receives the
            // chosen id under "crrnt_accnt".
            setResult(Activity.RESULT_OK, intent);

            switch (currentFromWhere) {
                case "pmnt_entry_overview":
                case "pmnt_entry_overview_ccnt_trnsfr": {
                    // Overview and slip-scanner sources close with the finish animation pair; the
                    // other listed sources and unknown ones close with the default transition.
                    overridePendingTransition(AnimIds.finish_enter, AnimIds.finish_exit);
                    finish();
                    return;
                }

                case "pmnt_entry_visieren": {
                    finish();
                    return;
                }

                case "pmnt_entry_other": {
                    finish();
                    return;
                }

                case "pmnt_entry_slip_scanner": {
                    overridePendingTransition(AnimIds.finish_enter, AnimIds.finish_exit);
                    finish();
                    return;
                }
            }

            finish();
        }
    }

    @Override
    public final int getThemeResId() {
        // Sources that are not listed fall through to the modal indicator, the same as the
        // overview sources.
        switch (fromWhere) {
            case "pmnt_entry_overview":
            case "pmnt_entry_overview_ccnt_trnsfr":
            case "pmnt_entry_slip_scanner": {
                return DrawableIds.home_indicator_modal;
            }

            case "pmnt_entry_other":
            case "pmnt_entry_visieren":
            case "pmnt_entry_recipient_edit": {
                return DrawableIds.home_indicator_default;
            }
        }

        return DrawableIds.home_indicator_modal;
    }

}
