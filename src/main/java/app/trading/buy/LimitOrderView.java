/*
 * Builds the wizard page where the user picks a limit type and enters limit and stop-limit prices
 * for a stock order. The constructor fills the spinner adapter from the response's limit list, and
 * createView inflates the layout and wires filters and listeners. bindView shows the valor,
 * selects the model's limit, shows or hides each price row according to that Limit's flags, and
 * fills the fields from the model. validateInputs turns the forward button on or off from
 * whichever rows are visible, so it must run after both layouts' visibility is set.
 */
package app.trading.buy;

import app.common.EditTextFocusListener;
import app.common.EditorDoneActionListener;
import app.common2.AlertDialogs;
import app.list2.DecimalInputFilter;
import app.payments.results.WizardPage;
import app.resources.LayoutIds;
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.albedor.android.mbanking.feature.trading.pending.model.Limit;
import com.albedor.android.mbanking.feature.trading.security.buy.model.DefaultStockOrderResponse;
import com.albedor.android.mbanking.feature.trading.security.search.model.Valor;

import java.math.BigDecimal;

import trading.buy.wizard.LimitWizardModel;

/**
 * Set up view for inputting limit for shares.
 */
public final class LimitOrderView extends WizardPage {

    /**
     * Holds the response's Limit entries in their given order; bindView finds the model's limit in
     * it by position.
     */
    public final ArrayAdapter limitAdapter;

    public ConstraintLayout limitLayout;
    public ConstraintLayout stopLimitLayout;

    public TextView symbolText;
    public TextView nameText;
    public Spinner limitSpinner;
    public EditText limitField;
    public EditText stopLimitField;

    /**
     * Both watchers and the spinner listener are created once per page and receive this page as
     * their owner.
     */
    public final AmountTextWatcher limitFieldWatcher = new AmountTextWatcher(this);
    public final FeeTextWatcher stopLimitFieldWatcher = new FeeTextWatcher(this);
    public final LimitSelectionListener spinnerListener = new LimitSelectionListener(this);

    public View rootView;

    /**
     * Creates view for inputting limit.
     *
     * @param wizard        the wizard activity
     * @param limitWizard   the wizard with the necessary data
     * @param limitResponse the response which should contain limit types
     */
    public LimitOrderView(AbstractBuyStockActivity wizard, LimitWizardModel limitWizard,
                   DefaultStockOrderResponse limitResponse) {
        super(wizard, limitWizard);
        limitAdapter = new ArrayAdapter<>(wizard, android.R.layout.simple_spinner_item, limitResponse.getLimitList().getLimitList());
        limitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(wizard).inflate(LayoutIds.buy_limit_view, parent, false);

        symbolText = rootView.findViewById(ViewIds.valor_symbol_text);
        nameText = rootView.findViewById(ViewIds.header_text);
        limitSpinner = rootView.findViewById(ViewIds.limit_spinner);
        limitSpinner.setAdapter(limitAdapter);
        // Passing false selects the first limit without animation; the selection listener is
        // attached only afterwards.
        limitSpinner.setSelection(0, false);
        limitSpinner.setOnItemSelectedListener(spinnerListener);

        limitField = rootView.findViewById(ViewIds.limit_field);
        // Both price fields get the same filters: a DecimalInputFilter with argument 4 and a
        // length cap of 14 characters.
        limitField.setFilters(new InputFilter[]{
            new DecimalInputFilter(4),
            new InputFilter.LengthFilter(14)
        });
        limitField.setOnEditorActionListener(new EditorDoneActionListener());
        limitField.setOnFocusChangeListener(new EditTextFocusListener());
        limitField.addTextChangedListener(limitFieldWatcher);

        stopLimitField = rootView.findViewById(ViewIds.stop_limit_field);
        stopLimitField.setFilters(new InputFilter[]{
            new DecimalInputFilter(4),
            new InputFilter.LengthFilter(14)
        });
        stopLimitField.setOnEditorActionListener(new EditorDoneActionListener());
        stopLimitField.setOnFocusChangeListener(new EditTextFocusListener());
        stopLimitField.addTextChangedListener(stopLimitFieldWatcher);

        limitLayout = rootView.findViewById(ViewIds.limit_field_layout);
        stopLimitLayout = rootView.findViewById(ViewIds.stop_limit_field_layout);

        // Moving focus down from the limit field goes to the stop-limit field.
        limitField.setNextFocusDownId(stopLimitField.getId());

        return rootView;
    }

