/*
 * Presents an exchange-rates response as a rates section, taking the title, subtitle and
 * issue-date header from the activity's strings and the response, while createItems turns each
 * rate into a RatesEntryItem row. When the list doesn't already start with a header row, one with
 * buy and sell labels is inserted before the rows are built. Trend indicators are filled in only
 * when a preference enables them.
 */
package app.trading.exchangerates;

import app.common.DateUtils;

import com.albedor.android.mbanking.base.utils.model.AccessibilityText;
import com.albedor.android.mbanking.feature.trading.exchange_rates.controller.ExchangeRatesActivity;
import com.albedor.android.mbanking.feature.trading.exchange_rates.model.AbstractExchangeRate;
import com.albedor.android.mbanking.feature.trading.exchange_rates.model.AbstractExchangeRates;
import com.albedor.android.mbanking.feature.trading.exchange_rates.model.ExchangeRate;
import com.albedor.android.mbanking.feature.trading.model.CurrencyEnum;
import com.albedor.android.mbanking.feature.trading.model.ExchangeRateType;
import com.albedor.android.mbanking.feature.trading.model.RatesEntryItem;
import com.albedor.android.mbanking.feature.trading.model.TrendEnum;

import trading.RatesSection;

import java.util.ArrayList;
import java.util.List;

import app.resources.StringIds2;

import app.base.PreferenceAccessor;

import app.trading2.TradingHelper;

public final class ExchangeRatesListViewModel extends RatesSection {

  public final ExchangeRateType rateType;

  public ExchangeRatesListViewModel(
      ExchangeRatesActivity activity,
      String serviceUrl, AbstractExchangeRates exchangeRatesResponse,
      ExchangeRateType rateType) {
    super(activity, serviceUrl, exchangeRatesResponse);
    // Set before bindView() so that it is available to getTitle if binding reads the title.
    this.rateType = rateType;
    bindView();
  }

  @Override
  public final String getTitle() {
    return TradingHelper.getExchangeRatesDisclaimer((AbstractExchangeRates) data, rateType, activity);
  }

  @Override
  public final String getSubtitle() {
    return activity.getString(StringIds2.exchangeRatesSubtitle);
  }

  @Override
  public final AccessibilityText getHeaderText() {
    final String badgeText = DateUtils.formatIsoDate(((AbstractExchangeRates) data).getIssueDateTime());
    final String badgeTextAcc = activity.getFormattedString(StringIds2.issueDateFormat, badgeText);
    // The second text of the pair passes the already formatted badgeText through formatDateTime.
    final String badgeTextAppliedAcc = activity.getFormattedString(StringIds2.issueDateFormat,
        DateUtils.formatDateTime(badgeText));
    return new AccessibilityText(badgeTextAcc, badgeTextAppliedAcc);
  }

  @Override
  public final List createItems(Object model) {
    List<AbstractExchangeRate> rates = ((AbstractExchangeRates) model).getExchangeRatesList();
    // Expects a non-empty list, since get(0) is read without a check; the header goes in at index
    // 0 of the list the model returned.
    if (!rates.get(0).isHeaderItem()) {
      // add custom header
      AbstractExchangeRate header = new ExchangeRate();
      header.setBuyRate(activity.getString(StringIds2.buyRateLabel));
      header.setSellRate(activity.getString(StringIds2.sellRateLabel));
      // The header's currency CHF drives both its flag lookup and its label, which becomes the
      // currency label followed by " CHF".
      header.setCurrencyISO("CHF");
      header.setHeaderItem(true);
      rates.add(0, header);
    }
    final boolean showEntranceCurrencyRate =
        PreferenceAccessor.getPreferenceBoolean("exchangeRates.showTrendIndicator");

    List<RatesEntryItem> items = new ArrayList<>(rates.size());
    for (AbstractExchangeRate exchangeRate : rates) {
      int flagResourceId =
          CurrencyEnum.getResourceId(exchangeRate.getCurrencyISO(), "image");
      boolean isHeaderItem = exchangeRate.isHeaderItem();
      String currencyISO = exchangeRate.getCurrencyISO();
      int unit = exchangeRate.getUnit();
      String currency;
      if (isHeaderItem) {
        currency = activity.getString(StringIds2.currencyLabel)
            + " "
            + currencyISO;
      } else {
        // A data row shows the unit and then the code, so a unit of 100 with EUR gives "100 EUR".
        currency = unit
            + " "
            + currencyISO;
      }
      String rateBuy = exchangeRate.getBuyRate();
      String rateSell = exchangeRate.getSellRate();
      // With the preference off, every row gets a null trend.
      TrendEnum trend = showEntranceCurrencyRate
          ? TrendEnum.fromValue(exchangeRate.getTrend())
          : null;

      items.add(new RatesEntryItem(flagResourceId, currency, trend, rateBuy, rateSell));
    }
    return items;
  }

}
