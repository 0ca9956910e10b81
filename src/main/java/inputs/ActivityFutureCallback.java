package inputs;

import android.text.Editable;
import android.text.TextWatcher;

import com.albedor.android.mbanking.feature.payments.wizard.view.elements.EditTextWithHeaderView;

/**
 * Reports every change of the input of an EditTextWithHeaderView, as whole text, to the view's
 * listener (when one is set).
 */
public final class ActivityFutureCallback implements TextWatcher {

    public final EditTextWithHeaderView view;
    public final int fieldId;

    public ActivityFutureCallback(EditTextWithHeaderView view, int fieldId) {
        this.view = view;
        this.fieldId = fieldId;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // do nothing
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (view.listener != null) {
            view.listener.onValueChanged(editable.toString());
        }
    }
}
