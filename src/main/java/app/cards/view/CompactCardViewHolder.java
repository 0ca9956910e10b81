/*
 * Compact card row that, after the base binding, tints the label text, the accent bar background
 * and the icon with the card's resolved text color.
 */
package app.cards.view;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import app.cards.face.CardsDataSource;

import com.albedor.android.mbanking.feature.cards.model.Card;

import app.resources.ViewIds;
import app.cards.face.CardImageLoader;

public final class CompactCardViewHolder extends BaseCardViewHolder {
    public final TextView labelView;
    public final ImageView iconView;
    public final View accentBar;

    public CompactCardViewHolder(View itemView, CardImageLoader styles) {
        super(itemView, styles);
        iconView = itemView.findViewById(ViewIds.cardIcon);
        accentBar = itemView.findViewById(ViewIds.cardAccentBar);
        labelView = itemView.findViewById(ViewIds.cardLabelText);
        Group entryDetails = itemView.findViewById(ViewIds.cardEntryDetailsGroup);
    }

    @Override
    public final void bindCard(Card card, CardImageLoader styles) {
        super.bindCard(card, styles);
        CardsDataSource style = styles.styleResolver.resolve(card);

        // Same rule as styleGroup: when textColorIsResource is set, textColor is a resource id
        // resolved through ContextCompat.getColor; otherwise it is used as the color value itself.
        if (style.textColorIsResource) {
            labelView.setTextColor(ContextCompat.getColor(itemView.getContext(), style.textColor.intValue()));
            accentBar.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), style.textColor.intValue()));
        } else {
            // textColor is an Integer that is unboxed here, so it must not be null.
            labelView.setTextColor(style.textColor);
            accentBar.setBackgroundColor(style.textColor);
        }
        // With SRC_IN, the icon keeps its own alpha shape and every visible pixel takes the tint
        // color.
        iconView.setColorFilter(style.textColorIsResource
                ? ContextCompat.getColor(itemView.getContext(), style.textColor.intValue())
                : style.textColor, PorterDuff.Mode.SRC_IN);
    }
}
