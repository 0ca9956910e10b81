/*
 * Lays out two text views in one horizontal row: the left one takes all spare width, and the right
 * one keeps its own width and aligns its text to the end.
 */
package com.albedor.android.mbanking.base.views.buttons;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A button with a label at the start and a second text (e.g. the amount) at the end.
 */
public class TwoTextsButton extends LinearLayout {

    public final TextView leftText;
    public final TextView rightText;

    public TwoTextsButton(final Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        leftText = new TextView(context);
        rightText = new TextView(context);
        rightText.setGravity(Gravity.END);
        // With zero width and weight 1, the right text is measured first and the label gets only
        // the width that remains, wrapping if it is long.
        addView(leftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLeftText(final String text) {
        leftText.setText(text);
    }

    public void setRightText(final String text) {
        rightText.setText(text);
    }
}
