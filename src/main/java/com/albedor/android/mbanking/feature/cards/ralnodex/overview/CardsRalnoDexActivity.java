/*
 * Lifecycle hooks drive the screen. readIntentExtras keeps the card, inflateLayout binds the
 * layout and gets a RalnoDexViewModel whose source is cast to RalnodexRepository, and initViews
 * registers the LiveData observers and starts the first load. loadRegions sends the request either
 * as a mustache template POST or through the repository's service, and hands the response to a
 * callback along with the repository. showRegions, showError and showErrorMessage run from the
 * LiveData observed in observeViewModel. observeViewModel and loadRegions dereference viewModel,
 * so inflateLayout must run before initViews; selectedCard and shouldRefresh carry state across
 * loading, the detail screen round trip and back navigation.
 */
package com.albedor.android.mbanking.feature.cards.ralnodex.overview;

import ralnodex.RalnoDexViewModel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.NotificationListBinding2;

import app.cards.ralnodex.RalnoDexAdapter;
import app.cards.ralnodex.RalnoDexRegionItem;
import app.cards.ralnodex2.RalnodexRepository;
import app.cards.ralnodex2.RegionIBCallback;
import app.cards.ralnodex2.RegionsCallback;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.ui.animation.NotificationActionListener;
import base.BaseApplication;
import app.ui.host.CollapsingToolbarActivity;
import org.apache.commons.lang3.StringUtils;
import notifications.NotificationPages;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.controller.MustacheUtils;
import com.albedor.android.mbanking.feature.cards.ralnodex.model.RegionsResponse;
import com.albedor.android.mbanking.feature.cards.ralnodex.region_details.CardsRalnoDexRegionActivity;
import com.albedor.android.mbanking.feature.cards.model.Card;
import com.albedor.android.mbanking.feature.cards.model.CardExtensionKt;
import com.albedor.android.mbanking.feature.cards.util.ViewModelTypes;
import com.albedor.android.mbanking.feature.cards.viewmodel.BaseViewModelFactory;

import java.util.HashMap;
import java.util.List;

/**
 * Lists the ralnodex regions of the card passed as "selected_card" and opens a detail screen
 * for a tapped region. It reloads when that screen reports a change, and passes RESULT_OK back
 * once any change happened.
 */
public class CardsRalnoDexActivity extends CollapsingToolbarActivity {

    public NotificationListBinding2 binding;
    public RalnoDexViewModel viewModel;
    /**
     * Null when the intent lacks "selected_card". It is passed unchecked to loadRegions and on to
     * the detail screen.
     */
    public Card selectedCard;

    public NotificationActionListener retryAction;

    /**
     * Set after a detail screen asks for a refresh, and never cleared here. It decides both
     * whether showRegions shows primaryPage and whether onBackPressed reports RESULT_OK.
     */
    public boolean                      shouldRefresh;

