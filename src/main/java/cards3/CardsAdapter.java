/*
 * Shows a list of card feature rows and turns row taps into actions. Each element of the list is
 * either a credit card model or a plain feature item, and bindItem picks the title, notification
 * icon and click handler by that type. A plain item's tap starts an activity or opens an app link.
 * A credit card tap posts a templated block or unblock request for the view model's current card.
 * The host activity supplies both the view model and the context used to start activities.
 */
package cards3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cards.state.BlockCardCallback;
import cards.state.CardsViewModel;
import cards.state.CardsViewState;
import cards.state.UnblockCardCallback;

import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.controller.MustacheUtils;
import com.albedor.android.mbanking.feature.cards.card_block.model.CreditCardBlockResponse;
import com.albedor.android.mbanking.feature.cards.card_block.model.CreditCardUnblockResponse;
import com.albedor.android.mbanking.feature.cards.controller.CardsActivity;
import com.albedor.android.mbanking.feature.cards.model.Card;
import com.albedor.android.mbanking.feature.cards.model.CardFeatureItem;
import com.albedor.android.mbanking.feature.cards.model.CreditCardFeatureItemModel;

import java.util.ArrayList;
import java.util.HashMap;

import app.base.BaseApplication;
import app.resources.StringIds;
import app.resources.ViewIds;

public final class CardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference with no element type. Every element must be a CreditCardFeatureItemModel
     * or a CardFeatureItem, or the cast in bindItem throws.
     */
    public final ArrayList items;
    /**
     * When this is null, taps on any row do nothing.
     */
    public final CardsActivity activity;

    public CardsAdapter(ArrayList items, CardsActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(StringIds.cardFeatureItem, parent, false);

        // Set on every view created here; with a single view type, every row shows this image.
        var cardImage = view.findViewById(ViewIds.itemImage);
        cardImage.setVisibility(View.VISIBLE);

        return new CardViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a CardViewHolder.
        bindItem((CardViewHolder) holder, position);
    }

    public final void bindItem(CardViewHolder holder, int position) {
        // The credit card type is tested first; any element that is not one is cast to
        // CardFeatureItem.
        if (items.get(position) instanceof CreditCardFeatureItemModel) {
            final CreditCardFeatureItemModel item = (CreditCardFeatureItemModel) items.get(position);
            holder.titleView.setText(item.text());
            // Listeners are set again on every bind, so a recycled row never keeps the click
            // action of the item it showed before.
            holder.itemView.setOnClickListener(view -> onCreditCardClicked(item, view));
        } else {
            final CardFeatureItem item = (CardFeatureItem) items.get(position);
            holder.titleView.setText(item.text());
            //show notification view if it was set
            holder.notificationView.setVisibility(item.showNotificationView() ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(view -> onCardClicked(item, view));
        }
    }


    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Picks one action in fixed order: a positive request code starts the intent for a result
     * delivered back to the activity, otherwise a non-null intent is started plainly, otherwise
     * the app link is opened. For example, request code 0 with an intent calls startActivity,
     * while request code 5 with a null intent does nothing and does not fall through to the app
     * link.
     */
    public final void onCardClicked(CardFeatureItem item, View view) {
        if (this.activity != null) {
            if (item.requestCode() > 0) {
                Activity cardsActivity = this.activity;
                Intent cardIntent = item.intent();
                int requestCode = item.requestCode();

                if (cardIntent != null) {
                    cardsActivity.startActivityForResult(cardIntent, requestCode);
                }
                return;
            }
            if (item.intent() != null) {
                Context cardsActivity = this.activity;
                Intent cardIntent = item.intent();

                if (cardIntent != null) {
                    cardsActivity.startActivity(cardIntent);
                }
                return;
            }
            if (item.getAppLink() != null) {
                item.getAppLink().open();
            }
        }
    }

    /**
     * The item's blocked flag only chooses the direction; the card id is read from the view
     * model's cardsLoading value, which must be non-null here. Both branches mark the view state
     * as loading, fill a template map with the "cardId" key, post the request through the view
     * state's repository and attach a callback that gets the same view state.
     */
    public final void onCreditCardClicked(CreditCardFeatureItemModel item, View view) {
        if (this.activity != null) {
            boolean isBlocked = item.isBlocked();

            CardsViewModel cardsViewModel = this.activity.cardsViewModel;

            if (isBlocked) {
                //if the card is blocked then we request an unblock action

                final Card card = cardsViewModel.cardsLoading.getValue();
                String cardId = card.getCardId();

                var viewState = (CardsViewState) cardsViewModel.dataSource;
                // Loading is set before the request is posted, so the screen shows progress while
                // it runs.
                viewState.loading.setValue(true);

                AuthenticatedController repository = viewState.cardsRepository;
                Activity inputActivity = viewState.activityRef.get();

                String url = BaseApplication.getInstance().getResourceProvider().getUnblockCreditCardUrl();
                HashMap params = new HashMap<>();
                MustacheUtils.put(cardId, params, "cardId");
                // The template name and response class must match the unblock URL; the callback
                // gets the activity read again from activityRef.
                repository.postTemplateRequest(url,
                                "unblock_credit_card_request.mustache", params, repository.httpClient, inputActivity,
                                CreditCardUnblockResponse.class)
                        .completeOrAttach(new UnblockCardCallback(viewState, viewState.activityRef.get()));

            } else {
                //otherwise we request a block action
                final Card card = cardsViewModel.cardsLoading.getValue();
                // Mirrors the unblock branch with the block URL, template, response class and
                // callback.
                String cardId = card.getCardId();

                var viewState = (CardsViewState) cardsViewModel.dataSource;
                viewState.loading.setValue(true);

                AuthenticatedController repository = viewState.cardsRepository;
                Activity inputActivity = viewState.activityRef.get();

                String url = BaseApplication.getInstance().getResourceProvider().getBlockCreditCardUrl();
                HashMap params = new HashMap<>();
                MustacheUtils.put(cardId, params, "cardId");
                repository.postTemplateRequest(url,
                                "block_credit_card_request.mustache", params, repository.httpClient, inputActivity,
                                CreditCardBlockResponse.class)
                        .completeOrAttach(new BlockCardCallback(viewState, viewState.activityRef.get()));

            }
        }
    }
}
