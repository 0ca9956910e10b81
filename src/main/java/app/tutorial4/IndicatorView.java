/*
 * A small indicator that inflates its layout into itself and switches its background between an
 * active and an inactive drawable; it starts inactive.
 */
package app.tutorial4;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.resources.DrawableIds;
import app.resources.StringIds;

public class IndicatorView extends FrameLayout {
    public IndicatorView(Context context) {
        super(context);
        View.inflate(context, StringIds.tutorialIndicator, this);
        setActive(false);
    }

    public void setActive(boolean active) {
        // The background is replaced on every call, even when the state does not change.
        var drawable = ContextCompat.getDrawable(getContext(), active ? DrawableIds.indicatorActive : DrawableIds.indicatorInactive);
        setBackground(drawable);
    }
}
