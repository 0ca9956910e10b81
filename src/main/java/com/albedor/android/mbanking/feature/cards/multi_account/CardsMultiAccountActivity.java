/*
 * Shows a card's multi-account list and sends the user's changes to the server. Inflation builds
 * the binding and a view model seeded with the card taken from the intent, and initViews wires
 * that view model's live data to the list, the progress bar and the notification page. The list
 * adapter calls back into submitMultiAccounts, which renders mustache templates through the
 * repository's controller and posts them. A successful dispatch marks the screen as submitted so
 * that leaving it reports RESULT_OK to the caller.
 */
package com.albedor.android.mbanking.feature.cards.multi_account;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseApplication;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementEscapedStringValue;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.feature.cards.model.Card;
import com.albedor.android.mbanking.feature.cards.model.CardMultiAccountType;
import com.albedor.android.mbanking.feature.cards.model.SubmitCardMultikontoResponse;
import com.albedor.android.mbanking.feature.cards.util.ViewModelTypes;
import com.albedor.android.mbanking.feature.cards.viewmodel.BaseViewModelFactory;

import app.databinding.NotificationPageBinding2;

import app.ui.host.CollapsingToolbarActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.list4.CardAccountSummary;
import app.list4.ItemListAdapter;

import cards.multiaccount.CardMultiAccountViewModel;

import notifications.NotificationPages;

import cards.multiaccount.data.CardMultiAccountRepositoryImpl;
import cards.multiaccount.data.CardMultiAccountRepository;
import repository.CardMultiAccountSubmitCallback;

import app.resources.DrawableIds;
import resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

public class CardsMultiAccountActivity extends CollapsingToolbarActivity {

    /**
     * Read from the "selected_card" intent extra and handed to the view model factory; it must be
     * set before inflateLayout runs, or the view model is built without a card.
     */
    public Card selectedCard;
    public CardMultiAccountViewModel viewModel;
    public NotificationPageBinding2 binding;
    /**
     * Set once a submit request has been dispatched, whatever its outcome, and checked only in
     * onBackPressed.
     */
    public boolean submitted;

    @Override
    public final String getFeatureName() {
        return Feature.cards.name();
    }

    @Override
    public final boolean handlesBackNavigation() {
        return true;
    }

    @Override
    public final void inflateLayout(int contentLayoutId, FrameLayout parent, boolean attachToRoot) {
        binding = DataBindingUtil.inflate(getLayoutInflater(), contentLayoutId, parent, attachToRoot);
        // The factory is used only when the provider has no stored view model for this activity,
        // so selectedCard matters only on first creation.
        BaseViewModelFactory factory = new BaseViewModelFactory(this, ViewModelTypes.MULTI_ACCOUNT, selectedCard);
        ViewModelProvider provider = new ViewModelProvider(this, factory);

        viewModel = provider.get(CardMultiAccountViewModel.class);

        binding.setLifecycleOwner(this);
    }

    @Override
    public final void readIntentExtras(Bundle savedInstanceState) {
        // Registers the same layout set as initViews, so the resources are already in place when
        // the base class reads the extras.
        setLayoutResources(LayoutIds.activity_multi_account, 0, LayoutIds.notification_layout,
                LayoutIds.notification_page);
        super.readIntentExtras(savedInstanceState);

        selectedCard = (Card) getIntent().getSerializableExtra("selected_card");
    }

    @Override
    public final void initViews() {
        setLayoutResources(LayoutIds.activity_multi_account, 0, LayoutIds.notification_layout,
                LayoutIds.notification_page);
        super.initViews();
        setHomeIndicator(DrawableIds.mobile);
        setTitle(getString(StringIds.card_multikonto));
        setSecondaryTitle(getString(StringIds.card_multikonto));
        setHeaderTitleRes(StringIds.card_multikonto_desc);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Every new list emitted builds a fresh adapter whose selection callback is
        // submitMultiAccounts, so each reload replaces the whole list.
        viewModel.cardAccounts.observe(this, cardAccountSummaries -> {
            ItemListAdapter adapter = new ItemListAdapter(cardAccountSummaries, this::submitMultiAccounts);
            binding.recyclerView.setAdapter(adapter);
        });

        // Called after the cardAccounts observer is attached, so the first result already reaches
        // the list.
        viewModel.loadCardMultiAccounts();

        ((CardMultiAccountRepositoryImpl) viewModel.repository)
                .loading
                .observe(this, loading -> setViewVisibility(loading, ViewIds.progress_bar));

        // Success shows the server message and load failures open a retry dialog, while submit
        // failures show a plain notification without one.
        viewModel.submitResult.observe(this, messages
                -> NotificationPages.showNotification(binding.notificationPage, messages.getMessage(), 1, true, true));
        viewModel.loadErrorData.observe(this, this::showErrorDialog);
        viewModel.submitErrorData.observe(this, errorMessage -> NotificationPages.showNotification(binding.notificationPage, errorMessage, 3, true, false));
    }

