/*
 * Drives the cards feature through the demo login with Robolectric, the way a user would, and
 * asserts on the screen each tap leads to. Every test starts from openCards; swipeTo then chooses
 * a card in the switcher by position, and tapFeature chooses one of the shown card's features by
 * its title. The positions 0 to 5 refer to the demo's six cards in the switcher's order. All
 * helpers share the one phone and settle it after each tap or scroll, so the next assertion sees
 * the finished screen. A feature list only matches a card once swipeTo has settled.
 */
package com.albedor.android.mbanking.feature.cards.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static com.albedor.android.mbanking.UserSteps.showsText;
import static com.albedor.android.mbanking.UserSteps.tap;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.mbanking.UserSteps;
import com.albedor.android.mbanking.feature.cards.card_block.fenroria.FenroRiaActivity;
import com.albedor.android.mbanking.feature.cards.card_block.pin_mailer.OrderPinCreditCardActivity;
import com.albedor.android.mbanking.feature.cards.controller.cardstatus.debitcard.CardsBlockingUnblockingActivity;
import com.albedor.android.mbanking.feature.cards.model.Card;
import com.albedor.android.mbanking.feature.cards.model.CardExtensionKt;
import com.albedor.android.mbanking.feature.cards.contactless.CardContactlessPaymentActivity;
import com.albedor.android.mbanking.feature.cards.monthly_limit.MonthlyLimitActivity;
import com.albedor.android.mbanking.feature.cards.multi_account.CardsMultiAccountActivity;
import com.albedor.android.mbanking.feature.cards.ralnodex.overview.CardsRalnoDexActivity;
import com.albedor.android.mbanking.feature.cards.ralnodex.region_details.CardsRalnoDexRegionActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import app.base.FeatureScreen;
import app.databinding.AccountItemBinding;
import app.resources.ViewIds;
import host.Phone;

