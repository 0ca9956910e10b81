package com.albedor.android.mbanking.base.session.login.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Listener that show or hide the progress view at the end of the fading animation.
 *
 */
public final class SecondaryViewFadeListener extends AnimatorListenerAdapter
{
    public final LoginActivityBase owner;

    public final boolean visible;

    public SecondaryViewFadeListener(LoginActivityBase owner, boolean visible)
    {
        this.owner = owner;
        this.visible = visible;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        // Inverse of MainViewFadeListener: true hides the progress view, false shows it.
        owner.loginProgressView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
}
