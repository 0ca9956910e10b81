/*
 * Fills a depot position detail layout. bind looks up the widgets under a parent view and keeps
 * them in public fields. It formats value, nominal, price, acquisition, performance, year-to-date,
 * ISIN, valor, depot and category texts from the Depot and DepotPosition, and hides each item
 * whose text is blank. Section rows are hidden only after all of their items' texts are known. The
 * valor link button opens a web view activity through an AccountDepotActivityRef.
 */
package depot;

import app.common.DateUtils;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.assets.format.StockFormatter;
import base.BaseApplication;
import app.codec.DateFormats;
import app.codec.DecimalFormats;
import app.resources.ColorRes;
import app.resources.StringIds2;
import app.resources.ViewIds;

import assets.portfolio.PortfolioUtils;

import com.albedor.android.mbanking.feature.assets.depots.transaction_details.view.AccountDepotPositionTransactionDetailsWebViewActivity;
import com.albedor.android.mbanking.feature.assets.model.Depot;
import com.albedor.android.mbanking.feature.assets.model.DepotPosition;
import com.albedor.android.mbanking.feature.assets.view.SingleLineItem;

import depots.details.listeners.AccountDepotActivityRef;

import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Helper class extracting the common functionality to bind the depot position values
 * to the corresponding UI widgets.
 */
public final class DepotPositionViewBinder {

    /**
     * Each widget field is reassigned from the given parent by every bind that passes the null
     * check, and stays null before that.
     */
    public SingleLineItem valueItem;
    public SingleLineItem nominalItem;
    public SingleLineItem priceDateItem;
    public View priceRow;
    public SingleLineItem isinItem;
    public SingleLineItem valorItem;
    public View performanceRow;
    public SingleLineItem acquisitionItem;
    public SingleLineItem performanceItem;
    public SingleLineItem ytdItem;
    public View securityRow;
    public SingleLineItem depotItem;
    public SingleLineItem depotDescriptionItem;
    public View valorLinkView;

    /**
     * The item shows the text unless StringUtils.isBlank holds for it, and is hidden otherwise; it is
     * made VISIBLE again explicitly, so reusing a previously hidden item works.
     */
    public static void setOptionalText(SingleLineItem item, String optionalText) {
        if (!StringUtils.isBlank(optionalText)) {
            item.setDescription(optionalText);
            item.setVisibility(View.VISIBLE);
        } else {
            item.setVisibility(View.GONE);
        }
    }


    /**
     * Does nothing without a controller. The controller must be an AccountDepotActivityRef, or the
     * cast throws ClassCastException. The "selected_depot_item_url" extra is taken from the
     * depotPosition held by the referenced activity. The account service's startIntentIfAllowed
     * decides whether the web view activity starts.
     */
    public static void openTransactionDetails(DepotActionListener activationController,
                                              DepotPosition depotPosition,
                                              View viewToActivate) {
        if (activationController == null) {
            return;
        }

        depotPosition.getValorDataProviderUrl();

        AccountDepotActivityRef activityRef = (AccountDepotActivityRef) activationController;
        Intent intent = new Intent(activityRef.activity, AccountDepotPositionTransactionDetailsWebViewActivity.class);
        intent.putExtra("selected_depot_item_url", activityRef.activity.depotPosition.getValorDataProviderUrl());
        BaseApplication.getInstance().createAccountService().startIntentIfAllowed(activityRef.activity, intent, false);
    }


    public DepotPositionViewBinder() {
        super();
    }


