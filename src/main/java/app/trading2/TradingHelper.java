/*
 * Trading helpers. One method builds the exchange or note rates disclaimer from a limit currency
 * and value, taking each from the rates object or else from app config. The other checks session
 * permissions before starting a default stock order request, whose reply goes to
 * StockOrderResponseCallback.
 */
package app.trading2;

import android.text.TextUtils;

import app.base.BaseActivity2;
import base.BaseApplication;
import app.common2.AlertDialogs;
import app.errors.ErrorHandler;
import app.format.NumberFormatter;
import app.resources.StringIds2;
import trading.BaseRatesActivity;

import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.base.service.model.DepotPermissions;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.feature.trading.exchange_rates.model.AbstractExchangeRates;
import com.albedor.android.mbanking.feature.trading.model.ExchangeRateType;
import com.albedor.android.mbanking.feature.trading.util.TradingUtils;

import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;

public abstract class TradingHelper {

    /**
     * One instance serves every dialog here and those in StockOrderResponseCallback.
     */
    public static final CancelDialogClickListener cancelListener = new CancelDialogClickListener();

    /**
     * Built once in the static block and used to parse and re-format disclaimer limit values.
     */
    public static final NumberFormatter decimalFormat;
    static {
        Locale locale = new Locale("de_CH");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
        decimalFormat = new NumberFormatter(symbols);
    }

    public static String getExchangeRatesDisclaimer(AbstractExchangeRates exchangeRates,
                                                    ExchangeRateType exchangeRateType,
                                                    BaseRatesActivity activity) {

        // A null rates object or a null limit currency falls back to
        // exchangeRates/disclaimerLimits/<rate type in lower case>/currency in the config.
        String disclaimerLimitCurrencyValue = (exchangeRates == null ? null : exchangeRates.getLimitCurrency());
        if (disclaimerLimitCurrencyValue == null) {
            disclaimerLimitCurrencyValue = BaseApplication.getInstance().getConfig().getConfig("exchangeRates")
                    .getConfig("disclaimerLimits").getConfig(exchangeRateType.toString().toLowerCase(Locale.US))
                    .getString("currency");
        }

        // The value follows the same rule on its own, so currency and value may come from
        // different sources.
        String disclaimerLimitValue = (exchangeRates == null ? null : exchangeRates.getLimitValue());
        if (disclaimerLimitValue == null) {
            disclaimerLimitValue = BaseApplication.getInstance().getConfig().getConfig("exchangeRates")
                    .getConfig("disclaimerLimits").getConfig(exchangeRateType.toString().toLowerCase(Locale.US))
                    .getString("value");
        }

        try {
            // The limit is parsed and formatted again, then commas become apostrophes and ".00" is
            // appended. A formatted "10,000" turns into "10'000.00".
            final Number amount = decimalFormat.formatter.parse(disclaimerLimitValue);
            disclaimerLimitValue = decimalFormat.formatter.format(amount).replace(",", "'") + ".00";
        } catch (ParseException e) {
            int logLevel = ErrorHandler.logLevel;
            // An unparsable limit leaves the amount empty, but the disclaimer is still built.
            disclaimerLimitValue = "";
        }
        // NOTE rates use their own text; every other type shares the exchange-rates text. Both are
        // filled with currency first, then value.
        final int textIdentifier = (exchangeRateType == ExchangeRateType.NOTE) ? StringIds2.noteRatesDisclaimer : StringIds2.exchangeRatesDisclaimer;
        return activity.getFormattedString(
                textIdentifier,
                disclaimerLimitCurrencyValue,
                disclaimerLimitValue);
    }

    /**
     * Starts a default stock order only when general transaction rights, a depot allowing stock
     * orders and an account allowing them are all present. Each failed check shows its own dialog
     * and sends no request.
     */
    public static void startStockOrder(BaseActivity2 activity, String isin, String price, String depotId, String positionId, boolean isBuy,
                                       int progressIndex) {
        final PermissionAndDefaultResponse permissionAndDefaultResponse =
                BaseApplication.getInstance().getLoginManager().getSessionData().getPermissionsAndDefaultsResponse();

        final boolean initTradingIsAllowed = permissionAndDefaultResponse.getGeneralPermissions().isTransactionAllowed();
        boolean allowed = false;
        if (initTradingIsAllowed) {
            List<DepotPermissions> depotPermissions = permissionAndDefaultResponse.getDepotPermissions();
            // Only the first depot that allows stock orders is examined, and the account check
            // does not depend on which depot that is.
            for (final DepotPermissions depot : depotPermissions) {
                if (depot.isAllowedDepotStockOrder()) {
                    List<AccountPermissions> accountPermissions = permissionAndDefaultResponse.getAccountPermissions();
                    // Example: with depots [no, yes] and accounts [no, yes], the second depot and
                    // second account match, so allowed becomes true and both loops end.
                    for (final AccountPermissions accounts : accountPermissions) {
                        if (accounts.isAllowedAccountStockOrder()) {
                            allowed = true;
                            break;
                        }
                    }
                    if (!allowed) {
                        AlertDialogs.showSingleButtonDialog(activity, cancelListener,
                                activity.getString(StringIds2.noStockOrderAccountMessage),
                                activity.getResources().getString(StringIds2.okButton));
                        // Returning here keeps the depot dialog below from also showing, since
                        // allowed is still false.
                        return;
                    }
                    break;
                }

            }
            // Reached with allowed false only when no depot allows stock orders.
            if (!allowed) {
                AlertDialogs.showSingleButtonDialog(activity, cancelListener,
                        activity.getString(StringIds2.noStockOrderDepotMessage),
                        activity.getResources().getString(StringIds2.okButton));
            }
        } else {
            AlertDialogs.showSingleButtonDialog(activity, cancelListener,
                    activity.getResources().getString(StringIds2.transactionNotAllowedMessage),
                    activity.getResources().getString(StringIds2.okButton));
        }

        if (allowed) {
            // A null or empty ISIN is sent as an empty string.
            isin = TextUtils.isEmpty(isin) ? "" : isin;
            final boolean showFidlegDoc = BaseApplication.getInstance()
                    .getConfig()
                    .getConfig("trading")
                    .getBoolean("showFidlegDoc");

            // Progress is shown here, and StockOrderResponseCallback hides it on success and on
            // error.
            activity.setViewVisibility(true, progressIndex);
            // The request always uses WITHOUT_FIDLEG_DOC, and the config flag showFidlegDoc is
            // passed as its own argument.
            BaseApplication.getInstance()
                    .getServiceConfig()
                    .authenticatedController
                    .fetchDefaultStockOrder(isin, price, activity, isBuy, showFidlegDoc, TradingUtils.FidlegDocOption.WITHOUT_FIDLEG_DOC)
                    .completeOrAttach(new StockOrderResponseCallback(activity, activity, progressIndex, depotId, positionId, isBuy));
        }
    }
}
