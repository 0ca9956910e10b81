package com.albedor.android.mbanking.feature.payments.zenrenex.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;

import ch.boye.httpclientandroidlib.HttpResponse;
import ch.boye.httpclientandroidlib.client.methods.HttpUriRequest;
import ch.boye.httpclientandroidlib.entity.ContentType;
import ch.boye.httpclientandroidlib.entity.StringEntity;

import com.albedor.android.girders.core.network.http.HttpConfiguration;
import com.albedor.android.mbanking.UserSteps;
import com.albedor.android.mbanking.base.service.controller.AbstractRequestService;
import com.albedor.android.mbanking.base.service.controller.MockDefaultHttp;
import com.albedor.android.mbanking.base.service.controller.MockHttpClient;
import com.albedor.android.mbanking.feature.payments.overview.PaymentsOverviewActivity;
import com.albedor.android.mbanking.feature.payments.zenrenex.leon.controller.LeonZenreNexWizard;

import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import app.base.BaseApplication;
import app.resources.StringIds2;
import app.resources.ViewIds;
import host.Phone;

/**
 * eBill: the portal, the registration and terms wizard, managing the accounts and the registration
 * web view, from the start in demo mode (the demo customer has not registered for eBill yet, and the
 * bank asks for the terms to be accepted).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class EbillTest {

    /** The portal URL of the demo's portal parameters, with the SAML artifact and the relay state. */
    private static final String PORTAL = "https://ebill-portal.example.com/saml/artifact"
            + "?SAMLart=AAQAAMh48%2F1oXIM%2BsDo7Dh2qMp1HM4IF5DaRNmDj6RdUmllwn9jJHyEgIi8%3D"
            + "&RelayState=https%3A%2F%2Febill-portal.example.com%2Fportal%2Fbills";

    private final Phone phone = new Phone();

    /** Logs into the demo and opens payments from the menu. */
    private Activity openPayments() {
        Activity overview = UserSteps.openFromMenu(phone, UserSteps.demoLogin(phone), "Payments");
        assertTrue(String.valueOf(overview), overview instanceof PaymentsOverviewActivity);
        return overview;
    }

    /** Taps the overview's row with this title. */
    private Activity openRow(Activity overview, String title) {
        UserSteps.tapRow(UserSteps.listRow(phone, overview.findViewById(ViewIds.featureList), title));
        return phone.settle(Duration.ofSeconds(5));
    }

    /** The wizard's terms page: the terms show; Accept moves on to the accounts. */
    private LeonZenreNexWizard acceptTerms(Activity screen) {
        assertTrue(String.valueOf(screen), screen instanceof LeonZenreNexWizard);
        WebView terms = screen.findViewById(ViewIds.web_view);
        assertTrue(terms.isShown());
        assertTrue(shadowOf(terms).getLastLoadDataWithBaseURL().data.contains("<h1>eBill terms of use</h1>"));
        UserSteps.tap(screen.findViewById(ViewIds.accept_button));
        return (LeonZenreNexWizard) phone.settle(Duration.ofSeconds(5));
    }

    /** The wizard's account page: ticks the accounts with these names, continues and reads the result. */
    private String chooseAccounts(LeonZenreNexWizard wizard, String... names) {
        assertEquals(wizard.pages.indexOf(wizard.accountSelectionStep), wizard.pager.getCurrentItem());
        ListView accounts = wizard.findViewById(ViewIds.account_list);
        View footer = UserSteps.listRow(phone, accounts, "Continue");
        assertFalse("nothing chosen yet", footer.findViewById(ViewIds.footer_button).isEnabled());
        for (String name : names) {
            View row = UserSteps.listRow(phone, accounts, name);
            UserSteps.tap(row);
            assertTrue(name, ((CheckBox) row.findViewById(ViewIds.account_checkbox)).isChecked());
        }
        UserSteps.tap(UserSteps.listRow(phone, accounts, "Continue").findViewById(ViewIds.footer_button));
        phone.settle(Duration.ofSeconds(5));
        assertEquals(wizard.pages.indexOf(wizard.submitStep), wizard.pager.getCurrentItem());
        return UserSteps.text(wizard.submitStep.detailView);
    }

    /** The eBill row: terms, accounts and registration, then the portal loads; back closes it. */
    @Test
    public void portalOpensAfterTheRegistration() {
        Activity overview = openPayments();
        LeonZenreNexWizard wizard = acceptTerms(openRow(overview, "eBill"));
        assertEquals("You are registered for eBill.", chooseAccounts(wizard, "Sparkonto"));
        assertTrue(UserSteps.showsText(wizard.submitStep.titleView, "EBILL REGISTRATION"));
        Activity portal = phone.back();
        assertTrue(String.valueOf(portal), portal instanceof LeonZenreNexActivity);
        WebView page = portal.findViewById(StringIds2.zenrenex_title);
        assertTrue(page.isShown());
        assertEquals(PORTAL, shadowOf(page).getLastLoadedUrl());
        // closing fetches the counters and returns to the overview with the eBill badge
        assertEquals(overview, phone.back());
        assertTrue(UserSteps.showsText(UserSteps.listRow(phone, overview.findViewById(ViewIds.featureList), "eBill"), "4"));
    }

    /** The terms already accepted: the wizard opens on the accounts, without the terms. */
    @Test
    public void acceptedTermsAreNotAskedAgain() {
        Activity overview = openPayments();
        bankRecordsTheAcceptance();
        LeonZenreNexWizard wizard = (LeonZenreNexWizard) openRow(overview, "eBill");
        assertNull(wizard.findViewById(ViewIds.accept_button));
        // a tap on the accounts' title row chooses nothing
        UserSteps.tapListItem(phone, wizard.findViewById(ViewIds.account_list), 0);
        assertEquals("You are registered for eBill.", chooseAccounts(wizard, "Privatkonto"));
    }

    /** Manage eBill accounts: the terms, then the chosen accounts are allowed, without a registration. */
    @Test
    public void manageAccountsAllowsTheChosenAccounts() {
        LeonZenreNexWizard wizard = acceptTerms(openRow(openPayments(), "Manage eBill accounts"));
        assertTrue(wizard.isManageAccounts);
        assertEquals("You are registered for eBill.", chooseAccounts(wizard, "Sparkonto"));
        assertTrue(UserSteps.showsText(wizard.submitStep.titleView, "EBILL ACCOUNTS"));
    }

    /** A window the portal page opens shows its page in the registration web view. */
    @Test
    public void portalWindowOpensTheRegistrationWebView() {
        chooseAccounts(acceptTerms(openRow(openPayments(), "eBill")), "Sparkonto");
        Activity portal = phone.back();
        String registration = "https://ebill-portal.example.com/portal/biller-registration?biller=4711";
        Activity window = phone.openWindow(portal.findViewById(StringIds2.zenrenex_title), registration);
        assertTrue(String.valueOf(window), window instanceof EBillRegistrationWebViewActivity);
        WebView page = window.findViewById(StringIds2.zenrenex_title);
        assertTrue(page.isShown());
        assertEquals(registration, shadowOf(page).getLastLoadedUrl());
        assertEquals(portal, phone.back());
    }

    /**
     * Plays the bank once the customer has accepted the eBill terms: it answers the acceptance
     * with its date, and all else as the demo does.
     */
    private static void bankRecordsTheAcceptance() {
        String acceptance = BaseApplication.getInstance().getResourceProvider().getTermAcceptanceEbillUrl();
        MockDefaultHttp bank = new MockDefaultHttp(true, false);
        bank.setHttpClient(new MockHttpClient(true, false) {
            @Override
            public HttpResponse execute(HttpUriRequest request) throws IOException {
                HttpResponse answer = super.execute(request);
                if (request.getURI().toString().equals(acceptance)) {
                    answer.setEntity(new StringEntity("<getTermAcceptanceEbillResponse isAcceptanceRequired=\"true\""
                            + " acceptedOn=\"2026-11-02\"><state>OK</state></getTermAcceptanceEbillResponse>",
                            ContentType.APPLICATION_XML));
                }
                return answer;
            }
        });
        BaseApplication.getInstance().getServiceConfig().authenticatedController.httpClient =
                AbstractRequestService.decorateHttpClient(bank, HttpConfiguration.fromConfig(
                        BaseApplication.getInstance().getConfig().getConfig("http.private")));
    }
}
