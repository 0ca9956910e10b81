/*
 * Scroll listener that reads and writes a DynamicGridView's public state. On each scroll it
 * compares the visible window with the previous one and asks the grid to refresh the neighbors of
 * the dragged cell when the window moves. While wobble is enabled, it starts or stops per-child
 * wiggle animations. Scroll-state changes are recorded on the grid and, once idle, either finish a
 * pending drag or continue drag scrolling. Both events are then forwarded to the grid's own scroll
 * listener.
 */
package dynamicgrid;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.AbsListView;

import com.albedor.android.mbanking.feature.dynamic_grid.DynamicGridView;

import app.resources.ViewIds;

public final class GridScrollListener implements AbsListView.OnScrollListener {

    public final DynamicGridView gridView;
    /**
     * -1 marks that no scroll has been seen yet; the first onScroll replaces it with the current
     * values, so the first comparison finds no change.
     */
    public int lastFirstVisibleItem;
    public int lastVisibleItemCount;
    /**
     * Visible count from the latest onScroll; onScrollStateChanged acts on idle only when this is
     * above zero.
     */
    public int visibleItemCount;

    public GridScrollListener(DynamicGridView parent) {
        gridView = parent;
        lastFirstVisibleItem = -1;
        lastVisibleItemCount = -1;
    }

    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.visibleItemCount = visibleItemCount;
        // On the first call the current values are taken as the last ones
        if(lastFirstVisibleItem == -1) {
            lastFirstVisibleItem = firstVisibleItem;
        }
        if(lastVisibleItemCount == -1) {
            lastVisibleItemCount = visibleItemCount;
        }

        // Compare last first/last visible with current
        if(firstVisibleItem != lastFirstVisibleItem && gridView.cellIsMobile) {
            long mobileCol = gridView.mobileItemId;
            // An id of -1 means no item is being dragged.
            if (mobileCol != -1L) {
                gridView.updateNeighborViewsForId(mobileCol);
            }
        }
        // Compares the end index, first plus count. For example, a window moving from 4+6 to 5+5
        // keeps its end at 10 and skips this branch, though the first check above fires. When both
        // differ, updateNeighborViewsForId runs twice in one call.
        if(firstVisibleItem + visibleItemCount != lastFirstVisibleItem + lastVisibleItemCount) {
            if(gridView.cellIsMobile) {
                long mobileCol = gridView.mobileItemId;
                if (mobileCol != -1L) {
                    gridView.updateNeighborViewsForId(mobileCol);
                }
            }
        }

        lastFirstVisibleItem = firstVisibleItem;
        lastVisibleItemCount = visibleItemCount;

        if(gridView.wobbleEnabled) {
            for (int i = 0; i < visibleItemCount; ++i) {
                View child = gridView.getChildAt(i);
                if (child != null) {

                    // The wiggleTag keeps a child that is already wiggling from getting a second
                    // animation. Alternating the start direction by child index makes neighbors
                    // rotate opposite ways.
                    if (gridView.mobileItemId != -1L && Boolean.TRUE != child.getTag(ViewIds.wiggleTag)) {

                        if (i % 2 == 0) {
                            startWiggle(child, -2.0F, 2.0F);
                        } else {
                            startWiggle(child, 2.0F, -2.0F);
                        }

                        child.setTag(ViewIds.wiggleTag, Boolean.TRUE);

                    } else if (gridView.mobileItemId == -1L && child.getRotation() != 0.0F) {
                        child.setRotation(0.0F);
                        child.setTag(ViewIds.wiggleTag, Boolean.FALSE);
                    }
                }
            }
        }

        // The grid's own listener receives every scroll event after the internal handling.
        if (gridView.onScrollListener != null) {
            gridView.onScrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    // Endless back-and-forth rotation; the software layer is reset when the animation ends
    private void startWiggle(View child, float from, float to) {
        child.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ObjectAnimator animator = new ObjectAnimator();
        // Each 180 ms leg runs from "from" to "to" and then back, with no end, for example -2 to 2
        // degrees and back. The animator is added to the grid's wobbleAnimators.
        animator.setDuration(180L);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setPropertyName("rotation");
        animator.setTarget(child);
        animator.addListener(new ViewLayerResetListener(child));
        animator.setFloatValues(from, to);
        animator.start();
        gridView.wobbleAnimators.add(animator);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        gridView.scrollState = scrollState;
        // Idle acts only after some onScroll has reported visible items. A drag waiting for the
        // scroll to finish is completed first; otherwise an ongoing mobile-cell scroll continues.
        if(visibleItemCount > 0 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (gridView.cellIsMobile && gridView.isWaitingForScrollFinish) {
                gridView.touchEventsEnded();
            } else if(gridView.isMobileScrolling) {
                gridView.handleMobileCellScroll();
            }
        }
        if (gridView.onScrollListener != null) {
            gridView.onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

}
