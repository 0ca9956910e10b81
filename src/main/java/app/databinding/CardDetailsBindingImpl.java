/*
 * Renders a Card into the card details views through the data binding cycle. setCard stores the
 * card, sets bit 1 of dirtyFlags and requests a rebind, and invalidateAll sets bit 2. The
 * framework then runs executeBindings, which takes and clears the flags under the lock, derives
 * texts, titles and visibilities from the card, and writes them only if bit 1 or 2 was set. Every
 * method here reads or writes dirtyFlags only inside synchronized(this). The constructor captures
 * all views before calling invalidateAll, which schedules the first pass.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.BaseApplication;
import app.cards.face.CardNumberFormatter;
import app.codec.DateFormats;
import app.common.CardConfig;
import app.common.DateUtils;
import app.resources.BindingVariables;
import app.resources.StringIds2;
import app.resources.ViewIds;

import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;
import com.albedor.android.mbanking.feature.assets.view.SingleLineItem;
import com.albedor.android.mbanking.feature.cards.model.Card;

import java.text.SimpleDateFormat;

import org.apache.commons.lang3.StringUtils;

public class CardDetailsBindingImpl extends CardDetailsBaseBinding {
    /**
     * Bit 1 marks a card change and bit 2 a full invalidation. executeBindings also ORs bits 0x4
     * through 0x8000 into its local copy to record which side each condition took, and never
     * stores them back here.
     */
    public long dirtyFlags;
    public static final IncludedLayouts includes = null;
    public final NestedScrollView scrollContainer;
    /**
     * Maps a view id to its slot in the bindings array for views located by id; only the
     * additional item is mapped, to slot 12.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static  {
        CardDetailsBindingImpl.viewIdMap.put(ViewIds.cardDetailsAdditionalItem, 12);
    }

    public CardDetailsBindingImpl(DataBindingComponent component, View root) {
        // mapBindings collects views from the root into an array of 13 slots, indices 0 to 12, and
        // slot 0 is cast to the scroll container below.
        this(component, root, ViewDataBinding.mapBindings(component, root, 13, CardDetailsBindingImpl.includes, CardDetailsBindingImpl.viewIdMap));
    }

    public CardDetailsBindingImpl(DataBindingComponent databindingComponent, View root, Object[] bindings) {
        // Slots are handed on by position, so each index decides which field gets which view: for
        // example bindings[10] becomes accountNumberItem, bindings[2] becomes cardTypeItem, and
        // bindings[12], the id-mapped slot, becomes lastUsedItem.
        super(databindingComponent, root, 0, ((SingleLineItem)bindings[10]), ((SingleLineItem)bindings[9]), ((SingleLineItem)bindings[8]), ((SingleLineItem)bindings[2]), ((SingleLineItem)bindings[1]), ((SingleLineItem)bindings[4]), ((SingleLineItem)bindings[5]), ((SingleLineItem)bindings[12]), ((SingleLineItem)bindings[6]), ((SingleLineItem)bindings[3]), ((SingleLineItem)bindings[11]), ((SingleLineItem)bindings[7]));
        // All bits are set while the fields are captured; invalidateAll below then narrows the
        // value to 2.
        this.dirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        // Each captured view's tag is reset to null; lastUsedItem, found through viewIdMap, is not
        // reset here.
        this.accountNumberItem.setTag(null);
        this.accountOwnerItem.setTag(null);
        this.remainingBalanceItem.setTag(null);
        this.cardTypeItem.setTag(null);
        this.cardNumberItem.setTag(null);
        this.cardOwnerItem.setTag(null);
        this.blockedStatusItem.setTag(null);
        this.dailyLimitItem.setTag(null);
        this.expirationItem.setTag(null);
        this.ibanItem.setTag(null);
        this.monthlyLimitItem.setTag(null);
        this.scrollContainer = (NestedScrollView) bindings[0];
        this.scrollContainer.setTag(null);
        this.setRootTag(root);
        // Setting bit 2 makes the first executeBindings pass write every view even when no card
        // has been set, so the optional items start out hidden.
        this.invalidateAll();
    }

    @Override  // app.databinding.CardDetailsBaseBinding
    public void setCard(Card card) {
        this.card = card;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BindingVariables.card);
        super.requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long l;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setCard arriving during
            // this pass sets a fresh bit and triggers another pass instead of being lost.
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Card card = this.card;
        // Non-zero when bit 1 (setCard) or bit 2 (invalidateAll) is pending. After the constructor
        // l is 2, so 2 & 3 = 2 and the card is read.
        long cardChanged = l & 3L;
        String cardType;
        String cardNumberText;
        int ibanVisibility;
        int dailyLimitVisibility;
        String dailyLimitTitle;
        String remainingBalanceText;
        int remainingBalanceVisibility;
        String monthlyLimitTitle;
        String dailyLimitText;
        String monthlyLimitText;
        String accountNumber;
        String blockedStatusText;
        String cardOwner;
        String iban;
        String expirationText;
        String accountOwner;
        int monthlyLimitVisibility;
        if(cardChanged != 0L) {
            AmountAndCurrency remainingBalance;
            AmountAndCurrency monthlyLimit;
            String cardNumber;
            boolean cardBlocked;
            boolean creditCard;
            String expirationDate;
            AmountAndCurrency dailyLimit;
            boolean creditCardForDailyLimit;
            // With no card, every value is null and every flag false, so the steps below still run
            // on these defaults.
            if(card != null) {
                remainingBalance = card.getRemainingBalanceAvailable();
                cardType = card.getCardType();
                monthlyLimit = card.getMonthlyLimit();
                cardNumber = card.getCardNumber();
                cardBlocked = card.isCardBlocked();
                cardOwner = card.getCardOwner();
                creditCard = card.isCreditCard();
                dailyLimit = card.getDailyLimit();
                creditCardForDailyLimit = card.isCreditCard();
                accountOwner = card.getAccountOwner();
                accountNumber = card.getAccountNumber();
                iban = card.getIban();
                expirationDate = card.getExpirationDate();
            }
            else {
                creditCardForDailyLimit = false;
                cardBlocked = false;
                creditCard = false;
                expirationDate = null;
                dailyLimit = null;
                remainingBalance = null;
                cardType = null;
                monthlyLimit = null;
                cardNumber = null;
                cardOwner = null;
                accountOwner = null;
                accountNumber = null;
                iban = null;
            }

            if(cardChanged != 0L) {
                // These ORs and the later ones only touch bits from 0x4 upward, never bits 1 and
                // 2, so l & 3 stays equal to cardChanged for the rest of the method.
                l |= cardBlocked ? 0x2000L : 0x1000L;
            }

            if((l & 3L) != 0L) {
                l |= creditCard ? 0x800L : 0x400L;
            }

            if((l & 3L) != 0L) {
                l |= creditCardForDailyLimit ? 0x200L : 0x100L;
            }

            boolean hasRemainingBalance = remainingBalance != null;
            boolean hasMonthlyLimit = monthlyLimit != null;
            cardNumberText = CardNumberFormatter.format(cardNumber);
            // The status text comes from the blocked status view's resources: the blocked string
            // when cardBlocked holds, otherwise the active string.
            blockedStatusText = cardBlocked ? this.blockedStatusItem.getResources().getString(StringIds2.cardStatusBlocked) : this.blockedStatusItem.getResources().getString(StringIds2.cardStatusActive);
            Resources resources;
            int monthlyLimitTitleId;
            // Credit cards get a different monthly limit title; both branches use the monthly
            // limit view's resources.
            if(creditCard) {
                resources = this.monthlyLimitItem.getResources();
                monthlyLimitTitleId = StringIds2.creditCardMonthlyLimitTitle;
            }
            else {
                resources = this.monthlyLimitItem.getResources();
                monthlyLimitTitleId = StringIds2.cardMonthlyLimitTitle;
            }

            monthlyLimitTitle = resources.getString(monthlyLimitTitleId);
            boolean hasDailyLimit = dailyLimit != null;
            Resources dailyLimitResources;
            int dailyLimitTitleId;
            // The daily limit title is chosen the same way, driven by a second isCreditCard read.
            if(creditCardForDailyLimit) {
                dailyLimitResources = this.dailyLimitItem.getResources();
                dailyLimitTitleId = StringIds2.creditCardDailyLimitTitle;
            }
            else {
                dailyLimitResources = this.dailyLimitItem.getResources();
                dailyLimitTitleId = StringIds2.cardDailyLimitTitle;
            }

            dailyLimitTitle = dailyLimitResources.getString(dailyLimitTitleId);
            boolean ibanMissing = iban == null;
            // When StringUtils.isBlank(expirationDate) holds, the text is null. Only a '+' is searched
            // for, so any other suffix reaches convertDate unchanged.
            SimpleDateFormat dateFormat = DateUtils.isoFormat;
            // The time zone suffix starting at '+' is cut off before the date is converted
            expirationText = StringUtils.isBlank(expirationDate) ? null
                    : DateFormats.convertDate(expirationDate.contains("+") ? expirationDate.substring(0, expirationDate.indexOf("+"))
                    : expirationDate, ((byte)11), ((byte)41));
            if((l & 3L) != 0L) {
                l |= hasRemainingBalance ? 0x80L : 0x40L;
            }

            if((l & 3L) != 0L) {
                l |= hasMonthlyLimit ? 0x20L : 0x10L;
            }

            if((l & 3L) != 0L) {
                l |= hasDailyLimit ? 0x8L : 0x4L;
            }

            if((l & 3L) != 0L) {
                l |= ibanMissing ? 0x8000L : 0x4000L;
            }

            // Amounts are formatted with the application's currency code and the configured
            // postfix setting. An absent amount yields null text, and its item is hidden below.
            remainingBalanceText = remainingBalance != null
                    ? remainingBalance.getFormattedAmountAndCurrency(BaseApplication.getInstance().getCurrencyCode(), CardConfig.isCurrencyPostfixShown()) : null;
            monthlyLimitText = monthlyLimit != null
                    ? monthlyLimit.getFormattedAmountAndCurrency(BaseApplication.getInstance().getCurrencyCode(), CardConfig.isCurrencyPostfixShown()) : null;
            dailyLimitText = dailyLimit != null
                    ? dailyLimit.getFormattedAmountAndCurrency(BaseApplication.getInstance().getCurrencyCode(), CardConfig.isCurrencyPostfixShown()) : null;
            // Each optional item is visible only when its value is non-null, so an empty IBAN
            // string still shows the IBAN item.
            ibanVisibility = View.GONE;
            remainingBalanceVisibility = hasRemainingBalance ? View.VISIBLE : View.GONE;
            monthlyLimitVisibility = hasMonthlyLimit ? View.VISIBLE : View.GONE;
            dailyLimitVisibility = hasDailyLimit ? View.VISIBLE : View.GONE;
            if(!ibanMissing) {
                ibanVisibility = View.VISIBLE;
            }
        }
        else {
            // Nothing changed, so these defaults are never written: the write block below checks
            // the same bits, and l & 3 is still zero here.
            accountOwner = null;
            expirationText = null;
            iban = null;
            ibanVisibility = 0;
            remainingBalanceText = null;
            cardOwner = null;
            blockedStatusText = null;
            dailyLimitText = null;
            remainingBalanceVisibility = 0;
            accountNumber = null;
            dailyLimitTitle = null;
            cardType = null;
            monthlyLimitVisibility = 0;
            cardNumberText = null;
            dailyLimitVisibility = 0;
            monthlyLimitText = null;
            monthlyLimitTitle = null;
        }

        // Views are updated only when bit 1 or 2 was pending, which is exactly when the values
        // above were computed from the card.
        if((l & 3L) != 0L) {
            this.accountNumberItem.setDescription(accountNumber);
            this.accountOwnerItem.setDescription(accountOwner);
            this.remainingBalanceItem.setVisibility(remainingBalanceVisibility);
            this.remainingBalanceItem.setDescription(remainingBalanceText);
            this.cardTypeItem.setDescription(cardType);
            this.cardNumberItem.setDescription(cardNumberText);
            this.cardOwnerItem.setDescription(cardOwner);
            this.blockedStatusItem.setDescription(blockedStatusText);
            this.dailyLimitItem.setVisibility(dailyLimitVisibility);
            this.dailyLimitItem.setDescription(dailyLimitText);
            this.dailyLimitItem.setTitle(dailyLimitTitle);
            this.expirationItem.setDescription(expirationText);
            this.ibanItem.setVisibility(ibanVisibility);
            this.ibanItem.setDescription(iban);
            this.monthlyLimitItem.setVisibility(monthlyLimitVisibility);
            this.monthlyLimitItem.setDescription(monthlyLimitText);
            this.monthlyLimitItem.setTitle(monthlyLimitTitle);
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any set bit, including the all-ones value held during construction.
            return this.dirtyFlags != 0 ? true : false;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which drops a pending bit 1. Bit 2 alone still makes
            // executeBindings read this.card, so no card change is lost.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never requests a rebind.
        return false;
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only the card variable id is accepted; any other id returns false and leaves the binding
        // unchanged.
        if(BindingVariables.card == variableId) {
            variableSet = true;
            this.setCard(((Card)variable));
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }
}
