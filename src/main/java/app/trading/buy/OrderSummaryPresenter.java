/*
 * Shows the summary page of the buy wizard for a checked order and sends its acceptance.
 * createView adds list footers: an optional fidleg warning with a switch, the legal notes, and an
 * accept button. bindView fills the list from the CheckOrderWizardModel's check response, or hides
 * the page when there is none. The switch state lives in feeWarningAccepted, which onAcceptClicked
 * checks before posting the accept-stock-order template request with the order group id. The
 * result goes to a StockOrderResponseCallback given this presenter, and onResult(true) moves the
 * wizard on.
 */
package app.trading.buy;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;
import com.albedor.android.mbanking.base.service.model.DepotPermissions;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.base.utils.model.AccessibilityText;
import com.albedor.android.mbanking.base.utils.model.StringFormattingUtils;
import com.albedor.android.mbanking.feature.trading.pending.model.StockExchangeListing;
import com.albedor.android.mbanking.feature.trading.pending.model.TradingOrder;
import com.albedor.android.mbanking.feature.trading.security.buy.controller.SecurityBuyWizard;
import com.albedor.android.mbanking.feature.trading.security.buy.model.AcceptStockOrderResponse;
import com.albedor.android.mbanking.feature.trading.security.search.model.Valor;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.base.BaseApplication;
import app.codec.DateFormats;
import app.codec.DecimalFormats;
import app.common.AccessibilityHelper;
import app.common.DecimalFormatter;
import app.common.HtmlUtils;
import app.common2.AlertDialogs;
import app.format.NumberFormatter;
import app.model.SectionItem;
import app.model.TextPairItem;
import app.model.TripleTextItem;
import app.payments.results.WizardPage;
import app.payments.results.WizardResultCallback;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.trading2.TradingHelper;
import app.trading.buy2.AbstractBuyStockActivity;
import org.apache.commons.lang3.math.NumberUtils;
import trading.buy.wizard.CheckOrderWizardModel;
import trading.buy.wizard.OrderWizardContext;
import trading.buy.wizard.ValidityWizardModel;

import org.apache.commons.lang3.StringUtils;

public final class OrderSummaryPresenter extends WizardPage implements WizardResultCallback {
    /**
     * Rebuilt on each bindView that has a check response; it also caches the session permissions
     * for the depot and account lookups.
     */
    public OrderWizardContext summaryBuilder;
    public View rootView;
    public ListView listView;
    /**
     * Null until bindView finds a check response; announceFirstItem relies on this to skip
     * announcing.
     */
    public AccountPickerAdapter adapter;
    public final LayoutInflater inflater;
    /**
     * Whether the fidleg warning switch is on. It starts false, only the switch changes it, and it
     * gates onAcceptClicked when the warning is required.
     */
    public boolean feeWarningAccepted = false;

    public OrderSummaryPresenter(AbstractBuyStockActivity wizard, CheckOrderWizardModel model) {
        super(wizard, model);
        this.inflater = wizard.getLayoutInflater();
    }

