/*
 * Handles a tap on a category row. It scans the adapter's items from the top for the first
 * category row whose model equals the stored one and passes that index to toggleAt. The position
 * is looked up at click time because earlier expansions and collapses shift rows after bind.
 */
package app.assets;

import android.view.View;

import com.albedor.android.mbanking.feature.assets.overview.model.AssetsCategoriesModel;

public final class CategoryClickListener implements View.OnClickListener {
    public final AdapterCallbacks adapter;
    public final AssetsCategoriesModel categoriesModel;

    public CategoryClickListener(AdapterCallbacks adapter, AssetsCategoriesModel categoriesModel) {
        this.adapter = adapter;
        this.categoriesModel = categoriesModel;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter != null) {
            int position = -1;
            boolean foundPosition = false;
            int i = 0;
            while (true) {
                if (i >= this.adapter.adapter.items.size()) {
                    break;
                }

                if (this.adapter.adapter.getItemViewType(i) == 1) {
                    var categoriesModel = this.adapter.adapter.items.get(i).getCategoriesModel();
                    if (categoriesModel.equals(this.categoriesModel)) {
                        foundPosition = true;
                        position = i;
                        break;
                    }
                }

                i++;
            }

            // No matching row leaves the list untouched.
            if (foundPosition) {
                this.adapter.adapter.toggleAt(position);
            }
        }

    }
}
