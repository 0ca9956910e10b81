/*
 * Base for a panel that is added on top of an activity's content and slides its content in from
 * the bottom. The constructor inflates the panel and loads the show and hide animations; show
 * attaches it once and plays the show animation. Subclasses start the hide animation and set
 * animating, and RemovePanelRunnable later detaches the panel and clears that flag.
 */
package wheelpicker;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.resources.AnimIds;
import app.resources.StringIds;
import app.resources.ViewIds;

public abstract class PickerPanel {
    public final ViewGroup panelContent;
    public final Animation showAnimation;
    public final ViewGroup contentRoot;
    public final ViewGroup panelView;
    public final Animation hideAnimation;
    public Button selectButton;
    public Button cancelButton;
    /**
     * True while a hide animation runs; it stops a second hide from starting until the panel has
     * been removed.
     */
    public boolean animating;

    public PickerPanel(Context context) {
        int matchParent = LinearLayout.LayoutParams.MATCH_PARENT;
        // Full width, wrapped height and bottom gravity pin the panel content to the bottom edge
        // while panelView fills the screen.
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(matchParent, LinearLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The context must be an Activity, or this cast throws.
        this.contentRoot = (ViewGroup) ((Activity) context).getWindow().getDecorView()
                .findViewById(android.R.id.content);

        // Passing the root with false takes its layout params without attaching; attaching happens
        // in show.
        this.panelView = (ViewGroup) layoutInflater.inflate(StringIds.pickerPanel, contentRoot, false);
        this.panelView.setLayoutParams(new FrameLayout.LayoutParams(matchParent, matchParent));
        FrameLayout panelRoot = this.panelView.findViewById(ViewIds.pickerRoot);
        this.panelContent = this.panelView.findViewById(ViewIds.pickerContent);
        this.panelContent.setLayoutParams(contentParams);

        this.showAnimation = AnimationUtils.loadAnimation(context, AnimIds.showPanel);
        this.hideAnimation = AnimationUtils.loadAnimation(context, AnimIds.hidePanel);
    }

    public final void show() {
        // Already attached to the content root
        if (this.contentRoot.findViewById(ViewIds.pickerRoot) != null) {
            return;
        }
        this.contentRoot.addView(this.panelView);
        this.panelContent.startAnimation(this.showAnimation);
    }
}
