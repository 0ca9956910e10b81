/*
 * A single tappable icon option. The constructor inflates its layout into this FrameLayout and
 * looks up the icon view, and setOption later gives that icon its drawable, accessibility
 * description and click handler.
 */
package com.albedor.android.mbanking.feature.messages.mailbox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.listeners.ClickHandler;
import app.listeners.HandlerClickListener;
import resources.LayoutIds;
import app.resources.ViewIds;

public class LineOptionView extends FrameLayout {

    public final ImageView iconView;

    /**
     * Creates new instance of the class.
     * 
     * @param context
     * Context
     * @param attrs
     * AttributeSet
     */
    public LineOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout's views here, so the lookup below
        // finds the icon among them.
        View.inflate(getContext(), LayoutIds.layout_line_option_view, this);
        this.iconView = findViewById(ViewIds.opt_icon_image);
    }

    /**
     * Sets option for button.
     * 
     * @param resourceId
     * int
     * @param contentDescriptionResId
     * int
     * @param onClickListener
     * ClickHandler
     */
    public final void setOption(
            final int resourceId,
            final int contentDescriptionResId,
            final ClickHandler onClickListener) {
        // Each call replaces the previous icon, description and listener. Both resource ids must
        // exist, or Resources throws NotFoundException.
        this.iconView.setImageDrawable(getResources().getDrawable(resourceId));
        this.iconView.setContentDescription(getResources().getString(contentDescriptionResId));
        // HandlerClickListener wraps the ClickHandler so it can serve as the icon's click
        // listener.
        this.iconView.setOnClickListener(new HandlerClickListener(onClickListener));
    }
}