    @Override
    public void bindView() {
        Valor valor = ((LimitWizardModel) model).valor;
        String symbol = valor.getValorSymbol();
        if (TextUtils.isEmpty(symbol)) {
            symbol = "";
        }
        String name = valor.getValorName();
        // The header reads "symbol (name)" when a name exists and just the symbol otherwise; a
        // missing symbol becomes "". For example, "ABC" and "Alpha" give "ABC (Alpha)".
        String text = TextUtils.isEmpty(name) ? symbol : symbol + " (" + name + ")";
        symbolText.setText(text);

        limitSpinner.setSelection(limitAdapter.getPosition(((LimitWizardModel) model).limit));

        Limit selectedLimit = ((LimitWizardModel) model).limit;
        AlertDialogs.hideKeyboard(wizard);
        // Each price row is shown only when the selected Limit reports it editable. A hidden row
        // is GONE, so it takes no space and validateInputs ignores it.
        if (selectedLimit.isLimitFieldEditable()) {
            limitLayout.setVisibility(View.VISIBLE);
        } else {
            limitLayout.setVisibility(View.GONE);
        }
        if (selectedLimit.isStopLimitFieldEditable()) {
            stopLimitLayout.setVisibility(View.VISIBLE);
        } else {
            stopLimitLayout.setVisibility(View.GONE);
        }
        // Validation runs on the fields' current text, before the model's limitValue and limitNote
        // are written into them below.
        validateInputs();
        limitField.setText(((LimitWizardModel) model).limitValue);
        stopLimitField.setText(((LimitWizardModel) model).limitNote);
        // Posting delays the accessibility announcement until the view's message queue runs it,
        // after this binding pass.
        symbolText.post(new AnnounceFieldsTask(this));
    }

    /**
     * Enables forward navigation only when every visible price field holds a number above zero;
     * with neither row visible it is always enabled. Empty text or a lone "." is rejected before
     * parsing, since new BigDecimal throws on both. For example, with both rows visible, "12.5"
     * and "0" disable the button, while "12.5" and "3" enable it.
     */
    public void validateInputs() {
        if(limitLayout.getVisibility() == View.VISIBLE && stopLimitLayout.getVisibility() == View.VISIBLE) {
            String limitVal = limitField.getText().toString();
            String stopLimitVal = stopLimitField.getText().toString();
            if (limitLayout.getVisibility() == View.VISIBLE && stopLimitLayout.getVisibility() == View.VISIBLE
                    && !TextUtils.isEmpty(limitVal) && !TextUtils.isEmpty(stopLimitVal) && !limitVal.equals(".") && !stopLimitVal.equals(".")) {
                if (new BigDecimal(limitVal).compareTo(BigDecimal.ZERO) > 0 && new BigDecimal(stopLimitVal).compareTo(BigDecimal.ZERO) > 0) {
                    wizard.navigator.setForwardEnabled(true);
                } else {
                    wizard.navigator.setForwardEnabled(false);
                }
            } else {
                wizard.navigator.setForwardEnabled(false);
            }
        } else
        if(limitLayout.getVisibility() == View.VISIBLE && stopLimitLayout.getVisibility() != View.VISIBLE) {
            String limitVal = limitField.getText().toString();
            if (limitLayout.getVisibility() == View.VISIBLE
                    && !TextUtils.isEmpty(limitVal) && !limitVal.equals(".")) {
                if (new BigDecimal(limitVal).compareTo(BigDecimal.ZERO) > 0) {
                    wizard.navigator.setForwardEnabled(true);
                } else {
                    wizard.navigator.setForwardEnabled(false);
                }
            } else {
                wizard.navigator.setForwardEnabled(false);
            }
        } else
        if(limitLayout.getVisibility() != View.VISIBLE && stopLimitLayout.getVisibility() == View.VISIBLE) {
            String stopLimitVal = stopLimitField.getText().toString();
            if (stopLimitLayout.getVisibility() == View.VISIBLE
                    && !TextUtils.isEmpty(stopLimitVal) && !stopLimitVal.equals(".")) {
                if (new BigDecimal(stopLimitVal).compareTo(BigDecimal.ZERO) > 0) {
                    wizard.navigator.setForwardEnabled(true);
                } else {
                    wizard.navigator.setForwardEnabled(false);
                }
            } else {
                wizard.navigator.setForwardEnabled(false);
            }
        } else {
            wizard.navigator.setForwardEnabled(true);
        }
    }
}
