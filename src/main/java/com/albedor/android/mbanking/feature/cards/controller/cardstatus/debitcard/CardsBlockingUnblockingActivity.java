/*
 * Screen that blocks or unblocks the debit card passed in the "selected_card" extra. initViews
 * picks the block or unblock texts from the card's state and gets a CardBlockViewModel from
 * BaseViewModelFactory with the DEBIT_BLOCKING type. It then fills the reasons either from the
 * view model's permissions (emobC cards) or through a service call on the
 * DebitCardBlockRepository. Picking a reason stores its id and, when blocking, shows the fee; the
 * action button sends the request. Block, unblock and IB card updates finish with RESULT_OK, and
 * errors finish with result code 651.
 */
package com.albedor.android.mbanking.feature.cards.controller.cardstatus.debitcard;

import app.common.CardConfig;
import app.common.DividerDecoration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseApplication;
import app.cards.block.CardBlockViewModel;
import app.cards.block.CardBlockingReasonsCallback;
import app.cards.block.CardBlockingReasonsFallbackCallback;
import app.cards.block.DebitCardBlockRepository;
import app.cards.block.DebitCardUnblockCallback;
import app.cards.block.IbCardCallback;
import app.cards.block.IbCardFallbackCallback;
import reasons.ReasonAdapter;
import reasons.ReasonSelectionListener;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.ui.host.CollapsingToolbarActivity;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.notification.view.NotificationPageView;
import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.base.service.model.ReasonPermission;
import com.albedor.android.mbanking.feature.cards.card_block.model.CardIBBlockingReasons;
import com.albedor.android.mbanking.feature.cards.card_block.model.DebitCardBlockResponse;
import com.albedor.android.mbanking.feature.cards.card_block.model.DebitCardUnblockResponse;
import com.albedor.android.mbanking.feature.cards.model.AmountAndCurrencyToAmountMapper;
import com.albedor.android.mbanking.feature.cards.model.Card;
import com.albedor.android.mbanking.feature.cards.model.CardExtensionKt;
import com.albedor.android.mbanking.feature.cards.model.IBCard;
import com.albedor.android.mbanking.feature.cards.util.ViewModelTypes;
import com.albedor.android.mbanking.feature.cards.viewmodel.BaseViewModelFactory;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * Screen for blocking or unblocking a debit card.
 */
