/*
 * Hides the start-activation button of the given ActivationWelcomeActivity once an animation ends.
 * The view becomes GONE, so it no longer takes layout space or clicks. The other callbacks do
 * nothing.
 */
package com.albedor.android.mbanking.feature.activation

import android.animation.Animator
import android.view.View

class ActivationAnimationEndListener(val activity: ActivationWelcomeActivity) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        activity.startActivation.visibility = View.GONE
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
