/*
 * Binds a row layout whose RelativeLayout root holds an icon and a label, giving typed access to
 * those views without repeated lookups. The static bind looks up each child by id and builds the
 * holder, or throws NullPointerException naming the first id it could not find.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class ImageTextItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView labelView;

    /**
     * Refers to the same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    public ImageTextItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconView,
            @NonNull TextView labelView, @NonNull RelativeLayout rootLayout) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelView = labelView;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextItemBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that after a break the error message names
        // the view that was missing.
        int id;
        missingId: {
            id = ViewIds.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = ViewIds.labelView;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a RelativeLayout
            // throws ClassCastException here instead of the missing-view error.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            return new ImageTextItemBinding((RelativeLayout) rootView, iconView, labelView,
                    rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
