package assets;

import android.view.View;

import com.albedor.android.mbanking.feature.assets.overview.view.TopMostHeaderView;

/**
 * Keeps a reference to the header view, but onClick does not use it.
 */
public final class HeaderClickListener implements View.OnClickListener {

    public final TopMostHeaderView view;

    public HeaderClickListener(TopMostHeaderView view) {
        this.view = view;
    }

    @Override
    public void onClick(final View v) {
        // Clicks on the header are consumed without further action.
    }
}
