/*
 * Forwards item clicks to the DynamicGridView's own onItemClickListener, but only while the grid
 * is enabled and that listener is set. Otherwise the click is dropped without effect.
 */
package dynamicgrid;

import android.view.View;
import android.widget.AdapterView;

import com.albedor.android.mbanking.feature.dynamic_grid.DynamicGridView;

public final class DynamicGridItemClickListener implements AdapterView.OnItemClickListener {

    public final DynamicGridView gridView;

    public DynamicGridItemClickListener(DynamicGridView gridView) {
        this.gridView = gridView;
    }

    public final void onItemClick(AdapterView adapter, View view, int i, long id) {
        if (gridView.isEnabled() && gridView.onItemClickListener != null) {
            gridView.onItemClickListener.onItemClick(adapter, view, i, id);
        }
    }
}
