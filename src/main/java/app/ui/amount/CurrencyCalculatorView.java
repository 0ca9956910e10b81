/*
 * Currency converter section built on RatesSection. It turns the exchange rates in data into a
 * code-to-CurrencyRates map with CHF as base and fills two spinners so the same currency cannot be
 * picked on both sides. It then converts between the two amount fields. The constructor inflates
 * the layout and attaches the listeners; bindView then builds ratesByCode and calls setupSpinners.
 * Edits to fromAmount reach recalcToAmount through AmountWatcher, and edits to toAmount reach
 * recalcFromAmount through ConvertedAmountWatcher. The spinner and swap listeners change
 * fromCodes, toCodes, selectedFrom and selectedTo directly, so these fields are state shared with
 * those classes.
 */
package app.ui.amount;

import app.common.AccessibilityHelper;
import app.common.DateUtils;
import app.base.BaseActivity3;
import app.trading2.TradingHelper;
import org.slf4j.Logger;
import resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import trading.RatesSection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.albedor.android.mbanking.base.utils.model.AccessibilityText;
import com.albedor.android.mbanking.feature.trading.currency_calculator.controller.CurrencyCalculatorActivity;
import com.albedor.android.mbanking.feature.trading.currency_calculator.model.CurrencyRates;
import com.albedor.android.mbanking.feature.trading.exchange_rates.model.AbstractExchangeRate;
import com.albedor.android.mbanking.feature.trading.exchange_rates.model.AbstractExchangeRates;
import com.albedor.android.mbanking.feature.trading.model.ExchangeRateType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CurrencyCalculatorView extends RatesSection<AbstractExchangeRates> {
    /**
     * Passed as the dropdown layout to both adapters and also set as their dropdown view resource.
     */
    public static final int defaultLayout = LayoutIds.currencyDropdownItem;
    /**
     * Backing lists of the two adapters; fillCodes clears and refills them in place, so the
     * adapters must be notified afterwards through refreshAdapters.
     */
    public final ArrayList<String> fromCodes = new ArrayList<>();
    public final ArrayList<String> toCodes = new ArrayList<>();
    public final Spinner fromSpinner;
    public final Spinner toSpinner;
    public final EditText fromAmount;
    public final EditText toAmount;
    public final CurrencyCalculatorActivity activity;
    public final Button swapButton;
    /**
     * Codes currently chosen on each side, kept apart from the spinners so refreshAdapters can
     * reselect them by code after the lists are rebuilt.
     */
    public String selectedFrom;
    public String selectedTo;
    public final ViewGroup container;
    public final View rootView;
    public final ExchangeRateType rateType;
    public final TextView resultText;
    /**
     * Per-unit rates keyed by ISO code in insertion order with CHF first, as built by
     * generateRates.
     */
    public Map ratesByCode;
    public CurrencyAdapter fromAdapter;
    public CurrencyAdapter toAdapter;

    public CurrencyCalculatorView(CurrencyCalculatorActivity activity,
                                  String caption, ExchangeRateType exchangeType,
                                  AbstractExchangeRates s) {
        super(activity, caption, s);
        this.activity = activity;
        rateType = exchangeType;
        data = s;
        rootView = LayoutInflater.from(activity).inflate(LayoutIds.currencyCalculator, null, false);
        container = rootView.findViewById(ViewIds.footerContainer);
        rootView.setPadding(0, 0, 0, BaseActivity3.bottomInset);
        fromSpinner = rootView.findViewById(ViewIds.fromCurrencySpinner);
        fromSpinner.setOnItemSelectedListener(new FromCurrencySelectedListener(this));
        toSpinner = rootView.findViewById(ViewIds.toCurrencySpinner);
        toSpinner.setOnItemSelectedListener(new ToCurrencySelectedListener(this));
        // One focus listener is shared by both amount fields and swaps their length filters when
        // focus changes.
        final FocusFilterListener focusListener = new FocusFilterListener(this);
        fromAmount = rootView.findViewById(ViewIds.fromAmountInput);
        fromAmount.setOnFocusChangeListener(focusListener);
        fromAmount.addTextChangedListener(new AmountWatcher(this, fromAmount, activity));
        toAmount = rootView.findViewById(ViewIds.toAmountInput);
        toAmount.setOnFocusChangeListener(focusListener);
        toAmount.addTextChangedListener(new ConvertedAmountWatcher(this, toAmount));
        swapButton = rootView.findViewById(ViewIds.swapButton);
        swapButton.setOnClickListener(new SwapClickListener(this));
        resultText = rootView.findViewById(ViewIds.exchangeRateText);
        // Runs last because bindView uses the spinners, fields and button assigned above.
        bindView();
    }

    @Override
    public final View createView() {
        refreshData();
        return rootView;
    }

    @Override
    public final void refreshData() {
        container.removeAllViews();
        if (createFooterView() != null) {
            container.addView(createFooterView());
        }
    }

    @Override
    public final List createItems(AbstractExchangeRates s) {
        return null;
    }

    @Override
    public final String getTitle() {
        return TradingHelper.getExchangeRatesDisclaimer(data, rateType, activity);
    }

    @Override
    public final AccessibilityText getHeaderText() {
        final AccessibilityText at;
        if (data != null) {
            // The same issue date is formatted twice: the plain form for the visible label and a
            // date-time form of it for the spoken content, both through the ratesIssueDate string.
            final String plainDate = DateUtils.formatIsoDate(data.getIssueDateTime());
            final String spokenDate = DateUtils.formatDateTime(plainDate);
            final String label = activity.getFormattedString(StringIds.ratesIssueDate, plainDate);
            final String content = activity.getFormattedString(StringIds.ratesIssueDate, spokenDate);
            at = new AccessibilityText(label, content);
        } else {
            // Without data the header is an empty text.
            at = new AccessibilityText("");
        }
        return at;
    }

    @Override
    public final String getSubtitle() {
        return activity.getString(StringIds.calculatorSubtitle);
    }

    @Override
    public final void bindView() {
        // With no rates the controls are not enabled here and ratesByCode stays unset.
        if (data == null) {
            return;
        }
        fromAmount.setEnabled(true);
        toAmount.setEnabled(true);
        fromSpinner.setEnabled(true);
        toSpinner.setEnabled(true);
        swapButton.setEnabled(true);
        ratesByCode = generateRates(data);
        // Starts with amount 100 and no previous selection, so each spinner falls back to index 0
        // of its list.
        setupSpinners("100", null, null);
    }

    /**
     * Rebuilds both adapters and keeps previousFromCurrency and previousToCurrency where they are
     * still in the lists, falling back to index 0. Needs at least two codes in ratesByCode, or
     * toCodes.get(0) fails once the from code is removed.
     */
    public final void setupSpinners(String amount, String previousFromCurrency,
                                    String previousToCurrency) {
        // The from list is built with no exclusion, so it holds every code at this point.
        fillCodes(fromCodes, null);
        fromAdapter = new CurrencyAdapter(
                activity, defaultLayout, LayoutIds.fromCurrencyItem, fromCodes
        );
        int fromIndex = 0;
        if (previousFromCurrency != null) {
            final int index = fromCodes.indexOf(previousFromCurrency);
            if (index != -1) {
                fromIndex = index;
            }
        }
        fromAdapter.setDropDownViewResource(defaultLayout);
        fromSpinner.setAdapter(fromAdapter);
        fromSpinner.setSelection(fromIndex);
        selectedFrom = fromCodes.get(fromIndex);
        // selectedFrom goes to activity.setToCurrency and selectedTo to activity.setAmount;
        // CurrencyPagerAdapter reads them back through the matching getters.
        activity.setToCurrency(selectedFrom);

        // The to list is built after the from selection so that it can drop that code.
        fillCodes(toCodes, fromSpinner);
        toAdapter = new CurrencyAdapter(
                activity, defaultLayout, LayoutIds.toCurrencyItem, toCodes
        );
        int toIndex = 0;
        if (previousToCurrency != null) {
            final int index = toCodes.indexOf(previousToCurrency);
            if (index != -1) {
                toIndex = index;
            }
        }
        toAdapter.setDropDownViewResource(defaultLayout);
        toSpinner.setAdapter(toAdapter);
        toSpinner.setSelection(toIndex);
        selectedTo = toCodes.get(toIndex);
        activity.setAmount(selectedTo);
        // Setting the text fires AmountWatcher, which passes it to activity.setFromCurrency and
        // recalculates only if fromAmount has focus.
        fromAmount.setText(amount);
        final String contentDescription = amount + " " + selectedFrom;
        fromAmount.setContentDescription(contentDescription);
        // Moves the cursor to the end of the new text.
        fromAmount.setSelection(fromAmount.getText().toString().length());
    }

    /**
     * Refills codes from ratesByCode in map order, then removes the item selected in
     * selectedSpinner, when one is given, so the other side cannot offer the same currency.
     * remove(Object) drops only the first match, and a null selection removes nothing.
     */
    public final void fillCodes(ArrayList codes, Spinner selectedSpinner) {
        codes.clear();
        final Collection<CurrencyRates> rates = ratesByCode.values();
        for (CurrencyRates r : rates) {
            codes.add(r.getCurrencyISO());
        }
        if (selectedSpinner != null) {
            codes.remove(selectedSpinner.getSelectedItem());
        }
    }

    /**
     * Returns an immutable empty map for null data. Otherwise CHF goes in first with buy and sell
     * of 1 and unit 1, and each rate's buy and sell are divided by its unit, e.g. unit 100 with
     * buy 0.85 gives 0.0085 per unit. A CHF entry in the list replaces the base values but keeps
     * the first position, since LinkedHashMap keeps insertion order on re-put; for duplicate codes
     * the last one wins.
     */
    Map generateRates(AbstractExchangeRates data) {
        if (data == null) {
            return Collections.EMPTY_MAP;
        }
        final int initialCapacity = data.getExchangeRatesList().size();
        final Map<String, CurrencyRates> map = new LinkedHashMap<>(initialCapacity);
        map.put("CHF", new CurrencyRates("CHF", BigDecimal.ONE, BigDecimal.ONE, 1));
        for (AbstractExchangeRate rate : data.getExchangeRatesList()) {
            final String code = rate.getCurrencyISO();
            final BigDecimal unit = BigDecimal.valueOf(rate.getUnit());
            // divide without a scale needs an exact quotient and throws ArithmeticException
            // otherwise; units that are powers of ten always divide exactly.
            final BigDecimal buy = new BigDecimal(rate.getBuyRate()).divide(unit);
            final BigDecimal sell = new BigDecimal(rate.getSellRate()).divide(unit);
            map.put(code, new CurrencyRates(code, buy, sell, rate.getUnit()));
        }
        return map;
    }

    /**
     * Inverse of recalcToAmount: from = to x sell(to) / buy(from), rounded down to two decimals.
     * E.g. with CHF buy 1 and EUR sell 0.95, 105.27 EUR gives 100.0065, shown as 100.00.
     */
    public final void recalcFromAmount() {
        final String from = (String) fromSpinner.getSelectedItem();
        final String to = (String) toSpinner.getSelectedItem();
        final BigDecimal buyRate = ((CurrencyRates) ratesByCode.get(from)).getBuyRate();
        final BigDecimal sellRate = ((CurrencyRates) ratesByCode.get(to)).getSellRate();
        final BigDecimal target = parseAmount(toAmount);
        final BigDecimal result = target.multiply(sellRate).divide(
                buyRate, 2, RoundingMode.DOWN
        );
        fromAmount.setText(result.toString());
        final String description = result.toString() + " " + selectedFrom;
        fromAmount.setContentDescription(description);
    }

    /**
     * Converts through CHF: to = from x buy(from) / sell(to), rounded up to two decimals, e.g. 100
     * CHF to EUR at sell 0.95 gives 105.263..., shown as 105.27. It then writes the quoted rate
     * line into resultText.
     */
    public final void recalcToAmount() {
        final String from = (String) fromSpinner.getSelectedItem();
        final String to = (String) toSpinner.getSelectedItem();
        final BigDecimal buyRate = ((CurrencyRates) ratesByCode.get(from)).getBuyRate();
        final BigDecimal sellRate = ((CurrencyRates) ratesByCode.get(to)).getSellRate();
        final BigDecimal base = parseAmount(fromAmount);
        final BigDecimal target = base.multiply(buyRate).divide(
                sellRate, 2, RoundingMode.UP
        );
        toAmount.setText(target.toString());
        final int fromUnit = ((CurrencyRates) ratesByCode.get(from)).getUnit();
        final int toUnit = ((CurrencyRates) ratesByCode.get(to)).getUnit();
        final BigDecimal toCHFBuyRate = ((CurrencyRates) ratesByCode.get("CHF")).getBuyRate();
        final BigDecimal toCHFSellRate = ((CurrencyRates) ratesByCode.get("CHF")).getSellRate();
        final BigDecimal targetToCHFRate = ((CurrencyRates) ratesByCode.get(to)).getSellRate();
        // CHF value of one quote unit of the source currency, e.g. EUR with unit 1 and buy 0.94
        // gives 0.94; stripTrailingZeros turns 0.9400 into 0.94.
        final BigDecimal fromCHFRate = BigDecimal.valueOf(fromUnit)
                .multiply(buyRate).divide(toCHFSellRate)
                .stripTrailingZeros();
        // Quote for the target: unit x CHF buy x target sell, e.g. JPY with unit 100 and per-unit
        // sell 0.006 gives 0.6.
        final BigDecimal toCHFRate = BigDecimal.valueOf(toUnit)
                .multiply(toCHFBuyRate).multiply(targetToCHFRate)
                .stripTrailingZeros();
        final String result;
        // A pair that includes CHF shows one side of the quote; any other pair shows both legs
        // separated by a bar, e.g. "1 EUR = 0.94 CHF | 0.6 CHF = 100 JPY".
        if ("CHF".equals(to) || "CHF".equals(from)) {
            if ("CHF".equals(to)) {
                final String format = "%s %s = %s CHF";
                result = String.format(format, fromUnit, from, fromCHFRate);
            } else {
                final String format = "%s CHF = %s %s";
                result = String.format(format, toCHFRate, toUnit, to);
            }
        } else {
            final String format = "%s %s = %s CHF | %s CHF = %s %s";
            result = String.format(format,
                    fromUnit, from, fromCHFRate, toCHFRate, toUnit, to);
        }
        resultText.setText(result);
        // The content description is built from the text just set, passed through
        // AccessibilityHelper.spellDecimals for screen readers.
        resultText.setContentDescription(AccessibilityHelper.spellDecimals(resultText.getText().toString()));
    }

    /**
     * Must follow any in-place fillCodes change so the spinners see the new lists; reselection
     * goes by code because positions shift when the excluded code changes.
     */
    public final void refreshAdapters() {
        fromAdapter.notifyDataSetChanged();
        toAdapter.notifyDataSetChanged();
        fromSpinner.setSelection(fromCodes.indexOf(selectedFrom));
        toSpinner.setSelection(toCodes.indexOf(selectedTo));
        // Returns focus to fromAmount so that later typing drives recalcToAmount.
        fromAmount.requestFocus();
    }

    // Strips grouping separators before parsing; unparsable input counts as zero
    public static BigDecimal parseAmount(EditText editText) {
        try {
            // Only the grouping separator of AmountTextWatcher.swissFormat is removed; the rest
            // must already be BigDecimal syntax with '.' as decimal point, and an empty field
            // throws here and is read as zero.
            final String groupSymbol = String.valueOf(AmountTextWatcher.swissFormat.getDecimalFormatSymbols().getGroupingSeparator());
            String text = editText.getText().toString()
                    .replace(groupSymbol, "");
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            final int level = app.errors.ErrorHandler.level;
            return BigDecimal.ZERO;
        }
    }

    static {
        final String tag = CurrencyCalculatorView.class.toString();
    }
}
