package com.albedor.android.mbanking.base.session.login.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Listener that show or hide the login form at the end of the fading animation.
 *
 */
public final class MainViewFadeListener extends AnimatorListenerAdapter
{
    public final LoginActivityBase owner;

    public final boolean visible;

    public MainViewFadeListener(LoginActivityBase owner, boolean visible)
    {
        this.owner = owner;
        this.visible = visible;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        // GONE takes the form out of the layout as well as hiding it.
        owner.loginForm.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