    @Override
    public final View createView(ViewGroup container) {
        // Kept in rootView so bindView can hide or show the whole page.
        rootView = this.inflater.inflate(StringIds.wizardListPage, container, false);
        this.listView = this.rootView.findViewById(ViewIds.listView);

        // The list view is passed only for layout parameters; the footer is attached later through
        // addFooterView, or not at all.
        final View fidlegFootView = this.inflater.inflate(StringIds.fidlegWarningFooter, this.listView, false);

        // the fidleg warning is only shown if the general permissions ask for it
        NumberFormatter formatter = TradingHelper.decimalFormat;
        PermissionAndDefaultResponse permissionsAndDefaultsResponse = BaseApplication.getInstance().getLoginManager().getSessionData()
                .getPermissionsAndDefaultsResponse();
        // A missing permissions response counts as no warning. The same test is repeated in
        // bindView and onAcceptClicked, so all three must stay in agreement.
        if (permissionsAndDefaultsResponse == null ? false
                : permissionsAndDefaultsResponse.getGeneralPermissions().getFidlegWarning()){
            final TextView tV = fidlegFootView.findViewById(ViewIds.fidlegWarningText);
            Switch sW = fidlegFootView.findViewById(ViewIds.fidlegWarningSwitch);
            // Restores the switch from the field, so a rebuilt view keeps an earlier choice.
            sW.setChecked(feeWarningAccepted);
            sW.setOnCheckedChangeListener((buttonView, isChecked) -> feeWarningAccepted = isChecked);

            String warningText = ((CheckOrderWizardModel)model).fidlegWarningLabel;
            // A blank label leaves the text that the footer layout already has.
            if (!StringUtils.isBlank(warningText)) {
                tV.setText(warningText);
            }
            // Footers are added here in createView, while the adapter is only set in bindView.
            this.listView.addFooterView(fidlegFootView);
        } else {
            fidlegFootView.setVisibility(View.GONE);
        }

        // Fidleg Legal Text
        final View footer = this.inflater.inflate(StringIds.legalNotesFooter, this.listView, false);
        TextView legalNotesView = footer.findViewById(ViewIds.legalNotes);
        TextView legalNotesView2 = footer.findViewById(ViewIds.legalNotes2);

        // if there are no texts, we show the default one
        if (StringUtils.isBlank(((CheckOrderWizardModel) model).fidlegLegalNotes) && StringUtils.isBlank(((CheckOrderWizardModel) model).fidlegLegalNotes2)) {
            legalNotesView.setText(((AbstractBuyStockActivity) wizard).getString(StringIds2.defaultLegalNotes));
        } else {
            if (!StringUtils.isBlank(((CheckOrderWizardModel) model).fidlegLegalNotes)) {
                // Newlines become <br> before parsing because HTML treats plain newlines as
                // spaces; LinkMovementMethod makes links in the notes tappable.
                legalNotesView.setText(Html.fromHtml(HtmlUtils.newlinesToBr(((CheckOrderWizardModel) model).fidlegLegalNotes)));
                legalNotesView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // Only the second note has text, so the empty first view is removed from the
                // layout.
                legalNotesView.setVisibility(View.GONE);
            }
            if (!StringUtils.isBlank(((CheckOrderWizardModel) model).fidlegLegalNotes2)) {
                // Made visible explicitly, and only when it has text.
                legalNotesView2.setVisibility(View.VISIBLE);
                legalNotesView2.setText(Html.fromHtml(HtmlUtils.newlinesToBr(((CheckOrderWizardModel) model).fidlegLegalNotes2)));
                legalNotesView2.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        // Footer order in the list is the warning (if any), the legal notes, then the accept
        // button.
        this.listView.addFooterView(footer);

        // Footer
        final View footerAccept = this.inflater.inflate(StringIds.buttonFooter, this.listView, false);
        Button acceptButton = footerAccept.findViewById(ViewIds.footerButton);
        acceptButton.setText(((AbstractBuyStockActivity) wizard).getString(StringIds2.acceptOrder));
        // Acceptance goes through onAcceptClicked rather than the wizard's next step; see
        // showNext.
        acceptButton.setOnClickListener(this::onAcceptClicked);

        this.listView.addFooterView(footerAccept);

        return this.rootView;
    }

    @Override
    public final void bindView() {
        CheckOrderWizardModel orderModel = (CheckOrderWizardModel) this.model;

        // Without a check response, the whole page is hidden and the list is not rebuilt.
        if (orderModel.checkResponse != null){
            this.summaryBuilder = new OrderWizardContext(this.wizard, orderModel);
            OrderWizardContext builder = this.summaryBuilder;
            ArrayList list = new ArrayList<>();
            TradingOrder tradingOrder = builder.orderModel.checkResponse.getTradingOrder();
            Valor valor = builder.orderModel.valor;

            // Header with symbol, name and title
            String valorSymbol = valor.getValorSymbol();
            boolean emptySymbol = TextUtils.isEmpty(valorSymbol);
            String quantityText = "";
            // An empty or null symbol becomes "" for the header only; the symbol row below uses
            // the raw getter.
            if (emptySymbol) {
                valorSymbol = "";
            }
            String valorName = valor.getValorName();
            // Same header format as on the depot page: symbol, the name in brackets if present, a
            // line break, then the bold summary title.
            String title = (!TextUtils.isEmpty(valorName) ? valorSymbol + " (" + valorName + ")" : valorSymbol)
                    + "<br/><b>" + builder.wizard.getUpperString(StringIds2.orderSummaryTitle) + "</b>";
            list.add(new SectionItem(title));
            list.add(new TextPairItem(builder.wizard.getResources().getString(StringIds2.valorNameLabel), valor.getValorName()));
            list.add(new TextPairItem(builder.wizard.getResources().getString(StringIds2.symbolLabel), valor.getValorSymbol()));
            list.add(new TextPairItem(builder.wizard.getResources().getString(StringIds2.isinLabel), valor.getIsin()));
            list.add(new TextPairItem(builder.wizard.getResources().getString(StringIds2.valorNumberLabel), valor.getValorNr()));
            // One SectionItem instance is reused for every separator row below, so the list holds
            // it several times.
            SectionItem separator = new SectionItem("");
            list.add(separator);

            // Quantity, shown without its sign
            String quantityLabel = builder.orderModel.stockExchangeModel.quantityKindName;
            String quantity = tradingOrder.getQuantity();
            // Example: "-25" becomes "25". The quantity must be non-null here.
            if (quantity.startsWith("-")) {
                quantity = quantity.substring(1);
            }
            DecimalFormat defaultFormat = DecimalFormatter.decimalFormat;
            if (NumberUtils.isNumber(quantity)) {
                // A US-locale format with an apostrophe as grouping separator and a point as
                // decimal separator, so "1234.5" is shown as "1'234.5". Its default of at most
                // three fraction digits turns "0.12345" into "0.123".
                DecimalFormat quantityFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                DecimalFormatSymbols formatSymbols = quantityFormat.getDecimalFormatSymbols();
                formatSymbols.setGroupingSeparator('\'');
                formatSymbols.setDecimalSeparator('.');
                quantityFormat.setDecimalFormatSymbols(formatSymbols);
                if (!TextUtils.isEmpty(quantity)) {
                    quantityText = quantityFormat.format(NumberUtils.createNumber(quantity));
                }
            } else {
                // Non-numeric quantities are shown unchanged apart from the removed minus sign.
                quantityText = quantity;
            }
            list.add(new TextPairItem(quantityLabel, quantityText));
            list.add(separator);

            // Stock exchange, currency and order value
            StockExchangeListing listing = builder.orderModel.stockExchangeModel.listing;
            list.add(new TextPairItem(builder.wizard.getResources().getString(StringIds2.stockExchangeLabel), listing.getStockExchangeName()));
            list.add(new TextPairItem(builder.wizard.getResources().getString(StringIds2.tradingCurrencyLabel), listing.getTradingCurrencyName()));
            String orderValueLabel = builder.wizard.getResources().getString(StringIds2.orderValueLabel);
            String value = tradingOrder.getValue();
            // An empty order value is formatted as "0", followed by a space and the trading
            // currency name.
            String orderValue = DecimalFormats.formatAmount(TextUtils.isEmpty(value) ? "0" : value) + " " + listing.getTradingCurrencyName();
            list.add(new TextPairItem(orderValueLabel, orderValue));
            list.add(separator);

            // Limits; valor kind "1" is quoted in percent
            String limitTypeLabel = builder.wizard.getResources().getString(StringIds2.limitTypeLabel);
            String limitName = builder.orderModel.limitModel.limit.getLimitName();
            list.add(new TextPairItem(limitTypeLabel, limitName));
            AmountAndCurrency limit = tradingOrder.getLimit();
            // The limit row appears only when the order carries a limit amount; the same holds for
            // the stop limit below.
            if (limit.getAmount() != null) {
                String limitLabel = builder.wizard.getResources().getString(StringIds2.limitLabel);
                // Percent-quoted amounts are shown as received, e.g. "98.5 %". Others go through
                // four-decimal formatting and get the currency name.
                String limitText = valor.getValorKind().equals("1") ? limit.getAmount() + " %"
                        : StringFormattingUtils.formatAmountToFourDecimal(limit.getAmount()) + " "
                        + listing.getTradingCurrencyName();
                list.add(new TextPairItem(limitLabel, limitText));
            }
            AmountAndCurrency stopLimit = tradingOrder.getStopLimit();
            if (stopLimit.getAmount() != null) {
                String stopLimitLabel = builder.wizard.getResources().getString(StringIds2.stopLimitLabel);
                String stopLimitText = valor.getValorKind().equals("1") ? stopLimit.getAmount() + " %"
                        : StringFormattingUtils.formatAmountToFourDecimal(stopLimit.getAmount()) + " "
                        + listing.getTradingCurrencyName();
                list.add(new TextPairItem(stopLimitLabel, stopLimitText));
            }
            list.add(separator);

            // Validity
            String validityLabel = builder.wizard.getResources().getString(StringIds2.validityLabel);
            ValidityWizardModel validityModel = builder.orderModel.validityModel;
            Context context = builder.wizard;
            // An editable validity shows the converted valid-to date; otherwise the default
            // validity text is shown.
            String validityText = validityModel.editable ? DateFormats.convertDate(validityModel.validToDate, (byte) 11, (byte) 41)
                    : context.getResources().getString(StringIds2.defaultValidity);
            list.add(new TextPairItem(validityLabel, validityText));
            list.add(separator);

            // Depot and account
            if (builder.permissions == null) {
                builder.permissions = BaseApplication.getInstance().getLoginManager().getSessionData().getPermissionsAndDefaultsResponse();
            }
            AccountPermissions accountPermissions = builder.permissions == null ? null
                    : builder.permissions.getAccountPermissionsForAccountId(tradingOrder.getAccountId());
            if (builder.permissions == null) {
                builder.permissions = BaseApplication.getInstance().getLoginManager().getSessionData().getPermissionsAndDefaultsResponse();
            }
            DepotPermissions depotPermissions = builder.permissions == null ? null
                    : builder.permissions.getDepotPermissionsForAccountId(tradingOrder.getDepotId());
            if (depotPermissions != null) {
                String depotLabel = builder.wizard.getResources().getString(StringIds2.depotLabel);
                String description = depotPermissions.getDescription();
                String depot = depotPermissions.getDepot();
                AccessibilityText labelText = new AccessibilityText(depotLabel);
                AccessibilityText descriptionText = new AccessibilityText(description);
                // Depot and account numbers get a spoken form with their digits spelled out, as on
                // the depot page.
                String spokenDepot = AccessibilityHelper.spellDigits(depot);
                AccessibilityText depotText = new AccessibilityText(depot, spokenDepot);
                list.add(new TripleTextItem(labelText, descriptionText, depotText));
            }
            if (accountPermissions != null) {
                Context wizardContext = builder.wizard;
                // Inside a SecurityBuyWizard the buy-specific account label is used; otherwise the
                // general one.
                String accountLabel = wizardContext instanceof SecurityBuyWizard ? wizardContext.getResources().getString(StringIds2.buyAccountLabel)
                        : wizardContext.getResources().getString(StringIds2.accountLabel);
                String type = accountPermissions.getType();
                String account = accountPermissions.getAccount();
                AccessibilityText labelText = new AccessibilityText(accountLabel);
                AccessibilityText typeText = new AccessibilityText(type);
                String spokenAccount = AccessibilityHelper.spellDigits(account);
                AccessibilityText accountText = new AccessibilityText(account, spokenAccount);
                list.add(new TripleTextItem(labelText, typeText, accountText));
            }

            // Optional additional information
            CheckOrderWizardModel builderModel = builder.orderModel;
            String extraInfo = builderModel.customerSegment;
            String extraDetails = builderModel.serviceKind;
            // One separator precedes the optional rows, and only when at least one of them is
            // non-blank.
            if (!StringUtils.isBlank(extraInfo) || !StringUtils.isBlank(extraDetails)) {
                list.add(separator);
            }
            if (!StringUtils.isBlank(extraInfo)) {
                String extraInfoLabel = builder.wizard.getResources().getString(StringIds2.extraInfoLabel);
                list.add(new TextPairItem(extraInfoLabel, extraInfo));
            }
            if (!StringUtils.isBlank(extraDetails)) {
                String extraDetailsLabel = builder.wizard.getResources().getString(StringIds2.extraDetailsLabel);
                list.add(new TextPairItem(extraDetailsLabel, extraDetails));
            }
            NumberFormatter formatter = TradingHelper.decimalFormat;
            PermissionAndDefaultResponse permissionsAndDefaultsResponse = BaseApplication.getInstance().getLoginManager().getSessionData()
                    .getPermissionsAndDefaultsResponse();
            // Same warning test as in createView, so a trailing separator ends the list before the
            // warning footer.
            if (permissionsAndDefaultsResponse == null ? false
                    : permissionsAndDefaultsResponse.getGeneralPermissions().getFidlegWarning()) {
                list.add(separator);
            }

            // A new adapter on every bind replaces the previous rows.
            adapter = new AccountPickerAdapter(this.wizard, list);
            this.listView.setAdapter(adapter);
            this.rootView.setVisibility(View.VISIBLE);
        } else {
            this.rootView.setVisibility(View.GONE);
        }

        // Scheduled even when the page is hidden; announceFirstItem returns early while no adapter
        // exists.
        scheduleAnnounce();
    }

    /**
     * Always false; this page moves on only through the accept button and onResult.
     */
    @Override
    public final boolean showNext() {
        return false;
    }

    public final void onAcceptClicked(View view1) {

        NumberFormatter formatter = TradingHelper.decimalFormat;
        PermissionAndDefaultResponse permissionsAndDefaultsResponse = BaseApplication.getInstance().getLoginManager().getSessionData()
                .getPermissionsAndDefaultsResponse();
        // When the warning is required and the switch is off, only the notification is shown and
        // no request is sent.
        if ((permissionsAndDefaultsResponse == null ? false
                : permissionsAndDefaultsResponse.getGeneralPermissions().getFidlegWarning()) && !feeWarningAccepted){
            String message = ((CheckOrderWizardModel)model).fidlegWarningNotification;
            AlertDialogs.showMessage(wizard, message);
        } else {
            ((AbstractBuyStockActivity)wizard).setNavigationEnabled(true);
            AuthenticatedController bankServiceAgent = BaseApplication.getInstance().getServiceConfig().authenticatedController;
            // Needs a non-null checkResponse; bindView shows the page, and with it this button,
            // only when one exists.
            String orderRefId = ((CheckOrderWizardModel) model).checkResponse.getTradingOrder().getOrderGrpId();

            HashMap map = new HashMap<>();
            // The order group id fills the orderGrpId placeholder of the
            // accept_stock_order_request template.
            map.put("orderGrpId", new MustacheReplacementStringValue(orderRefId));
            // The response is parsed as AcceptStockOrderResponse and handed to a
            // StockOrderResponseCallback that is given this presenter and the wizard.
            bankServiceAgent.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getAcceptStockOrderUrl(), "accept_stock_order_request.mustache",
                    map, bankServiceAgent.httpClient, wizard, AcceptStockOrderResponse.class)
                    .completeOrAttach(new StockOrderResponseCallback(this, wizard));
        }
    }

    @Override
    public final void onResult(boolean result) {
        // Only true advances the wizard; false leaves the user on the summary page.
        if (result) {
            ((AbstractBuyStockActivity) wizard).proceedToNextPage();
        }
    }

    public final void scheduleAnnounce(){
        // Posting defers the announcement until the UI thread has handled the adapter just set;
        // listView must already exist from createView.
        listView.post(this::announceFirstItem);
    }

    public final void announceFirstItem() {
        if (adapter == null) {
            return;
        }
        // Row 0 is the header SectionItem that bindView adds first.
        SectionItem item = (SectionItem) adapter.getItem(0);
        if (item != null) {
            listView.announceForAccessibility(Html.fromHtml(item.title));
        }
    }
}
