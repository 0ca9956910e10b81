/*
 * A row of three LineOptionView options. The constructor inflates the row layout into this
 * FrameLayout through initViews and binds the three option fields from it.
 */
package com.albedor.android.mbanking.feature.messages.mailbox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import resources.LayoutIds;
import app.resources.ViewIds;

public class MultipleOptionsLineView extends FrameLayout {

    public LineOptionView firstOption;
    public LineOptionView secondOption;
    public LineOptionView thirdOption;

    /**
     * Creates new instance of the class.
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    public MultipleOptionsLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initViews is public, and each call inflates another copy of the layout into this view
        // before rebinding the fields.
        this.initViews();
    }

    /**
     * Initialises the views.
     */
    public final void initViews() {
        View.inflate(getContext(), LayoutIds.base_multiple_options_line_view, this);
        View firstLineView = findViewById(ViewIds.msg_line_view_first);
        View secondLineView = findViewById(ViewIds.msg_line_view_second);
        View thirdLineView = findViewById(ViewIds.msg_line_view_third);
        // The first, second and third options are bound to the undo, archive and trash ids in that
        // order; findViewById returns null for an id the layout lacks.
        this.firstOption = findViewById(ViewIds.undo_opt_layout);
        this.secondOption = findViewById(ViewIds.archive_opt_layout);
        this.thirdOption = findViewById(ViewIds.trash_opt_layout);
    }

}
