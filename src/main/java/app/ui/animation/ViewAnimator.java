package app.ui.animation;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import notification.NotificationView;

public abstract class ViewAnimator {
    /**
     * Moves the view by toXDelta pixels horizontally and toYDelta pixels vertically over 500 ms, then hides it.
     */
    public static void slideOut(NotificationView notificationView, int toXDelta, int toYDelta) {
        int fromDelta = 0;
        TranslateAnimation translateAnimation = new TranslateAnimation(fromDelta, toXDelta, fromDelta, toYDelta);
        translateAnimation.setDuration(500L);
        // Fill-after keeps the view at its end offset until the listener hides it.
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new FadeOutListener(notificationView));
        notificationView.startAnimation(translateAnimation);
    }
}
