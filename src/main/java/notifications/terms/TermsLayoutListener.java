package notifications.terms;

import android.view.View;
import android.view.ViewTreeObserver;

import com.albedor.android.mbanking.feature.push_notifications.terms_and_conditions.ui.NotificationsTermsActivity;

/**
 * Shows the accept and decline buttons once the terms screen is laid out, then stops listening.
 */
public final class TermsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final NotificationsTermsActivity activity;

    public TermsLayoutListener(NotificationsTermsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.binding.positiveButton.setVisibility(View.VISIBLE);
        activity.binding.negativeButton.setVisibility(View.VISIBLE);
    }
}
