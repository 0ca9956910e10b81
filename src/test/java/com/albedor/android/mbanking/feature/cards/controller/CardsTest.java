package com.albedor.android.mbanking.feature.cards.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static com.albedor.android.mbanking.UserSteps.showsText;
import static com.albedor.android.mbanking.UserSteps.tap;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.mbanking.UserSteps;
import com.albedor.android.mbanking.feature.cards.card_block.fenroria.FenroRiaActivity;
import com.albedor.android.mbanking.feature.cards.card_block.pin_mailer.OrderPinCreditCardActivity;
import com.albedor.android.mbanking.feature.cards.controller.cardstatus.debitcard.CardsBlockingUnblockingActivity;
import com.albedor.android.mbanking.feature.cards.model.Card;
import com.albedor.android.mbanking.feature.cards.model.CardExtensionKt;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import app.base.BaseApplication;
import host.Phone;

/**
 * The cards jobs from the start in demo mode: the overview of get_cards_response.xml merged with
 * cards_response.json, details, blocking and unblocking, replacement and the PIN letter.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CardsTest {

    private final Phone phone = new Phone();

    /** Logs into the demo and opens the cards feature (a menu feature). */
    private CardsActivity openCards() {
        Activity first = UserSteps.demoLogin(phone);
        BaseApplication.getInstance3().createAccountService()
                .openFeatureFull((androidx.appcompat.app.AppCompatActivity) first, "cards", null, false, -1);
        Activity cards = phone.settle();
        assertTrue(String.valueOf(cards), cards instanceof CardsActivity);
        return (CardsActivity) cards;
    }

    /** Swipes the card switcher to the card at this position. */
    private void swipeTo(CardsActivity cards, int position) {
        assertTrue(cards.getBinding().switcherView.isShown());
        cards.getBinding().switcherView.viewPager.setCurrentItem(position);
        phone.settle();
    }

    /** The titles of the shown card's features. */
    private List<String> features(CardsActivity cards) {
        RecyclerView list = cards.getBinding().recyclerView;
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            phone.settle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            titles.add(UserSteps.text(row.findViewById(app.resources.ViewIds.itemTitle)));
        }
        return titles;
    }

    /** Taps the shown card's feature with this title and returns the screen then showing. */
    private Activity tapFeature(CardsActivity cards, String title) {
        int position = features(cards).indexOf(title);
        assertTrue(title + " not offered", position >= 0);
        UserSteps.tapItem(phone, cards.getBinding().recyclerView, position);
        return phone.settle();
    }

    /** Taps the radio button of the reason at this position of a reason list. */
    private void tapReason(RecyclerView reasons, int position) {
        reasons.scrollToPosition(position);
        phone.settle();
        ViewGroup row = (ViewGroup) reasons.findViewHolderForAdapterPosition(position).itemView;
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof RadioButton) {
                tap(row.getChildAt(i));
                phone.settle();
                return;
            }
        }
        fail("no reason shows at " + position);
    }

    private static String notice(CardsActivity cards) {
        return UserSteps.text(cards.getBinding().notificationView.findViewById(app.resources.ViewIds.notificationMessage));
    }

    @Test
    public void overviewShowsTheCardsWithTheirLimitsAndFeatures() {
        CardsActivity cards = openCards();
        assertEquals(6, cards.getBinding().switcherView.viewPager.getAdapter().getItemCount());
        assertTrue(showsText(cards, "4901 1234 1234 1001"));
        assertEquals("Visa Gold", UserSteps.text(cards.getBinding().errorText));
        assertEquals("CHF 2'000.00", UserSteps.text(cards.getBinding().detailText));
        // The credit card's features; contactless comes from its IB card (cards_response.json).
        assertEquals(List.of("Block card", "Replace card", "Contactless payments", "Order PIN letter", "Card details"),
                features(cards));

        swipeTo(cards, 1);
        assertEquals("Maestro", UserSteps.text(cards.getBinding().errorText));
        assertEquals("Daily limit (debit card)", UserSteps.text(cards.getBinding().titleText));
        assertEquals(List.of("Block card", "Replace card", "Card details"), features(cards));
        swipeTo(cards, 2);
        assertEquals(List.of("Block card", "Replace card", "Contactless payments", "Card details"), features(cards));
    }

    @Test
    public void detailsShowTheSelectedCard() {
        Activity details = tapFeature(openCards(), "Card details");
        assertTrue(String.valueOf(details), details instanceof CardDetailsActivity);
        CardDetailsActivity screen = (CardDetailsActivity) details;
        assertEquals("4901 1234 1234 1001", UserSteps.text(screen.binding.cardNumberItem.descriptionView));
        assertEquals("Hans Muster", UserSteps.text(screen.binding.cardOwnerItem.descriptionView));
        assertEquals("Active", UserSteps.text(screen.binding.blockedStatusItem.descriptionView));
        assertEquals("31.08.2027", UserSteps.text(screen.binding.expirationItem.descriptionView));
        assertTrue(showsText(screen, "Choose whether the card can pay contactless."));
    }

    @Test
    public void aCreditCardIsBlockedAndAnotherUnblockedFromTheOverview() {
        CardsActivity cards = openCards();
        tapFeature(cards, "Block card");
        assertEquals("The credit card has been blocked.", notice(cards));

        swipeTo(cards, 4);
        assertEquals("Mastercard Silver", UserSteps.text(cards.getBinding().errorText));
        tapFeature(cards, "Unblock card");
        assertEquals("The credit card has been unblocked.", notice(cards));
    }

    @Test
    public void aDebitCardIsBlockedAfterTheFeeIsConfirmedAndAnotherUnblocked() {
        CardsActivity cards = openCards();
        swipeTo(cards, 1);
        CardsBlockingUnblockingActivity blocking = (CardsBlockingUnblockingActivity) tapFeature(cards, "Block card");
        // An emobC card: the reasons are the session's blocking permissions.
        assertTrue(showsText(blocking, "Karte gestohlen"));
        assertFalse(blocking.actionButton.isEnabled());
        tapReason(blocking.reasonList, 0);
        // block_debit_card_confirmation_response.xml: the fee to confirm
        assertEquals("CHF 20.00", UserSteps.text(blocking.amountView));
        tap(blocking.actionButton);
        assertTrue(String.valueOf(phone.settle()), phone.current() == cards);
        assertEquals("Your request has been sent.", notice(cards));

        swipeTo(cards, 3);
        CardsBlockingUnblockingActivity unblocking = (CardsBlockingUnblockingActivity) tapFeature(cards, "Unblock card");
        assertTrue(showsText(unblocking, "Irrtümlich gesperrt"));
        assertFalse(unblocking.container.isShown());
        tapReason(unblocking.reasonList, 1);
        tap(unblocking.actionButton);
        assertTrue(String.valueOf(phone.settle()), phone.current() == cards);
    }

    @Test
    public void anIbDebitCardIsBlockedWithTheReasonsAndFeeOfTheCardService() {
        CardsActivity cards = openCards();
        swipeTo(cards, 2);
        CardsBlockingUnblockingActivity blocking = (CardsBlockingUnblockingActivity) tapFeature(cards, "Block card");
        // Not an emobC card: reasons and fees from blocking_reasons_response.json.
        assertTrue(showsText(blocking, "Suspected misuse"));
        tapReason(blocking.reasonList, 0);
        assertEquals("CHF 20.00", UserSteps.text(blocking.amountView));
        tap(blocking.actionButton);
        assertTrue(String.valueOf(phone.settle()), phone.current() == cards);
        assertEquals("Your request has been sent.", notice(cards));
    }

    @Test
    public void emobCCardsAreTheTypesOutside900To999() {
        Card card = new Card();
        for (String type : new String[] {"101", "899", "1000"}) {
            card.setCardTypeNumber(type);
            assertTrue(type, CardExtensionKt.isEmobC(card));
        }
        for (String type : new String[] {"900", "960", "999"}) {
            card.setCardTypeNumber(type);
            assertFalse(type, CardExtensionKt.isEmobC(card));
        }
    }

    @Test
    public void aReplacementIsOrderedForADebitAndACreditCard() {
        CardsActivity cards = openCards();
        swipeTo(cards, 1);
        FenroRiaActivity debit = (FenroRiaActivity) tapFeature(cards, "Replace card");
        // get_replacement_card_details_response.xml: the delivery address
        assertEquals("Hans Muster, Bahnhofstrasse 1, 8001 Zürich", UserSteps.text(debit.binding.cardDetailsFirstTitle));
        tap(debit.binding.cardDetailsRadioButton1);
        tapReason(debit.binding.cardDetailsSecondSectionLayout, 0);
        tap(debit.binding.cardDetailsRequestNewLink);
        assertTrue(String.valueOf(phone.settle()), phone.current() == cards);
        assertEquals("A replacement card has been ordered.", notice(cards));

        swipeTo(cards, 2);
        FenroRiaActivity ib = (FenroRiaActivity) tapFeature(cards, "Replace card");
        // Not an emobC card: details and reasons from replacement_details_response.json.
        assertTrue(showsText(ib, "Name changed"));
        assertTrue(UserSteps.text(ib.binding.cardDetailsFirstTitle).contains("Bahnhofstrasse 1"));
        tapReason(ib.binding.cardDetailsSecondSectionLayout, 2);
        tap(ib.binding.cardDetailsRequestNewLink);
        assertTrue(String.valueOf(phone.settle()), phone.current() == cards);

        swipeTo(cards, 0);
        FenroRiaActivity credit = (FenroRiaActivity) tapFeature(cards, "Replace card");
        // A credit card: no address or PIN choice; choosing the reason orders it.
        assertFalse(credit.binding.cardDetailsFirstTitle.isShown());
        assertTrue(showsText(credit, "Karte beschädigt"));
        tapReason(credit.binding.cardDetailsSecondSectionLayout, 0);
        assertTrue(String.valueOf(phone.current()), phone.current() == cards);
        assertEquals("A replacement card has been ordered.", notice(cards));
    }

    @Test
    public void thePinLetterShowsItsConditionsAndIsConfirmed() {
        OrderPinCreditCardActivity pin = (OrderPinCreditCardActivity) tapFeature(openCards(), "Order PIN letter");
        // order_pin_credit_card_response_confirm.xml, split into title, details and footer
        assertEquals("Order a new PIN letter", UserSteps.text(pin.binding.subtitleText));
        assertEquals("The PIN letter is sent to the card holder's address within 5 working days.",
                UserSteps.text(pin.binding.valueText));
        assertEquals("The order costs CHF 10.00.", UserSteps.text(pin.binding.footerText));
        tap(pin.binding.actionButton);
        // The confirmation is answered in the confirm state again: the screen stays with the texts.
        assertTrue(String.valueOf(phone.settle()), phone.current() == pin);
        assertEquals("Order a new PIN letter", UserSteps.text(pin.binding.subtitleText));
    }

    @Test
    public void aCardsStateTurnsItsFeaturesOffOrShowsTheCodesNotice() {
        CardsActivity cards = openCards();
        swipeTo(cards, 3);
        // A blocked debit card: unblock instead of block, no replacement.
        assertEquals(List.of("Unblock card", "Card details"), features(cards));
        swipeTo(cards, 5);
        // A credit card without a card system and no licence: the sunset notice, no management.
        assertTrue(showsText(cards, "Card management moves to the card issuer's app."));
        assertEquals(List.of("Order PIN letter", "Card details"), features(cards));
    }
}
