/*
 * Builds the first page of the buy wizard, where the user enters a share quantity and picks an
 * exchange listing. The constructor copies the response's listings into the spinner adapter.
 * createView wires the amount field and the spinner, whose ExchangeSelectionListener calls
 * showExchangeDetails, so the model's listing and the rate, date and currency text follow each
 * choice. bindView fills the valor header and denomination, restores the selected listing and sets
 * the forward button from whether a quantity has been typed; StockOrderAmountTextWatcher keeps
 * that button in step while this page is current.
 */
package app.trading.buy;

import app.codec.DateFormats;
import app.codec.DecimalFormats;
import app.common.DateUtils;
import app.common.DecimalFocusListener;
import app.common.EditorDoneActionListener;
import app.list2.DecimalInputFilter;
import app.payments.results.WizardPage;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.trading.buy2.AbstractBuyStockActivity;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.albedor.android.mbanking.feature.trading.pending.model.StockExchangeListing;
import com.albedor.android.mbanking.feature.trading.security.buy.model.DefaultStockOrderResponse;
import com.albedor.android.mbanking.feature.trading.security.search.model.Valor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import trading.buy.wizard.StockExchangeWizardModel;

/**
 * Sets up view for inputting the number of shares to buy.
 */
public final class StockOrderView extends WizardPage {

    public final ArrayAdapter exchangeAdapter;

    public TextView symbolText;
    public TextView headerText;
    public TextView isinText;
    public EditText amountField;
    public TextView denominationText;
    public TextView rateDateText;
    public TextView rateText;
    public TextView currencyText;
    public Spinner exchangeSpinner;

    public final ExchangeSelectionListener exchangeSelectionListener = new ExchangeSelectionListener(this);

    /**
     * Starts true and is read by ExchangeSelectionListener to decide whether to hide the keyboard
     * after a selection.
     */
    public boolean firstSelection = true;

    /**
     * Constructor.
     *
     * @param wizard        activity.
     * @param exchanges     the list of exchange locations.
     * @param stockWizard   the stock order wizard.
     */
    public StockOrderView(AbstractBuyStockActivity wizard, DefaultStockOrderResponse exchanges, StockExchangeWizardModel stockWizard) {
        super(wizard, stockWizard);

        // The listings are copied into a new ArrayList, so the adapter does not hold the
        // response's own list.
        List<StockExchangeListing> exchangeList = new ArrayList<>(exchanges.getStockExchangeListingList().getStockExchangeListingList());
        exchangeAdapter = new ArrayAdapter<>(wizard, android.R.layout.simple_spinner_item, exchangeList);
        exchangeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(wizard).inflate(LayoutIds.buy_stock_exchanges_view, parent, false);
        symbolText = view.findViewById(ViewIds.valor_symbol_text);
        headerText = view.findViewById(ViewIds.header_text);
        isinText = view.findViewById(ViewIds.valor_shares_isin_value);
        amountField = view.findViewById(ViewIds.valor_shares_amount_value);
        denominationText = view.findViewById(ViewIds.valor_shares_denomination_value);
        rateDateText = view.findViewById(ViewIds.rate_date_value);
        rateText = view.findViewById(ViewIds.rate_value);
        currencyText = view.findViewById(ViewIds.rate_currency);
        exchangeSpinner = view.findViewById(ViewIds.exchange_locations_spinner);
        exchangeSpinner.setAdapter(exchangeAdapter);
        exchangeSpinner.setOnItemSelectedListener(exchangeSelectionListener);
        amountField.setOnEditorActionListener(new EditorDoneActionListener());
        // The focus listener receives the valor's denomination, and the input filter takes 9 as
        // its argument.
        amountField.setOnFocusChangeListener(new DecimalFocusListener(((StockExchangeWizardModel) model).valor.getDenomination()));
        amountField.setFilters(new InputFilter[] {
            new DecimalInputFilter(9)
        });
        amountField.addTextChangedListener(new StockOrderAmountTextWatcher(this));
        return view;
    }

    @Override
    public boolean showBack() {
        return false;
    }

    @Override
    public void bindView() {
        Valor valor = ((StockExchangeWizardModel) model).valor;

        String symbol = valor.getValorSymbol();
        if (TextUtils.isEmpty(symbol)) {
            symbol = "";
        }

        String name = valor.getValorName();
        String text = TextUtils.isEmpty(name) ? symbol : symbol + " (" + name + ")";
        symbolText.setText(text);

        // The denomination shows the default text unless the valor has a non-zero denomination.
        // Trailing zeros are stripped, and toPlainString avoids exponent form, so "100.00" shows
        // as "100" rather than "1E+2", while "0.000" keeps the default.
        String denomination = wizard.getText(StringIds2.denomination_default).toString();
        if (!TextUtils.isEmpty(valor.getDenomination())) {
            BigDecimal denominationBD = new BigDecimal(valor.getDenomination()).stripTrailingZeros();
            if (BigDecimal.ZERO.compareTo(denominationBD) != 0) {
                denomination = denominationBD.toPlainString();
            }
        }
        denominationText.setText(denomination);

        String textFormat = wizard.getFormattedString(StringIds2.quantity_header_format, new Object[]{ ((StockExchangeWizardModel) model).quantityKindName });

        isinText.setText(((StockExchangeWizardModel) model).quantityKindName);
        // Locale.US makes the upper-casing independent of the device language, which could
        // otherwise change letters such as the Turkish dotted i.
        headerText.setText(textFormat.toUpperCase(Locale.US));

        // Restores the model's listing without animation. When the spinner reports the selection,
        // ExchangeSelectionListener calls showExchangeDetails for that entry.
        exchangeSpinner.setSelection(exchangeAdapter.getPosition(((StockExchangeWizardModel) model).listing), false);
        // Forward is allowed only once a quantity has been typed; any non-empty text counts here.
        if (!TextUtils.isEmpty(amountField.getText())) {
            wizard.navigator.setForwardEnabled(true);
        } else {
            wizard.navigator.setForwardEnabled(false);
        }
    }

    /**
     * Sets up the updated shares rate period based on the selected exchange location.
     *
     * @param valor         the chosen valor.
     * @param selection     the selected exchange location.
     */
    public void showExchangeDetails(Valor valor, StockExchangeListing selection) {
        ((StockExchangeWizardModel) model).listing = selection;
        currencyText.setText(selection.getTradingCurrencyName());

        // rateDateTime is converted from format code 10 to 41. The visible text shows that string,
        // while the content description uses DateUtils.formatShortDate on it, and both are placed
        // in the rate_date_format template.
        String dateString = DateFormats.convertDate(selection.getRateDateTime(), (byte) 10, (byte) 41);
        String dateDescription = wizard.getFormattedString(StringIds2.rate_date_format, new Object[] {DateUtils.formatShortDate(dateString)});
        dateString = wizard.getFormattedString(StringIds2.rate_date_format, new Object[] {dateString});
        rateDateText.setText(dateString);
        rateDateText.setContentDescription(dateDescription);

        // The formatAmount result gets a suffix below, either a percent sign or the trading
        // currency name, separated by a space.
        String displayRate = DecimalFormats.formatAmount(selection.getRate());

        // valor kind "1" shows its rate in percent
        if("1".equals(valor.getValorKind())) {
            displayRate += " %";
        } else {
            displayRate += " " + selection.getTradingCurrencyName();
        }
        rateText.setText(displayRate);
        // Each selection queues an announcement of the symbol and header text, run later from the
        // view's message queue.
        symbolText.post(new ValorAnnounceRunnable(this));
    }
}
