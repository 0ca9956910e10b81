/*
 * Shows one card region's blocking settings, lets the user edit them, and sends the change when
 * the user presses back. readIntentExtras fills selectedRegion and selectedCard. inflateLayout
 * builds the RalnoDexViewModel from those fields through BaseViewModelFactory, and initViews
 * registers observers that turn view model and repository events into finishWithResult calls. On
 * back, a region that is unchanged or not editable just closes the screen. A changed region is
 * sent in one of two ways: EmobC cards post a rendered mustache request, and other cards send a
 * mapped RegionIB through the repository's service. The outcome goes back to the caller as
 * RESULT_OK with refresh, message and error extras.
 */
package com.albedor.android.mbanking.feature.cards.ralnodex.region_details;

import app.common.DateUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import base.BaseApplication;
import app.cards.ralnodex2.RalnodexRepository;
import app.cards.ralnodex2.RegionIBSingleCallback;
import app.cards.ralnodex2.SubmitRegionsFraudCallback;
import app.codec.DateFormats;
import app.databinding.SettingsBinding;
import resources.LayoutIds;
import resources.ResourceIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.ui.host.CollapsingToolbarActivity;
import cards.ralnodex.RalnoDexViewModel;
import notifications.NotificationPages;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.controller.MustacheUtils;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementEscapedStringValue;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.feature.cards.ralnodex.model.BlockingState;
import com.albedor.android.mbanking.feature.cards.ralnodex.model.RegionIB;
import com.albedor.android.mbanking.feature.cards.ralnodex.model.RegionIBtoRegionDataModelMapper;
import com.albedor.android.mbanking.feature.cards.ralnodex.model.SubmitRegionsFraudResponse;
import com.albedor.android.mbanking.feature.cards.model.Card;
import com.albedor.android.mbanking.feature.cards.model.CardExtensionKt;
import com.albedor.android.mbanking.feature.cards.util.ViewModelTypes;
import com.albedor.android.mbanking.feature.cards.viewmodel.BaseViewModelFactory;

import java.util.Date;
import java.util.HashMap;

/**
 * Screen for one ralnodex region of a card. Changes are submitted only when leaving with back,
 * and the outcome is returned through the extras set in finishWithResult.
 */
public class CardsRalnoDexRegionActivity extends CollapsingToolbarActivity {
    /**
     * Region edited here. It stays null when the extra is missing or holds null, and initViews
     * then closes the screen at once.
     */
    public CardsRalnoDexRegionDataModel selectedRegion;
    public RalnoDexViewModel viewModel;
    /**
     * Card from the "selected_card" extra, passed to the view model factory. It is assigned even
     * when the extra holds null.
     */
    public Card selectedCard;
    public SettingsBinding binding;

    @Override
    public final String getFeatureName() {
        return Feature.cardRalnoDex.name();
    }

    @Override
    public final boolean hasToolbar() {
        return true;
    }

