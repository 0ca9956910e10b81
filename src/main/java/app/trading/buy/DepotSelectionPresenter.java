/*
 * Builds the buy wizard page where the user picks the depot for a stock order. The constructor
 * keeps only the session's depots that allow stock orders. createView turns them into radio rows
 * under a header row, so depot i sits at adapter row i + 1. bindView fills the header and
 * preselects a depot, storing it in the DepotPermissionsWizardModel and enabling the forward step.
 * setCheckedPosition, shared with DepotItemClickListener, updates the radio state; createView must
 * run before bindView or setCheckedPosition, because both use the list view and adapter it
 * creates.
 */
package app.trading.buy;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.albedor.android.mbanking.base.service.model.DepotPermissions;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.base.utils.model.AccessibilityText;
import com.albedor.android.mbanking.feature.trading.security.buy.controller.SecurityBuyWizard;
import com.albedor.android.mbanking.feature.trading.security.search.model.Valor;

import java.util.ArrayList;
import java.util.Iterator;

import app.base.BaseApplication;
import app.common.AccessibilityHelper;
import app.common.CardConfig;
import app.list2.RadioItemAdapter;
import app.model.SectionItem;
import app.model.SelectableItem;
import app.payments.results.WizardPage;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import trading.buy.wizard.DepotPermissionsWizardModel;

public final class DepotSelectionPresenter extends WizardPage {
    public final LayoutInflater inflater;
    public final PermissionAndDefaultResponse permissions;
    /**
     * Filtered depots in the order the session returned them; each index here is the adapter row
     * minus one.
     */
    public final ArrayList<DepotPermissions> depotPermissionsList;
    /**
     * Row 0 of the adapter; it starts with an empty title and gets its text in bindView.
     */
    public final SectionItem headerItem;
    public final DepotItemClickListener itemClickListener;
    /**
     * Set by createView and null before it runs.
     */
    public ListView listView;
    public RadioItemAdapter adapter;
    
    public DepotSelectionPresenter(final SecurityBuyWizard securityBuyWizard, final DepotPermissionsWizardModel depotPermissionsWizardModel) {
        super(securityBuyWizard, depotPermissionsWizardModel);
        this.itemClickListener = new DepotItemClickListener(this);
        this.inflater = securityBuyWizard.getLayoutInflater();
        // The response is fetched once, at construction; the defaults lookup in bindView later
        // uses this same reference.
        this.permissions = BaseApplication.getInstance().getLoginManager().getSessionData().getPermissionsAndDefaultsResponse();
        this.depotPermissionsList = new ArrayList<DepotPermissions>();
        // Only depots whose isAllowedDepotStockOrder is true become rows; the rest are dropped
        // here and never shown.
        for (final DepotPermissions depotPermissions : this.permissions.getDepotPermissions()) {
            if (depotPermissions.isAllowedDepotStockOrder()) {
                this.depotPermissionsList.add(depotPermissions);
            }
        }
        this.headerItem = new SectionItem("");
    }
    
    @Override
    public final View createView(final ViewGroup viewGroup) {
        // attachToRoot is false, so the parent only supplies layout parameters and the view is
        // returned unattached.
        final View inflate = this.inflater.inflate(StringIds.wizardListPage, viewGroup, false);
        this.listView = inflate.findViewById(ViewIds.listView);
        // Row order is the header first, then one row per filtered depot, which is why every
        // position elsewhere is offset by one.
        final ArrayList list = new ArrayList();
        list.add(this.headerItem);
        for (final DepotPermissions depotPermissions : this.depotPermissionsList) {
            final String description = depotPermissions.getDescription();
            final boolean currencyPostfixShown = CardConfig.isCurrencyPostfixShown();
            final String currencyCode = BaseApplication.getInstance().getCurrencyCode();
            final String formattedAmountAndCurrency = depotPermissions.getAmount().getFormattedAmountAndCurrency(currencyCode, currencyPostfixShown);
            // Spoken form of the amount; the shown text keeps the original hyphens.
            final String expandHyphens = AccessibilityHelper.expandHyphens(formattedAmountAndCurrency);
            String depotText = depotPermissions.getDepot();
            String spokenDepot;
            // The shown depot text and its spoken form both start from the depot number; the
            // spoken one has its digits spelled out for screen readers.
            final String spelledDepot = spokenDepot = AccessibilityHelper.spellDigits(depotPermissions.getDepot());
            // A non-empty category is appended to both forms, e.g. depot "123" with category "A"
            // is shown as "123 (A)".
            if (!TextUtils.isEmpty((CharSequence)depotPermissions.getCategory())) {
                final String value = depotText + " (" + depotPermissions.getCategory() + ")";
                final StringBuilder append = new StringBuilder().append(spelledDepot).append(" (").append(depotPermissions.getCategory());
                depotText = value;
                spokenDepot = append.append(")").toString();
            }
            // Columns are description, depot, amount, and a fourth text built from null.
            list.add(new SelectableItem(new AccessibilityText(description), new AccessibilityText(depotText, spokenDepot), new AccessibilityText(formattedAmountAndCurrency, expandHyphens), new AccessibilityText(null)));
        }
        this.adapter = new RadioItemAdapter(this.wizard, list);
        this.listView.setAdapter(this.adapter);
        // Taps go to DepotItemClickListener, which ignores the header row.
        this.listView.setOnItemClickListener(this.itemClickListener);
        return inflate;
    }
    
