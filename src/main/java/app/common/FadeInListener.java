/*
 * Animator listener paired with ViewAnimations.fadeIn. When the animation starts, it makes the
 * view visible and fully transparent, so the alpha animation can fade it in; other events are
 * ignored.
 */
package app.common;

import android.animation.Animator;
import android.view.View;

public final class FadeInListener implements Animator.AnimatorListener {
    public final View it;

    public FadeInListener(View it) {
        this.it = it;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        it.setVisibility(View.VISIBLE);
        it.setAlpha(0.0f);
    }
}
