/*
 * Builds the wizard page where the user picks the account for a stock order. The constructor keeps
 * only the session's accounts that allow stock orders. createView fills a list with a header at
 * position 0 followed by one row per account in the same order, so accounts.get(i) sits at
 * position i + 1. bindView then titles the header and restores or preselects an account, and
 * AccountItemClickListener later calls setCheckedPosition and writes the model. createView must
 * run before bindView or setCheckedPosition, because it assigns listView and adapter.
 */
package app.trading.buy;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.feature.trading.security.buy.controller.SecurityBuyWizard;
import com.albedor.android.mbanking.feature.trading.security.search.model.Valor;
import com.albedor.android.mbanking.feature.trading.security.sell.controller.SecuritySellWizard;

import java.util.ArrayList;
import java.util.List;

import accounts.AccountItem;

import app.base.BaseActivity2;
import app.base.BaseApplication;
import app.common.CardConfig;
import app.list2.RadioItemAdapter;
import app.model.SectionItem;
import app.model.SelectableItem;
import app.payments.results.WizardPage;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import trading.buy.wizard.AccountPermissionsWizardModel;
import app.trading.buy2.AbstractBuyStockActivity;

public final class StockOrderAccountPicker extends WizardPage {

    public final LayoutInflater inflater;

    public ListView listView;

    public RadioItemAdapter adapter;

    /**
     * Filled once in the constructor; its order must match the rows built in createList, or list
     * positions and model selections drift apart.
     */
    public final ArrayList<AccountPermissions> accounts;

    public final AccountItemClickListener itemClickListener = new AccountItemClickListener(this);

    /**
     * The same instance is placed at position 0 of the list, so the title set in bindView is what
     * the header row shows.
     */
    public final SectionItem header;

    public StockOrderAccountPicker(AbstractBuyStockActivity wizard, AccountPermissionsWizardModel model) {
        super(wizard, model);
        inflater = wizard.getLayoutInflater();
        accounts = new ArrayList<>();
        List<AccountPermissions> accountPermissions = BaseApplication.getInstance().getLoginManager().getSessionData()
                .getPermissionsAndDefaultsResponse().getAccountPermissions();
        // With no permissions in the session, the page shows only the header and nothing can be
        // selected.
        if (accountPermissions != null) {
            for (AccountPermissions permissions : accountPermissions) {
                if (permissions.isAllowedAccountStockOrder()) {
                    accounts.add(permissions);
                }
            }
        }
        header = new SectionItem("");
    }

    @Override
    public View createView(ViewGroup parent) {
        View view = inflater.inflate(LayoutIds.account_picker_list, parent, false);

        listView = view.findViewById(ViewIds.account_list);
        adapter = new RadioItemAdapter(wizard, createList());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        return view;
    }

    /**
     * Creates the list items of accounts.
     *
     * @return list representation to be put in adapter
     */
    private ArrayList createList() {
        // Raw list because it mixes the SectionItem header with the account items.
        final ArrayList list = new ArrayList<>();
        list.add(header);
        final boolean showCurrency = CardConfig.isCurrencyPostfixShown();
        final String currencyCode = BaseApplication.getInstance().getCurrencyCode();
        for (final AccountPermissions permissions : accounts) {
            list.add(AccountItem.fromPermissions(permissions, currencyCode, showCurrency));
        }
        return list;
    }

    @Override
    public void bindView() {
        // Posted rather than called directly, so the announcement runs after this method has
        // finished writing the header title below.
        listView.post(new AccessibilityAnnouncer(this));

        final SectionItem item = header;
        final AccountPermissionsWizardModel model = (AccountPermissionsWizardModel) this.model;
        final Valor valor = model.valor;

        final BaseActivity2 activity = this.wizard;
        final String safeActionName;
        // The action label depends on which wizard hosts the page; any other wizard gets an empty
        // label.
        if (activity instanceof SecurityBuyWizard) {
            safeActionName = activity.getUpperString(StringIds.security_buy_action);
        } else if (activity instanceof SecuritySellWizard) {
            safeActionName = activity.getUpperString(StringIds.security_sell_action);
        } else {
            safeActionName = "";
        }

        String valorSymbol = null;
        String valorName = null;
        if (valor != null) {
            valorSymbol = valor.getValorSymbol();
            valorName = valor.getValorName();
        }

        // With symbol "ABC" and name "Alpha" the title is "ABC (Alpha)"; with only the name it is
        // " (Alpha)"; with neither it is empty.
        String valorTitle = "";
        if (!TextUtils.isEmpty(valorSymbol)) {
            valorTitle = valorSymbol;
        }

        if (!TextUtils.isEmpty(valorName)) {
            valorTitle += " (" + valorName + ")";
        }

        // For example "ABC (Alpha)<br/><b>ACTION</b>", which carries its own bold tag and is read
        // aloud by AccessibilityAnnouncer.
        item.title = valorTitle + "<br/><b>" + safeActionName + "</b>";

        AccountPermissions selectedItem = model.permissions;
        // A selection already in the model, for example after navigating back, takes priority over
        // the session default.
        if (selectedItem != null) {
            // mark the previously selected account, position 0 is the header
            setCheckedPosition(accounts.indexOf(selectedItem) + 1);
            wizard.navigator.setForwardEnabled(true);
        } else {
            // check if any account has been pre-selected by the default
            final PermissionAndDefaultResponse response = BaseApplication.getInstance().getLoginManager().getSessionData()
                    .getPermissionsAndDefaultsResponse();
            // Falls back to the default debit account from the session. When one is found among the
            // allowed accounts, it is written into the model so the next step receives it.
            selectedItem = response.getAccountPermissionsForAccountId(response.getDefaults() == null ? null : response.getDefaults().getDefaultDebitAccountId());
            // The default only counts if it is one of the stock-order accounts listed here;
            // otherwise forward stays disabled until the user taps an account.
            if (selectedItem != null && accounts.contains(selectedItem)) {
                setCheckedPosition(accounts.indexOf(selectedItem) + 1);
                // also update the model's value
                model.permissions = selectedItem;
                wizard.navigator.setForwardEnabled(true);
            } else {
                wizard.navigator.setForwardEnabled(false);
            }
        }
    }

    /**
     * Helper method to set the check mark of a account at given position.
     *
     * @param checkPosition position of the account to be marked.
     */
    public void setCheckedPosition(int checkPosition) {
        // Starts at 1 to skip the header; every account is unchecked first, so exactly one row
        // ends up checked, or none when checkPosition is 0 or past the last row.
        for (int i = 1; i < adapter.getCount(); i++) {
            SelectableItem item = (SelectableItem) adapter.getItem(i);
            item.setChecked(false);
            if (i == checkPosition) {
                item.setChecked(true);
            }
        }

        // Without the notify the list would keep drawing the old check marks.
        adapter.notifyDataSetChanged();
        listView.invalidate();
    }
}
