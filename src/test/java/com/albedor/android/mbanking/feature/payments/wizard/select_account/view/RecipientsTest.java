package com.albedor.android.mbanking.feature.payments.wizard.select_account.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.mbanking.UserSteps;
import com.albedor.android.mbanking.feature.payments.overview.PaymentsOverviewActivity;
import com.albedor.android.mbanking.feature.payments.pending.controller.ManagePendingPaymentsActivity;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.PaymentSysaLioActivity;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardActivity;
import com.albedor.android.mbanking.feature.payments.wizard.RecipientDetailsActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import app.databinding.PaymentSysaLioBinding;
import app.databinding.RecipientInputsBinding;
import app.databinding.RecipientTorsaLiaBinding;
import app.databinding.SecureFormBinding;
import app.databinding.SepaConditionsBinding2;
import app.resources.ViewIds;
import host.Phone;

/**
 * Payment kinds and recipients, from the start in demo mode: the recipient list and its search,
 * the recipient form with its lookups and checks, and the slips and international payments it
 * leads to.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class RecipientsTest {

    private final Phone phone = new Phone();
    private PaymentSysaLioActivity form;

    /** Logs into the demo, opens the payments from the menu and taps the Payment widget: the recipient list shows. */
    private PaymentSpecifyAccountForPaymentActivity recipients() {
        Activity overview = UserSteps.openFromMenu(phone, UserSteps.demoLogin(phone), "Payments");
        assertTrue(String.valueOf(overview), overview instanceof PaymentsOverviewActivity);
        UserSteps.tapChildShowing(overview.findViewById(app.R.id.pymnt_widget_recycler_view), "Payment");
        Activity list = phone.settle(Duration.ofSeconds(5));
        assertTrue(String.valueOf(list), list instanceof PaymentSpecifyAccountForPaymentActivity);
        return (PaymentSpecifyAccountForPaymentActivity) list;
    }

    /** The recipient list's New recipient button: the empty recipient form shows. */
    private PaymentSysaLioBinding newRecipient() {
        RecyclerView list = recipients().recipientList;
        int button = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(button);
        phone.settle();
        UserSteps.tap(list.findViewHolderForAdapterPosition(button).itemView.findViewById(ViewIds.button));
        return shownForm();
    }

    private PaymentSysaLioBinding shownForm() {
        Activity shown = phone.settle(Duration.ofSeconds(5));
        assertTrue(String.valueOf(shown), shown instanceof PaymentSysaLioActivity);
        form = (PaymentSysaLioActivity) shown;
        return form.binding;
    }

    /** Types the account number into the form and confirms it with the field's arrow. */
    private void enterAccount(PaymentSysaLioBinding views, String account) {
        SecureFormBinding section = views.accountSection.binding;
        UserSteps.tapInto(section.passwordInput);
        UserSteps.type(section.passwordInput, account);
        UserSteps.tap(section.pinField.getRoot());
        phone.settle(Duration.ofSeconds(5));
    }

    /** Types a bank number (BIC or clearing number) and leaves the field for the recipient's name. */
    private void enterBankNumber(PaymentSysaLioBinding views, String bankNumber) {
        RecipientTorsaLiaBinding bank = views.torsaLia.binding;
        UserSteps.tapInto(bank.secureInput);
        UserSteps.type(bank.secureInput, bankNumber);
        UserSteps.tapInto(views.recipientSection.binding.firstNameInput.getInputField());
        phone.settle(Duration.ofSeconds(5));
    }

    /** Confirms the recipient form: the beneficiary check passes and the wizard shows. */
    private PaymentWizardActivity confirmRecipient(PaymentSysaLioBinding views) {
        UserSteps.tap(views.submitButton);
        Activity wizard = phone.settle(Duration.ofSeconds(5));
        assertTrue(String.valueOf(wizard), wizard instanceof PaymentWizardActivity);
        return (PaymentWizardActivity) wizard;
    }

    /** Types the amount and sends the payment; its answer, confirmed twice, shows on the overview. */
    private void sendAndExpect(PaymentWizardActivity wizard, String amount, String message) {
        UserSteps.type(wizard.amountView.amountField, amount);
        UserSteps.sendPaymentAndExpect(phone, wizard, message);
    }

    private static String title(Activity activity) {
        return UserSteps.text(activity.findViewById(ViewIds.toolbarTitle));
    }

    /** A red slip: the post account's lookup fills the recipient, the slip is sent. */
    @Test
    public void redSlipIsSentToTheLookedUpRecipient() {
        PaymentSysaLioBinding views = newRecipient();
        enterAccount(views, "30-1234-8");
        assertTrue(UserSteps.showsText(views.recipientSection, "Musterverein Bern"));
        assertTrue(UserSteps.showsText(views.torsaLia, "PostFinance AG"));
        PaymentWizardActivity wizard = confirmRecipient(views);
        assertEquals("Red payment slip", title(wizard));
        assertTrue(UserSteps.showsText(wizard.binding.accountTo, "Musterverein Bern"));
        sendAndExpect(wizard, "80", "The red payment slip has been recorded.");
    }

    /** An orange slip: account, then its reference number; the wizard shows the reference, the slip is sent. */
    @Test
    public void orangeSlipIsSentWithItsReference() {
        PaymentSysaLioBinding views = newRecipient();
        enterAccount(views, "01-39139-1");
        SecureFormBinding account = views.accountSection.binding;
        UserSteps.tapInto(account.usernameInput);
        UserSteps.type(account.usernameInput, "210000000003139471430009017");
        UserSteps.tap(account.confirmField.getRoot());
        phone.settle(Duration.ofSeconds(5));
        assertEquals("21 00000 00003 13947 14300 09017", UserSteps.text(account.usernameInput));
        assertTrue(UserSteps.showsText(views.recipientSection, "Musterverein Bern"));
        assertTrue(UserSteps.showsText(views.torsaLia, "PostFinance AG"));
        PaymentWizardActivity wizard = confirmRecipient(views);
        assertEquals("Orange payment", title(wizard));
        assertTrue(UserSteps.showsText(wizard.binding.paymentReferenceNumber, "21 00000 00003 13947 14300 09017"));
        sendAndExpect(wizard, "45.50", "The orange payment slip has been recorded.");
    }

    /** A euro payment to a SEPA bank abroad shows the SEPA conditions and is sent as international. */
    @Test
    public void internationalPaymentShowsTheSepaConditions() {
        RecyclerView list = recipients().recipientList;
        UserSteps.tapItem(phone, list, 2);
        PaymentWizardActivity wizard = confirmRecipient(shownForm());
        assertEquals("International payment", title(wizard));
        assertFalse(wizard.binding.sepaView.isShown());
        // euros to a SEPA bank: the SEPA conditions show
        UserSteps.pick(phone, wizard.amountView.currencySpinner, "EUR");
        assertTrue(wizard.binding.sepaView.isShown());
        // the section shows once, collapsed; its title opens the five conditions
        SepaConditionsBinding2 conditions = wizard.binding.sepaView.binding.sepaSection;
        assertEquals("Conditions not accepted", UserSteps.text(wizard.binding.sepaView.actionButton));
        assertFalse(conditions.firstTextView.isShown());
        UserSteps.tap(wizard.binding.sepaView.actionButton);
        phone.settle();
        for (TextView condition : new TextView[]{conditions.firstTextView, conditions.secondTextView,
                conditions.thirdTextView, conditions.fourthTextView, conditions.fifthTextView}) {
            assertTrue(condition.isShown());
            assertEquals("Not fulfilled", UserSteps.text(condition));
        }
        sendAndExpect(wizard, "300", "The international payment has been recorded.");
    }

    /**
     * The list shows the session's recipients; the search asks the server: its recipients show,
     * without the user's own account and twice-found ones; a hit opens the form.
     */
    @Test
    public void searchFindsRecipientsOnTheServer() {
        PaymentSpecifyAccountForPaymentActivity list = recipients();
        assertTrue(UserSteps.showsText(list.recipientList, "Peter Beispiel"));
        assertTrue(UserSteps.showsText(list.recipientList, "Maria Schmidt"));
        UserSteps.tapInto(list.searchInput);
        UserSteps.type(list.searchInput, "Muster");
        phone.settle(Duration.ofSeconds(2));
        RecyclerView rows = list.recipientList;
        assertEquals(4, rows.getAdapter().getItemCount());
        for (String name : new String[]{"Hans Muster", "Musterverein Bern", "Muster GmbH"}) {
            assertTrue(name, UserSteps.showsText(rows, name));
        }
        assertFalse(UserSteps.showsText(rows, "Privatkonto"));
        assertFalse(UserSteps.showsText(rows, "Peter Beispiel"));
        UserSteps.tapItem(phone, rows, 2);
        PaymentSysaLioBinding views = shownForm();
        assertEquals("DE89 3704 0044 0532 0130 00", UserSteps.text(views.accountSection.binding.passwordInput));
    }

    /** A typed IBAN is looked up: recipient and bank show, and the payment goes on as domestic. */
    @Test
    public void newRecipientByIbanIsLookedUp() {
        PaymentSysaLioBinding views = newRecipient();
        enterAccount(views, "CH9300762011623852957");
        assertEquals("CH93 0076 2011 6238 5295 7", UserSteps.text(views.accountSection.binding.passwordInput));
        assertTrue(UserSteps.showsText(views.recipientSection, "Elektrizitätswerk Muster AG"));
        assertTrue(UserSteps.showsText(views.recipientSection, "Werkstrasse"));
        assertTrue(UserSteps.showsText(views.torsaLia, "Bank Muster AG"));
        PaymentWizardActivity wizard = confirmRecipient(views);
        assertEquals("Domestic payment", title(wizard));
        assertTrue(UserSteps.showsText(wizard.binding.accountTo, "Elektrizitätswerk Muster AG"));
    }

    /**
     * An account that is no IBAN asks for the bank: a clearing number finds a Swiss bank, a BIC a
     * SEPA bank or one outside SEPA; a code without a bank shows the code's message.
     */
    @Test
    public void bankIsLookedUpByClearingNumberOrBic() {
        PaymentSysaLioBinding views = newRecipient();
        enterAccount(views, "12345678");
        RecipientTorsaLiaBinding bank = views.torsaLia.binding;
        assertTrue(bank.secureInput.isShown());
        // no lookup has filled the country yet
        assertEquals("", UserSteps.text(views.recipientSection.binding.countryInput.getInputField()));

        enterBankNumber(views, "00762");
        assertTrue(UserSteps.showsText(views.torsaLia, "Bank Muster AG"));
        assertTrue(UserSteps.showsText(views.recipientSection, "Elektrizitätswerk Muster AG"));

        enterBankNumber(views, "COBADEFFXXX");
        assertTrue(UserSteps.showsText(views.torsaLia, "Commerzbank AG"));
        assertTrue(UserSteps.showsText(views.recipientSection, "Maria Schmidt"));

        enterBankNumber(views, "CHASUS33XXX");
        assertTrue(UserSteps.showsText(views.torsaLia, "JPMorgan Chase Bank"));
        assertTrue(UserSteps.showsText(views.recipientSection, "John Example"));

        String noBank = form.getString(app.resources.StringIds2.bankCodeNoDataError);
        enterBankNumber(views, "88888");
        assertEquals(noBank, UserSteps.text(bank.bicLabel));
        enterBankNumber(views, "ABCDWXYZXXX");
        assertEquals(noBank, UserSteps.text(bank.bicLabel));
    }

    /** The recipient's postcode is typed and its country picked from the country list. */
    @Test
    public void recipientCountryIsPickedFromTheList() {
        PaymentSysaLioBinding views = newRecipient();
        enterAccount(views, "12345678");
        RecipientInputsBinding recipient = views.recipientSection.binding;
        UserSteps.tapInto(recipient.zipInput.getInputField());
        phone.settle();
        assertTrue(recipient.zipInput.getInputField().hasFocus());
        assertEquals(null, form.findViewById(ViewIds.pickerRoot));
        UserSteps.tapInto(recipient.countryInput.getInputField());
        phone.settle();
        assertTrue(form.findViewById(ViewIds.pickerRoot).isShown());
    }

    /** Wrong bank numbers show the code's messages: a clearing number too short, a BIC with digits in its country. */
    @Test
    public void wrongBankNumbersShowTheirMessages() {
        PaymentSysaLioBinding views = newRecipient();
        enterAccount(views, "12345678");
        TextView error = views.torsaLia.binding.bicLabel;
        enterBankNumber(views, "42");
        assertEquals(form.getString(app.resources.StringIds2.invalidSicError), UserSteps.text(error));
        enterBankNumber(views, "COBA1EFFXXX");
        assertEquals(form.getString(app.resources.StringIds2.invalidBicError), UserSteps.text(error));
        enterBankNumber(views, "00762");
        assertFalse(error.isShown());
    }

    /** A payment type the bank doesn't permit (international, here) shows the code's message on the form. */
    @Test
    public void aPaymentTypeThatIsNotPermittedShowsItsMessage() {
        PaymentSysaLioBinding views = newRecipient();
        app.common.SessionDataAccessor.getGeneralPermissions().setPaymentInternationalAllowed(false);
        enterAccount(views, "DE89370400440532013000");
        assertTrue(form.getNpvError().isShown());
        assertTrue(UserSteps.showsText(form.getNpvError(), form.getString(app.resources.StringIds2.internationalPaymentDisabled)));
    }

    /**
     * Wrong accounts and references show the code's messages: an IBAN with a wrong check digit, an
     * orange slip's reference with a wrong check digit, a creditor reference that fails its check,
     * a QR-IBAN without its QR reference.
     */
    @Test
    public void wrongAccountsAndReferencesShowTheirMessages() {
        PaymentSysaLioBinding views = newRecipient();
        SecureFormBinding account = views.accountSection.binding;
        enterAccount(views, "CH9300762011623852958");
        assertEquals(form.getString(resources.JsonRequestController.recipientHint), UserSteps.text(account.titleText));
        assertFalse(views.submitButton.isEnabled());

        enterAccount(views, "01-39139-1");
        assertFalse(account.titleText.isShown());
        enterReference(account, "210000000003139471430009018");
        assertEquals(form.getString(resources.JsonRequestController.orangeReferenceHint), UserSteps.text(account.errorText));

        enterAccount(views, "CH9300762011623852957");
        enterReference(account, "RF19539007547034");
        assertEquals(form.getString(resources.JsonRequestController.creditorReferenceHint), UserSteps.text(account.errorText));
        enterReference(account, "RF18539007547034");
        assertFalse(account.errorText.isShown());

        enterAccount(views, "CH4431999123000889012");
        enterReference(account, "210000000003139471430009018");
        assertEquals(form.getString(resources.JsonRequestController.qrReferenceHint), UserSteps.text(account.errorText));
        enterReference(account, "210000000003139471430009017");
        assertFalse(account.errorText.isShown());
    }

    /**
     * A stored IPI payment (pending payments) opens read-only, without Confirm: the app neither
     * edits nor sends IPI payments. Its recipient row shows the recipient's details.
     */
    @Test
    public void storedIpiPaymentShowsItsRecipientDetails() {
        Activity overview = UserSteps.openFromMenu(phone, UserSteps.demoLogin(phone), "Payments");
        UserSteps.tapRow(UserSteps.listRow(phone, overview.findViewById(ViewIds.featureList), "Pending payments"));
        RecyclerView payments = ((ManagePendingPaymentsActivity) phone.settle(Duration.ofSeconds(5))).paymentsList;
        int ipi = payments.getAdapter().getItemCount() - 1;
        payments.scrollToPosition(ipi);
        phone.settle();
        assertTrue(UserSteps.showsText(payments.findViewHolderForAdapterPosition(ipi).itemView, "Hotel Alpina GmbH"));
        UserSteps.tapItem(phone, payments, ipi);
        PaymentWizardActivity wizard = (PaymentWizardActivity) phone.settle(Duration.ofSeconds(5));
        assertEquals("Payment with IBAN", title(wizard));
        assertEquals("410.00", UserSteps.text(wizard.amountView.amountField));
        assertFalse(wizard.amountView.amountField.isEnabled());
        assertFalse(wizard.bottomActions.getTwoTextsButton().isShown());
        UserSteps.tap(wizard.binding.accountTo);
        Activity details = phone.settle(Duration.ofSeconds(5));
        assertTrue(String.valueOf(details), details instanceof RecipientDetailsActivity);
        RecipientDetailsActivity shown = (RecipientDetailsActivity) details;
        assertTrue(UserSteps.text(shown.beneficiaryText).startsWith("Hotel Alpina GmbH"));
        assertEquals("AT61 1904 3002 3457 3201", UserSteps.text(shown.accountText));
    }

    private void enterReference(SecureFormBinding account, String reference) {
        UserSteps.tapInto(account.usernameInput);
        UserSteps.type(account.usernameInput, reference);
        UserSteps.tap(account.confirmField.getRoot());
        phone.settle(Duration.ofSeconds(5));
    }
}
