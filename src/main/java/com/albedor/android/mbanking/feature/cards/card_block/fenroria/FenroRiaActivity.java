/*
 * Lets the user order a replacement for the card passed in the intent, choosing a reason and
 * whether to order a new PIN. onAllFeaturesDone reads the card, onFlowStarted creates the view
 * model and starts loading the replacement details and the reason list, and observeViewModel
 * reacts to the resulting LiveData values. There are two request paths: cards matched by
 * CardExtensionKt.isEmobC use templated POST requests or orderCreditFenroRia, and the rest use the
 * repository's ibCardService. Each success finishes with RESULT_OK, and each reported error
 * finishes with a custom result code and an "error" extra.
 */
package com.albedor.android.mbanking.feature.cards.card_block.fenroria;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractCardDetailsBinding;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.base.BaseApplication;

import app.fenroria.IBCardCallback;
import app.fenroria.OrderReplacementCardCallback;
import app.fenroria.ReplacementCardDetailsCallback;
import app.fenroria.ReplacementIBCardDetailsCallback;

import app.common.DividerDecoration;

import cards.replacement.FenroRiaViewModel;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.controller.MustacheUtils;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.base.service.model.ReasonPermission;
import com.albedor.android.mbanking.feature.cards.card_block.fenroria.model.OrderReplacementCardResponse;
import com.albedor.android.mbanking.feature.cards.card_block.fenroria.model.OrderReplacementCreditCardResponse;
import com.albedor.android.mbanking.feature.cards.card_block.fenroria.model.ReplacementCardDetailsResponse;
import com.albedor.android.mbanking.feature.cards.card_block.fenroria.model.ReplacementIBCardDetailsResponse;
import com.albedor.android.mbanking.feature.cards.model.Card;
import com.albedor.android.mbanking.feature.cards.model.CardExtensionKt;
import com.albedor.android.mbanking.feature.cards.model.CardPublisher;
import com.albedor.android.mbanking.feature.cards.model.IBCard;
import com.albedor.android.mbanking.feature.cards.util.ViewModelTypes;
import com.albedor.android.mbanking.feature.cards.viewmodel.BaseViewModelFactory;

import java.util.HashMap;

import org.apache.commons.lang3.math.NumberUtils;

import reasons.ReasonAdapter;

import app.ui.host.CollapsingToolbarActivity;

public class FenroRiaActivity extends CollapsingToolbarActivity {

    public FenroRiaViewModel viewModel;
    public AbstractCardDetailsBinding binding;

    /**
     * Set from the "selected_card" intent extra in onAllFeaturesDone; onFlowStarted dereferences
     * it, so that method must have run first.
     */
    public Card card;
    public boolean creditCard;

    // Adapter for the RecyclerView
    public ReasonAdapter adapter;

    // Stores the selected reason ID
    public int selectedReasonId;

    /**
     * Mirrors whether the first radio button is checked, through the group listener, and is sent
     * with the order.
     */
    public boolean orderNewPin;
    /**
     * Set only when the details response holds both addresses; otherwise it keeps its earlier
     * value, false by default.
     */
    public boolean addressesMatch;

    @Override
    public final String getFeatureKey() {
        return Feature.fenroRia.name();
    }

    /**
     * Keeps the binding created by the inflation, which later code uses to reach views and to
     * attach the view model.
     */
    @Override
    public final void inflateLayout(int layoutResId, FrameLayout root, boolean attachToRoot) {
        this.binding =
                DataBindingUtil.inflate(getLayoutInflater(), layoutResId, root, attachToRoot);
    }

    @Override
    public final int getHomeIconResource() {
        return DrawableIds.fenroRiaHomeIndicator;
    }

    @Override
    public final void onAllFeaturesDone(Bundle savedInstanceState) {
        super.onAllFeaturesDone(savedInstanceState);

        this.card = (Card)
                getIntent().getSerializableExtra("selected_card");
        this.creditCard = card.isCreditCard();
    }

