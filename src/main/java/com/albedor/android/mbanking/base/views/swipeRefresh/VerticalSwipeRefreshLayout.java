/*
 * Records each gesture's start point on down. Once a move goes sideways beyond the touch slop,
 * later moves of that gesture are not intercepted.
 */
package com.albedor.android.mbanking.base.views.swipeRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh that only reacts to vertical drags: a drag that goes more sideways than down is
 * left to the children (e.g. the card pager).
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * The distance in pixels a finger may move before it counts as a drag, scaled for the screen
     * density.
     */
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean horizontalDrag;

    public VerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                // This is reset on every down, so an earlier sideways drag does not block the next
                // pull.
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (horizontalDrag) {
                    return false;
                }
                float dx = Math.abs(event.getX() - startX);
                float dy = Math.abs(event.getY() - startY);
                // Example: with a slop of 16, a move of dx 20, dy 10 marks the drag as horizontal;
                // dx 20, dy 25 goes on to the parent's own handling.
                if (dx > touchSlop && dx > dy) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
