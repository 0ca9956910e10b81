package wheelpicker;

import android.view.animation.Animation;

/**
 * Set on the hide animation. When it ends, a posted RemovePanelRunnable detaches the panel and
 * clears its animating flag.
 */
public final class PanelAnimationListener implements Animation.AnimationListener {

    public final PickerPanel panel;

    public PanelAnimationListener(PickerPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationStart(Animation anim) {
    }

    @Override
    public final void onAnimationEnd(Animation anim) {
        // The view is removed on a later frame, outside the animation callback
        this.panel.contentRoot.post(new RemovePanelRunnable(this));
    }

    @Override
    public final void onAnimationRepeat(Animation anim) {
    }
}
