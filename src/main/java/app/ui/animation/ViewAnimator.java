package app.ui.animation;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import notification.NotificationView;

public abstract class ViewAnimator {
    /**
     * Moves the view by i pixels horizontally and i2 pixels vertically over 500 ms, then hides it.
     */
    public static void slideOut(NotificationView notificationView, int i, int i2) {
        int i3 = 0;
        TranslateAnimation translateAnimation = new TranslateAnimation(i3, i, i3, i2);
        translateAnimation.setDuration(500L);
        // Fill-after keeps the view at its end offset until the listener hides it.
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new FadeOutListener(notificationView));
        notificationView.startAnimation(translateAnimation);
    }
}
