/*
 * Checks an amount field when it loses focus and rewrites it with a fixed number of decimals.
 * Empty or all-zero text shows an error dialog. Otherwise the step amount decides the path: with
 * the default resource step the field is only reformatted, and with any other step the amount must
 * first be a whole multiple of that step. In both paths the precision is the count of decimals in
 * defaultValue, falling back to two.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import app.resources.StringIds2;
import app.common2.AlertDialogs;
import app.trading2.TradingHelper;

/**
 * Validates and reformats an amount field when it loses focus.
 */
public final class DecimalFocusListener implements View.OnFocusChangeListener {

    /**
     * Serves both as the step the amount must be a multiple of and as the source of the decimal
     * count; null means the resource default step and two decimals.
     */
    public final String defaultValue;

    public DecimalFocusListener(final String defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public void onFocusChange(final View view, final boolean isFocused) {

        if (!isFocused) {
            final Context context = view.getContext();
            final EditText etAmount = (EditText) view;
            final String amountString = String.valueOf(etAmount.getText());

            // Also matches "", "0", "." and "00.000", so an empty field gets the zero-amount
            // dialog instead of being skipped.
            if (amountString.matches("^0*[.]?0*$")) {
                AlertDialogs.showSingleButtonDialog(context, AlertDialogs.dismissListener,
                                context.getString(StringIds2.amount_zero_error),
                                context.getString(StringIds2.dialog_button_text));
                return;
            }

            // Text that is not a plain number is left unchanged.
            final BigDecimal numberEntered;
            try {
                numberEntered = new BigDecimal(amountString);
            } catch (final NumberFormatException ex) {
                return;
            }
            String baseValue = context.getString(StringIds2.default_amount_step);
            if (defaultValue != null) {
                baseValue = defaultValue;
            }

            // True when defaultValue is null or has the same text as the resource step; this path
            // skips the multiple check entirely.
            boolean shouldReformatAmmount = context.getString(StringIds2.default_amount_step).equals(baseValue);

            if (shouldReformatAmmount) {

                int defaultPrecision = 2;
                if (defaultValue != null && !TextUtils.isEmpty(defaultValue)) {
                    final BigDecimal backendDefaultValue = new BigDecimal(defaultValue).stripTrailingZeros();
                    if (BigDecimal.ZERO.compareTo(backendDefaultValue) != 0) {
                        final String defaultValueString = backendDefaultValue.toPlainString();
                        // Counts the digits after the dot of the stripped value. For example,
                        // "0.050" strips to 0.05, and "0.05" has length 4 with the dot at index 1,
                        // which gives 2. A zero default keeps 2.
                        defaultPrecision = defaultValueString.length() - defaultValueString.indexOf(".") - 1;
                    }
                }
                DecimalFormatter.formatEditText(etAmount, defaultPrecision);

                return;
            }

            final BigDecimal baseAmount = new BigDecimal(baseValue);
            final DecimalFormat df = DecimalFormatter.decimalFormat;

            // An amount equal to the step is a multiple by definition, so it skips the division.
            if (numberEntered.compareTo(baseAmount) != 0) {
                // Dividing to scale 0 with UNNECESSARY rounding demands an exact whole quotient.
                // With step 0.05, an amount of 0.15 gives 3 and passes, while 0.12 throws and
                // shows the step error dialog.
                try {
                    // Throws if the entered amount is not a whole multiple of the base amount.
                    numberEntered.divide(baseAmount, 0, RoundingMode.UNNECESSARY);
                } catch (final ArithmeticException arithmeticException) {
                    AlertDialogs.showSingleButtonDialog(context, TradingHelper.cancelListener,
                                    context.getResources().getString(StringIds2.amount_step_error),
                                    context.getResources().getString(StringIds2.dialog_button_text));
                    return;
                }
            }

            int precision = 2;
            if (defaultValue != null && !TextUtils.isEmpty(defaultValue)) {
                final BigDecimal backendDefaultAmount = new BigDecimal(defaultValue).stripTrailingZeros();
                if (BigDecimal.ZERO.compareTo(backendDefaultAmount) != 0) {
                    final String defaultAmount = backendDefaultAmount.toPlainString();
                    precision = defaultAmount.length() - defaultAmount.indexOf(".") - 1;
                }
            }

            DecimalFormatter.formatEditText(etAmount, precision);
            return;
        }
    }

}
