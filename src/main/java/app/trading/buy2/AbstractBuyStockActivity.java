/*
 * Drives a multi-page stock order wizard, titled as a sale when the running subclass is
 * SecuritySellWizard and as a purchase otherwise. Once the features load, the intent extras supply
 * the default order data and the depot id. setupPages then builds a model and a page for quantity,
 * limit, validity, account, summary and submit. goToNextPage checks the current page before moving
 * on. On the account page it posts a check-order request whose callback stores the reply in
 * orderData; through confirmClickListener it then calls onResult, which copies the checked order
 * back into the models and moves on.
 */
package app.trading.buy2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import app.base.BaseApplication;
import app.codec.DateFormats;
import app.common.DecimalFormatter;
import app.common2.AlertDialogs;
import app.payments.results.TransferSubmitPage;
import app.payments.results.WizardActivity;
import app.payments.results.WizardResultCallback;
import app.resources.StringIds2;
import app.trading.buy.LimitOrderView;
import app.trading.buy.OrderSummaryPresenter;
import app.trading.buy.StockOrderAccountPicker;
import app.trading.buy.StockOrderView;
import app.trading.buy.ValorDateView;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementXmlElementValue;
import com.albedor.android.mbanking.feature.trading.pending.model.Limit;
import com.albedor.android.mbanking.feature.trading.pending.model.StockExchangeListing;
import com.albedor.android.mbanking.feature.trading.pending.model.TradingOrder;
import com.albedor.android.mbanking.feature.trading.security.buy.model.CheckStockOrderResponse;
import com.albedor.android.mbanking.feature.trading.security.buy.model.DefaultStockOrderResponse;
import com.albedor.android.mbanking.feature.trading.security.sell.controller.SecuritySellWizard;