    @Override
    public final void inflateLayout(final int layoutId, final FrameLayout insertLayout, final boolean attachToParent) {
        binding =
                DataBindingUtil.inflate(
                        getLayoutInflater(),
                        layoutId,
                        insertLayout,
                        attachToParent);

        // The factory takes selectedCard and selectedRegion as they are at this moment. Both are
        // read from the intent extras in readIntentExtras.
        BaseViewModelFactory factory =
                new BaseViewModelFactory(this, ViewModelTypes.GEO_BLOCKING_REGION, this.selectedCard, this.selectedRegion);
        // ViewModelProvider scopes the view model to this activity, so the factory is used only
        // when no instance exists yet.
        viewModel = new ViewModelProvider(this, factory).get(RalnoDexViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
    }

    @Override
    public final void initViews() {
        setLayoutResources(
                ResourceIds.toolbar,
                0,
                ResourceIds.header,
                ResourceIds.content);
        super.initViews();
        setHomeIndicator(LayoutIds.settings);
        String title = getResources().getString(StringIds.ralnoDexTitle);
        setTitle(title);
        setSecondaryTitle(title);
        // With no region there is nothing to edit, so the screen returns with no message, no
        // refresh and no error.
        if (selectedRegion == null) {
            finishWithResult(null, false, false);
        }
        // OBSERVE STUFF.
        observeViewModel();
    }

    public final void observeViewModel() {
        // errorText holds a string resource id. A value of 0 means no error, and nothing is shown.
        viewModel.errorText.observe(this, errorMsgID -> {
            if (errorMsgID != 0) {
                NotificationPages.showNotification(
                        binding.notificationPage,
                        getResources().getString(errorMsgID),
                        2,
                        false,
                        false);
            }
        });

        // A change to either the switch or the time limit re-runs initTimeLimit with the new
        // value.
        viewModel.switchOn.observe(this, switchOn -> {
            viewModel.initTimeLimit(switchOn);
        });

        viewModel.timeLimitActive.observe(this, timeLimitActive -> {
            viewModel.initTimeLimit(timeLimitActive);
        });

        viewModel.editingAllowedSource.observe(this, isEErrorStateChangeStartedStom -> {
            setViewVisibility(isEErrorStateChangeStartedStom, ViewIds.progressOverlay);
        });

        // The repository observers below cast viewModel.repository, so the view model must hold a
        // RalnodexRepository or a ClassCastException follows.
        viewModel.submitResult.observe(this, this::onSaveFinished);

        ((RalnodexRepository) viewModel.repository).submitError.observe(this, isEmobc -> {
            // Only a true submitError closes the screen, with the generic submit error text and no
            // refresh.
            if (isEmobc) {
                finishWithResult(
                        getString(StringIds.ralnoDexSubmitError), false, true);
            }
        });

        ((RalnodexRepository) viewModel.repository).error.observe(this,
                error -> finishWithResult(error.getErrorMessage(this), false, true));
        viewModel.ibResult.observe(this, this::onRemoveFinished);
    }

    /**
     * aBoolean is the success flag. True returns refresh with no error, and false returns refresh
     * with isError set. The message is whatever messages holds when the result arrives.
     */
    public final void onSaveFinished(Boolean aBoolean) {
        finishWithResult(viewModel.messages.getValue(), true, !aBoolean);
    }

    /**
     * Uses the same mapping as onSaveFinished, applied to ibResult.
     */
    public final void onRemoveFinished(Boolean aBoolean) {
        finishWithResult(viewModel.messages.getValue(), true, !aBoolean);
    }

    @Override
    public final void readIntentExtras(final Bundle savedInstanceState) {
        super.readIntentExtras(savedInstanceState);
        // A region is kept only if the extra is non-null, so a null extra leaves the current field
        // value in place.
        if (getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey("selected_ralnodex_region")) {
            CardsRalnoDexRegionDataModel selectedRegionTemp =
                    (CardsRalnoDexRegionDataModel) getIntent().getSerializableExtra("selected_ralnodex_region");
            if (selectedRegionTemp != null) {
                this.selectedRegion = selectedRegionTemp;
            }
        }

        if (getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey("selected_card")) {
            selectedCard = (Card) getIntent().getSerializableExtra("selected_card");
        }
    }

    /**
     * Back is the only save action here. This method calls finishWithResult itself only when
     * nothing changed. Otherwise it starts a request and leaves the screen open until an observer
     * from observeViewModel calls finishWithResult.
     */
    @Override
    public final void onBackPressed() {
        // Only submit when editing is allowed and the region was changed
        boolean regionChanged = viewModel.regionModel.isRegionEditingAllowed()
                && !viewModel.buildRegionModel(true).equals(viewModel.regionModel);

        if (!regionChanged) {
            finishWithResult(null, false, false);
            return;
        }

        // EmobC cards send a rendered mustache request, and other cards send a mapped RegionIB
        // through the repository service.
        if (CardExtensionKt.isEmobC(viewModel.card)) {
            RalnodexRepository repository = (RalnodexRepository) viewModel.repository;
            String cardId = viewModel.regionModel.getCardId();
            String cardRegiFraudId = viewModel.regionModel.getCardRegiFraudId();
            CardsRalnoDexRegionDataModel model = viewModel.buildRegionModel(false);
            repository.loading.setValue(Boolean.TRUE);

            HashMap<String, Object> values = new HashMap<>();
            // blocked is false only for a plain permission. For example, allowed true and
            // temporary false gives blocked false, while allowed false and temporary true gives
            // blocked true.
            values.put("blocked", !(model.isAllowed() && !model.isAllowedTemporally()));
            // Dates go into the map only when the temporary flag is set and both dates exist.
            // Otherwise allow_temp is false, even if the flag is set.
            if (model.isAllowedTemporally() && model.getAllowTemporallyStartDate() != null
                    && model.getAllowTemporallyEndDate() != null) {
                values.put("allow_temp", Boolean.TRUE);
                values.put("start", model.getAllowTemporallyStartDate());
                values.put("end", model.getAllowTemporallyEndDate());
            } else {
                values.put("allow_temp", Boolean.FALSE);
            }

            HashMap regionReplacements = new HashMap();
            regionReplacements.put("cardRegiFraudId", new MustacheReplacementStringValue(cardRegiFraudId));
            boolean blocked = (Boolean) values.get("blocked");
            // The template receives the blocked flag as "1" or "0".
            regionReplacements.put("cardRegiFraudState", new MustacheReplacementStringValue(blocked ? "1" : "0"));
            regionReplacements.put("cardRegiFraudCurrentState", new MustacheReplacementStringValue(""));
            boolean allowTemp = (Boolean) values.get("allow_temp");
            // allow_temp can only be true when isAllowedTemporally is true, and that forces
            // blocked to true. So dates are rendered whenever allow_temp is set.
            if (blocked && allowTemp) {
                regionReplacements.put("hasDates", new MustacheReplacementStringValue("yes"));
                regionReplacements.put("cardRegiFraudTempPermStart",
                        new MustacheReplacementStringValue(DateFormats.formatDate((Date) values.get("start"), (byte) 11)));
                regionReplacements.put("cardRegiFraudTempPermEnd",
                        new MustacheReplacementStringValue(DateFormats.formatDate((Date) values.get("end"), (byte) 11)));
            } else {
                MustacheUtils.put("", regionReplacements, "hasDates");
            }

            AuthenticatedController controller = repository.requestService;
            Activity activity = repository.activityReference.get();
            String url = BaseApplication.getInstance().getResourceProvider().getSubmitCardRegiFraudUrl();
            StringBuilder regions = new StringBuilder();
            // entries counts the rendered region blocks. The puts above always leave the map
            // non-empty, so one block is rendered and entries is 1.
            int entries = 1;
            if (regionReplacements.size() > 0) {
                regions.append(controller.renderTemplate("card_regi_fraud_region_template.mustache", regionReplacements));
            } else {
                entries = 0;
            }
            // cardId is checked only after the region block is rendered. An empty cardId throws
            // IllegalArgumentException out of onBackPressed before any request is posted.
            if (TextUtils.isEmpty(cardId)) {
                throw new IllegalArgumentException("No cardId found. Cause: no changed values in the data");
            }

            HashMap requestReplacements = new HashMap();
            requestReplacements.put("cardId", new MustacheReplacementStringValue(cardId));
            // lastEntry and totalEntries both carry entries.
            requestReplacements.put("lastEntry", new MustacheReplacementStringValue(String.valueOf(entries)));
            requestReplacements.put("totalEntries", new MustacheReplacementStringValue(String.valueOf(entries)));
            requestReplacements.put("cardRegiFraudRegions",
                    new MustacheReplacementEscapedStringValue(regions.toString().trim()));
            // The response goes to SubmitRegionsFraudCallback, which receives the repository and
            // the activity reference's current value.
            controller.postTemplateRequest(url, "submit_card_ralnodex_request.mustache", requestReplacements,
                    controller.httpClient, activity, SubmitRegionsFraudResponse.class)
                    .completeOrAttach(new SubmitRegionsFraudCallback(repository, repository.activityReference.get()));
        } else {
            // Mapper to map from dataModel to generated entity
            RegionIBtoRegionDataModelMapper mapper = new RegionIBtoRegionDataModelMapper();

            // Change state of region based on current switch status
            if (viewModel.timeLimitActive.getValue() && viewModel.switchOn.getValue()) {
                // The current values decide the new state, and both LiveData values are unboxed,
                // so both must be set. Time limit plus switch on gives TEMPORARY_ACTIVE with the
                // typed dates parsed in the view model's locale. Switch on alone gives ACTIVE, and
                // switch off gives BLOCKED. Those last two clear the dates.
                viewModel.regionModel.getRegionModel().setState(BlockingState.TEMPORARY_ACTIVE);
                viewModel.regionModel.getRegionModel().setTempStartDate(
                        DateUtils.parseDate(viewModel.startDate.getValue(), viewModel.locale));
                viewModel.regionModel.getRegionModel().setTempEndDate(
                        DateUtils.parseDate(viewModel.endDate.getValue(), viewModel.locale));
            } else {
                if (viewModel.switchOn.getValue()) {
                    viewModel.regionModel.getRegionModel().setState(BlockingState.ACTIVE);
                    viewModel.regionModel.getRegionModel().clearTempStartAndEndDate();
                } else {
                    viewModel.regionModel.getRegionModel().setState(BlockingState.BLOCKED);
                    viewModel.regionModel.getRegionModel().clearTempStartAndEndDate();
                }
            }
            // The region model was changed in place above, so viewModel.regionModel already holds
            // the new state when it is mapped to the entity.
            RegionIB regionEntity = mapper.toEntity(viewModel.regionModel.getRegionModel());
            RalnodexRepository repository = (RalnodexRepository) viewModel.repository;
            // This path uses the IB card's id, whereas the EmobC path uses regionModel.getCardId.
            String id = viewModel.card.getIbCard().getId();
            String cardRegiFraudId = viewModel.regionModel.getCardRegiFraudId();
            repository.loading.setValue(Boolean.TRUE);
            repository.service.submitRegion(repository.activityReference.get(), id, cardRegiFraudId,
                    regionEntity, new RegionIBSingleCallback(repository, repository.activityReference.get()));
        }
    }

    /**
     * The result is always RESULT_OK. Callers tell the outcomes apart by the three extras, and the
     * message may be null.
     */
    public final void finishWithResult(final String message, final boolean shouldRefresh, final boolean isError) {
        final Intent intent = new Intent();
        intent.putExtra("result_extra_should_refresh", shouldRefresh);
        intent.putExtra("result_extra_message", message);
        intent.putExtra("result_extra_error", isError);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final int getLayoutId() {
        return LayoutIds.settings;
    }
}