    @Override
    public final void bindView() {
        final SectionItem headerItem = this.headerItem;
        // The model's valor supplies the header text, so it must be set before this page is bound.
        final Valor valor = ((DepotPermissionsWizardModel)this.model).valor;
        String valorSymbol = valor.getValorSymbol();
        if (TextUtils.isEmpty((CharSequence)valorSymbol)) {
            valorSymbol = "";
        }
        String valorTitle;
        // Example: symbol "ABC" and name "Alpha" give "ABC (Alpha)"; with no name the result is
        // just "ABC", and with no symbol it is " (Alpha)".
        if (!TextUtils.isEmpty((CharSequence)valor.getValorName())) {
            valorTitle = valorSymbol + " (" + valor.getValorName() + ")";
        }
        else {
            valorTitle = valorSymbol;
        }
        // The header title is HTML: the valor line, a line break, then the page title from
        // getUpperString in bold.
        headerItem.title = valorTitle + "<br/><b>" + ((SecurityBuyWizard)this.wizard).getUpperString(StringIds2.depotSelectionTitle) + "</b>";
        final DepotPermissions permissions = ((DepotPermissionsWizardModel)this.model).permissions;
        // Selection order: a depot already in the model wins, then the wizard's depotId, then the
        // session's default stock-order depot, then the first depot in the list.
        if (permissions == null) {
            final SecurityBuyWizard securityBuyWizard = (SecurityBuyWizard)this.wizard;
            if (securityBuyWizard.depotId != null) {
                DepotPermissions depotPermissions = null;
                Iterator<DepotPermissions> iterator = this.depotPermissionsList.iterator();
                while (iterator.hasNext()) {
                    final DepotPermissions candidate = iterator.next();
                    // getDepotId is dereferenced on every candidate checked, so listed depots need
                    // a non-null id.
                    if (candidate.getDepotId().equals(securityBuyWizard.depotId)) {
                        depotPermissions = candidate;
                        break;
                    }
                }
                if (depotPermissions != null) {
                    // Example: a match at list index 2 checks adapter row 3.
                    this.setCheckedPosition(1 + this.depotPermissionsList.indexOf((Object)depotPermissions));
                    ((DepotPermissionsWizardModel)this.model).permissions = depotPermissions;
                    ((SecurityBuyWizard)this.wizard).navigator.setForwardEnabled(true);
                }
            }
            // Reached when there was no wizard depotId, or when it matched none of the listed
            // depots.
            if (((DepotPermissionsWizardModel)this.model).permissions == null) {
                // Missing defaults are treated like an empty default id.
                final String defaultDepotStockOrderId = this.permissions.getDefaults() == null ? null : this.permissions.getDefaults().getDefaultDepotStockOrderId();
                int indexOf;
                DepotPermissions depotPermissions;
                if (!TextUtils.isEmpty((CharSequence)defaultDepotStockOrderId)) {
                    depotPermissions = null;
                    final Iterator<DepotPermissions> iterator = this.depotPermissionsList.iterator();
                    while (iterator.hasNext()) {
                        final DepotPermissions candidate = iterator.next();
                        if (candidate.getDepotId().equals(defaultDepotStockOrderId)) {
                            depotPermissions = candidate;
                            break;
                        }
                    }
                    // The list holds no nulls, because each element had isAllowedDepotStockOrder
                    // called on it. So indexOf on a null depot gives -1, and an unmatched default
                    // falls through to the first depot.
                    indexOf = this.depotPermissionsList.indexOf((Object)depotPermissions);
                }
                else {
                    depotPermissions = null;
                    indexOf = -1;
                }
                if (indexOf != -1) {
                    this.setCheckedPosition(1 + indexOf);
                    ((DepotPermissionsWizardModel)this.model).permissions = depotPermissions;
                }
                else {
                    // Falls back to the first depot at row 1. This needs at least one allowed
                    // depot, otherwise get(0) throws.
                    this.setCheckedPosition(1);
                    ((DepotPermissionsWizardModel)this.model).permissions = this.depotPermissionsList.get(0);
                }
                ((SecurityBuyWizard)this.wizard).navigator.setForwardEnabled(true);
            }
        }
        else {
            // A model depot that is not in the filtered list gives indexOf -1 and position 0,
            // which with several depots leaves every row unchecked.
            this.setCheckedPosition(1 + this.depotPermissionsList.indexOf((Object)permissions));
            ((SecurityBuyWizard)this.wizard).navigator.setForwardEnabled(true);
        }
        // Posting runs the announcement later on the UI thread, after the header and checkmark
        // changes above have reached the adapter.
        this.listView.post((Runnable)new AnnounceFirstItemTask(this));
    }
    
    /**
     * With a single depot its radio button is hidden instead of checked. Otherwise every row from
     * 1 on is unchecked and only the given position is checked; row 0 is skipped because it is the header.
     */
    public final void setCheckedPosition(final int position) {
        // The size counts depots only; the adapter also holds the header, so in this branch it has
        // two rows.
        if (this.depotPermissionsList.size() == 1) {
            final SelectableItem selectableItem = (SelectableItem)this.adapter.getItem(position);
            selectableItem.setRadioButtonVisibe(false);
            // notifyDataSetChanged makes the list rebind its rows, so the changed radio state is
            // drawn.
            this.adapter.notifyDataSetChanged();
            this.listView.invalidate();
        }
        else {
            // getCount includes the header. With three depots, rows 1 to 3 are visited and, for
            // position 2, only row 2 ends up checked.
            for (int i = 1; i < this.adapter.getCount(); ++i) {
                final SelectableItem selectableItem = (SelectableItem)this.adapter.getItem(i);
                selectableItem.setChecked(false);
                if (i == position) {
                    selectableItem.setChecked(true);
                }
            }
            this.adapter.notifyDataSetChanged();
            this.listView.invalidate();
        }
    }
}
