/*
 * Alpha fades built on the view's ViewPropertyAnimator; FadeInListener and FadeOutListener set
 * visibility at the start and end.
 */
package app.common;

import android.view.View;

public abstract class ViewAnimations {
    public static void fadeIn(View view, long duration, long startDelay) {
        view.animate().alpha(1.0f).setDuration(duration).setStartDelay(startDelay).setListener(new FadeInListener(view));
    }

    public static void fadeOut(View view, long duration) {
        // view.animate() reuses one animator per view. The start delay is therefore reset to 0 and
        // the listener replaced here, instead of being inherited from an earlier fadeIn.
        view.animate().alpha(0.0f).setDuration(duration).setStartDelay(0L).setListener(new FadeOutListener(view));
    }
}
