package com.albedor.android.mbanking.base.wizard.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of a wizard. Swiping is off: pages change only through the wizard's navigation, which
 * checks each page's model first.
 */
public class DisabledSwipeWizardPager extends ViewPager {

    public DisabledSwipeWizardPager(Context context) {
        super(context);
    }

    public DisabledSwipeWizardPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