    @Override
    public final void readIntentExtras(Bundle savedInstanceState) {
        super.readIntentExtras(savedInstanceState);

        // Reads the card only if the key is present; otherwise selectedCard keeps its current
        // value.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("selected_card")){
            selectedCard = (Card)getIntent().getSerializableExtra("selected_card");
        }
    }

    @Override
    public final void inflateLayout(int layoutId, FrameLayout contentFrame, boolean isAttachToRoot) {
        binding = DataBindingUtil.inflate(getLayoutInflater(), layoutId, contentFrame, isAttachToRoot);
        // The source is later cast to RalnodexRepository, so for ViewModelTypes.GEO_BLOCKING the
        // factory must provide a ViewModel backed by that repository; any other type throws
        // ClassCastException.
        var viewModelFactory = new BaseViewModelFactory(this, ViewModelTypes.GEO_BLOCKING);
        // The provider is scoped to this activity, so the same RalnoDexViewModel is returned
        // after a configuration change.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(
                RalnoDexViewModel.class);
        binding.setViewModel(viewModel);
        // Without a lifecycle owner, LiveData used by the binding would not update the layout.
        binding.setLifecycleOwner(this);
    }

    @Override
    public final int getLayoutId() {
        return DrawableIds.cardsRalnoDex;
    }

    @Override
    public final boolean handlesBackNavigation() {
        return true;
    }

    @Override
    public final String getFeatureName() {
        return Feature.cardRalnoDex.name();
    }

    @Override
    public final void initViews() {
        setLayoutResources(StringIds.primaryLayout, 0, StringIds.secondaryLayout,
                StringIds.tertiaryLayout);
        super.initViews();
        setHomeIndicator(DrawableIds.cardsRalnoDex);
        final var titleText = getResources().getString(StringIds2.ralnoDexTitle);
        setTitle(titleText);
        setSecondaryTitle(titleText);
        observeViewModel();

        loadRegions(selectedCard);
        // The lambda reads the selectedCard field when it runs, not when it is created, so a retry
        // always reloads the card held at that moment.
        retryAction = () -> loadRegions(selectedCard);
    }

    public final void observeViewModel() {
        ((RalnodexRepository) viewModel.source).loading.observe(this, it ->
                this.setViewVisibility(it, ViewIds.loadingView)
        );
        viewModel.regionItems.observe(this, this::showRegions);
        viewModel.regionIbItems.observe(this, it -> {
        });
        viewModel.errorMessage.observe(this, this::showErrorMessage);
        ((RalnodexRepository) viewModel.source).error.observe(this, this::showError);
    }

    /**
     * Both error paths show their message on primaryPage with a retry button wired to retryAction.
     * They pass 3 as the notification type, the same value onActivityResult uses for errors.
     */
    public final void showErrorMessage(String errorMessage) {
        NotificationPages.showWithListener(binding.primaryPage, null,
                errorMessage,
                getString(StringIds2.retry), 3,
                retryAction);
    }

    public final void showError(IBError error) {
        NotificationPages.showWithListener(binding.primaryPage, null,
                error.getErrorMessage(this),
                getString(StringIds2.retry), 3,
                retryAction);
    }

    public final void showRegions(List<RalnoDexRegionItem> regions) {
        // On the first load shouldRefresh is false, so primaryPage is hidden. It becomes visible
        // only after a detail screen has requested a refresh.
        binding.primaryPage.setVisibility(shouldRefresh ? View.VISIBLE : View.GONE);
        // For an empty list, viewModel.message must hold a string resource id; the cast unboxes
        // it, so a null value throws. For a non-empty list, info stays null.
        var info = !regions.isEmpty() ? null : getResources().getString((int)viewModel.message.getValue());
        if(!regions.isEmpty()){
            String title = getResources().getString(StringIds2.ralnoDexInfoTitle);
            String mail = getResources().getString(StringIds2.ralnoDexInfoMail);
            NotificationPages.showWithRedirect(binding.secondaryPage, title, mail);
        }
        else{
            // With no regions, the secondary page is hidden instead of showing the info title and
            // mail.
            binding.secondaryPage.hideWithAnimation(0);
        }
        setupRegionList(regions, info);
    }

    public final void setupRegionList(List<RalnoDexRegionItem> data, String info) {
        // RecyclerView
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(llm);
        // A new adapter is built for every result instead of updating the old one. Each tapped
        // item goes to openRegionDetails.
        RalnoDexAdapter itemAdapter = new RalnoDexAdapter(this, data, info);
        itemAdapter.listener = item -> openRegionDetails(item);
        binding.recyclerView.setAdapter(itemAdapter);
    }

    public final void loadRegions(Card card) {
        if (CardExtensionKt.isEmobC(card)) {
            // eMob cards are queried through the mustache request template
            RalnodexRepository repository = (RalnodexRepository) viewModel.source;
            String cardId = card.getCardId();
            // The loading flag is set before either request and is not cleared in this method.
            repository.loading.setValue(Boolean.TRUE);
            AuthenticatedController controller = BaseApplication.getInstance().getServiceConfig().authenticatedController;
            Activity activity = repository.activityReference.get();
            String serviceUrl = BaseApplication.getInstance().getResourceProvider().getCardRegiFraudUrl();
            HashMap parameters = new HashMap<>();
            // The template's only parameter is the card id, passed under the name "cardId".
            MustacheUtils.put(cardId, parameters, "cardId");
            controller.postTemplateRequest(serviceUrl, "get_card_ralnodex_request.mustache", parameters, controller.httpClient, activity, RegionsResponse.class)
                    .addCallback(new RegionsCallback(repository, repository.activityReference.get()));
            // Returning here stops eMob cards from also going through the service request below.
            return;
        }
        RalnodexRepository repository = (RalnodexRepository) viewModel.source;
        // Other cards are looked up by the id of their IB card, not by getCardId, so getIbCard
        // must be non-null for them.
        String id = card.getIbCard().getId();
        repository.loading.setValue(Boolean.TRUE);
        repository.service.getRalnoDexRegions(repository.activityReference.get(), id,
                new RegionIBCallback(repository, repository.activityReference.get()));
    }

    public final void openRegionDetails(RalnoDexRegionItem ralnoDexRegionItem){
        Intent intent = new Intent(this, CardsRalnoDexRegionActivity.class);
        // Sends the region's model and the same card, so the detail screen works on the card this
        // list was loaded for.
        intent.putExtra("selected_ralnodex_region", ralnoDexRegionItem.model);
        intent.putExtra("selected_card", selectedCard);
        // onActivityResult matches on this same request code 5796, so both must change together.
        startActivityForResult(intent, 5796);
    }

    @Override
    public final void onActivityResult(
            int requestCode, int resultCode, Intent data){
        if(requestCode == 5796){
            // With a null result Intent nothing happens: no message is shown and nothing reloads.
            if (data != null) {
                boolean res = data.getBooleanExtra("result_extra_should_refresh", false);
                String msg = data.getStringExtra("result_extra_message");
                boolean err = data.getBooleanExtra("result_extra_error", false);
                // The message and the reload are independent. For example, an error flag plus a
                // message shows it as type 3 and keeps the list; a message without the flag uses
                // type 1; an empty or missing message shows nothing.
                if(StringUtils.isNotEmpty(msg)) {
                    NotificationPages.showNotification(binding.primaryPage, msg,
                            (err ? 3 : 1),
                            true, false);
                }

                if(res) {
                    loadRegions(selectedCard);
                    // From now on showRegions shows primaryPage, and back navigation returns
                    // RESULT_OK.
                    shouldRefresh = true;
                }
            }
        }
        else {
            // Other request codes go to the base class unchanged.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        if(shouldRefresh) {
            // Without a refresh no result is set, so the caller gets the default RESULT_CANCELED.
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }
}
