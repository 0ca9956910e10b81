/*
 * Binds one welcome-list row for a feature. The constructor looks up the title, icon and divider
 * views once. On each bind, the feature's title and icon names are looked up as string and
 * drawable resources of the app package. The divider is shown or hidden, and a tap reports the
 * feature's key to the given listener.
 */
package welcome;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.mbanking.base.feature.model.FeatureInfo;
import com.albedor.android.mbanking.feature.activation.ActivationWelcomeActivity;
import com.albedor.android.mbanking.feature.activation.FeatureSelectionListener;

import app.resources.ViewIds;

/**
 * One public feature in the welcome list: its title and icon (named by the feature's
 * configuration), a divider below all but the last row, and a tap that selects the feature.
 */
public final class FeatureViewHolder extends RecyclerView.ViewHolder {

    public final ActivationWelcomeActivity activity;
    public final TextView titleView;
    public final ImageView iconView;
    public final View dividerView;

    public FeatureViewHolder(final ActivationWelcomeActivity activity, final View itemView) {
        super(itemView);
        this.activity = activity;
        this.titleView = itemView.findViewById(ViewIds.welcome_item_text);
        this.iconView = itemView.findViewById(ViewIds.welcome_item_icon);
        this.dividerView = itemView.findViewById(ViewIds.itemDivider);
    }

    public void bind(final FeatureInfo featureInfo, final FeatureSelectionListener listener, final boolean showDivider) {
        final Context context = itemView.getContext();
        // getIdentifier returns 0 when no resource has that name, and a null title also maps to 0.
        // For example, a title "payments" without a matching string resource shows as the text
        // "payments".
        final int titleId = featureInfo.getTitle() == null ? 0
                : context.getResources().getIdentifier(featureInfo.getTitle(), "string", context.getPackageName());
        titleView.setText(titleId != 0 ? context.getString(titleId) : featureInfo.getTitle());
        final int iconId = featureInfo.getIconId() == null ? 0
                : context.getResources().getIdentifier(featureInfo.getIconId(), "drawable", context.getPackageName());
        // Without a matching drawable, the icon view is not touched, so a recycled row keeps
        // whatever image it had.
        if (iconId != 0) {
            iconView.setImageResource(iconId);
        }
        // The divider lookup can find nothing in a layout without it, so its visibility is only
        // set when it exists.
        if (dividerView != null) {
            dividerView.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        }
        // The click listener is replaced on every bind, so a recycled row reports the key of the
        // feature it now shows.
        itemView.setOnClickListener(view -> listener.onFeatureSelected(featureInfo.getKey()));
    }
}
