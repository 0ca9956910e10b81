/*
 * Collects a payment amount in a filtered text field, with a currency chosen from a spinner or,
 * when only one currency is offered, shown as a fixed label. Typed text passes through a
 * two-decimal filter and then a length filter. Text changes and spinner selections go to helper
 * listeners built with this view. The currencies list feeds both the spinner adapter and
 * getSelectedCurrency, so setAvailableCurrencies must run before a currency is selected or read.
 */
package com.albedor.android.mbanking.feature.payments.wizard.view;

import app.common.DecimalFormatter;
import app.common.CardConfig;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import inputhandlers.AmountFocusChangeHandler;

import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;

import app.list2.DecimalInputFilter;

import java.util.ArrayList;
import java.util.List;

import resources.LayoutIds;
import app.resources.ViewIds;

import base.BaseApplication;

import org.apache.commons.lang3.StringUtils;

import app.payments.listeners.AmountTextWatcher;
import app.payments.listeners.CurrencySelectionListener;
import app.payments.listeners.AmountListener;

import inputhandlers.AmountEditorActionHandler;

public class PaymentWizardAmountView extends RelativeLayout {

    public EditText amountField;
    public Spinner currencySpinner;
    public TextView currencyLabel;
    public ArrayList currencies;
    public AmountListener listener;
    public boolean formatEnabled = true;

    public PaymentWizardAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    // Limits the amount length; while the field has focus fewer characters are allowed
    private InputFilter getInputFilter() {
        // Returns null to accept the change as typed, an empty string to reject it, or a shortened
        // copy. Example: with focus the limit is 12, so a destination of 10 characters with
        // nothing replaced leaves room for 2, and a pasted source of 5 characters is cut to its
        // first 2 after apostrophes are removed.
        return (source, start, end, dest, dstart, dend) -> {
            String sourceWithoutTicks = source.toString().replace("'", "");

            int maxAmountLength = amountField.hasFocus() ? 12 : 14;
            // Length the destination keeps once the replaced span of dend - dstart characters is
            // removed.
            int remainingDestLen = dest.length() - (dend - dstart);
            int maxSourceLength = maxAmountLength - remainingDestLen;
            if (maxSourceLength <= 0) {
                return "";
            }

            if (maxSourceLength >= end - start) {
                return null;
            }

            int cutSourceEndPos = maxSourceLength + start;
            char charAtLastPos = sourceWithoutTicks.charAt(cutSourceEndPos - 1);
            // Cutting between the two halves of a surrogate pair would leave half a character, so
            // the cut moves back one, and the input is rejected if nothing would remain.
            if (Character.isHighSurrogate(charAtLastPos)) {
                cutSourceEndPos--;
                if (cutSourceEndPos == start) {
                    return "";
                }
            }

            return sourceWithoutTicks.subSequence(start, cutSourceEndPos);
        };
    }

    public final void initViews() {
        inflate(getContext(), LayoutIds.view_payment_wizard_amount, this);
        currencySpinner = findViewById(ViewIds.payment_wizard_currency_spinner);
        currencyLabel = findViewById(ViewIds.payment_wizard_currency_label);
        amountField = findViewById(ViewIds.payment_wizard_amount_input);
        // The hint shows zero formatted with two decimal places.
        amountField.setHint(DecimalFormatter.formatDecimal(2, "0"));
        // Filters run in array order, so the length filter sees the output of DecimalInputFilter.
        amountField.setFilters(new InputFilter[] {new DecimalInputFilter(2), getInputFilter()});
        amountField.setOnEditorActionListener(new AmountEditorActionHandler());
        amountField.setOnFocusChangeListener(new AmountFocusChangeHandler());
        amountField.addTextChangedListener(new AmountTextWatcher(this));

        currencies = new ArrayList();
        currencySpinner.setOnItemSelectedListener(new CurrencySelectionListener(this));
    }

    public final void selectCurrency(String currency) {
        // A currency not in the list is ignored and the current selection stays as it is.
        if (currencies.contains(currency)) {

            int index = 0;
            for (int i = 0; i < currencies.size(); i++) {
                if (((String) currencies.get(i)).equals(currency)) {
                    index = i;
                    break;
                }
            }
            currencySpinner.setSelection(index);
        }
    }

    public String getAmount() {
        // An empty field gives an empty string.
        return amountField.getText().toString().trim();
    }

    public String getSelectedCurrency() {
        // A single currency is shown as a label, so it is returned directly. Otherwise requires a
        // selection whose position indexes into currencies; the list and the spinner's adapter
        // must stay in the same order.
        if (currencies.size() == 1) {
            return (String) currencies.get(0);
        }
        final int currencyIndex = currencySpinner.getSelectedItemPosition();
        return (String) currencies.get(currencyIndex);
    }

    public void setAmount(String amount) {
        AmountAndCurrency currency = new AmountAndCurrency();
        currency.setAmount(amount);
        // Empty input and the literal 0.00 leave the field untouched instead of writing a zero
        // amount.
        if (StringUtils.isNotEmpty(amount) && !amount.equals("0.00")) {
            currency.setSign("POSITIVE");
            // Uses the application's currency code and passes CardConfig.isCurrencyPostfixShown()
            // for both of the last two flags.
            String formattedAmount = currency.formatAmountAndCurrency(false, BaseApplication.getInstance().getCurrencyCode(), CardConfig.isCurrencyPostfixShown(), CardConfig.isCurrencyPostfixShown());
            amountField.setText(formattedAmount);
        }
    }

    public void setAvailableCurrencies(List<String> newCurrencies) {
        currencies.clear();
        currencies.addAll(newCurrencies);
        // With exactly one currency no adapter is set and the spinner is hidden;
        // getSelectedCurrency takes the same one-currency branch and does not read the spinner.
        if (currencies.size() == 1) {
            currencySpinner.setVisibility(GONE);
            currencyLabel.setVisibility(VISIBLE);
            currencyLabel.setText((CharSequence) currencies.get(0));
        } else {
            currencySpinner.setVisibility(VISIBLE);
            currencyLabel.setVisibility(GONE);

            // The adapter wraps the currencies list itself, so spinner positions match list
            // indices as getSelectedCurrency expects.
            ArrayAdapter currenciesAdapter = new ArrayAdapter(getContext(), LayoutIds.currency_spinner_item, currencies);
            currenciesAdapter.setDropDownViewResource(LayoutIds.currency_spinner_dropdown_item);
            currencySpinner.setAdapter(currenciesAdapter);
        }
    }

    public void setEditable(boolean isEditable) {
        amountField.setEnabled(isEditable);
        currencySpinner.setEnabled(isEditable);
    }

    public void setListener(AmountListener listener) {
        this.listener = listener;
    }
}
