/*
 * Fills a security's details screen when the details request answers. On an "OK" state it attaches
 * up to three footer views to the details list, replaces the list's adapter with rows built from
 * the selected valor, and hides progress. On any other state it only hides progress. The screen is
 * reached through holder.detailsActivity, while progress goes through the separate activity field.
 */
package app.trading2;

import app.common.AccessibilityHelper;
import app.common.DateUtils;
import app.base.ConfigFlags;
import app.codec.DateFormats;
import app.codec.DecimalFormats;
import app.model.SectionItem;
import app.model.TextPairItem;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.trading.buy2.MixedItemAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.base.utils.model.AccessibilityText;
import com.albedor.android.mbanking.feature.trading.security.buy.model.DefaultStockOrderResponse;
import com.albedor.android.mbanking.feature.trading.security.search.controller.LordeRelDetailsActivity;

import java.util.ArrayList;

import lorderel.OpenWebViewClickListener;
import lorderel.SecurityDetailsHolder;

public final class LordeRelDetailsCallback extends ServiceCallback {

    public final SecurityDetailsHolder holder;
    public final LordeRelDetailsActivity activity;
    public final int progressIndex;

    /**
     * The first activity goes only to ServiceCallback. The third is stored and used to hide
     * progress.
     */
    public LordeRelDetailsCallback(LordeRelDetailsActivity activity,SecurityDetailsHolder holder, LordeRelDetailsActivity lordeRelDetailsActivity, int progressIndex) {
        super(activity);
        this.holder = holder;
        this.activity=lordeRelDetailsActivity;
        this.progressIndex=progressIndex;
    }

