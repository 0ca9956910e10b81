/*
 * Finishes hiding the fly-in menu once its hide animation ends: the menu container and any custom
 * view are set to GONE, then the stored toggle listener, cast to FeatureNavigationHandler, is told
 * through onToggle. Cancel, repeat and start events do nothing.
 */
package com.albedor.android.mbanking.base.navigation.main_menu.view;

import android.animation.Animator;
import android.view.View;

import app.base.FeatureNavigationHandler;

public final class HideAnimationListener implements Animator.AnimatorListener {

    public final FlyInMenu menu;

    public final ToggleListener toggleListener;

    public HideAnimationListener(FlyInMenu menu, ToggleListener toggleListener) {
        this.menu = menu;
        this.toggleListener = toggleListener;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        menu.container.setVisibility(View.GONE);
        View customView = menu.customView;
        if (customView != null) {
            customView.setVisibility(View.GONE);
        }
        ((FeatureNavigationHandler) toggleListener).onToggle();
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }
}
