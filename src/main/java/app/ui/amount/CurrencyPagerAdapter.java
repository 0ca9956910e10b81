/*
 * Tab strip for the calculator pages. When a tab is selected, it casts that tab to
 * CurrencyCalculatorView and restores the amount and currencies held by CurrencyCalculatorActivity
 * into it, then recomputes.
 */
package app.ui.amount;

import androidx.viewpager.widget.ViewPager;

import com.albedor.android.mbanking.feature.trading.currency_calculator.controller.CurrencyCalculatorActivity;

import java.util.List;

import app.tabs.TabStrip;
import trading.RatesPagerAdapter;

public final class CurrencyPagerAdapter extends TabStrip {
    public CurrencyPagerAdapter(
            CurrencyCalculatorActivity activity, ViewPager pager,
            RatesPagerAdapter adapter, List tabs) {
        super(activity, pager, adapter, tabs);
    }

    @Override
    public void selectTab(int position) {
        super.selectTab(position);
        CurrencyCalculatorView rates =
                (CurrencyCalculatorView) tabs.get(position);
        CurrencyCalculatorActivity context =
                (CurrencyCalculatorActivity) activity;
        // The getters return what the calculator stored: getFromCurrency the amount text from
        // AmountWatcher, getToCurrency the from code and getAmount the to code, matching the
        // amount, previousFromCurrency and previousToCurrency parameters of setupSpinners.
        String toCurrency = context.getFromCurrency();
        String fromCurrency = context.getToCurrency();
        String amount = context.getAmount();
        // Tabs without loaded rates are skipped, since setupSpinners needs ratesByCode.
        if (rates.data != null) {
            rates.setupSpinners(toCurrency, fromCurrency, amount);
            rates.recalcToAmount();
        }
    }
}
