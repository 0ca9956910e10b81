package app.assets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.mbanking.base.utils.NoDataAvailableView;

import org.apache.commons.lang3.StringUtils;

import app.resources.StringIds2;
import app.resources.ViewIds;

public final class NoDataViewHolder extends RecyclerView.ViewHolder {
    public final NoDataAvailableView emptyView;

    public NoDataViewHolder(View view) {
        super(view);

        this.emptyView = view.findViewById(ViewIds.noDataView);
    }

    /**
     * Texts for which StringUtils.isEmpty is true are replaced by the generic no-data strings. A
     * drawable id of 0 hides the whole empty view, not just its image.
     */
    public final void bind(String errorText, int drawableRes, String infoText) {
        var context = this.itemView.getContext();

        if (StringUtils.isEmpty(errorText)) {
            errorText = context.getString(StringIds2.noDataTitle);
        }
        this.emptyView.setTitle(errorText);

        if (StringUtils.isEmpty(infoText)) {
            infoText = context.getString(StringIds2.noDataDescription);
        }

        this.emptyView.setDescription(infoText);
        if (drawableRes != 0) {
            this.emptyView.setImage(drawableRes);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
    }
}
