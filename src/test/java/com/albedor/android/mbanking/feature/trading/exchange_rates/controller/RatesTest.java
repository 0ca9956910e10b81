package com.albedor.android.mbanking.feature.trading.exchange_rates.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.albedor.android.mbanking.UserSteps;
import com.albedor.android.mbanking.feature.trading.currency_calculator.controller.CurrencyCalculatorActivity;
import com.albedor.android.mbanking.feature.trading.precious_metal_rates.controller.PreciousVeldeVelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import app.resources.ViewIds;
import app.tabs.ListPageContent;
import app.ui.amount.CurrencyCalculatorView;
import host.Phone;
import trading.BaseRatesActivity;

/**
 * The public rate screens: exchange rates from the welcome screen, the currency calculator and the
 * precious metal rates (rows of the trading overview), all from the offline
 * resources the app ships.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class RatesTest {

    private final Phone phone = new Phone();

    /** Taps the row of the trading overview (the fly-in menu's, after the demo login) that shows {@code title}. */
    private Activity open(String title) {
        Activity trading = UserSteps.openFromMenu(phone, UserSteps.demoLogin(phone), "Trading");
        UserSteps.tapRow(UserSteps.listRow(phone, trading.findViewById(ViewIds.featureList), title));
        return phone.settle();
    }

    /** Taps the tab with the given title; the list of the page it shows. */
    private ListView showTab(Activity screen, String title) {
        UserSteps.tap(UserSteps.shownText(screen.findViewById(ViewIds.tabContainer), title));
        phone.settle();
        ViewPager pager = screen.findViewById(ViewIds.viewPager);
        return ((ListPageContent) ((BaseRatesActivity) screen).getSections().get(pager.getCurrentItem())).listView;
    }

    @Test
    public void exchangeRatesShowTheNoteAndCurrencyRates() {
        Activity welcome = UserSteps.acceptTerms(phone);
        UserSteps.tapItem(phone, welcome.findViewById(ViewIds.welcomeFeaturesList), 2);
        Activity rates = phone.settle();
        assertTrue(String.valueOf(rates), rates instanceof ExchangeRatesActivity);

        ListView notes = ((ExchangeRatesActivity) rates).noteSection.listView;
        assertNotNull(UserSteps.listRow(phone, notes, "1 EUR"));
        assertNotNull(UserSteps.listRow(phone, notes, "1.0150"));
        assertNotNull(UserSteps.listRow(phone, notes, "100 JPY"));
        assertNotNull(UserSteps.listRow(phone, notes, "Bank note rates for amounts up to CHF 10'000.00"));

        ListView currencies = showTab(rates, "CURRENCY RATES");
        assertNotNull(UserSteps.listRow(phone, currencies, "100 SEK"));
        assertNotNull(UserSteps.listRow(phone, currencies, "8.6590"));
        assertNotNull(UserSteps.listRow(phone, currencies, "Rates for amounts up to CHF 100'000.00"));
        assertNotNull(UserSteps.listRow(phone, currencies, "Issued 17.05.2024"));
    }

    @Test
    public void preciousMetalRatesShowGoldCoinsAndMetals() {
        Activity metals = open("Precious metals");
        assertTrue(String.valueOf(metals), metals instanceof PreciousVeldeVelActivity);

        ListView coins = ((PreciousVeldeVelActivity) metals).goldCoinRatesAdapter.listView;
        assertNotNull(UserSteps.listRow(phone, coins, "Vreneli 20 CHF"));
        assertNotNull(UserSteps.listRow(phone, coins, "462.00"));

        ListView bars = showTab(metals, "Precious metals");
        assertNotNull(UserSteps.listRow(phone, bars, "Silver 1 kg"));
        assertNotNull(UserSteps.listRow(phone, bars, "69950.00"));
        assertNotNull(UserSteps.listRow(phone, bars, "Prices of precious metals"));
    }

    private CurrencyCalculatorView calculator() {
        Activity screen = open("Currency calculator");
        assertTrue(String.valueOf(screen), screen instanceof CurrencyCalculatorActivity);
        return ((CurrencyCalculatorActivity) screen).noteSection;
    }

    private static String shown(TextView view) {
        return UserSteps.text(view);
    }

    @Test
    public void theCalculatorConvertsTheAmountAndSwapsTheCurrencies() {
        CurrencyCalculatorView notes = calculator();
        // CHF to the first other currency, 100 to start with
        assertEquals("CHF", notes.fromSpinner.getSelectedItem());
        assertEquals("EUR", notes.toSpinner.getSelectedItem());

        UserSteps.typeIn(notes.fromAmount, "250");
        phone.settle();
        // 250 CHF at the EUR note sell rate 1.0150, rounded up
        assertEquals("246.31", shown(notes.toAmount));
        assertEquals("1.015 CHF = 1 EUR", shown(notes.resultText));

        UserSteps.pick(phone, notes.toSpinner, "USD");
        assertEquals("263.72", shown(notes.toAmount));

        UserSteps.tap(notes.swapButton);
        phone.settle();
        assertEquals("USD", notes.fromSpinner.getSelectedItem());
        assertEquals("CHF", notes.toSpinner.getSelectedItem());
        // 250 USD at the USD note buy rate 0.8650
        assertEquals("216.25", shown(notes.toAmount));
        assertEquals("1 USD = 0.865 CHF", shown(notes.resultText));
    }

    @Test
    public void conversionRules() {
        CurrencyCalculatorView notes = calculator();
        UserSteps.pick(phone, notes.fromSpinner, "JPY");
        UserSteps.pick(phone, notes.toSpinner, "EUR");
        // rates are per unit (100 JPY) and between two foreign currencies go through CHF
        UserSteps.typeIn(notes.fromAmount, "10000");
        phone.settle();
        assertEquals("10'000", shown(notes.fromAmount));
        assertEquals("53.7", shown(notes.toAmount));
        assertEquals("100 JPY = 0.545 CHF | 1.015 CHF = 1 EUR", shown(notes.resultText));
        // a comma is the decimal point
        UserSteps.typeIn(notes.fromAmount, "12,5");
        phone.settle();
        assertEquals("12.5", shown(notes.fromAmount));
        assertEquals("0.07", shown(notes.toAmount));
        // a typed zero decimal stays, so that 12.05 can be typed
        UserSteps.typeIn(notes.fromAmount, "12.0");
        phone.settle();
        assertEquals("12.0", shown(notes.fromAmount));
        // an empty amount converts to zero
        UserSteps.typeIn(notes.fromAmount, "");
        phone.settle();
        assertEquals("0", shown(notes.toAmount));
        // the converted field converts back, rounded down
        UserSteps.typeIn(notes.toAmount, "100");
        phone.settle();
        assertEquals("18'623.85", shown(notes.fromAmount));
        assertFalse(notes.fromAmount.isFocused());
    }
}
