package app.ui.animation;

import android.view.View;
import android.view.animation.Animation;

import notification.NotificationView;

/**
 * Hides the notification view once its animation ends.
 */
public final class FadeOutListener implements Animation.AnimationListener {
    public final NotificationView view;

    public FadeOutListener(NotificationView notificationView) {
        this.view = notificationView;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Clearing the animation first drops the kept end transform. GONE then takes the view
        // out of layout.
        this.view.clearAnimation();
        this.view.setVisibility(View.GONE);
    }
}
