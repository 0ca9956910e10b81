package app.standingorders;

import android.text.Editable;
import android.text.TextWatcher;

import com.albedor.android.mbanking.feature.payments.standing_orders.view.StandingOrderNumberOfExecutionsView;

import org.apache.commons.lang3.StringUtils;

/**
 * After each edit, reports the number-of-executions text to the view's listener.
 */
public final class StandingOrderNumberOfExecutionsWatcher implements TextWatcher {

    public final StandingOrderNumberOfExecutionsView view;

    /**
     * Constructor.
     *
     * @param view {@link StandingOrderNumberOfExecutionsView}
     */
    public StandingOrderNumberOfExecutionsWatcher(StandingOrderNumberOfExecutionsView view) {
        this.view = view;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // nothing to do

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        // nothing to do

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads numberField rather than the Editable passed in, so the value always comes from the
        // view's own field.
        String number = view.numberField.getText().toString();
        // When StringUtils.isBlank is true for the text, the listener receives "1" instead of what was typed.
        if (StringUtils.isBlank(number)) {
            number = "1";
        }

        if (view.listener != null) {
            view.listener.onValueChanged(number);
        }

    }

}
