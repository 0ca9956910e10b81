package app.payments.overview2;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.IconTextView;

import com.albedor.android.mbanking.base.feature.model.FeatureInfo;

/**
 * One payment feature of the overview: its icon and title; a tap reports the feature id.
 */
public final class PaymentsOverviewViewHolder extends RecyclerView.ViewHolder {

    public final IconTextView view;

    public PaymentsOverviewViewHolder(IconTextView view) {
        super(view);
        this.view = view;
    }

    public void bind(final FeatureInfo feature, final ItemSelectionListener listener) {
        // The configured title names a string resource, as in the menu.
        int titleId = view.getContext().getResources()
                .getIdentifier(feature.getTitle(), "string", view.getContext().getPackageName());
        view.label.setText(titleId != 0 ? view.getContext().getString(titleId) : feature.getTitle());
        // The icon is named in the feature configuration, as in the main menu.
        int iconId = feature.getIconId() == null ? 0 : view.getContext().getResources()
                .getIdentifier(feature.getIconId(), "drawable", view.getContext().getPackageName());
        if (iconId != 0) {
            Drawable icon = ContextCompat.getDrawable(view.getContext(), iconId);
            view.icon.setImageDrawable(icon);
        }
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemSelected(feature.getKey());
            }
        });
    }
}
