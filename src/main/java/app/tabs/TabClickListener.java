/*
 * Click listener that casts the clicked view to TextView and passes it to its TabStrip for
 * highlighting.
 */
package app.tabs;

import android.view.View;
import android.widget.TextView;

public final class TabClickListener implements View.OnClickListener {

    public final TabStrip tabStrip;

    public TabClickListener(TabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public final void onClick(View tabItem) {
        tabStrip.highlightTab((TextView) tabItem);
    }
}
