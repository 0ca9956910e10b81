/*
 * Screen that orders a PIN mailer for the card passed in the "selected_card" extra and reports the
 * outcome to its caller through the activity result. readIntentExtras stores the card and
 * inflateLayout keeps the data binding. initViews builds a MiveDorViewModel through
 * BaseViewModelFactory with the ORDER_PIN type, binds it, observes it and sends the order at once,
 * so the card must be read before initViews runs. Each response goes to onOrderResponse, which
 * decides whether the screen closes and with which result.
 */
package com.albedor.android.mbanking.feature.cards.card_block.pin_mailer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.SectionBindingBase;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.ui.host.CollapsingToolbarActivity;

import cards.mivedor.MiveDorViewModel;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.feature.cards.card_block.pin_mailer.model.OrderPinCreditCardResponse;
import com.albedor.android.mbanking.feature.cards.model.Card;
import com.albedor.android.mbanking.feature.cards.util.ViewModelTypes;
import com.albedor.android.mbanking.feature.cards.viewmodel.BaseViewModelFactory;

/**
 * Screen for order a pin mailer for credit card.
 */
public class OrderPinCreditCardActivity extends CollapsingToolbarActivity {

    public SectionBindingBase binding;
    public MiveDorViewModel viewModel;
    /**
     * Null when the intent has no "selected_card" extra; it is handed to the view model factory as
     * is.
     */
    public Card card;

    @Override
    public final boolean hasToolbar() {
        return true;
    }

    @Override
    public final void inflateLayout(@LayoutRes int layoutId, FrameLayout container, boolean attachToParent) {
        // The cast expects the layout to generate a SectionBindingBase, which initViews later
        // gives the view model and lifecycle owner.
        binding = (SectionBindingBase) DataBindingUtil.inflate(
                getLayoutInflater(), layoutId, container, attachToParent
        );
    }

    @Override
    public final void readIntentExtras(Bundle savedInstanceState) {
        super.readIntentExtras(savedInstanceState);
        this.card = (Card) getIntent().getSerializableExtra("selected_card");
    }

    @Override
    public final String getFeatureName() {
        return Feature.cardMiveDor.name();
    }

    @Override
    public final void initViews() {
        setLayoutResources(
                StringIds.orderPinContent,
                0,
                StringIds.toolbarHeaderLayout,
                StringIds.toolbarLayout
        );
        super.initViews();
        setHomeIndicator(DrawableIds.orderPinIcon);
        setTitle(getString(StringIds2.miveDorTitle));
        setSecondaryTitle(getString(StringIds2.miveDorTitle));

        BaseViewModelFactory factory = new BaseViewModelFactory(
                this,
                ViewModelTypes.ORDER_PIN,
                card
        );
        // ViewModelProvider keeps the same MiveDorViewModel for this activity across
        // configuration changes, so the factory only runs when none exists yet.
        viewModel = new ViewModelProvider(this, factory).get(MiveDorViewModel.class);
        binding.setViewModel(viewModel);
        // With a lifecycle owner set, LiveData used in the layout's binding expressions updates
        // while this screen is active.
        binding.setLifecycleOwner(this);

        observeViewModel();

        // The order is sent without any user action, right after the observers are in place.
        viewModel.requestMiveDor(false);
    }

    public final void observeViewModel() {
        // The result feeds onOrderResponse, while the loading flag sits on the presenter, cast to
        // the mivedor view model type, and toggles the progress view.
        viewModel.result.observe(this, this::onOrderResponse);
        ((mivedor.MiveDorViewModel) viewModel.presenter).loading.observe(
                this,
                show -> setViewVisibility(show, ViewIds.progressView)
        );
    }

    public final void onOrderResponse(OrderPinCreditCardResponse orderPinCreditCardResponse) {
        // Three outcomes: an OK state finishes with RESULT_OK; a confirm state keeps the screen
        // open without setting a result; any other state finishes with result code 651, adding the
        // message under "error" only when an error message exists.
        if (orderPinCreditCardResponse.isStateOk()) {
            setResult(RESULT_OK);
            finish();

        } else if (!orderPinCreditCardResponse.isStateConfirm()) {
            Intent data = new Intent();
            if (orderPinCreditCardResponse.getErrorMessage() != null) {
                data.putExtra(
                        "error",
                        orderPinCreditCardResponse.getErrorMessage().getMessage()
                );
            }
            setResult(651, data);
            finish();
        }
    }

    @Override
    public final int getLayoutId() {
        return DrawableIds.orderPinIcon;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }
}
