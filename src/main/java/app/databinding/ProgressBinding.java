/*
 * Gives typed access to a progress layout whose RelativeLayout root also serves as the content
 * layout, plus a ProgressWithMessageView child. bind casts the root, looks up the progress view by
 * id and throws NullPointerException with the resource name if it is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.albedor.android.mbanking.base.views.progress.ProgressWithMessageView;
import app.resources.ViewIds;

public final class ProgressBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ProgressWithMessageView progressView;

    public ProgressBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contentLayout,
            @NonNull ProgressWithMessageView progressView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.progressView = progressView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressBinding bind(@NonNull View rootView) {
        // contentLayout and rootView are the same object, and the cast throws ClassCastException
        // if the root is not a RelativeLayout.
        RelativeLayout contentLayout = (RelativeLayout) rootView;

        ProgressWithMessageView progressView = ViewBindings.findChildViewById(rootView, ViewIds.progressView);
        if (progressView == null) {
            // The resource name is resolved only on failure, to build the message.
            String missingId =
                    rootView.getResources().getResourceName(ViewIds.progressView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ProgressBinding((RelativeLayout) rootView, contentLayout, progressView);
    }
}
