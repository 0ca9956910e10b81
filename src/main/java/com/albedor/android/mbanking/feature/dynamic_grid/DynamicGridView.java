package com.albedor.android.mbanking.feature.dynamic_grid;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import dynamicgrid.DynamicGridItemClickListener;
import dynamicgrid.GridScrollListener;

/**
 * A grid whose cells can wobble and be moved: while a cell is held ("mobile") its neighbours are
 * tracked, and the grid's own click and scroll listeners hand the events on to the ones set by
 * the user of the grid.
 */
public class DynamicGridView extends GridView {

    public OnItemClickListener onItemClickListener;
    public OnScrollListener onScrollListener;

    public boolean cellIsMobile;
    /**
     * The id of the held cell, -1 when none is held.
     */
    public long mobileItemId = -1L;
    public boolean isWaitingForScrollFinish;
    public boolean isMobileScrolling;
    public boolean wobbleEnabled;
    public int scrollState = OnScrollListener.SCROLL_STATE_IDLE;

    public final List<Animator> wobbleAnimators = new ArrayList<>();
    /**
     * The ids of the visible cells other than the held one.
     */
    public final List<Long> neighborIds = new ArrayList<>();

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnItemClickListener(new DynamicGridItemClickListener(this));
        super.setOnScrollListener(new GridScrollListener(this));
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void updateNeighborViewsForId(long itemId) {
        neighborIds.clear();
        for (int position = getFirstVisiblePosition(); position <= getLastVisiblePosition(); position++) {
            final long id = getAdapter().getItemId(position);
            if (id != itemId) {
                neighborIds.add(id);
            }
        }
    }

    /**
     * Keeps the held cell in view: the grid scrolls on while the cell lies at its top or bottom
     * edge.
     */
    public void handleMobileCellScroll() {
        final int position = positionOfMobileItem();
        if (position == INVALID_POSITION) {
            isMobileScrolling = false;
        } else if (position <= getFirstVisiblePosition() && canScrollVertically(-1)) {
            smoothScrollBy(-getHeight() / 4, 0);
        } else if (position >= getLastVisiblePosition() && canScrollVertically(1)) {
            smoothScrollBy(getHeight() / 4, 0);
        } else {
            isMobileScrolling = false;
        }
    }

    /**
     * Ends a move: the cell is let go and the grid stops waiting for the scroll.
     */
    public void touchEventsEnded() {
        cellIsMobile = false;
        isWaitingForScrollFinish = false;
        isMobileScrolling = false;
        mobileItemId = -1L;
        neighborIds.clear();
    }

    private int positionOfMobileItem() {
        for (int position = getFirstVisiblePosition(); position <= getLastVisiblePosition(); position++) {
            if (getAdapter().getItemId(position) == mobileItemId) {
                return position;
            }
        }
        return INVALID_POSITION;
    }
}
