/*
 * Watches the activity's search field. After each edit it shows the clear button only while the
 * trimmed text is non-empty, and schedules a search for that trimmed text after searchDelayMillis.
 */
package app.payments.selectaccount;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.albedor.android.mbanking.feature.payments.wizard.select_account.view.PaymentSpecifyAccountForPaymentActivity;

public final class SearchTextWatcher implements TextWatcher
{
    public final PaymentSpecifyAccountForPaymentActivity oOuter;
    public final ImageView clearButton;

    public SearchTextWatcher(PaymentSpecifyAccountForPaymentActivity activity, ImageView clearButton)
    {
        this.oOuter = activity;
        this.clearButton = clearButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // While ignoreTextChanges is set, edits change neither the clear button nor the scheduled
        // search.
        if (!oOuter.ignoreTextChanges)
        {
            if (oOuter.searchInput.getText().toString().trim().isEmpty())
            {
                clearButton.setVisibility(View.GONE);
            }
            else
            {
                clearButton.setVisibility(View.VISIBLE);
            }
            // Example: "  ab " schedules a search for "ab". Text of whitespace only hides the
            // button and still schedules a search for the empty string.
            String text = oOuter.searchInput.getText().toString().trim();
            oOuter.scheduleSearch(text, oOuter.searchDelayMillis);
        }

    }
}
