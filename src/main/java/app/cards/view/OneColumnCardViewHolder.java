/*
 * Card row for the one-column text overlay layout. On top of the base binding, it shows the owner,
 * the formatted number again and the brand image, then colors the details group's text views.
 */
package app.cards.view;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.albedor.android.mbanking.feature.cards.model.Card;

import app.resources.ViewIds;
import app.cards.face.CardImageLoader;
import app.cards.face.CardNumberFormatter;

public final class OneColumnCardViewHolder extends BaseCardViewHolder {
    public final TextView numberView2;
    public final TextView ownerView;
    public final Group detailsGroup;

    public OneColumnCardViewHolder(View itemView, CardImageLoader styles) {
        super(itemView, styles);
        brandImage = itemView.findViewById(ViewIds.cardBrandImage);
        // This is the same id the base class uses for numberView, so both fields refer to the same
        // TextView.
        numberView2 = itemView.findViewById(ViewIds.cardNumberText);
        ownerView = itemView.findViewById(ViewIds.cardOwnerText);
        detailsGroup = itemView.findViewById(ViewIds.oneColumnDetailsGroup);
    }

    @Override
    public final void bindCard(Card card, CardImageLoader loader) {
        super.bindCard(card, loader);

        ownerView.setText(card.getCardOwner());
        numberView2.setText(CardNumberFormatter.format(card.getCardNumber()));
        // The brand image comes from the same resolved style that supplied the card image in the
        // base binding.
        brandImage.setImageResource(loader.styleResolver.resolve(card).brandImageRes);
        styleGroup(detailsGroup, card);
    }
}
