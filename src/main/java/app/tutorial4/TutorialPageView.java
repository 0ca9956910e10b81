/*
 * A single tutorial page that inflates its layout on construction and binds a TutorialModel. The
 * model fills an image, a title, a description and an action image view supplied by the caller.
 * Each part is hidden when the model gives a drawable id of 0 or a blank text.
 */
package app.tutorial4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.tutorial2.TextCallback;

import com.albedor.android.mbanking.feature.tutorial.TutorialActivity;
import com.albedor.android.mbanking.feature.tutorial.model.TutorialModel;

import org.apache.commons.lang3.StringUtils;

import app.resources.StringIds;
import app.resources.ViewIds;

public class TutorialPageView extends FrameLayout {
    public final ImageView actionView;
    public ImageView image;
    public TextView title;
    public TextView description;

    public TutorialPageView(TutorialActivity context, ImageView actionView) {
        super(context);

        // The action view is passed in rather than found in this page's layout, so bind also
        // changes a view outside this page.
        this.actionView = actionView;

        initViews();
    }

    public final void initViews() {
        // Must run before bind; findViewById leaves any of the three fields null if the layout
        // lacks its id.
        View.inflate(getContext(), StringIds.tutorialPage, this);

        this.image = findViewById(ViewIds.tutorialImage);
        this.title = findViewById(ViewIds.tutorialTitle);
        this.description = findViewById(ViewIds.tutorialDescription);
    }

    public final void bind(TutorialModel model, TextCallback handler) {

        // Views are only ever hidden here, never made visible again, so binding a second model
        // into the same page keeps earlier GONE states.
        if (model.getActionRes() != 0) {
            actionView.setImageDrawable(getContext().getDrawable(model.getActionRes()));
            // A new listener on each bind reads the action from this model at tap time.
            actionView.setOnClickListener(new TutorialActionListener(model, handler));
        } else {
            actionView.setVisibility(GONE);
        }

        if (model.getImageRes() != 0) {
            image.setImageDrawable(ContextCompat.getDrawable(getContext(), model.getImageRes()));
        } else {
            image.setVisibility(GONE);
        }

        // isNotBlank also hides a title made only of whitespace.
        if (StringUtils.isNotBlank(model.getTitleRes())) {
            title.setText(model.getTitleRes());
        } else {
            title.setVisibility(GONE);
        }

        if (StringUtils.isNotBlank(model.getDescriptionRes())) {
            description.setText(model.getDescriptionRes());
        } else {
            description.setVisibility(GONE);
        }
    }
}