import trading.buy.wizard.AccountPermissionsWizardModel;
import trading.buy.wizard.CheckOrderWizardModel;
import trading.buy.wizard.LimitWizardModel;
import trading.buy.wizard.StockExchangeWizardModel;
import trading.buy.wizard.ValidityWizardModel;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractBuyStockActivity extends WizardActivity implements WizardResultCallback
{
    /**
     * OK on a limit range warning still moves on. It calls the superclass goToNextPage directly,
     * so the range check does not run again.
     */
    public final DialogInterface.OnClickListener warningClickListener;
    /**
     * OK on a check-order dialog; calls onResult(true), which applies orderData.checkResponse and
     * moves on.
     */
    public final DialogInterface.OnClickListener confirmClickListener;
    /**
     * Cancels the dialog; used for the quantity-not-divisible message.
     */
    public final DialogInterface.OnClickListener cancelClickListener;
    public StockOrderView quantityForm;
    public LimitOrderView priceForm;
    public ValorDateView expiryForm;
    public StockOrderAccountPicker accountForm;
    public OrderSummaryPresenter summaryForm;

    /**
     * Default order data read from the intent extras. setupPages hands it to every model and to
     * several views, and applyResponse and goToNextPage search its listing and limit lists.
     */
    public DefaultStockOrderResponse defaultResponse;

    public String depotId;

    public StockExchangeWizardModel securityInput;

    public LimitWizardModel limitInput;

    public AccountPermissionsWizardModel accountInput;

    /**
     * Built from the security, limit and validity models; its checkResponse holds the latest
     * check-order reply, which onResult applies.
     */
    public CheckOrderWizardModel orderData;

    public ValidityWizardModel validityInput;

    /**
     * Last page of the wizard; its model is added after orderData in setupPages.
     */
    public TransferSubmitPage orderHelper;

    protected AbstractBuyStockActivity()
    {
        // The lambdas call WizardActivity's goToNextPage, not this class's override, so the
        // current page's checks are skipped.
        this.warningClickListener = (dialog, which) -> {
            super.goToNextPage();
        };
        this.confirmClickListener = (dialog, which) -> {
            this.onResult(true);
        };
        this.cancelClickListener = (dialog, which) -> {
            dialog.cancel();
        };
    }

    /**
     * True only when amount lies strictly between the limits; equal values fail and scale is
     * ignored. BigDecimal.compareTo returns only -1, 0 or 1, so the equality tests are exact.
     * Example: limits 10 and 20 give false for 10, true for 15 and false for 20.00.
     */
    public static boolean isStrictlyBetween(BigDecimal amount, BigDecimal lowerLimit, BigDecimal upperLimit)
    {
        boolean aboveLower = amount.compareTo(lowerLimit) == 1;
        boolean belowUpper = amount.compareTo(upperLimit) == -1;
        return aboveLower && belowUpper;
    }

    /**
     * Same effect as warningClickListener: advances through the superclass without this class's
     * page checks.
     */
    public final void onWarningConfirmed(DialogInterface dialog, int which)
    {
        super.goToNextPage();
    }

    /**
     * Advances without this class's page checks.
     */
    public final void proceedToNextPage()
    {
        super.goToNextPage();
    }

    @Override
    public void onAllFeaturesDone(Bundle tempBundle)
    {
        // The superclass step runs first, and the intent extras are read only after it returns.
        // The extras must not be null, because readStockOrderArgs reads from them directly.
        super.onAllFeaturesDone(tempBundle);
        this.readStockOrderArgs(this.getIntent().getExtras());
    }

    public void readStockOrderArgs(Bundle args)
    {
        // A missing order key leaves defaultResponse null, and a missing depot key leaves depotId
        // null.
        this.defaultResponse = (DefaultStockOrderResponse) args.getSerializable("buy_default_stockorder");
        this.depotId = args.getString("buy_depot_id");
    }

    @Override
    public final void onResult(boolean confirmed)
    {
        // checkResponse must already be set, which CheckStockOrderCallback does before showing any
        // dialog. A declined result redraws the summary with the applied values instead of moving
        // on.
        this.applyResponse(this.orderData.checkResponse);
        if (confirmed)
        {
            super.goToNextPage();
        }
        else
        {
            this.summaryForm.bindView();
        }

    }

    /**
     * Copies the order returned by the check request into the wizard models, so the summary and
     * later pages show the server's values.
     */
    public void applyResponse(CheckStockOrderResponse response)
    {
        TradingOrder tradingOrder = response.getTradingOrder();
        String stockExchangeId = response.getTradingOrder().getStockExchange().getStockExchangeId();
        String tradingCurrencyId = response.getTradingOrder().getTradingCurrency().getTradingCurrencyId();
        // The listing is matched on both the exchange id and the trading currency id; with no
        // match, securityInput.listing keeps its old value.
        for (StockExchangeListing listing : this.defaultResponse.getStockExchangeListingList().getStockExchangeListingList())
        {
            if (listing.getStockExchangeId().equals(stockExchangeId) && listing.getTradingCurrencyId().equals(tradingCurrencyId))
            {
                this.securityInput.listing = listing;
                break;
            }
        }
        String quantity = response.getTradingOrder().getQuantity();
        if (quantity != null)
        {
            // A leading minus is dropped, so "-25" becomes 25. A quantity that is present needs at
            // least one character for charAt(0).
            if (quantity.charAt(0) == '-')
            {
                quantity = quantity.substring(1);
            }

            securityInput.quantity = new BigDecimal(quantity);
        }

        // A blank quantity kind name from the server keeps the current one.
        this.securityInput.quantityKindName = StringUtils.defaultIfBlank(response.getTradingOrder().getQuantityKindName(), this.securityInput.quantityKindName);

        TradingOrder limitOrder = response.getTradingOrder();
        for (Limit limit : this.defaultResponse.getLimitList().getLimitList())
        {
            // The limit is matched by id among the defaults, and no match keeps limitInput.limit.
            // limitValue takes the limit amount and limitNote the stop-limit amount, each only
            // when present.
            if (limit.getLimitId().equals(limitOrder.getLimitType().getLimitId()))
            {
                this.limitInput.limit = limit;
                break;
            }
        }
        if (limitOrder.getLimit() != null)
        {
            this.limitInput.limitValue = limitOrder.getLimit().getAmount();
        }
        if (limitOrder.getStopLimit() != null)
        {
            this.limitInput.limitNote = limitOrder.getStopLimit().getAmount();
        }

        TradingOrder validityOrder = response.getTradingOrder();
        // Validity is copied only when the date is editable. The date is converted before the
        // emptiness check. An empty server date keeps the old value, and so does a null conversion
        // result.
        if (this.validityInput.editable)
        {
            String validToDate = DateFormats.convertDate(validityOrder.getValidToDate(), (byte) 11, (byte) 11);
            if (!TextUtils.isEmpty(validityOrder.getValidToDate()))
            {
                this.validityInput.validToDate = StringUtils.defaultString(validToDate, this.validityInput.validToDate);
            }
        }

        // Account permissions are looked up again in the session data, using the order's account
        // id.
        this.accountInput.permissions = BaseApplication.getInstance().getLoginManager().getSessionData().getPermissionsAndDefaultsResponse()
                .getAccountPermissionsForAccountId(tradingOrder.getAccountId());
    }

    @Override
    public void setupPages(ArrayList list, ArrayList model)
    {

        // Each model is built before the view that shows it, and orderData needs the security,
        // limit and validity models, so this order matters.
        securityInput = new StockExchangeWizardModel(defaultResponse);
        quantityForm = new StockOrderView(this, defaultResponse, securityInput);

        limitInput = new LimitWizardModel(defaultResponse);
        priceForm = new LimitOrderView(this, limitInput, defaultResponse);

        validityInput = new ValidityWizardModel(defaultResponse);
        expiryForm = new ValorDateView(this, validityInput);

        accountInput = new AccountPermissionsWizardModel(defaultResponse);
        accountForm = new StockOrderAccountPicker(this, accountInput);

        orderData = new CheckOrderWizardModel(defaultResponse, securityInput, limitInput, validityInput);
        summaryForm = new OrderSummaryPresenter(this, orderData);
        orderHelper = new TransferSubmitPage(this);

        // Both lists receive six entries in the same order: quantity, limit, validity, account,
        // summary, submit.
        model.add(securityInput);
        model.add(limitInput);
        model.add(validityInput);
        model.add(accountInput);
        model.add(orderData);
        model.add(orderHelper.model);

        list.add(quantityForm);
        list.add(priceForm);
        list.add(expiryForm);
        list.add(accountForm);
        list.add(summaryForm);
        list.add(orderHelper);
    }

    /**
     * Fills the parameters for the check-order template. accountInput.permissions,
     * securityInput.valor, securityInput.listing and limitInput.limit must be non-null. Optional
     * parts map to null: the validity attribute when the date is not editable, and the limit or
     * stop-limit element when limitValue or limitNote is empty.
     */
    public void fillTemplateParams(HashMap out)
    {
        out.put("accountId", new MustacheReplacementStringValue(this.accountInput.permissions.getAccountId()));
        out.put("validToDateKeyAndValue", this.validityInput.editable
                ? new MustacheReplacementXmlElementValue("validToDate=\"%s\"", this.validityInput.validToDate) : null);
        out.put("valorId", new MustacheReplacementStringValue(this.securityInput.valor.getValorId()));
        StockExchangeListing listing = this.securityInput.listing;
        out.put("stockExchangeId", new MustacheReplacementStringValue(listing.getStockExchangeId()));
        out.put("tradingCurrencyId", new MustacheReplacementStringValue(listing.getTradingCurrencyId()));
        out.put("limitTypeId", new MustacheReplacementStringValue(this.limitInput.limit.getLimitId()));
        out.put("limitElement", !TextUtils.isEmpty(this.limitInput.limitValue)
                ? new MustacheReplacementXmlElementValue("<fmb:limit amount=\"%s\" />", this.limitInput.limitValue) : null);
        out.put("stopLimitElement", !TextUtils.isEmpty(this.limitInput.limitNote)
                ? new MustacheReplacementXmlElementValue("<fmb:stopLimit amount=\"%s\" />", this.limitInput.limitNote) : null);
    }

    @Override
    public final String getPageTitle()
    {
        // instanceof picks the sell texts for SecuritySellWizard and its subclasses.
        return this.getUpperString(this instanceof SecuritySellWizard ? StringIds2.sell : StringIds2.buyStockTitle);
    }

    @Override
    public final String getAlternateTitle()
    {
        // Example: symbol ABC and name Alpha give ABC (Alpha), followed by a line break tag and
        // the bold subtitle. An empty symbol with name Alpha starts with a space before the
        // bracket.
        String symbol = this.securityInput.valor.getValorSymbol();
        String name = this.securityInput.valor.getValorName();
        if (TextUtils.isEmpty(symbol))
        {
            symbol = "";
        }

        if (!TextUtils.isEmpty(name))
        {
            symbol = symbol + " (" + name + ")";
        }

        symbol = symbol + "<br/><b>" + this.getUpperString(this instanceof SecuritySellWizard ? StringIds2.sellStockSubtitle : StringIds2.buyStockSubtitle) + "</b>";
        return symbol;
    }

    @Override
    public final void goToNextPage()
    {
        // Each branch validates its own page before calling the superclass goToNextPage; a failed
        // check shows a dialog and stays on the page.
        if (this.isCurrentPage(this.quantityForm))
        {
            AlertDialogs.hideKeyboard(this);
            String amount = String.valueOf(this.quantityForm.amountField.getText());
            // The pattern matches zeros with at most one point, such as 0, 000, 0.00 and .0. It
            // also matches the empty string and a lone point, and all of these are treated as
            // zero.
            if (amount.matches("^0*[.]?0*$"))
            {
                AlertDialogs.showSingleButtonDialog(this, AlertDialogs.dismissListener, this.getString(StringIds2.quantityZeroError), this.getString(StringIds2.dialogOk));
            }
            else
            {
                BigDecimal quantity = new BigDecimal(amount);
                String denomination = String.valueOf(this.quantityForm.denominationText.getText());
                // When the denomination text is the none string, any non-zero quantity is
                // accepted.
                if (this.getString(StringIds2.denominationNone).equals(denomination))
                {
                    this.securityInput.quantity = quantity;
                    super.goToNextPage();
                }
                else
                {
                    BigDecimal denominationAmount = new BigDecimal(denomination);
                    DecimalFormat decimalFormat = DecimalFormatter.decimalFormat;
                    if (quantity.compareTo(denominationAmount) != 0)
                    {
                        // the quantity must be a whole multiple of the denomination
                        try
                        {
                            // Scale 0 with rounding mode UNNECESSARY throws when the quotient
                            // is not whole. 100 / 25 passes, 110 / 25 throws. A zero denomination
                            // also throws, and ends in the same dialog. Equal values skip the
                            // division.
                            quantity.divide(denominationAmount, 0, BigDecimal.ROUND_UNNECESSARY);
                        }
                        catch (ArithmeticException notDivisible)
                        {
                            AlertDialogs.showSingleButtonDialog(this, this.cancelClickListener, this.getResources().getString(StringIds2.quantityNotDivisibleError), this.getResources().getString(StringIds2.dialogOk));
                            return;
                        }
                    }
                    this.securityInput.quantity = quantity;
                    super.goToNextPage();
                }
            }
        }
        else if (this.isCurrentPage(this.priceForm))
        {
            AlertDialogs.hideKeyboard(this);
            StockExchangeListing listing = this.securityInput.listing;
            // With no listing chosen, the default exchange and currency pair is used, or else the
            // first listing, so the list must then be non-empty. This fallback is local and is not
            // stored in securityInput.
            if (listing == null)
            {
                DefaultStockOrderResponse response = this.defaultResponse;
                String defaultStockExchangeId = response.getStockExchangeListingList().getDefaultStockExchangeId();
                String defaultTradingCurrencyId = response.getStockExchangeListingList().getDefaultTradingCurrencyID();
                List<StockExchangeListing> listings = response.getStockExchangeListingList().getStockExchangeListingList();
                StockExchangeListing defaultListing = null;
                for (StockExchangeListing candidate : listings)
                {
                    if (candidate.getStockExchangeId().equals(defaultStockExchangeId)
                            && candidate.getTradingCurrencyId().equals(defaultTradingCurrencyId))
                    {
                        defaultListing = candidate;
                        break;
                    }
                }
                listing = defaultListing != null ? defaultListing : listings.get(0);
            }

            // The tolerance bounds come from the listing's amount strings and must parse as
            // BigDecimal.
            BigDecimal fromAmount = new BigDecimal(listing.getLimitFromTol().getAmount());
            BigDecimal untilAmount = new BigDecimal(listing.getLimitUntilTol().getAmount());
            BigDecimal limitAmount = null;
            BigDecimal stopLimitAmount = null;

            // Text that does not parse, such as an empty string, leaves the amount null, so that
            // field is not range-checked.
            try
            {
                limitAmount = new BigDecimal(this.limitInput.limitValue);
            }
            catch (NumberFormatException ignored)
            {
            }

            try
            {
                stopLimitAmount = new BigDecimal(this.limitInput.limitNote);
            }
            catch (NumberFormatException ignored)
            {
            }

            String message;
            // Out-of-range values only warn: OK on the dialog still moves on through
            // warningClickListener. Example with bounds 90 and 110: limit 100 with stop limit 120
            // gives the stop-limit message, and limit 120 gives the limit message whatever the
            // stop limit is.
            if (limitAmount != null && stopLimitAmount != null)
            {
                boolean limitInRange = isStrictlyBetween(limitAmount, fromAmount, untilAmount);
                boolean stopLimitInRange = isStrictlyBetween(stopLimitAmount, fromAmount, untilAmount);
                if (limitInRange && stopLimitInRange)
                {
                    super.goToNextPage();
                }
                else if (!limitInRange && stopLimitInRange)
                {
                    message = this.getFormattedString(StringIds2.limitOutOfRange, listing.getLimitFromTol().getFormattedAmount(), listing.getLimitUntilTol().getFormattedAmount());
                    AlertDialogs.showSingleButtonDialog(this, this.warningClickListener, message, this.getString(StringIds2.dialogOk));
                }
                else if (limitInRange)
                {
                    message = this.getFormattedString(StringIds2.stopLimitOutOfRange, listing.getLimitFromTol().getFormattedAmount(), listing.getLimitUntilTol().getFormattedAmount());
                    AlertDialogs.showSingleButtonDialog(this, this.warningClickListener, message, this.getString(StringIds2.dialogOk));
                }
                else
                {
                    message = this.getFormattedString(StringIds2.limitOutOfRange, listing.getLimitFromTol().getFormattedAmount(), listing.getLimitUntilTol().getFormattedAmount());
                    AlertDialogs.showSingleButtonDialog(this, this.warningClickListener, message, this.getString(StringIds2.dialogOk));
                }
            }
            else if (limitAmount != null && stopLimitAmount == null)
            {
                if (isStrictlyBetween(limitAmount, fromAmount, untilAmount))
                {
                    super.goToNextPage();
                }
                else
                {
                    message = this.getFormattedString(StringIds2.limitOutOfRange, listing.getLimitFromTol().getFormattedAmount(), listing.getLimitUntilTol().getFormattedAmount());
                    AlertDialogs.showSingleButtonDialog(this, this.warningClickListener, message, this.getString(StringIds2.dialogOk));
                }
            }
            else if (limitAmount == null && stopLimitAmount != null)
            {
                if (isStrictlyBetween(stopLimitAmount, fromAmount, untilAmount))
                {
                    super.goToNextPage();
                }
                else
                {
                    message = this.getFormattedString(StringIds2.stopLimitOutOfRange, listing.getLimitFromTol().getFormattedAmount(), listing.getLimitUntilTol().getFormattedAmount());
                    AlertDialogs.showSingleButtonDialog(this, this.warningClickListener, message, this.getString(StringIds2.dialogOk));
                }
            }
            else
            {
                // Neither amount parsed, so there is nothing to check.
                super.goToNextPage();
            }
        }
        else if (this.isCurrentPage(this.expiryForm))
        {
            // The expiry page has no checks here.
            super.goToNextPage();
        }
        else if (this.isCurrentPage(this.accountForm))
        {
            HashMap params = new HashMap();
            fillTemplateParams(params);
            // Navigation is enabled before the request, and CheckStockOrderCallback disables it on
            // reply or error. The wizard does not advance here; it moves on only after the reply's
            // dialog is confirmed.
            setNavigationEnabled(true);
            AuthenticatedController controller = BaseApplication.getInstance().getServiceConfig().authenticatedController;
            controller.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getCheckStockOrderUrl(), "check_stock_order_request.mustache", params, controller.httpClient, this, CheckStockOrderResponse.class).completeOrAttach(new CheckStockOrderCallback(this, this));
        }
        else if (!this.isCurrentPage(this.summaryForm))
        {
            // While the summary page is current nothing happens here; any other page advances
            // unchecked.
            super.goToNextPage();
        }
    }

    @Override
    public String getFeatureName()
    {
        // Reports the enum name of the trading feature.
        return Feature.trading.name();
    }
}
