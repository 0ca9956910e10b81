package com.albedor.android.mbanking.base.wizard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import wizardprogress.WizardAdapterChangeListener;
import wizardprogress.WizardDataObserver;
import wizardprogress.WizardPageChangeListener;

/**
 * A horizontal progress bar showing how far the user is in a wizard: one step per page of the
 * attached pager, filled up to the current page.
 */
public class WizardProgressBar extends ProgressBar {

    /** The pager followed, or null. */
    public ViewPager viewPager;

    /** The pager's adapter, whose page count sets the maximum. */
    public PagerAdapter pagerAdapter;

    public final WizardPageChangeListener pageChangeListener = new WizardPageChangeListener(this);

    public final WizardAdapterChangeListener adapterChangeListener = new WizardAdapterChangeListener(this);

    /** Registered on the adapter to follow changes of the page count. */
    public final WizardDataObserver scrollListener = new WizardDataObserver(this);

    public WizardProgressBar(Context context) {
        this(context, null);
    }

    public WizardProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    /**
     * Sets maximum and progress again from the pager.
     */
    public void refresh() {
        updateMax();
        updateProgress(viewPager != null ? viewPager.getCurrentItem() : 0);
    }

    /**
     * One step per page; zero without an adapter.
     */
    public void updateMax() {
        setMax(pagerAdapter != null ? pagerAdapter.getCount() : 0);
    }

    /**
     * Fills the bar up to and including the page at position.
     */
    public void updateProgress(int position) {
        setProgress(position + 1);
    }
}
