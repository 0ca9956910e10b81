/*
 * Wizard page that lets the user pick a debit account. The constructor keeps only the session
 * account permissions that allow debit payment. createView inflates the page, builds the adapter,
 * attaches the item click listener and adds a footer with the confirm button. buildAdapter puts
 * one section header before the accounts, so list row i+1 shows accounts[i]; the click listeners
 * undo this offset. Several members cast this to AccountSelectionPresenter, so every instance must
 * be one.
 */
package app.zenrenex.leon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import accounts.AccountItem;
import app.base.BaseApplication;
import app.base.PreferenceAccessor;
import app.common.CardConfig;
import zenrenex.leon.presenter.AccountSelectionPresenter;
import zenrenex.leon.presenter.ConfirmClickListener;
import zenrenex.leon.presenter.PendingAccountPermissions;
import app.model.SectionItem;
import app.payments.results.WizardPage;
import app.payments.validation.PaymentRules;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.feature.payments.zenrenex.leon.controller.LeonZenreNexWizard;
import com.albedor.android.mbanking.feature.payments.zenrenex.leon.model.LeonZenrenexAccountSelectionModel;

import java.math.BigInteger;
import java.util.ArrayList;

public abstract class AccountSelectionView extends WizardPage {
    public ListView listView;
    public final LayoutInflater inflater;

    public ArrayList accounts;
    /**
     * Created during field initialisation with this cast to AccountSelectionPresenter, so
     * constructing any subclass that is not one throws ClassCastException.
     */
    public final AccountItemClickListener itemClickListener = new AccountItemClickListener((AccountSelectionPresenter) this);

    public AccountListAdapterImpl adapter;

    public AccountSelectionView(LeonZenreNexWizard wizard, LeonZenrenexAccountSelectionModel model) {
        super(wizard, model);
        inflater = wizard.getLayoutInflater();

        final var accountPermissions = BaseApplication.getInstance().getLoginManager().getSessionData()
                .getPermissionsAndDefaultsResponse().getAccountPermissions();

        final var list = new ArrayList<AccountPermissions>();
        // Accounts that do not allow debit payment are dropped here. They never appear in the list
        // and never reach the click listeners.
        for (AccountPermissions permissions : accountPermissions) {
            final BigInteger baseValue = PaymentRules.MOD_97;
            if (permissions.isAllowedDebitAccountPayment()) {
                list.add(permissions);
            }
        }
        this.accounts = list;
    }

    @Override
    public final View createView(final ViewGroup parent) {
        final var layout = this.inflater.inflate(StringIds.account_selection_page, parent, false);
        this.listView = layout.findViewById(ViewIds.account_list);

        // listView must be assigned before buildAdapter runs, because buildAdapter sets the
        // adapter on it.
        this.buildAdapter();
        this.listView.setOnItemClickListener(itemClickListener);

        final var listView = this.listView;
        final var presenter = (AccountSelectionPresenter) this;
        final var footerView = presenter.wizard.getLayoutInflater().inflate(StringIds.button_footer, listView, false);
        presenter.confirmButton = footerView.findViewById(ViewIds.footer_button);
        presenter.confirmButton.setText(StringIds2.footer_button_text);
        presenter.confirmButton.setOnClickListener(new ConfirmClickListener(presenter));
        // The confirm button starts enabled only if the model is already valid.
        presenter.confirmButton.setEnabled(((LeonZenrenexAccountSelectionModel) presenter.model).isValid());

        // The footer follows the adapter rows, so its click position is one past the last account
        // row.
        listView.addFooterView(footerView);

        return layout;
    }

    public final void buildAdapter() {
        final var values = new ArrayList<>();
        final var accountSelectionPresenter = (AccountSelectionPresenter) this;

        final var manageAccounts = PreferenceAccessor.getPreferenceBoolean("zenreNexManageAccounts.subtitle");
        final var title = ((LeonZenrenexAccountSelectionModel) accountSelectionPresenter.model).getTitleText();
        // With the preference on, the header becomes the title, a line break and the uppercased
        // subtitle in bold, for example "Title<br/><b>SUBTITLE</b>". The adapter then leaves it
        // unwrapped because it already contains <b>.
        final var headerText = manageAccounts ? title + "<br/><b>" + accountSelectionPresenter.wizard.getUpperString(StringIds2.manage_accounts_subtitle) + "</b>" : title;

        values.add(new SectionItem(headerText));

        final var beneficiaries = new ArrayList<AccountItem>();

        final var currencyPostfixShown = CardConfig.isCurrencyPostfixShown();
        final var currency = BaseApplication.getInstance().getCurrencyCode();
        // Accounts are converted in order, so their positions after the header match
        // this.accounts.
        for (AccountPermissions pm : (ArrayList<AccountPermissions>) this.accounts) {
            beneficiaries.add(AccountItem.fromPermissions(pm, currency, currencyPostfixShown));
        }
        values.addAll(beneficiaries);
        // The adapter and PendingAccountPermissions receive the same values list.
        this.adapter = new AccountListAdapterImpl(accountSelectionPresenter.wizard, values,
                new PendingAccountPermissions(accountSelectionPresenter, values));

        this.listView.setAdapter(this.adapter);
    }
}