public class CardsBlockingUnblockingActivity extends CollapsingToolbarActivity
        implements ReasonSelectionListener {

    /**
     * Shows the blocking fee, set by showAmount or from the charge of the picked reason.
     */
    public TextView amountView;
    public TextView titleView2;
    /**
     * Enabled by showAmount or onReasonSelected; until then it keeps the state from the layout.
     */
    public Button actionButton;
    public LinearLayout container;
    public CardBlockViewModel viewModel;
    public Card card;
    /**
     * Sent with the block or unblock request; it stays 0 if onReasonSelected has not been called.
     */
    public int selectedReasonId;
    public NotificationPageView notificationView;
    public RecyclerView reasonList;
    /**
     * Captured once in readIntentExtras and used for the layout and onReasonSelected. onActionClick asks
     * card.isCardBlocked() again instead.
     */
    public boolean isBlocked;

    @Override
    public final boolean hasToolbar() {
        return true;
    }

    @Override
    public final void readIntentExtras(Bundle savedInstanceState) {
        super.readIntentExtras(savedInstanceState);
        this.card = (Card) getIntent().getSerializableExtra("selected_card");
        // The extra must hold a card, because it is read here straight away.
        isBlocked = card.isCardBlocked();
    }

    @Override
    public final void initViews() {
        setLayoutResources(StringIds.cardBlockingContent, 0, StringIds.toolbarHeaderLayout, StringIds.toolbarLayout);
        super.initViews();
        setHomeIndicator(DrawableIds.cardsIcon);
        setSecondaryTitle(getString(isBlocked ? StringIds2.blockedCardTitle :
                StringIds2.cardBlockTitle));
        setTitle(getString(StringIds2.cardBlockingTitle));
        amountView = findViewById(ViewIds.amountText);
        actionButton = findViewById(ViewIds.actionButton);
        container = findViewById(ViewIds.containerView);
        notificationView = findViewById(ViewIds.notificationView);
        titleView2 = findViewById(ViewIds.titleView2);
        // A blocked card hides the container and gets the unblock texts; an active card gets the
        // block texts.
        container.setVisibility(isBlocked ? View.GONE : View.VISIBLE);
        titleView2.setText(isBlocked ? StringIds2.unblockDescription : StringIds2.blockDescription);
        actionButton.setText(isBlocked ? StringIds2.unblockButtonText : StringIds2.blockButtonText);
        reasonList = findViewById(ViewIds.reasonsListView);

        BaseViewModelFactory factory = new BaseViewModelFactory(
                this,
                ViewModelTypes.DEBIT_BLOCKING,
                card
        );

        viewModel = new ViewModelProvider(this, factory).get(CardBlockViewModel.class);

        // emobC cards take their reasons from the permissions, other cards load them
        if (CardExtensionKt.isEmobC(card) && card.isCardBlocked()) {
            viewModel.reasonsResult.setValue(viewModel.permissions.getUnblockingReasonPermissions());
        } else if (CardExtensionKt.isEmobC(card)) {
            viewModel.reasonsResult.setValue(viewModel.permissions.getBlockingReasonPermissions());
        } else if (card.isCardBlocked()) {
            // Non-emobC cards load their reasons from the service by IB card id, and the callback
            // is handed the repository.
            String id = card.getIbCard().getId();
            DebitCardBlockRepository repository = (DebitCardBlockRepository) viewModel.repository;
            // Raising loading before the call shows the progress view once its observer below is
            // active.
            repository.loading.setValue(Boolean.TRUE);
            repository.ibService.getUnblockingReasons(
                    repository.activityRef.get(),
                    id,
                    new CardBlockingReasonsFallbackCallback(repository, repository.activityRef.get())
            );
        } else {
            String id = card.getIbCard().getId();
            DebitCardBlockRepository repository = (DebitCardBlockRepository) viewModel.repository;
            repository.loading.setValue(Boolean.TRUE);
            repository.ibService.getBlockingReasons(
                    repository.activityRef.get(),
                    id,
                    new CardBlockingReasonsCallback(repository, repository.activityRef.get())
            );
        }
        // These observers are added after the requests above have started; LiveData still hands
        // each of them the latest stored value when the screen is active.
        viewModel.blockingFee.observe(this, this::showAmount);
        viewModel.errorMessage.observe(this, this::showError);
        ((DebitCardBlockRepository) viewModel.repository).error.observe(
                this,
                error -> showError(error.getErrorMessage(this))
        );
        // Blocking, unblocking and an updated IB card all end the screen the same way.
        viewModel.blockResult.observe(this, this::onBlockSuccess);
        viewModel.unblockResult.observe(this, this::onUnblockSuccess);
        ((DebitCardBlockRepository) viewModel.repository).cardResponse.observe(this, this::onIbCardUpdated);
        ((DebitCardBlockRepository) viewModel.repository).loading.observe(
                this,
                show -> setViewVisibility(show, ViewIds.progressView)
        );
        // A reasons list set above for emobC cards reaches showReasons through this observer.
        viewModel.reasonsResult.observe(this, this::showReasons);
        actionButton.setOnClickListener(this::onActionClick);
    }

    public final void onBlockSuccess(DebitCardBlockResponse response) {
        setResult(RESULT_OK);
        finish();
    }

    public final void onUnblockSuccess(DebitCardUnblockResponse response) {
        setResult(RESULT_OK);
        finish();
    }

    public final void onIbCardUpdated(IBCard response) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final String getFeatureName() {
        return Feature.cardBlocking.name();
    }

    /**
     * The direction comes from card.isCardBlocked() at click time, not from isBlocked, and the
     * request carries selectedReasonId.
     */
    public final void onActionClick(View v) {
        if (!card.isCardBlocked()) {
            CardBlockViewModel model = viewModel;
            int reasonId = selectedReasonId;
            // emobC cards are blocked through the repository with the card id rather than the IB
            // card id.
            if (CardExtensionKt.isEmobC(model.card)) {
                String cardId = model.card.getCardId();
                ((DebitCardBlockRepository) model.repository).blockEmobCCard(true, reasonId, cardId);
                return;
            }
            String id = model.card.getIbCard().getId();
            DebitCardBlockRepository repository = (DebitCardBlockRepository) model.repository;
            // Raising loading shows the progress view through the observer set up in initViews.
            repository.loading.setValue(Boolean.TRUE);
            repository.ibService.blockCard(
                    repository.activityRef.get(),
                    id,
                    reasonId,
                    new IbCardCallback(repository, repository.activityRef.get())
            );
        } else {
            CardBlockViewModel model = viewModel;
            int reasonId = selectedReasonId;
            if (CardExtensionKt.isEmobC(model.card)) {
                String cardId = model.card.getCardId();
                DebitCardBlockRepository repository = (DebitCardBlockRepository) model.repository;
                repository.loading.setValue(Boolean.TRUE);
                AuthenticatedController controller = repository.requestService;
                Activity activity = repository.activityRef.get();
                // The unblock endpoint comes from the app's resource provider, and the request
                // body is rendered from the unblock_debit_card_request.mustache template.
                String url = BaseApplication.getInstance().getResourceProvider().getUnblockDebitCardUrl();
                HashMap parameters = new HashMap<>();
                parameters.put("cardId", new MustacheReplacementStringValue(cardId));
                // The reason id goes into the template as text; e.g. 3 becomes "3".
                parameters.put("reasonId", new MustacheReplacementStringValue(String.valueOf(reasonId)));
                // completeOrAttach hands the outcome to a DebitCardUnblockCallback, which is given
                // the repository.
                controller.postTemplateRequest(
                        url,
                        "unblock_debit_card_request.mustache",
                        parameters,
                        controller.httpClient,
                        activity,
                        DebitCardUnblockResponse.class
                ).completeOrAttach(new DebitCardUnblockCallback(repository, repository.activityRef.get()));
                return;
            }
            String id = model.card.getIbCard().getId();
            DebitCardBlockRepository repository = (DebitCardBlockRepository) model.repository;
            repository.loading.setValue(Boolean.TRUE);
            // Non-emobC unblocking uses the fallback callback, as the unblocking reasons request
            // does.
            repository.ibService.unblockCard(
                    repository.activityRef.get(),
                    id,
                    reasonId,
                    new IbCardFallbackCallback(repository, repository.activityRef.get())
            );
        }
    }

    /**
     * A fee from the view model enables the button and is formatted with the app's currency code
     * and CardConfig's postfix setting.
     */
    public final void showAmount(AmountAndCurrency blockingFee) {
        actionButton.setEnabled(true);
        amountView.setText(
                blockingFee.getFormattedAmountAndCurrency(
                        BaseApplication.getInstance().getCurrencyCode(),
                        CardConfig.isCurrencyPostfixShown()
                )
        );
    }

    /**
     * Hides the notification view and lists the reasons in a new adapter that reports picks
     * through onReasonSelected.
     */
    public final void showReasons(List<ReasonPermission> reasons) {

        notificationView.setVisibility(View.GONE);

        ReasonAdapter adapter = new ReasonAdapter(reasons, this);
        // Preselects the reason that matches the card's blocking state. A missing or non-numeric
        // blocking state gives -1, which selects no reason.
        adapter.selectReason(NumberUtils.toInt(card.getBlockingState(), -1));
        reasonList.setLayoutManager(new LinearLayoutManager(this));
        reasonList.addItemDecoration(new DividerDecoration(
                ContextCompat.getDrawable(
                        this,
                        DrawableIds.listDivider
                )
        ));
        reasonList.setAdapter(adapter);
    }

    /**
     * Every error closes the screen with result code 651 and the message under "error", the code
     * and key the PIN mailer screen also uses.
     */
    public final void showError(String error) {
        Intent data = new Intent();
        data.putExtra("error", error);
        setResult(651, data);
        finish();
    }

    @Override
    public final int getLayoutId() {
        return DrawableIds.cardsIcon;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }

    @Override
    public final void onReasonSelected(int reasonId) {
        // Uses the state captured at start: a blocked card only enables the button; an emobC card
        // passes the reason to the repository and leaves the button as it is; any other card
        // enables the button and shows the picked reason's fee.
        selectedReasonId = reasonId;

        if (isBlocked) {
            actionButton.setEnabled(true);
        } else if (CardExtensionKt.isEmobC(card)) {
            CardBlockViewModel model = viewModel;
            String cardId = model.card.getCardId();
            ((DebitCardBlockRepository) model.repository).blockEmobCCard(false, reasonId, cardId);
        } else {
            actionButton.setEnabled(true);

            AmountAndCurrency blockingFee = null;
            // The reasons list must be set and must hold a CardIBBlockingReasons with the picked
            // id, since the fee is formatted without a null check.
            List<ReasonPermission> reasonPermissions = viewModel.reasonsResult.getValue();
            // The first matching entry's charge is mapped to an AmountAndCurrency; e.g. picking 4
            // from reasons 2 and 4 shows reason 4's charge.
            for (ReasonPermission reasonPermission : reasonPermissions) {
                if (reasonPermission instanceof CardIBBlockingReasons) {
                    CardIBBlockingReasons reason = (CardIBBlockingReasons) reasonPermission;
                    if (reason.getReasonId() == reasonId) {
                        blockingFee = new AmountAndCurrencyToAmountMapper().toEntity(
                                reason.getCharge()
                        );

                        break;
                    }
                }
            }

            // Formatted the same way as in showAmount.
            amountView.setText(blockingFee.getFormattedAmountAndCurrency(
                    BaseApplication.getInstance().getCurrencyCode(),
                    CardConfig.isCurrencyPostfixShown()
            ));
        }
    }
}