    /**
     * The request is built here from the view model's repository fields instead of through the
     * view model, so the repository must be a CardMultiAccountRepositoryImpl or the cast throws
     * ClassCastException.
     */
    public final void submitMultiAccounts(List<CardAccountSummary> portfolios) {
        CardMultiAccountViewModel model = viewModel;
        ArrayList<CardMultiAccountType> accountTypes = new ArrayList<>();
        for (CardAccountSummary summary : portfolios) {
            accountTypes.add(summary.accountType);
        }
        CardMultiAccountRepository modelRepository = model.repository;
        Card card = model.card;
        CardMultiAccountRepositoryImpl remoteRepository = (CardMultiAccountRepositoryImpl) modelRepository;
        // The progress bar is shown before the request starts; turning it off again is left to the
        // submit callback.
        remoteRepository.loading.setValue(Boolean.TRUE);
        // the first entry is left out of the request
        ArrayList<CardMultiAccountType> requestTypes = new ArrayList<>(accountTypes);
        // portfolios must hold at least one entry, since remove(0) on an empty list throws
        // IndexOutOfBoundsException.
        requestTypes.remove(0);
        AuthenticatedController controller = remoteRepository.controller;
        Activity activity = remoteRepository.activity;
        StringBuilder builder = new StringBuilder();
        for (CardMultiAccountType type : requestTypes) {
            // Each remaining type becomes one rendered template fragment with its account id and
            // an activation flag of "1" or "0", and the fragments are joined by newlines.
            HashMap typeValues = new HashMap<>(2);
            typeValues.put("accountId", new MustacheReplacementStringValue(type.getAccountId()));
            typeValues.put("isActivated", new MustacheReplacementStringValue(type.isActivated() ? "1" : "0"));
            builder.append(controller.renderTemplate("card_multikonto_type_request_android.mustache", typeValues));
            builder.append("\n");
        }
        HashMap requestValues = new HashMap<>();
        String serviceUrl = BaseApplication.getInstance().getResourceProvider().getSubmitCardMultikontoUrl();
        requestValues.put("cardId", new MustacheReplacementStringValue(card.getCardId()));
        // trim drops the trailing newline left by the loop; the joined fragments use the escaped
        // value type, while the other fields use the plain one.
        requestValues.put("cardMultikontoListTypes", new MustacheReplacementEscapedStringValue(builder.toString().trim()));
        // Both counters hold the number of types sent: with 4 summaries, 3 go into the request and
        // lastEntry and totalEntries are both "3".
        requestValues.put("lastEntry", new MustacheReplacementStringValue(String.valueOf(requestTypes.size())));
        requestValues.put("totalEntries", new MustacheReplacementStringValue(String.valueOf(requestTypes.size())));
        controller.postTemplateRequest(serviceUrl, "submit_card_multiaccount_request_android.mustache", requestValues,
                        controller.httpClient, activity, SubmitCardMultikontoResponse.class)
                .completeOrAttach(new CardMultiAccountSubmitCallback(remoteRepository, remoteRepository.activity));
        // Set right after the request is dispatched, without waiting for its response.
        submitted = true;
    }

    /**
     * The retry button calls loadCardMultiAccounts again, which sends its result through the same
     * observers set up in initViews.
     */
    public final void showErrorDialog(String errorMessage) {
        NotificationPages.showWithListener(binding.notificationPage, null, errorMessage,
                getString(StringIds.retry), 3,
                () -> viewModel.loadCardMultiAccounts());
    }

    @Override
    public final int getHomeTabId() {
        return DrawableIds.mobile;
    }

    @Override
    public final void onBackPressed() {
        // Without a submit the result code is left unchanged, so the caller can tell whether
        // anything was sent.
        if (submitted) {
            setResult(RESULT_OK);
        }

        super.onBackPressed();
    }
}
