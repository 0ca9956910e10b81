/*
 * Holds the state of the card multi-account screen for one card. The constructor subscribes two
 * MediatorLiveData fields to the repository implementation's cardMultiAccountResponse and
 * submitResponse. Results published there flow through onCardAccountsLoaded or the submit
 * observer. Successes end up in cardAccounts and submitResult, and failures in loadErrorData and
 * submitErrorData as message strings. loadCardMultiAccounts starts the load request that feeds
 * this path.
 */
package cards.multiaccount;

import android.app.Activity;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.base.BaseApplication;
import app.cards.face.CardErrorMessages;
import app.common.SessionDataAccessor;
import app.list4.CardAccountSummary;

import cardaccounts.CardAccountsCallback;
import cards.multiaccount.data.CardMultiAccountRepository;
import cards.multiaccount.data.CardMultiAccountRepositoryImpl;

import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.base.service.model.Messages;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.feature.cards.model.Card;
import com.albedor.android.mbanking.feature.cards.model.CardMultiAccountResponse;
import com.albedor.android.mbanking.feature.cards.model.CardMultiAccountType;
import com.albedor.android.mbanking.feature.cards.model.SubmitCardMultikontoResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CardMultiAccountViewModel extends ViewModel {
    public final CardMultiAccountRepository repository;
    public final Card card;
    public final MutableLiveData<String> submitErrorData = new MutableLiveData<>();
    public final MutableLiveData<String> loadErrorData = new MutableLiveData<>();
    /**
     * Set only by onCardAccountsLoaded, and only for OK responses. A failed load leaves the
     * previous list in place.
     */
    public final MediatorLiveData<List<CardAccountSummary>> cardAccounts = new MediatorLiveData<>();
    public final MediatorLiveData<Messages> submitResult = new MediatorLiveData<>();

    public CardMultiAccountViewModel(CardMultiAccountRepository repository, Card card) {
        this.repository = repository;
        this.card = card;
        observeSources();
    }

    /**
     * Runs from the constructor. The repository is cast to CardMultiAccountRepositoryImpl, so any
     * other CardMultiAccountRepository fails here with a ClassCastException.
     */
    public final void observeSources() {
        cardAccounts.addSource(((CardMultiAccountRepositoryImpl) repository).cardMultiAccountResponse,
                (Observer<CardMultiAccountResponse>) this::onCardAccountsLoaded);
        // As with any MediatorLiveData source, this observer runs only while submitResult has
        // active observers. An error reaches submitErrorData only in that case. A non-OK state
        // writes the message built with SUBMIT_ERROR and leaves submitResult untouched.
        submitResult.addSource(((CardMultiAccountRepositoryImpl) repository).submitResponse,
                (Observer<SubmitCardMultikontoResponse>) response -> {
                    if (response.isStateOk()) {
                        submitResult.setValue(response.getSuccessMessage());
                    } else {
                        submitErrorData.setValue(response.getErrorMessage(CardErrorMessages.SUBMIT_ERROR));
                    }
                });
    }

    /**
     * Builds one summary per multi-account type, in response order, each paired with that
     * account's permissions or null. For example, three types with no permissions response in the
     * session give three summaries, each with null permissions. A non-OK response sets
     * loadErrorData and leaves cardAccounts unchanged.
     */
    public final void onCardAccountsLoaded(CardMultiAccountResponse response) {
        if (response.isStateOk()) {
            final List<CardMultiAccountType> cardMultiAccountTypes = response.getCardMultiAccountTypes();
            final List<CardAccountSummary> accountSummaries = new ArrayList<>();
            for (CardMultiAccountType cardMultiAccountType : cardMultiAccountTypes) {
                final String accountId = cardMultiAccountType.getAccountId();
                // Read from the session again on each pass through the loop.
                final PermissionAndDefaultResponse permissionsResponse = SessionDataAccessor.getPermissionsResponse();
                final AccountPermissions permissionsForAccount = permissionsResponse != null
                        ? permissionsResponse.getAccountPermissionsForAccountId(accountId) : null;
                accountSummaries.add(
                    new CardAccountSummary(cardMultiAccountType, permissionsForAccount)
                );
            }
            // An OK response with an empty type list still publishes an empty list.
            cardAccounts.setValue(accountSummaries);
        } else {
            loadErrorData.setValue(response.getErrorMessage(CardErrorMessages.LOAD_ERROR));
        }
    }

    /**
     * Flags the repository as loading, then posts the card multi-account template request through
     * the repository's controller, HTTP client and activity. The outcome goes to a
     * CardAccountsCallback built with the repository. The repository must be the Impl class, or
     * the cast throws.
     */
    public final void loadCardMultiAccounts() {
        CardMultiAccountRepositoryImpl cardAccountsRepository = (CardMultiAccountRepositoryImpl) repository;
        cardAccountsRepository.loading.setValue(Boolean.TRUE);
        AuthenticatedController controller = cardAccountsRepository.controller;
        Activity activity = cardAccountsRepository.activity;
        String url = BaseApplication.getInstance().getResourceProvider().getCardMultikontoUrl();
        // Raw map from template placeholder name to replacement value; here only cardId is filled,
        // with this card's id.
        HashMap map = new HashMap<>(1);
        map.put("cardId", new MustacheReplacementStringValue(card.getCardId()));
        controller.postTemplateRequest(url, "get_card_multiaccount_request.mustache", map, controller.httpClient, activity, CardMultiAccountResponse.class)
                .completeOrAttach(new CardAccountsCallback(cardAccountsRepository, cardAccountsRepository.activity));
    }
}
