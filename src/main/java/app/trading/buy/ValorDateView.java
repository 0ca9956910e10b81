/*
 * Builds the wizard page that shows the order's validity date and, when allowed, lets the user
 * change it. bindView shows the valor header and either the model's validToDate converted from
 * format 11 to 41 or a fixed not-editable text. It makes the date container clickable only when
 * the model is editable. A tap goes through DatePickerClickListener to the date picker, and
 * DateSetListener writes the choice back and calls updateContentDescription.
 */
package app.trading.buy;

import app.codec.DateFormats;
import app.common.AccessibilityHelper;
import app.common.DateUtils;
import app.payments.results.WizardPage;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.trading.buy2.AbstractBuyStockActivity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albedor.android.mbanking.feature.trading.security.search.model.Valor;

import trading.buy.wizard.ValidityWizardModel;

/**
 * Sets up view for selecting the expiry date of a purchase order.
 */
public final class ValorDateView extends WizardPage {

    public TextView symbolText;
    public TextView nameText;
    public TextView dateLabel;
    public TextView dateValue;
    public LinearLayout containerLayout;

    /**
     * Both listeners are created once and keep this page as their owner; the click listener hands
     * datePickedListener to the picker.
     */
    public final DatePickerClickListener dateClickListener = new DatePickerClickListener(this);

    public final DateSetListener datePickedListener = new DateSetListener(this);

    static {
        ValorDateView.class.toString();
    }

    /**
     * Constructor.
     *
     * @param wizard        activity.
     * @param validToDate   the validity wizard model.
     */
    public ValorDateView(AbstractBuyStockActivity wizard, ValidityWizardModel validToDate) {
        super(wizard, validToDate);
    }

    @Override
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(wizard).inflate(LayoutIds.buy_date_view, parent, false);
        containerLayout = view.findViewById(ViewIds.container_layout);
        dateLabel = view.findViewById(ViewIds.transaction_date_label);
        dateValue = view.findViewById(ViewIds.transaction_date_value);
        symbolText = view.findViewById(ViewIds.valor_symbol_text);
        nameText = view.findViewById(ViewIds.header_text);
        return view;
    }

    @Override
    public void bindView() {
        Valor valor = ((ValidityWizardModel) model).valor;
        String symbol = valor.getValorSymbol();
        if (TextUtils.isEmpty(symbol)) {
            symbol = "";
        }
        String name = valor.getValorName();
        String text = TextUtils.isEmpty(name) ? symbol : symbol + " (" + name + ")";
        symbolText.setText(text);

        text = ((ValidityWizardModel)model).editable ? DateFormats.convertDate(((ValidityWizardModel)model).validToDate, (byte) 11, (byte) 41)
                : wizard.getResources().getString(StringIds2.date_not_editable_text);
        dateValue.setText(text);
        AccessibilityHelper.setDescriptionFromString(dateValue, text);

        // When the model is not editable, the container is disabled and its click listener
        // removed, so a tap cannot open the picker.
        if (((ValidityWizardModel)model).editable) {
            containerLayout.setEnabled(true);
            containerLayout.setOnClickListener(dateClickListener);
        } else {
            containerLayout.setEnabled(false);
            containerLayout.setOnClickListener(null);
        }
        updateContentDescription();
        // Queues the announcement of the symbol and header so it runs after this binding pass.
        symbolText.post(new DateAnnounceRunnable(this));
    }

    /**
     * Sets the container's content description from the date label and a short form of the date.
     */
    public void updateContentDescription() {
        // Joins the label and DateUtils.formatShortDate of the shown date text with ", ". It reads
        // dateValue, so it must run after that text is set, as both bindView and DateSetListener
        // do.
        CharSequence charSequence = dateLabel.getText() + ", " + DateUtils.formatShortDate(dateValue.getText().toString());
        containerLayout.setContentDescription(charSequence);
    }

}
