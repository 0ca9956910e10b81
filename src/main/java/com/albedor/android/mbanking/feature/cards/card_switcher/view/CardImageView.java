/*
 * Card face image view that shows a placeholder image until another is set, keeps the drawable's
 * aspect ratio through adjustViewBounds and raises itself by the card elevation dimension; the
 * outline that shapes its shadow is set by callers through setCardOutlineProvider.
 */
package com.albedor.android.mbanking.feature.cards.card_switcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewOutlineProvider;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cards.CardOutlineProvider;

import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;

public class CardImageView extends AppCompatImageView {

    public CardImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAdjustViewBounds(true);
        setImageResource(DrawableIds.cardPlaceholder);
        final float elevation = getResources().getDimension(
                DimenIds.cardElevation);
        setElevation(elevation);

        // With base and parent base both 1, getFraction returns the stored fraction unscaled.
        final float radiusFraction = getResources().getFraction(
                LayoutIds.layoutId,
                1, 1
        );
        CardOutlineProvider cardOutlineProvider = new CardOutlineProvider(
                radiusFraction
        );
    }

    public void setCardOutlineProvider(ViewOutlineProvider cardOutlineProvider) {
        setOutlineProvider(cardOutlineProvider);
    }
}
