/*
 * Shared card list row that looks up the card image, number, expiry and blocked-badge views once
 * in the constructor and fills them in bindCard. Colors and images come from the style that
 * styles.styleResolver resolves for each card. Subclasses call super.bindCard first and then style
 * their own views from the same resolved style. Their text groups are colored through styleGroup,
 * which walks every view referenced by a ConstraintLayout Group.
 */
package app.cards.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.cards.face.CardsDataSource;

import com.albedor.android.mbanking.feature.cards.card_switcher.view.CardImageView;
import com.albedor.android.mbanking.feature.cards.model.Card;

import java.util.Objects;

import app.resources.ViewIds;
import app.cards.face.CardImageLoader;
import app.cards.face.CardNumberFormatter;

public abstract class BaseCardViewHolder extends RecyclerView.ViewHolder {
    public final CardImageLoader styles;
    public final CardImageView cardImage;
    /**
     * Not assigned here; only subclasses whose layout has a brand image set it, so it stays null
     * in the others.
     */
    public ImageView brandImage;
    public final TextView numberView;
    public final TextView expiryView;
    public final View blockedBadge;

    public BaseCardViewHolder(View itemView, CardImageLoader styles) {
        super(itemView);

        cardImage = itemView.findViewById(ViewIds.cardImage);
        numberView = itemView.findViewById(ViewIds.cardNumberText);
        expiryView = itemView.findViewById(ViewIds.cardExpiryText);
        blockedBadge = itemView.findViewById(ViewIds.cardBlockedBadge);

        this.styles = styles;
    }

    /**
     * The style is resolved again for every referenced view. Referenced views that are not
     * TextViews get no color or alpha.
     */
    public final void styleGroup(Group group, Card card) {
        for (int id : group.getReferencedIds()) {
            View view = itemView.findViewById(id);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;

                CardsDataSource style = styles.styleResolver.resolve(card);
                // textColor holds either a color resource id or a plain color value
                if (style.textColorIsResource) {
                    textView.setTextColor(ContextCompat.getColor(view.getContext(), style.textColor.intValue()));
                } else {
                    textView.setTextColor(style.textColor.intValue());
                }
                textView.setAlpha(style.textAlpha);
            } else {
                Objects.toString(view);
            }
        }
    }

    public void bindCard(Card card, CardImageLoader styles) {
        // Number and expiry views are optional and skipped when the layout lacks them. cardImage
        // and blockedBadge are used without a null check, so every row layout must contain both.
        if (expiryView != null) {
            expiryView.setText(card.getCardExpiryDateForUi());
        }
        if (numberView != null) {
            numberView.setText(CardNumberFormatter.format(card.getCardNumber()));
        }
        cardImage.setImageResource(styles.styleResolver.resolve(card).cardImageRes);
        // GONE rather than INVISIBLE, so an unblocked card does not keep space for the badge.
        blockedBadge.setVisibility(card.isCardBlocked() ? View.VISIBLE : View.GONE);
    }
}
