/*
 * Card row for the two-column text overlay layout. On top of the base binding, it shows the owner
 * name, the IBAN and the brand image, then applies the card's text color and alpha to its details
 * group.
 */
package app.cards.view;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.albedor.android.mbanking.feature.cards.model.Card;

import app.resources.ViewIds;
import app.cards.face.CardImageLoader;

public final class TwoColumnCardViewHolder extends BaseCardViewHolder {
    public final TextView ownerView;
    public final TextView ibanView;
    public final Group detailsGroup;

    public TwoColumnCardViewHolder(View itemView, CardImageLoader styles) {
        super(itemView, styles);

        brandImage = itemView.findViewById(ViewIds.cardBrandImage);
        ownerView = itemView.findViewById(ViewIds.cardOwnerText);
        ibanView = itemView.findViewById(ViewIds.cardIbanText);
        // The details group has its own id, separate from the one-column layout's group.
        detailsGroup = itemView.findViewById(ViewIds.twoColumnDetailsGroup);
    }

    @Override
    public final void bindCard(Card card, CardImageLoader loader) {
        super.bindCard(card, loader);

        ownerView.setText(card.getCardOwner());
        brandImage.setImageResource(loader.styleResolver.resolve(card).brandImageRes);
        ibanView.setText(card.getIban());
        styleGroup(detailsGroup, card);
    }
}