    @Override public void onSuccess(final Object response) {
        DefaultStockOrderResponse defaultStockOrderResponse = (DefaultStockOrderResponse) response;
        // Only the "OK" state builds the list. Progress is hidden in every state.
        if (defaultStockOrderResponse.getState().equals("OK")) {
            boolean dataResponseFidlegDocExists = defaultStockOrderResponse.getBibFidlegDocExistsBoolean();
            boolean configAllowsDocViewing = ConfigFlags.getConfigFlag("trading", "showFidlegDoc");
            // The document link needs both the response flag and the config flag
            // trading/showFidlegDoc. If either is false, the link stays off.
            boolean showFidlegFooter = dataResponseFidlegDocExists && configAllowsDocViewing;
            //Provider button
            View providerLink = holder.detailsActivity.getLayoutInflater().inflate(StringIds.linkItemLayout, holder.detailsActivity.detailsList, false);
            ((TextView) providerLink.findViewById(ViewIds.linkText)).setText(holder.detailsActivity.getResources().getString(StringIds2.dataProviderLink));
            providerLink.setOnClickListener(new OpenWebViewClickListener(holder.detailsActivity));
            // The provider link appears only when transactions are allowed and the selected valor
            // has a non-empty provider URL.
            if(holder.detailsActivity.transactionAllowed && !TextUtils.isEmpty(holder.detailsActivity.selectedValor.getValorDataProviderUrl())) {
                holder.detailsActivity.detailsList.addFooterView(providerLink);
            }

            View bibFidlegLink = holder.detailsActivity.getLayoutInflater().inflate(StringIds.linkItemLayout, holder.detailsActivity.detailsList, false);
            ((TextView) bibFidlegLink.findViewById(ViewIds.linkText)).setText(holder.detailsActivity.getResources().getString(StringIds2.bibDocument));
            bibFidlegLink.setOnClickListener(holder.detailsActivity.fidlegClickListener);
            if(showFidlegFooter) {
                holder.detailsActivity.detailsList.addFooterView(bibFidlegLink);
            }
            View bibButton = holder.detailsActivity.getLayoutInflater().inflate(StringIds.buttonItemLayout, holder.detailsActivity.detailsList, false);
            Button bibDownloadButton = bibButton.findViewById(ViewIds.footerButton);
            bibDownloadButton.setText(holder.detailsActivity.getResources().getString(StringIds2.bibDownload));
            bibDownloadButton.setOnClickListener(holder.detailsActivity.documentClickListener);

            // The download button depends only on featureEnabled, not on the response's document
            // flag.
            if(holder.detailsActivity.featureEnabled) {
                holder.detailsActivity.detailsList.addFooterView(bibButton);
            }


            ListView searchDetailsList = holder.detailsActivity.detailsList;
            Context context = holder.detailsActivity.getApplicationContext();
            String actDateFormatted;
            String actDateFormattedShort;
            String actPrice;
            String actPriceAccessible;
            String actPriceFormatted;

            // SectionItem and TextPairItem rows go into one raw list for MixedItemAdapter. The add
            // calls below set their order.
            ArrayList list = new ArrayList<>();

            // An empty section item opens the list. A second one closes it when transactions are
            // allowed.
            list.add(new SectionItem(""));

            // Name
            String bezeichnung = holder.detailsActivity.getResources().getString(StringIds2.valorNameLabel);
            String valorName = holder.detailsActivity.selectedValor.getValorName();
            // The five plain rows follow one pattern: a resource label paired with a value read
            // from selectedValor.
            list.add(new TextPairItem(bezeichnung, valorName));

            // Symbol
            String symbol = holder.detailsActivity.getResources().getString(StringIds2.valorSymbolLabel);
            String valorSymbol = holder.detailsActivity.selectedValor.getValorSymbol();
            list.add(new TextPairItem(symbol, valorSymbol));

            // ISIN
            String isin = holder.detailsActivity.getResources().getString(StringIds2.isinLabel);
            String isinCode = holder.detailsActivity.selectedValor.getIsin();
            list.add(new TextPairItem(isin, isinCode));

            // Valorennummer
            String valornr = holder.detailsActivity.getResources().getString(StringIds2.valorNumberLabel);
            String valornrCode = holder.detailsActivity.selectedValor.getValorNr();
            list.add(new TextPairItem(valornr, valornrCode));

            // Wertschriftenart
            String wertschKart = holder.detailsActivity.getResources().getString(StringIds2.valorKindLabel);
            String wertschKartCode = holder.detailsActivity.selectedValor.getValorKindName();
            list.add(new TextPairItem(wertschKart, wertschKartCode));

            // Actual Date
            actDateFormatted = DateFormats.convertDate(holder.detailsActivity.selectedValor.getActualPriceDate(), (byte) 11, (byte) 41);
            String at = holder.detailsActivity.getFormattedString(StringIds2.actualPriceDateLabel, actDateFormatted);
            actDateFormattedShort = DateUtils.formatShortDate(actDateFormatted);
            String atShort = holder.detailsActivity.getFormattedString(StringIds2.actualPriceDateLabel, actDateFormattedShort);

            // Actual price
            actPriceFormatted = DecimalFormats.formatAmount(holder.detailsActivity.selectedValor.getActualPrice());
            // Percent-quoted valors show the amount with a percent sign, others with the market
            // currency. For example, an amount formatted as "12.50" becomes "12.50 %" or "12.50
            // CHF".
            if (holder.detailsActivity.selectedValor.isPercentaged()) {
                actPrice = actPriceFormatted + " %";
            } else {
                actPrice = actPriceFormatted + " " + holder.detailsActivity.selectedValor.getMarketCurrency();
            }
            // Only the alternative text goes through expandHyphens; the displayed price stays as
            // built above.
            actPriceAccessible = AccessibilityHelper.expandHyphens(actPrice);

            // Date and price share one row. Each is an AccessibilityText pairing its shown text
            // with an alternative: the short-date label for the date, the expanded text for the
            // price.
            list.add(new TextPairItem(new AccessibilityText(at, atShort), new AccessibilityText(actPrice, actPriceAccessible)));

            if (holder.detailsActivity.transactionAllowed) {
                list.add(new SectionItem(""));
            }

            // The footers were added before this call, which older ListView versions require for
            // footers to appear. The new adapter replaces any earlier one.
            searchDetailsList.setAdapter(new MixedItemAdapter(context, list));
            this.activity.setViewVisibility(false,progressIndex);
        } else {
            this.activity.setViewVisibility(false,progressIndex);
        }
    }

}
