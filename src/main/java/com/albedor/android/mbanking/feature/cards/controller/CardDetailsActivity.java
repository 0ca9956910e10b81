/*
 * Details screen for the card passed in the "selected_card" extra. initViews binds the card into
 * the data-binding layout kept by inflateLayout and chooses how the contactless item appears from
 * the card's IBCard flags.
 */
package com.albedor.android.mbanking.feature.cards.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;

import app.databinding.CardDetailsBaseBinding;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.ui.host.CollapsingToolbarActivity;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.feature.cards.model.Card;
import com.albedor.android.mbanking.feature.cards.model.IBCard;

/**
 * The details view of a card.
 */
public class CardDetailsActivity extends CollapsingToolbarActivity {

    public Card card;
    public CardDetailsBaseBinding binding;

    /**{@inheritDoc} **/
    @Override
    public final boolean hasToolbar() {
        return true;
    }

    @Override
    public final void readIntentExtras(Bundle savedInstanceState) {
        // The card is read before super.readIntentExtras, so it is already set when the base class drives
        // the view setup. getExtras() returns null for an intent without extras.
        this.card = (Card) getIntent().getExtras().get("selected_card");
        super.readIntentExtras(savedInstanceState);
    }

    /**{@inheritDoc} **/
    @Override
    public final void inflateLayout(@LayoutRes int layoutId, FrameLayout container, boolean attachToParent) {
        binding = (CardDetailsBaseBinding) DataBindingUtil.inflate(
                getLayoutInflater(), layoutId, container, attachToParent
        );
    }

    /**{@inheritDoc} **/
    @Override
    public final String getFeatureName() {
        return Feature.cards.name();
    }

    /**{@inheritDoc} **/
    @Override
    public final void initViews() {
        setLayoutResources(StringIds.cardDetailsContent, 0, StringIds.toolbarHeaderLayout, StringIds.toolbarLayout);
        super.initViews();
        setHomeIndicator(DrawableIds.cardsIcon);
        setTitle(getString(StringIds2.cardDetailsTitle));
        setSecondaryTitle(getString(StringIds2.cardDetailsTitle));

        // Without a card the layout stays unbound and the contactless item keeps its layout
        // defaults.
        if (card != null) {
            binding.setCard(card);
            // A present card must carry an IBCard, since its contactless flags are read without a
            // null check.
            IBCard  ibCard = card.getIbCard();
            // Checked in order: unavailable hides the item; activatable and deactivatable together
            // pick the combined text; otherwise deactivatable wins over activatable; available
            // with neither flag hides it. E.g. activatable true and deactivatable false gives the
            // activate description.
            if (!ibCard.getContactlessAvailable()) {
                binding.lastUsedItem.setVisibility(View.GONE);
            } else if (ibCard.getContactlessActivatable() && ibCard.getContactlessDeactivatable()) {
                binding.lastUsedItem.setDescription(StringIds2.contactlessBothDescription);
            } else if (ibCard.getContactlessDeactivatable()) {
                binding.lastUsedItem.setDescription(StringIds2.contactlessDeactivateDescription);
            } else if (ibCard.getContactlessActivatable()) {
                binding.lastUsedItem.setDescription(StringIds2.contactlessActivateDescription);
            } else {
                binding.lastUsedItem.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return DrawableIds.cardsIcon;
    }
}
