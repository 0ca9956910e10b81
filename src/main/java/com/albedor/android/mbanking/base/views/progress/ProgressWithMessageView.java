/*
 * Stacks a progress bar above a message in a vertical layout that is centered in its bounds; the
 * message comes from a string resource.
 */
package com.albedor.android.mbanking.base.views.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinning progress indicator with a message below it.
 */
public class ProgressWithMessageView extends LinearLayout {

    public final ProgressBar progressBar;
    public final TextView messageView;

    public ProgressWithMessageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // This centers both children as a group, while the message's own gravity centers its lines
        // within the text view.
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param messageId string resource of the message
     */
    public void setProgressMessage(final int messageId) {
        // Passing an int picks TextView's resource overload, so an id that is not a string
        // resource throws instead of showing the number.
        messageView.setText(messageId);
    }
}
