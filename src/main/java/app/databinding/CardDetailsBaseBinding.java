/*
 * Holds the views of the card details layout as public final fields, plus a mutable card that the
 * concrete binding fills in and renders. The constructor receives every view by position and
 * stores each in its field, while setCard is left abstract so the subclass decides how a card
 * reaches the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.albedor.android.mbanking.feature.assets.view.SingleLineItem;
import com.albedor.android.mbanking.feature.cards.model.Card;

public abstract class CardDetailsBaseBinding extends ViewDataBinding {
    public final SingleLineItem accountNumberItem;
    public final SingleLineItem accountOwnerItem;
    public final SingleLineItem lastUsedItem;
    public final SingleLineItem blockedStatusItem;
    /**
     * Starts as null and is assigned only by setCard implementations; it is not final so each new
     * card can replace it.
     */
    public Card card;
    public final SingleLineItem cardNumberItem;
    public final SingleLineItem cardOwnerItem;
    public final SingleLineItem cardTypeItem;
    public final SingleLineItem dailyLimitItem;
    public final SingleLineItem expirationItem;
    public final SingleLineItem ibanItem;
    public final SingleLineItem monthlyLimitItem;
    public final SingleLineItem remainingBalanceItem;

    /**
     * Views arrive in this parameter order, not the field order, and the one named additional is
     * stored as lastUsedItem, so callers must pass them in exactly this sequence.
     */
    public CardDetailsBaseBinding(Object component, View root, int index, SingleLineItem accountNumber, SingleLineItem accountOwner, SingleLineItem remainingBalance, SingleLineItem cardType, SingleLineItem cardNumber, SingleLineItem cardOwner, SingleLineItem blockedStatus, SingleLineItem additional, SingleLineItem dailyLimit, SingleLineItem expiration, SingleLineItem iban, SingleLineItem monthlyLimit) {
        super(component, root, index);
        this.accountNumberItem = accountNumber;
        this.accountOwnerItem = accountOwner;
        this.remainingBalanceItem = remainingBalance;
        this.cardTypeItem = cardType;
        this.cardNumberItem = cardNumber;
        this.cardOwnerItem = cardOwner;
        this.blockedStatusItem = blockedStatus;
        this.lastUsedItem = additional;
        this.dailyLimitItem = dailyLimit;
        this.expirationItem = expiration;
        this.ibanItem = iban;
        this.monthlyLimitItem = monthlyLimit;
    }

    public abstract void setCard(Card card);
}