/**
 * The cards jobs from the start in demo mode: the overview of get_cards_response.xml merged with
 * cards_response.json, details, blocking and unblocking, replacement, the PIN letter, region blocking,
 * the monthly limit, contactless payments and the card's accounts.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CardsTest {

    /**
     * JUnit makes a new test instance for each test method, so every test starts with its own
     * phone.
     */
    private final Phone phone = new Phone();

    /** Logs into the demo and opens the cards feature from the fly-in menu (a home feature). */
    private CardsActivity openCards() {
        // The activity shown after login; its fly-in menu holds the Cards row.
        Activity first = UserSteps.demoLogin(phone);
        UserSteps.tapHome(first);
        // Settles after opening the menu so that its list exists before a row is tapped.
        phone.settle();
        UserSteps.tapRow(((FeatureScreen) first).flyInMenu.listView, "Cards");
        Activity cards = phone.settle();
        // The message is the activity's string, so a failure names the screen that showed up
        // instead.
        assertTrue(String.valueOf(cards), cards instanceof CardsActivity);
        return (CardsActivity) cards;
    }

    /** Swipes the card switcher to the card at this position. */
    private void swipeTo(CardsActivity cards, int position) {
        // Fails here on a screen without the switcher, instead of silently setting a page no one
        // sees.
        assertTrue(cards.getBinding().switcherView.isShown());
        // The features list is rebuilt for the new card only after the following settle.
        cards.getBinding().switcherView.viewPager.setCurrentItem(position);
        phone.settle();
    }

    /** The titles of the shown card's features. */
    private List<String> features(CardsActivity cards) {
        return texts(cards.getBinding().recyclerView, ViewIds.itemTitle);
    }

    /** The texts the rows of a list show in their views with this id. */
    private List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Works through the rows in adapter order, so index i of the result is adapter position i.
        // An empty adapter gives an empty list.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A RecyclerView only binds holders for rows laid out on screen, and
            // findViewHolderForAdapterPosition gives null for the others. Each row is therefore
            // scrolled to and settled before it is read.
            list.scrollToPosition(i);
            phone.settle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            texts.add(UserSteps.text(row.findViewById(id)));
        }
        return texts;
    }

    /** Taps the shown card's feature with this title and returns the screen then showing. */
    private Activity tapFeature(CardsActivity cards, String title) {
        // indexOf gives -1 for a title the card does not offer. Because features lists rows in
        // adapter order, the index is also the position to tap.
        int position = features(cards).indexOf(title);
        // The message names the missing title, so the failure shows which feature was absent for
        // the shown card.
        assertTrue(title + " not offered", position >= 0);
        UserSteps.tapItem(phone, cards.getBinding().recyclerView, position);
        return phone.settle();
    }

    /** Taps the radio button of the reason at this position of a reason list. */
    private void tapReason(RecyclerView reasons, int position) {
        // The row is scrolled into view first so that its holder is bound.
        reasons.scrollToPosition(position);
        phone.settle();
        ViewGroup row = (ViewGroup) reasons.findViewHolderForAdapterPosition(position).itemView;
        // Looks only at the row's direct children and taps the first RadioButton found, then
        // returns. A button nested deeper is not found.
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof RadioButton) {
                tap(row.getChildAt(i));
                phone.settle();
                return;
            }
        }
        // Reached only when the row has no RadioButton as a direct child.
        fail("no reason shows at " + position);
    }

    /**
     * The notice shown on the cards overview itself.
     */
    private static String notice(CardsActivity cards) {
        return notice(cards.getBinding().notificationView);
    }

    /** The message a notification view shows. */
    private static String notice(View notification) {
        return UserSteps.text(notification.findViewById(ViewIds.notificationMessage));
    }

    @Test
    public void overviewShowsTheCardsWithTheirLimitsAndFeatures() {
        CardsActivity cards = openCards();
        // The switcher holds six cards, and the other tests pick them by positions 0 to 5.
        assertEquals(6, cards.getBinding().switcherView.viewPager.getAdapter().getItemCount());
        assertTrue(showsText(cards, "4901 1234 1234 1001"));
        // The overview shows the card's name in errorText and its limit in detailText.
        assertEquals("Visa Gold", UserSteps.text(cards.getBinding().errorText));
        assertEquals("CHF 2'000.00", UserSteps.text(cards.getBinding().detailText));
        // The credit card's features; contactless comes from its IB card (cards_response.json).
        assertEquals(List.of("Block card", "Replace card", "Geo blocking", "Card monthly limit", "Multi-account",
                "Contactless payments", "Order PIN letter", "Card details"), features(cards));

        // Card 1, a debit card, offers fewer features than card 0 and shows a daily limit.
        swipeTo(cards, 1);
        assertEquals("Maestro", UserSteps.text(cards.getBinding().errorText));
        assertEquals("Daily limit (debit card)", UserSteps.text(cards.getBinding().titleText));
        assertEquals(List.of("Block card", "Replace card", "Card details"), features(cards));
        swipeTo(cards, 2);
        assertEquals(List.of("Block card", "Replace card", "Geo blocking", "Contactless payments", "Card details"),
                features(cards));
    }

    @Test
    public void detailsShowTheSelectedCard() {
        // No swipe, so the details are those of card 0, the first card in the switcher.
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
        // For a credit card, blocking happens in place: the notice appears on the overview and no
        // other screen opens.
        tapFeature(cards, "Block card");
        assertEquals("The credit card has been blocked.", notice(cards));

        // Card 4 is a credit card that is already blocked, so it offers unblocking instead.
        swipeTo(cards, 4);
        assertEquals("Mastercard Silver", UserSteps.text(cards.getBinding().errorText));
        tapFeature(cards, "Unblock card");
        assertEquals("The credit card has been unblocked.", notice(cards));
    }

    @Test
    public void aDebitCardIsBlockedAfterTheFeeIsConfirmedAndAnotherUnblocked() {
        CardsActivity cards = openCards();
        // Card 1 is the debit card; blocking opens its own screen, and the cast fails if another
        // screen opens.
        swipeTo(cards, 1);
        CardsBlockingUnblockingActivity blocking = (CardsBlockingUnblockingActivity) tapFeature(cards, "Block card");
        // An emobC card: the reasons are the session's blocking permissions.
        assertTrue(showsText(blocking, "Karte gestohlen"));
        // The action stays disabled until a reason is chosen.
        assertFalse(blocking.actionButton.isEnabled());
        // Choosing the first reason brings up the fee shown below.
        tapReason(blocking.reasonList, 0);
        // block_debit_card_confirmation_response.xml: the fee to confirm
        assertEquals("CHF 20.00", UserSteps.text(blocking.amountView));
        tap(blocking.actionButton);
        // The identity check proves that the same overview instance is back in front, not a new
        // one.
        assertTrue(String.valueOf(phone.settle()), phone.current() == cards);
        assertEquals("Your request has been sent.", notice(cards));

        // Card 3 is the blocked debit card.
        swipeTo(cards, 3);
        CardsBlockingUnblockingActivity unblocking = (CardsBlockingUnblockingActivity) tapFeature(cards, "Unblock card");
        assertTrue(showsText(unblocking, "Irrtümlich gesperrt"));
        // The container stays hidden when unblocking.
        assertFalse(unblocking.container.isShown());
        // The card's blocking state shows its reason as chosen: unblocking can start at once.
        assertTrue(unblocking.actionButton.isEnabled());
        // A different reason is chosen before the card is unblocked.
        tapReason(unblocking.reasonList, 1);
        tap(unblocking.actionButton);
        assertTrue(String.valueOf(phone.settle()), phone.current() == cards);
        assertEquals("The card has been unblocked.", notice(cards));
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
        // One Card is reused, and only its type number changes on each pass.
        Card card = new Card();
        // 899/900 and 999/1000 test both edges of the range; 101 is a value well below it. The
        // message is the type, so a failure names it.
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
        // Replacing a debit card opens the FenroRiaActivity screen, and the cast fails on any
        // other screen.
        FenroRiaActivity debit = (FenroRiaActivity) tapFeature(cards, "Replace card");
        // get_replacement_card_details_response.xml: the delivery address
        assertEquals("Hans Muster, Bahnhofstrasse 1, 8001 Zürich", UserSteps.text(debit.binding.cardDetailsFirstTitle));
        // The steps go in this order: the address choice, then the reason, and then the request
        // link that sends the order.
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
        // The reason at position 2 is chosen. This order is not checked with a notice, only by the
        // return to the overview.
        tapReason(ib.binding.cardDetailsSecondSectionLayout, 2);
        tap(ib.binding.cardDetailsRequestNewLink);
        assertTrue(String.valueOf(phone.settle()), phone.current() == cards);

        // Back to card 0, the credit card.
        swipeTo(cards, 0);
        FenroRiaActivity credit = (FenroRiaActivity) tapFeature(cards, "Replace card");
        // A credit card: no address or PIN choice; choosing the reason orders it.
        assertFalse(credit.binding.cardDetailsFirstTitle.isShown());
        assertTrue(showsText(credit, "Karte beschädigt"));
        tapReason(credit.binding.cardDetailsSecondSectionLayout, 0);
        // No settle is needed here, because tapReason has already settled after its tap.
        assertTrue(String.valueOf(phone.current()), phone.current() == cards);
        assertEquals("A replacement card has been ordered.", notice(cards));
    }

    @Test
    public void thePinLetterShowsItsConditionsAndIsConfirmed() {
        // Uses card 0, since no swipe is done.
        OrderPinCreditCardActivity pin = (OrderPinCreditCardActivity) tapFeature(openCards(), "Order PIN letter");
        // order_pin_credit_card_response_confirm.xml, split into title, details and footer
        assertEquals("Order a new PIN letter", UserSteps.text(pin.binding.subtitleText));
        assertEquals("The PIN letter is sent to the card holder's address within 5 working days.",
                UserSteps.text(pin.binding.valueText));
        assertEquals("The order costs CHF 10.00.", UserSteps.text(pin.binding.footerText));
        // The screen must not close after confirming, and the same instance must stay in front.
        tap(pin.binding.actionButton);
        // The confirmation is answered in the confirm state again: the screen stays with the texts.
        assertTrue(String.valueOf(phone.settle()), phone.current() == pin);
        assertEquals("Order a new PIN letter", UserSteps.text(pin.binding.subtitleText));
    }

    @Test
    public void aCardsStateTurnsItsFeaturesOffOrShowsTheCodesNotice() {
        CardsActivity cards = openCards();
        // Card 3 is blocked.
        swipeTo(cards, 3);
        // A blocked debit card: unblock instead of block, no replacement.
        assertEquals(List.of("Unblock card", "Card details"), features(cards));
        // Card 5 is the card that shows the notice.
        swipeTo(cards, 5);
        // A credit card without a card system and no licence: the sunset notice, no management.
        assertTrue(showsText(cards, "Card management moves to the card issuer's app."));
        assertEquals(List.of("Order PIN letter", "Card details"), features(cards));
    }

    @Test
    public void regionBlockingListsTheRegionsOfTheCard() {
        CardsActivity cards = openCards();
        // Card 0; its region list has four rows.
        CardsRalnoDexActivity regions = (CardsRalnoDexActivity) tapFeature(cards, "Geo blocking");
        // An emobC card: get_card_ralnodex_response.xml
        assertEquals(List.of("Europe", "North America", "Asia", "Africa"), texts(regions.binding.recyclerView, ViewIds.title));
        assertEquals(List.of("Allowed", "Not allowed", "Allowed from 01.06.2035 to 30.06.2035", "Not allowed"),
                texts(regions.binding.recyclerView, ViewIds.subtitle));
        assertTrue(showsText(regions, "About geo blocking"));

        // Back from the region list returns to the same overview instance.
        assertTrue(phone.back() == cards);
        swipeTo(cards, 2);
        // Card 2 lists only three regions.
        CardsRalnoDexActivity ib = (CardsRalnoDexActivity) tapFeature(cards, "Geo blocking");
        // Not an emobC card: ralnodex_regions_response.json
        assertEquals(List.of("Europe", "North America", "Asia"), texts(ib.binding.recyclerView, ViewIds.title));
        assertEquals(List.of("Allowed", "Not allowed", "Allowed from 01.06.2035 to 30.06.2035"),
                texts(ib.binding.recyclerView, ViewIds.subtitle));
    }

    /** Opens the region at this position of the shown card's region blocking. */
    private CardsRalnoDexRegionActivity openRegion(CardsActivity cards, int position) {
        // Opens the region list of whichever card is shown, then taps its row at this position.
        CardsRalnoDexActivity regions = (CardsRalnoDexActivity) tapFeature(cards, "Geo blocking");
        UserSteps.tapItem(phone, regions.binding.recyclerView, position);
        Activity region = phone.settle();
        assertTrue(String.valueOf(region), region instanceof CardsRalnoDexRegionActivity);
        return (CardsRalnoDexRegionActivity) region;
    }

    @Test
    public void aBlockedRegionIsAllowedForAPeriodAndSaved() {
        CardsActivity cards = openCards();
        // Region 1 is North America, which the list shows as not allowed.
        CardsRalnoDexRegionActivity region = openRegion(cards, 1);
        assertEquals("North America", UserSteps.text(region.binding.hintText));
        // The period section stays hidden until the switch is turned on.
        assertFalse(region.binding.toggleSwitch.isChecked());
        assertFalse(region.binding.thirdSection.isShown());
        tap(region.binding.toggleSwitch);
        phone.settle();
        // Ticking the box sets a period, and the dates are checked against the test's own clock.
        tap(region.binding.checkBox);
        phone.settle();
        // The period starts today and ends a month later.
        Calendar day = Calendar.getInstance();
        assertTrue(UserSteps.text(region.binding.statusText).endsWith(shortDate(day)));
        // Calendar.add keeps the end a calendar month after the start and clamps the day. For
        // example, 31.01 becomes 28.02, or 29.02 in a leap year.
        day.add(Calendar.MONTH, 1);
        assertTrue(UserSteps.text(region.binding.valueText).endsWith(shortDate(day)));
        // Leaving the screen submits the change (submit_card_ralnodex_mock_response.xml).
        CardsRalnoDexActivity regions = (CardsRalnoDexActivity) phone.back();
        assertEquals("The region settings have been saved.", notice(regions.binding.primaryPage));

        // Not an emobC card: the region goes to the card service (card_ralnodex_response.json).
        assertTrue(phone.back() == cards);
        swipeTo(cards, 2);
        // Card 2's region 1 shows the countries instead of a name.
        CardsRalnoDexRegionActivity ib = openRegion(cards, 1);
        assertTrue(showsText(ib, "USA | Canada"));
        tap(ib.binding.toggleSwitch);
        phone.settle();
        // For this card the saved notice is found anywhere on the screen that back brings up.
        assertTrue(phone.back() instanceof CardsRalnoDexActivity);
        assertTrue(showsText(phone.current(), "The changes have been saved."));
    }

    @Test
    public void aStartAfterTheEndMovesTheEndToAMonthAfterTheStart() {
        // Region 2 is Asia, the region that already has a period.
        CardsRalnoDexRegionActivity region = openRegion(openCards(), 2);
        // Asia is allowed from 01.06.2035 to 30.06.2035.
        assertTrue(region.binding.checkBox.isChecked());
        assertTrue(UserSteps.text(region.binding.valueText).endsWith("30.06.2035"));
        tap(region.binding.statusText);
        // Calendar months start at 0, so JULY is 6. A start of 10.07 lies after the old end of
        // 30.06, so the end moves to 10.08.
        pick(shownPicker(), 2035, Calendar.JULY, 10);
        assertTrue(UserSteps.text(region.binding.statusText).endsWith("10.07.2035"));
        assertTrue(UserSteps.text(region.binding.valueText).endsWith("10.08.2035"));
        // The end's picker offers no day before the start.
        tap(region.binding.valueText);
        // Tapping the end opens a second picker, which replaces the first as the latest dialog.
        DatePickerDialog end = shownPicker();
        Calendar earliest = Calendar.getInstance();
        // minDate is in milliseconds, so it is turned into a Calendar to format it like the other
        // dates.
        earliest.setTimeInMillis(end.getDatePicker().getMinDate());
        assertEquals("10.07.2035", shortDate(earliest));
        // 20.07 lies after the start, so the picker accepts it unchanged.
        pick(end, 2035, Calendar.JULY, 20);
        assertTrue(UserSteps.text(region.binding.valueText).endsWith("20.07.2035"));
    }

    private static String shortDate(Calendar day) {
        // The pattern is fixed, and Locale.ENGLISH keeps the digits ASCII whatever the device
        // locale. The default time zone is used, the same one Calendar.getInstance uses.
        return new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH).format(day.getTime());
    }

    /** The date picker showing. */
    private DatePickerDialog shownPicker() {
        // Settles first so that the dialog opened by the last tap exists.
        phone.settle();
        // getLatestDialog gives the dialog created last, and the cast fails if it is not a date
        // picker.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        return picker;
    }

    /** Sets the picker to this day and confirms it. */
    private void pick(DatePickerDialog picker, int year, int month, int day) {
        // The month is zero-based, as in Calendar.
        picker.getDatePicker().updateDate(year, month, day);
        // Only the positive button hands the date to the screen.
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        phone.settle();
    }

    @Test
    public void theMonthlyLimitIsChangedWithinTheHighestLimit() {
        CardsActivity cards = openCards();
        MonthlyLimitActivity limit = (MonthlyLimitActivity) tapFeature(cards, "Card monthly limit");
        assertEquals("CHF 8'000.00", UserSteps.text(limit.binding.usedValue));
        assertEquals("CHF 10'000.00", UserSteps.text(limit.binding.limitValue));
        // Saving is disabled before any amount is typed.
        assertFalse(limit.binding.saveButton.isEnabled());
        // An amount over the highest limit (the permissions' maxMonthlyCardLimit): the code's message.
        UserSteps.type(limit.binding.amountInput, "12000");
        phone.settle();
        tap(limit.binding.saveButton);
        phone.settle();
        assertEquals("Please enter a valid amount.", notice(limit.binding.lineView));
        // The card's current limit again: the code's message.
        UserSteps.type(limit.binding.amountInput, "8000");
        phone.settle();
        tap(limit.binding.saveButton);
        phone.settle();
        assertEquals("The amount is the same as before.", notice(limit.binding.lineView));
        // 9000 is accepted.
        UserSteps.type(limit.binding.amountInput, "9000");
        phone.settle();
        tap(limit.binding.saveButton);
        // change_monthly_limit_response.json: the screen closes with the card found.
        assertTrue(String.valueOf(phone.settle()), phone.current() == cards);
        assertEquals("The limits have been saved.", notice(cards));
    }

    @Test
    public void contactlessPaymentsAreSwitchedOnAndOff() {
        CardContactlessPaymentActivity contactless =
                (CardContactlessPaymentActivity) tapFeature(openCards(), "Contactless payments");
        // Both switching on and off are allowed: neither option is chosen yet.
        assertFalse(contactless.binding.primaryRadioButton.isChecked());
        assertFalse(contactless.binding.secondaryRadioButton.isChecked());
        // Each choice takes effect at once, and its notice shows on the same first page.
        tap(contactless.binding.primaryRadioButton);
        phone.settle();
        assertEquals("Contactless payments are switched on.", notice(contactless.binding.firstPageView));
        // Switching back off works on the same screen without reopening it.
        tap(contactless.binding.secondaryRadioButton);
        phone.settle();
        assertEquals("Contactless payments are switched off.", notice(contactless.binding.firstPageView));
    }

    @Test
    public void anAccountIsAddedToTheCard() {
        CardsMultiAccountActivity accounts = (CardsMultiAccountActivity) tapFeature(openCards(), "Multi-account");
        RecyclerView list = accounts.binding.recyclerView;
        // get_card_multiaccount_response.xml with the balances of the session's accounts
        AccountItemBinding main = row(list, 0);
        assertEquals("Privatkonto (Privat)", UserSteps.text(main.statusText));
        assertEquals("CH44 0838 7000 1234 5678 1", UserSteps.text(main.titleText));
        assertTrue(main.hintText.isShown());
        assertFalse(main.toggleSwitch.isShown());
        // Row 1 is already linked to the card.
        assertTrue(row(list, 1).toggleSwitch.isChecked());
        AccountItemBinding eur = row(list, 2);
        // The balance shows without a currency.
        assertEquals("3215.80", UserSteps.text(eur.subtitleText));
        assertFalse(eur.toggleSwitch.isChecked());
        // Linking row 2 saves at once, with no separate save button.
        tap(eur.toggleSwitch);
        phone.settle();
        // submit_card_multiaccount_response.xml
        assertEquals("The accounts of the card have been saved.", notice(accounts.binding.notificationPage));
    }

    private AccountItemBinding row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        phone.settle();
        // DataBindingUtil.getBinding gives null for a row not inflated through data binding. Its
        // generic result is cast to AccountItemBinding on assignment, so a row with another
        // binding fails here.
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
    }
}
