/*
 * Shared state for the card multi-account flow. It keeps the activity and authenticated controller
 * that requests need. It also holds three LiveData fields that callbacks such as
 * CardAccountsCallback fill with setValue.
 */
package cards.multiaccount.data;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.feature.cards.model.CardMultiAccountResponse;
import com.albedor.android.mbanking.feature.cards.model.SubmitCardMultikontoResponse;

/**
 * Holds what the multi-account callbacks write: the loading flag, the card's accounts as loaded
 * and the answer to a submit.
 */
public final class CardMultiAccountRepositoryImpl implements CardMultiAccountRepository {

    public final Activity activity;
    public final AuthenticatedController controller;

    /**
     * Each MutableLiveData starts with no value, so observers receive nothing until a callback
     * first sets it.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<CardMultiAccountResponse> cardMultiAccountResponse = new MutableLiveData<>();
    public final MutableLiveData<SubmitCardMultikontoResponse> submitResponse = new MutableLiveData<>();

    public CardMultiAccountRepositoryImpl(Activity activity, AuthenticatedController controller) {
        this.activity = activity;
        this.controller = controller;
    }
}