    @Override
    public final void onFlowStarted() {
        // Layout resources are registered ahead of super.onFlowStarted, and binding is touched
        // only after that call.
        setLayoutResources(LayoutIds.fenroRiaContent, 0, LayoutIds.fenroRiaHeader, LayoutIds.fenroRiaFooter);
        super.onFlowStarted();
        setHomeIndicator(DrawableIds.fenroRiaHomeIndicator);
        setTitle(getString(StringIds.fenroRiaTitle));
        setSecondaryTitle(getString(StringIds.fenroRiaTitle));

        // Hidden for credit cards
        binding.cardDetailsSections.setVisibility(creditCard ? View.GONE : View.VISIBLE);

        BaseViewModelFactory factory = new BaseViewModelFactory(this, ViewModelTypes.CARD_REPLACEMENT, card);
        viewModel = new ViewModelProvider(this, factory).get(FenroRiaViewModel.class);

        // The lifecycle owner lets the binding's LiveData expressions update the views while the
        // activity is active.
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        Card selectedCard = card;
        // Loading is set to true before each request starts. observeViewModel runs later yet still
        // sees these values, because LiveData delivers its latest value to each new active
        // observer.
        if (CardExtensionKt.isEmobC(viewModel.card)) {
            String cardId = viewModel.card.getCardId();
            app.fenroria.FenroRiaViewModel repository = viewModel.repository;
            repository.loading.setValue(Boolean.TRUE);
            AuthenticatedController controller = repository.service;
            Activity activity = (Activity) repository.activityReference.get();
            String url = BaseApplication.getInstance().getResourceProvider().getReplacementCardDetailsUrl();
            // A single cardId entry, added through MustacheUtils, fills the request template.
            HashMap map = new HashMap<>(1);
            MustacheUtils.put(cardId, map, "cardId");
            controller.postTemplateRequest(url, "get_replacement_card_details_request.mustache", map, controller.httpClient,
                    activity, ReplacementCardDetailsResponse.class)
                    .completeOrAttach(new ReplacementCardDetailsCallback(repository, (Activity) repository.activityReference.get()));
        } else {
            // Other cards are identified by their IB card ID and load their details through
            // ibCardService.
            String id = viewModel.card.getIbCard().getId();
            app.fenroria.FenroRiaViewModel repository = viewModel.repository;
            repository.loading.setValue(Boolean.TRUE);
            repository.ibCardService.loadReplacementCardDetails((Activity) repository.activityReference.get(), id,
                    new ReplacementIBCardDetailsCallback(repository, (Activity) repository.activityReference.get()));
        }

        // isEmobC credit cards get the replacing reasons and other isEmobC cards get the blocking
        // reasons. For the remaining cards orderOptions is not set here, so this method builds no
        // reason list for them.
        if (CardExtensionKt.isEmobC(selectedCard) && selectedCard.isCreditCard()) {
            viewModel.orderOptions.setValue(viewModel.reasonSettings.getReplacingVisecaReasonPermissions());
        } else if (CardExtensionKt.isEmobC(selectedCard)) {
            viewModel.orderOptions.setValue(viewModel.reasonSettings.getBlockingReasonPermissions());
        }

        observeViewModel();

        // orderNewPin tracks only the first radio button, so any other choice in the group sets it
        // to false.
        binding.cardDetailsRadioButtonGroup.setOnCheckedChangeListener((group, checkedId) -> {
            orderNewPin = binding.cardDetailsRadioButton1.isChecked();
        });
    }

    @Override
    public final boolean hasToolbar() {
        return true;
    }

    /**
     * For credit cards, picking a reason already calls orderCreditFenroRia with false.
     * Submit repeats the call with true.
     */
    public final void onReasonSelected(int i) {
        selectedReasonId = i;
        if (creditCard) {
            String cardId = card.getCardId();
            viewModel.repository.orderCreditFenroRia(false, i, cardId);
        }
    }


