package app.zenrenex.leon;

import android.widget.TextView;

import zenrenex.leon.presenter.PendingAccountPermissions;
import app.payments.results.WizardActivity;

import com.albedor.android.mbanking.base.utils.model.AccessibilityText;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * Concrete adapter; all row building is inherited from AccountListAdapter.
 */
public final class AccountListAdapterImpl extends AccountListAdapter {
    public AccountListAdapterImpl(
            final WizardActivity context,
            final ArrayList objects,
            final PendingAccountPermissions callback) {
        super(context, objects, callback);
    }

    /**
     * The view is left untouched when accText is null or the StringUtils.isNotBlank check on its text fails, so
     * the layout's own text stays.
     */
    public static void bindText(final TextView view, final AccessibilityText accText) {
        if (accText != null && StringUtils.isNotBlank(accText.getText())) {
            view.setText(accText.getText());
            // The content description is set together with the text so both stay in step.
            view.setContentDescription(accText.getContentDescription());
        }
    }
}
