/*
 * Completes the sliding show of the fly-in menu: when the slide ends, the overlay becomes visible
 * and gets a 300 ms fade from transparent to opaque with an accelerate-decelerate curve.
 * FlyInMenu.show() attaches it only for modes other than 0. Cancel, repeat and start events do
 * nothing.
 */
package com.albedor.android.mbanking.base.navigation.main_menu.view;

import android.animation.Animator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;

public final class ShowAnimationListener implements Animator.AnimatorListener {

    public final FlyInMenu menu;

    public ShowAnimationListener(FlyInMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        menu.overlay.setVisibility(View.VISIBLE);
        AlphaAnimation animation1 = new AlphaAnimation(0.0f, 1.0f);
        AnimationSet animation2 = new AnimationSet(true);
        animation2.addAnimation(animation1);
        animation2.setInterpolator(new AccelerateDecelerateInterpolator());
        animation2.setDuration(300);
        menu.overlay.setAnimation(animation2);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }
}
