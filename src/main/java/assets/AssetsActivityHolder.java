/*
 * Keeps one final reference to an assets activity so other objects can reach it.
 */
package assets;

import com.albedor.android.mbanking.feature.assets.overview.view.AssetsActivity;

public final class AssetsActivityHolder {

    public final AssetsActivity activity;

    public AssetsActivityHolder(AssetsActivity assetsActivity) {
        this.activity = assetsActivity;
    }
}
