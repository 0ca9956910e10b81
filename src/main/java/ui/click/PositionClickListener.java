/*
 * A click listener that reports the fixed position captured at construction to a PositionListener.
 */
package ui.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final PositionListener target;
    public final int position;

    public PositionClickListener(PositionListener target, int position) {
        super();
        this.target = target;
        this.position = position;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        PositionListener listener = this.target;
        // A null target makes the click a no-op.
        if(listener != null) {
            listener.onPositionClicked(this.position);
        }
    }
}