    public final void bind(FragmentActivity act, Depot depot, DepotPosition depotPosition, View parent,
                           AccountDepotActivityRef clickController, List categories) {

        // A null depot, position or parent returns before any lookup, so the fields keep whatever
        // an earlier bind set.
        if (depot == null || depotPosition == null || parent == null) {
            return;
        }

        valueItem = parent.findViewById(ViewIds.depotPositionValue);
        nominalItem = parent.findViewById(ViewIds.depotPositionNominal);
        priceDateItem = parent.findViewById(ViewIds.depotPositionPrice);
        priceRow = parent.findViewById(ViewIds.depotPositionPriceSection);
        isinItem = parent.findViewById(ViewIds.depotPositionIsin);
        valorItem = parent.findViewById(ViewIds.depotPositionValor);
        performanceRow = parent.findViewById(ViewIds.depotPositionPerformanceSection);
        acquisitionItem = parent.findViewById(ViewIds.depotPositionAcquisition);
        performanceItem = parent.findViewById(ViewIds.depotPositionPerformance);
        ytdItem = parent.findViewById(ViewIds.depotPositionYtd);
        securityRow = parent.findViewById(ViewIds.depotPositionSecuritySection);
        depotItem = parent.findViewById(ViewIds.depotPositionDepot);
        depotDescriptionItem = parent.findViewById(ViewIds.depotPositionDescription);
        valorLinkView = parent.findViewById(ViewIds.valorLinkButton);
        // The link button is shown and wired only when the position has a non-empty provider URL.
        // This method never hides it, so otherwise its visibility stays as the layout or an
        // earlier bind left it.
        if (!TextUtils.isEmpty(depotPosition.getValorDataProviderUrl())) {
            valorLinkView.setVisibility(View.VISIBLE);
            valorLinkView.setOnClickListener(v -> openTransactionDetails(clickController, depotPosition, v));
        }

        String tmpValue = depotPosition.getValue();
        String tmpDepotCurrency = depot.getDepotCurrency();

        // Stays blank unless both the value and the depot currency are non-blank. Then it reads
        // currency, a space and the formatted amount: for example "EUR" and "1500" give "EUR "
        // followed by formatAmount's text for 1500.
        String valueCombination = "";
        if (!StringUtils.isBlank(tmpValue) && !StringUtils.isBlank(tmpDepotCurrency)) {
            valueCombination = tmpDepotCurrency + " " + DecimalFormats.formatAmount(tmpValue);
        }
        setOptionalText(valueItem, valueCombination);

        // The nominal text comes from StockFormatter with the localized nominal label; a blank
        // result hides the nominal item.
        String depotNotation = StockFormatter.formatStockPosition(depotPosition,
                act.getString(StringIds2.nominalLabel));
        setOptionalText(nominalItem, depotNotation);

        String actualPriceDate = DateFormats.convertDate(depotPosition.getActualPriceDate(),
                (byte) 11,
                (byte) 41);
        // The localized title format uses "%@" placeholders, which are rewritten to "%s" so
        // String.format accepts them. The accessible description fills the same format with the
        // date passed through DateUtils.formatShortDate.
        priceDateItem.setTitle(String.format(
                act.getString(StringIds2.priceDateTitleFormat)
                        .replace("%@", "%s"),
                actualPriceDate));
        priceDateItem.setTitleContentDescription(String.format(
                act.getString(StringIds2.priceDateTitleFormat)
                        .replace("%@", "%s"),
                DateUtils.formatShortDate(actualPriceDate)));

        // A percentaged price reads as the formatted amount plus "%". Otherwise it reads as market
        // currency, a space and the amount. A non-percentaged price with a blank currency stays
        // blank. getPercentaged must be non-null whenever a price is present, because the Boolean
        // is unboxed in the if.
        String priceCombination = "";
        String actualPrice = depotPosition.getPrice();
        Boolean percentageFlag = depotPosition.getPercentaged();
        String actualCurrency = depotPosition.getMarketCurrency();
        if (!StringUtils.isBlank(actualPrice)) {
            actualPrice = DecimalFormats.formatAmount(actualPrice);
            if (percentageFlag) {
                priceCombination = actualPrice + "%";
            } else if (!StringUtils.isBlank(actualCurrency)) {
                priceCombination = actualCurrency + " " + actualPrice;
            }
        }
        // The same priceDateItem carries the date in its title and the price as its description,
        // so a blank price hides the date title as well.
        setOptionalText(priceDateItem, priceCombination);

        // Must follow all three combinations: the row hides only when StringUtils.isBlank holds for
        // value, nominal and price together.
        if (StringUtils.isBlank(valueCombination) && StringUtils.isBlank(depotNotation) &&
                StringUtils.isBlank(priceCombination)) {
            priceRow.setVisibility(View.GONE);
        }

        String acquisitionCurrency = "";
        // Falls back to the market currency whenever StringUtils.isNotBlank does not hold for the
        // acquisition currency.
        if (StringUtils.isNotBlank(depotPosition.getAcquisitionCurrency())) {
            acquisitionCurrency = depotPosition.getAcquisitionCurrency();
        } else {
            acquisitionCurrency = depotPosition.getMarketCurrency();
        }
        // Built the same way as the price text, but with the acquisition currency or its fallback.
        // The percentaged flag is read again and is unboxed in the same way.
        String acquisitionCombination = "";
        String acquisitionPrice = depotPosition.getAcquisitionPrice();
        percentageFlag = depotPosition.getPercentaged();
        if (!StringUtils.isBlank(acquisitionPrice)) {
            acquisitionPrice = DecimalFormats.formatAmount(acquisitionPrice);
            if (percentageFlag) {
                acquisitionCombination = acquisitionPrice + "%";
            } else if (!StringUtils.isBlank(acquisitionCurrency)) {
                acquisitionCombination = acquisitionCurrency + " " + acquisitionPrice;
            }
        }
        setOptionalText(acquisitionItem, acquisitionCombination);

        // The formatted performance is colored by its sign through chooseByNegativeSign, which
        // picks the negative or positive amount color; a blank text hides the item.
        String performance = StockFormatter.formatPercentage(depotPosition.getPerformance());
        if (StringUtils.isNotBlank(performance)) {
            performanceItem.setDescription(performance);
            int colorId = StockFormatter.chooseByNegativeSign(performance, ColorRes.negativeAmount,
                    ColorRes.positiveAmount);
            performanceItem.setDescriptionTextColor(colorId);
        } else {
            performanceItem.setVisibility(View.GONE);
        }

        // YTD is parsed as a float and printed with two decimals in the English locale: for
        // example "-1.5" becomes "-1.50%" and is colored as negative. A non-numeric value throws
        // NumberFormatException. The color is chosen from the raw string's sign.
        String ytd = depotPosition.getYtdPercentaged();
        if (StringUtils.isNotBlank(ytd)) {
            String ytdPercent = StringUtils.isBlank(ytd) ? "" : String.format(Locale.ENGLISH, "%.2f%s",
                    Float.parseFloat(ytd), "%");
            ytdItem.setDescription(ytdPercent);
            int colorId = StockFormatter.chooseByNegativeSign(ytd, ColorRes.negativeAmount, ColorRes.positiveAmount);
            ytdItem.setDescriptionTextColor(colorId);
            ytdItem.setVisibility(View.VISIBLE);
        } else {
            ytdItem.setVisibility(View.GONE);
        }

        // The performance row hides only when both the acquisition and performance texts are
        // blank; the YTD item does not count toward this.
        if (StringUtils.isBlank(acquisitionCombination) && StringUtils.isBlank(performance)) {
            performanceRow.setVisibility(View.GONE);
        }

        setOptionalText(isinItem, depotPosition.getIsin());
        // When shown, the valor item also gets a localized content description for its title.
        if (StringUtils.isNotBlank(depotPosition.getValorNumber())) {
            valorItem.setDescription(depotPosition.getValorNumber());
            valorItem.setTitleContentDescription(act.getString(StringIds2.valorNumberContentDescription));
        } else {
            valorItem.setVisibility(View.GONE);
        }
        // The security row hides only when StringUtils.isBlank holds for both the ISIN and the valor
        // number.
        if (StringUtils.isBlank(depotPosition.getIsin()) && StringUtils.isBlank(
                depotPosition.getValorNumber())) {
            securityRow.setVisibility(View.GONE);
        }
        setOptionalText(depotItem, depot.getDepot());

        // The category is resolved from the depot against the given categories list, then combined
        // with the depot description into one title.
        final String rawCategory = PortfolioUtils.resolveCategory(depot, categories);
        final String depotCategory = PortfolioUtils.formatTitleWithCategory(depot.getDescription(),
                rawCategory);
        setOptionalText(depotDescriptionItem, depotCategory);

    }

}
