/*
 * Animator listener paired with ViewAnimations.fadeOut. At the start it makes the view visible and
 * opaque, and at the end it sets the view to GONE so it no longer takes layout space.
 */
package app.common;

import android.animation.Animator;
import android.view.View;

public final class FadeOutListener implements Animator.AnimatorListener {
    public final View it;

    public FadeOutListener(View it) {
        this.it = it;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        it.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        it.setVisibility(View.VISIBLE);
        it.setAlpha(1.0f);
    }
}