    /**
     * Called with each successMessage value. The text is attached to the permission whose ID
     * equals selectedReasonId and cleared from all others, then the whole list is redrawn. It
     * relies on adapter, which only the orderOptions observer creates.
     */
    public final void onOptionalDescriptionChanged(String successMessage) {
        for (ReasonPermission permission : adapter.items) {
            if (permission.getReasonId() == selectedReasonId) {
                permission.setOptionalDescription(successMessage);
                continue;
            }
            permission.setOptionalDescription(null);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Takes the same path as the details request: isEmobC credit cards repeat orderCreditFenroRia
     * with true, other isEmobC cards post the order template, and the rest order through
     * ibCardService with the loaded IB details.
     */
    public final void onSubmitClicked(View view) {
        if (CardExtensionKt.isEmobC(viewModel.card)) {
            if (viewModel.card.isCreditCard()) {
                String cardId = viewModel.card.getCardId();
                viewModel.repository.orderCreditFenroRia(true, selectedReasonId, cardId);
                return;
            }
            String cardId = viewModel.card.getCardId();
            app.fenroria.FenroRiaViewModel repository = viewModel.repository;
            repository.loading.setValue(Boolean.TRUE);
            AuthenticatedController controller = repository.service;
            Activity activity = (Activity) repository.activityReference.get();
            String url = BaseApplication.getInstance().getResourceProvider().getOrderReplacementCardUrl();
            // All four template values are strings; for example, reason 3 with matching addresses
            // and no new PIN gives "3", "true" and "false".
            HashMap map = new HashMap<>(4);
            map.put("cardId", new MustacheReplacementStringValue(cardId));
            map.put("reasonId", new MustacheReplacementStringValue(String.valueOf(selectedReasonId)));
            map.put("isAddressAccountOwner", new MustacheReplacementStringValue(String.valueOf(addressesMatch)));
            map.put("orderNewPin", new MustacheReplacementStringValue(String.valueOf(orderNewPin)));
            controller.postTemplateRequest(url, "order_replacement_card_request.mustache", map, controller.httpClient,
                    activity, OrderReplacementCardResponse.class)
                    .completeOrAttach(new OrderReplacementCardCallback(repository, (Activity) repository.activityReference.get()));
            return;
        }
        String id = viewModel.card.getIbCard().getId();
        // getValue is null if no details have arrived yet; the value is passed on as is.
        ReplacementIBCardDetailsResponse details = viewModel.ibCardDetails.getValue();
        app.fenroria.FenroRiaViewModel repository = viewModel.repository;
        repository.loading.setValue(Boolean.TRUE);
        repository.ibCardService.orderReplacementCard((Activity) repository.activityReference.get(), id, selectedReasonId,
                orderNewPin, details, new IBCardCallback(repository, (Activity) repository.activityReference.get()));
    }

    /**
     * Errors from both errorMessage and the repository's error stream end the screen through
     * finishWithResult, and each success stream ends it with RESULT_OK.
     */
    public final void observeViewModel() {
        viewModel.errorMessage.observe(this, this::finishWithResult);

        // The loading flag drives the visibility of loadingView.
        viewModel.repository.loading.observe(this, b -> setViewVisibility(b,
                ViewIds.loadingView));

        viewModel.orderReplacement.observe(this, this::onOrderReplaced);
        viewModel.creditCardOrder.observe(this, this::onCreditCardOrderReplaced);
        viewModel.ibCard.observe(this, this::onIbCardReplaced);

        viewModel.successMessage.observe(this, this::onOptionalDescriptionChanged);
        // Each emission replaces the adapter and attaches a new layout manager, then preselects
        // the reason matching the card's blocking state.
        viewModel.orderOptions.observe(this, reasonPermissions -> {
            adapter = new ReasonAdapter(reasonPermissions, this::onReasonSelected);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            binding.cardDetailsSecondSectionLayout.setLayoutManager(layoutManager);
            binding.cardDetailsSecondSectionLayout.setAdapter(adapter);
            RecyclerView.ItemDecoration itemDecoration =
                    new DividerDecoration(ContextCompat.getDrawable(this, DrawableIds.listDivider));
            binding.cardDetailsSecondSectionLayout.addItemDecoration(itemDecoration);
            // A missing or non-numeric blocking state gives -1, which selects no reason.
            adapter.selectReason(NumberUtils.toInt(card.getBlockingState(), -1));
        });

        viewModel.cardDetails.observe(this, this::onCardDetailsLoaded);

        viewModel.ibCardDetails.observe(this, ibCardDetailsResponse -> {
            //nothing
        });

        // Clicking the request-new link runs onSubmitClicked with the current selections.
        binding.cardDetailsRequestNewLink.setOnClickListener(this::onSubmitClicked);

        viewModel.repository.error.observe(this, ibError -> finishWithResult(ibError.getErrorMessage(this)));
    }

    /**
     * Compares the two addresses only when both are present, then shows the card owner's address
     * if it is non-empty, else the account owner's. Example: card owner "A St 1" and account owner
     * "B St 2" shows "A St 1" and leaves addressesMatch false. When both are empty, loaded is set
     * to false unless the publisher is VISECA, and when either is null, loaded becomes true only
     * for VISECA cards.
     */
    public final void onCardDetailsLoaded(ReplacementCardDetailsResponse cardDetailsResponse) {



            if (cardDetailsResponse.getAddressAccountOwner() != null &&
                    cardDetailsResponse.getAddressCardOwner() != null
            ) {
                addressesMatch =
                        cardDetailsResponse.getAddressAccountOwner().equals(cardDetailsResponse.getAddressCardOwner());
            }

            if (cardDetailsResponse.getAddressCardOwner() != null &&
                    cardDetailsResponse.getAddressAccountOwner() != null
            ) {
                if (!cardDetailsResponse.getAddressCardOwner().isEmpty()) {
                    binding.cardDetailsFirstTitle.setText(cardDetailsResponse.getAddressCardOwner());
                } else if (!cardDetailsResponse.getAddressAccountOwner().isEmpty()) {
                    binding.cardDetailsFirstTitle.setText(cardDetailsResponse.getAddressAccountOwner());
                } else {
                    if (!card.getPublisher().equals(CardPublisher.VISECA)) {
                        viewModel.loaded.setValue(false);
                    }
                }

            } else {
                viewModel.loaded.setValue(card.getPublisher().equals(CardPublisher.VISECA));
            }
    }


    /**
     * Each of the three success handlers ignores its payload and only reports RESULT_OK.
     */
    public final void onCreditCardOrderReplaced(OrderReplacementCreditCardResponse response) {
        setResult(RESULT_OK);
        finish();
    }

    public final void onOrderReplaced(OrderReplacementCardResponse fenroRiaResponse) {
        setResult(RESULT_OK);
        finish();
    }

    public final void onIbCardReplaced(IBCard response) {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Result code 651, with the message under the "error" extra, tells the caller that an error
     * occurred.
     */
    private void finishWithResult(String message) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("error", message);
                setResult(651, resultIntent);
                finish();

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }



}
