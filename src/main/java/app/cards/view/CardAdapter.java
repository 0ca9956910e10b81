/*
 * RecyclerView adapter over a list of cards that picks one of three row layouts for each card.
 * getItemViewType returns the value of the card's resolved textOverlayLayout. onCreateViewHolder
 * maps that value back to a layout and holder class. onBindViewHolder then hands the card and the
 * shared styles to that holder's bindCard.
 */
package app.cards.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.mbanking.feature.cards.model.Card;
import com.albedor.android.mbanking.feature.cards.util.CardTextOverlayLayout;

import java.util.List;

import app.resources.StringIds;
import app.cards.face.CardImageLoader;

public final class CardAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements are cast to Card on every access, so it must hold only Card objects.
     */
    public final List cards;
    public final CardImageLoader styles;

    public CardAdapter(List cards, CardImageLoader styles) {
        this.cards = cards;
        this.styles = styles;
    }

    @Override
    public final int getItemCount() {
        return cards.size();
    }

    @Override
    public final int getItemViewType(int position) {
        CardImageLoader imageLoader = styles;
        Card card = (Card) cards.get(position);
        return imageLoader.styleResolver.resolve(card).textOverlayLayout.getValue();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseCardViewHolder) holder).bindCard((Card) cards.get(position), styles);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutResId) {
        if (layoutResId == CardTextOverlayLayout.LAYOUT_ONE_COLUMN.getValue()) {

            View view = LayoutInflater.from(parent.getContext()).inflate(StringIds.cardItemOneColumn, parent, false);
            return new OneColumnCardViewHolder(view, styles);
        }

        if (layoutResId == CardTextOverlayLayout.LAYOUT_TWO_COLUMN.getValue()) {

            View view = LayoutInflater.from(parent.getContext()).inflate(StringIds.cardItemTwoColumn, parent, false);
            return new TwoColumnCardViewHolder(view, styles);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(StringIds.cardItemDefault, parent, false);
        return new CompactCardViewHolder(view, styles);
    }
}
