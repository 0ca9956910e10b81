/*
 * Returns its view to LAYER_TYPE_NONE once the animation it listens to ends, for example after a
 * wiggle started with a software layer.
 */
package dynamicgrid;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewLayerResetListener extends AnimatorListenerAdapter {

    public final View view;

    public ViewLayerResetListener(View view) {
        this.view = view;
    }

    public final void onAnimationEnd(Animator animator) {
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }

}
