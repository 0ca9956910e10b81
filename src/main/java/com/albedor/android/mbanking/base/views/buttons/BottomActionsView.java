package com.albedor.android.mbanking.base.views.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import ui.click.ClickListener;

/**
 * The action bar at the bottom of a screen: a divider line above a left and a right button.
 */
public class BottomActionsView extends LinearLayout {

    public final View dividerView;
    public final Button leftButton;
    public final Button rightButton;
    /** The left and right buttons stacked (top for left, bottom for right); hidden unless shown. */
    public final Button topButton;
    public final Button bottomButton;

    public BottomActionsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        dividerView = new View(context);
        addView(dividerView, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        final LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        leftButton = new Button(context);
        rightButton = new Button(context);
        buttons.addView(leftButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(rightButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // the buttons show only once a screen gives them their texts
        leftButton.setVisibility(GONE);
        rightButton.setVisibility(GONE);
        topButton = new Button(context);
        bottomButton = new Button(context);
        topButton.setVisibility(GONE);
        bottomButton.setVisibility(GONE);
        addView(topButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(bottomButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows both buttons; the listener gets index 0 for the left (or top) button, 1 for the right.
     */
    public void showLeftAndRightButtons(final String leftText, final String rightText, final ClickListener listener) {
        final OnClickListener clicks = v -> listener.onClick(v == leftButton || v == topButton ? 0 : 1);
        showLeftAndRightButtons(leftText, rightText, clicks);
    }

    /** Enables the left and top buttons. */
    public void setPrimaryButtonEnabled(final boolean enabled) {
        leftButton.setEnabled(enabled);
        topButton.setEnabled(enabled);
    }

    /** Enables the right and bottom buttons. */
    public void setSecondaryButtonEnabled(final boolean enabled) {
        rightButton.setEnabled(enabled);
        bottomButton.setEnabled(enabled);
    }

    /**
     * Shows both buttons with the given texts; the one listener gets the clicks of both and tells
     * them apart by the view it receives.
     */
    public void showLeftAndRightButtons(final String leftText, final String rightText, final OnClickListener listener) {
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        leftButton.setOnClickListener(listener);
        rightButton.setOnClickListener(listener);
        leftButton.setVisibility(VISIBLE);
        rightButton.setVisibility(VISIBLE);
    }

    public TwoTextsButton twoTextsButton;

    /**
     * The primary button above the left and right buttons, created hidden on first use.
     */
    public TwoTextsButton getTwoTextsButton() {
        if (twoTextsButton == null) {
            twoTextsButton = new TwoTextsButton(getContext());
            twoTextsButton.setVisibility(GONE);
            addView(twoTextsButton, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return twoTextsButton;
    }

    public void showTopButton(final String text, final ClickListener listener) {
        final TwoTextsButton button = getTwoTextsButton();
        button.setLeftText(text);
        button.setOnClickListener(v -> listener.onClick(v.getId()));
        button.setVisibility(VISIBLE);
    }

    public void updatePrimaryButtonState(final boolean enabled, final boolean clickable) {
        getTwoTextsButton().setEnabled(enabled);
        getTwoTextsButton().setClickable(clickable);
    }

    public void applyAllCaps() {
        leftButton.setAllCaps(true);
        rightButton.setAllCaps(true);
    }
}
