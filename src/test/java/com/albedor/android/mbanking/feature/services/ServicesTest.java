/*
 * Robolectric tests for the services screens. They enter either from the welcome screen's feature
 * list by position (welcomeItem) or through the menu after the demo login, and then through a
 * services list searched by row title (open). Rows are found by their shown text in ListViews.
 * Actions that leave the app, such as dialling, mailing or showing a map, first raise a dialog:
 * confirm taps its positive button and returns the newest intent the Phone recorded in
 * outsideIntents. Location tests can place the phone with a simulated GPS fix before the screen
 * opens, and they check ordering, distances, markers, the camera and search.
 */
package com.albedor.android.mbanking.feature.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import com.albedor.android.mbanking.UserSteps;
import com.albedor.android.mbanking.feature.messages.mailbox.create_mail.CreateNewMailActivity;
import com.albedor.android.mbanking.feature.services.bankingConsultant.controller.BankingConsultantActivity;
import com.albedor.android.mbanking.feature.services.contact.bank_connection.controller.BankConnectionActivity;
import com.albedor.android.mbanking.feature.services.contact.controller.ContactActivity;
import com.albedor.android.mbanking.feature.services.contact.emergency.controller.EmergencyActivity;
import com.albedor.android.mbanking.feature.services.location.controller.LocationDetailsActivity;
import com.albedor.android.mbanking.feature.services.location.controller.LocationsActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import app.resources.ViewIds;
import host.Phone;

/**
 * The services: contact, emergency numbers, bank connection and locations (public, from the
 * welcome screen or as the services overview opens them), the banking consultant after the demo
 * login, and the call to the bank.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ServicesTest {

    /**
     * JUnit 4 builds a new test instance per test method, so each test gets a fresh Phone with an
     * empty outsideIntents list.
     */
    private final Phone phone = new Phone();

    private Activity welcomeItem(int position) {
        // Accepting the terms lands on the welcome screen, and position picks an entry of its
        // features list by index. The tests use 0 for locations, 1 for contact, 3 for the call
        // dialog and 6 for a list that open() then searches by title.
        Activity welcome = UserSteps.acceptTerms(phone);
        UserSteps.tapItem(phone, welcome.findViewById(ViewIds.welcomeFeaturesList), position);
        return phone.settle();
    }

    /** Taps the row of the services overview (from the welcome screen or the menu) that shows {@code title}. */
    private Activity open(Activity services, String title) {
        // The row is found by its visible text in the screen's featureList and tapped with tapRow
        // rather than tap.
        UserSteps.tapRow(row(services.findViewById(ViewIds.featureList), title));
        return phone.settle();
    }

    private View row(ListView list, String text) {
        View row = UserSteps.listRow(phone, list, text);
        // Failing here, with the missing text in the message, reports the absent row directly
        // instead of failing later on a null view.
        assertNotNull("no row shows " + text, row);
        return row;
    }

    /** Taps a row, confirms the dialog it opens; the intent handed to another app. */
    private Intent confirmRow(ListView list, String text) {
        return confirm(row(list, text));
    }

    private Intent confirm(View tapped) {
        // settle follows each step, so the dialog is up before its button is pressed and the
        // outgoing intent is recorded before it is read.
        UserSteps.tap(tapped);
        phone.settle();
        UserSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        phone.settle();
        // The newest entry is returned, so intents from earlier confirms in the same test are not
        // picked up. If nothing was recorded, get(-1) throws IndexOutOfBoundsException.
        return phone.outsideIntents.get(phone.outsideIntents.size() - 1);
    }

    @Test
    public void contactShowsTheServicesAndTheBankAndDialsOrWrites() {
        Activity contact = welcomeItem(1);
        assertTrue(String.valueOf(contact), contact instanceof ContactActivity);
        ListView list = ((ContactActivity) contact).contactList;
        row(list, "Customer service");
        row(list, "Bank address");
        row(list, "Demo Bank AG");
        row(list, "E-banking support");
        row(list, "13:00 to 19:00");
        // logged out, no advisor
        assertNull(UserSteps.listRow(phone, list, "Personal advisor"));

        // The dial intent keeps the spaces of the shown number in its tel: URI. The mail row gives
        // ACTION_SENDTO with a mailto: URI.
        Intent dial = confirmRow(list, "+41 44 000 10 10");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+41 44 000 10 10", dial.getDataString());

        Intent mail = confirmRow(list, "service@demobank.example");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:service@demobank.example", mail.getDataString());
    }

    @Test
    public void contactShowsTheAdvisorOfTheLoggedInCustomer() {
        // Logged in, the contact screen is reached through the menu's Services entry and then its
        // Contact row. It lists the advisor with surname and two numbers.
        Activity contact = open(UserSteps.openFromMenu(phone, UserSteps.demoLogin(phone), "Services"), "Contact");
        ListView list = ((ContactActivity) contact).contactList;
        row(list, "Personal advisor");
        View advisor = row(list, "Anna");
        assertTrue(UserSteps.showsText(advisor, "Meier"));
        row(list, "+41 44 000 11 42");
        row(list, "+41 44 000 11 43");
    }

    @Test
    public void emergencyNumbersFromTheContactsResource() {
        // Welcome entry 6 opens a services list, and its Emergency numbers row is opened. The dial
        // number is confirmed like the contact numbers.
        Activity emergency = open(welcomeItem(6), "Emergency numbers");
        assertTrue(String.valueOf(emergency), emergency instanceof EmergencyActivity);
        ListView list = ((EmergencyActivity) emergency).contactList;
        row(list, "Block cards");
        row(list, "Open 24 hours");
        row(list, "Lost e-banking access");
        row(list, "06:00 to 23:00");
        assertEquals("tel:+41 44 000 99 99", confirmRow(list, "+41 44 000 99 99").getDataString());
    }

    @Test
    public void bankConnectionFromTheContactsResource() {
        Activity connection = open(welcomeItem(6), "Bank details");
        assertTrue(String.valueOf(connection), connection instanceof BankConnectionActivity);
        // Each bank identifier is read from its own view field on BankConnectionActivity.
        assertEquals("8799", UserSteps.text(((BankConnectionActivity) connection).clearingNumberView));
        assertEquals("DEMOCHZZ80A", UserSteps.text(((BankConnectionActivity) connection).bicSwiftView));
        assertEquals("80-1234-5", UserSteps.text(((BankConnectionActivity) connection).postAccountView));
        assertEquals("CHE-123.456.789 MWST", UserSteps.text(((BankConnectionActivity) connection).vatNumberView));
        assertEquals("A1B2C3.99999.SL.756", UserSteps.text(((BankConnectionActivity) connection).fatcaNumberView));
    }

    @Test
    public void theConsultantCanBeCalledAndWrittenTo() {
        Activity consultant = open(UserSteps.openFromMenu(phone, UserSteps.demoLogin(phone), "Services"), "Your advisor");
        assertTrue(String.valueOf(consultant), consultant instanceof BankingConsultantActivity);
        ListView list = ((BankingConsultantActivity) consultant).consultantList;
        row(list, "Your advisor");
        assertTrue(UserSteps.showsText(row(list, "Anna"), "Meier"));
        // Calling is confirmed through the dialog like the other numbers, while writing opens the
        // in-app compose screen.
        assertEquals("tel:+41 44 000 11 42", confirmRow(list, "+41 44 000 11 42").getDataString());

        UserSteps.tap(row(list, "Write to your advisor"));
        // This settle is given five seconds, unlike the other settle calls here, before the
        // compose screen is expected.
        Activity compose = phone.settle(Duration.ofSeconds(5));
        assertTrue(String.valueOf(compose), compose instanceof CreateNewMailActivity);
        // addressed to the advisor, not to the default recipient
        assertEquals("Anna Meier", UserSteps.text(((CreateNewMailActivity) compose).recipientView));
    }

    /** The phone is at the given place, its GPS on. */
    private void deviceAt(double latitude, double longitude) {
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // Enabling the GPS provider and simulating a fix with 5 m accuracy gives the locations
        // screen a position. The distance test calls this before the screen opens.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setAccuracy(5);
        shadowOf(locations).simulateLocation(here);
    }

    private LocationsActivity locations() {
        // Welcome entry 0 opens LocationsActivity. The assertion guards the cast, so a wrong
        // screen fails with its name.
        Activity locations = welcomeItem(0);
        assertTrue(String.valueOf(locations), locations instanceof LocationsActivity);
        return (LocationsActivity) locations;
    }

    @Test
    public void locationsInAListOnAMapAndFoundBySearch() {
        LocationsActivity locations = locations();
        ListView list = locations.listView;
        row(list, "Zürich Bahnhofstrasse");
        row(list, "Bahnhofplatz 1, 8001 Zürich");
        row(list, "Bern Bundesplatz");

        // Switching to the map tab hides the list and shows the map with four markers, all
        // visible. The test switches back to the list before it searches.
        UserSteps.tap(locations.mapViewTab);
        phone.settle();
        assertFalse(list.isShown());
        assertTrue(locations.mapView.isShown());
        assertEquals(4, locations.map.markers.size());
        for (Marker marker : locations.map.markers) {
            assertTrue(marker.isVisible());
        }
        UserSteps.tap(locations.listViewTab);
        phone.settle();

        // a search term of the Bern branch
        searchFindsOnly(locations, "parliament", "Bern Bundesplatz");
    }

    @Test
    public void theNearestLocationComesFirstWithItsDistance() {
        // Worked case: the phone is at 47.3779, 8.5403. Zürich Bahnhofstrasse, at 47.3721, 8.539
        // in the marker test, lies 0.0058° south (about 645 m) and 0.0013° west (about 98 m at
        // this latitude). Together these give the 652 m that is shown.
        deviceAt(47.3779, 8.5403);
        LocationsActivity locations = locations();
        ListView list = locations.listView;
        // sorted by distance; under a kilometre in metres, above in kilometres with one decimal
        String[][] expected = {{"Zürich Hauptbahnhof", "0 m"}, {"Zürich Bahnhofstrasse", "652 m"},
            {"Winterthur Marktgasse", "19.6 km"}, {"Bern Bundesplatz", "95.7 km"}};
        // Each row is checked for both place and text: getPositionForView gives the row's index,
        // which must match its index in expected.
        for (int i = 0; i < expected.length; i++) {
            View shown = row(list, expected[i][0]);
            assertEquals(i, list.getPositionForView(shown));
            assertTrue(UserSteps.showsText(shown, expected[i][1]));
        }

        // my location: the camera centres on the phone with the nearest location at its edge
        UserSteps.tap(UserSteps.shownText(locations.keyboardLayout, "My location"));
        phone.settle();
        LatLng centre = locations.map.getCameraPosition().target;
        // With a tolerance of 1e-9, the camera target must equal the simulated fix exactly.
        assertEquals(47.3779, centre.latitude, 1e-9);
        assertEquals(8.5403, centre.longitude, 1e-9);

        // a search then looks through all locations, not only those near the phone
        searchFindsOnly(locations, "Winterthur", "Winterthur Marktgasse");
    }

    /** Searches from the keyboard bar's Search; the list shows the one location named. */
    private void searchFindsOnly(LocationsActivity locations, String term, String name) {
        // The search is started from the Search entry of keyboardLayout before the term is typed.
        UserSteps.tap(UserSteps.shownText(locations.keyboardLayout, "Search"));
        phone.settle();
        UserSteps.type(locations.searchField, term);
        phone.settle();
        // The adapter's count includes the list's footer rows, so they are subtracted. Only the
        // matching locations are counted, and there must be exactly one.
        assertEquals(1, locations.listView.getAdapter().getCount() - locations.listView.getFooterViewsCount());
        row(locations.listView, name);
    }

    @Test
    public void aTappedMarkerOpensItsLocationFromItsInfoWindow() {
        LocationsActivity locations = locations();
        UserSteps.tap(locations.mapViewTab);
        phone.settle();
        // These are the coordinates of Zürich Bahnhofstrasse, the same ones its Show on map link
        // carries. Tapping the marker and then its info window opens that branch's details.
        phone.tapMarker(locations.mapView, new LatLng(47.3721, 8.539));
        Activity details = phone.tapInfoWindow(locations.mapView);
        assertTrue(String.valueOf(details), details instanceof LocationDetailsActivity);
        row(((LocationDetailsActivity) details).listView, "Zürich Bahnhofstrasse");
        assertNotNull(UserSteps.shownText(details.getWindow().getDecorView(), "Location"));
    }

    @Test
    public void locationDetailsShowTheHoursAndDialOrOpenTheMap() {
        LocationsActivity locations = locations();
        ListView list = locations.listView;
        View branch = row(list, "Zürich Bahnhofstrasse");
        UserSteps.tapRow(branch);
        Activity details = phone.settle();
        assertTrue(String.valueOf(details), details instanceof LocationDetailsActivity);

        ListView rows = ((LocationDetailsActivity) details).listView;
        row(rows, "Head office");
        row(rows, "Opening hours");
        // The weekday row shows two time ranges split by a newline; Saturday shows a single range.
        assertTrue(UserSteps.showsText(row(rows, "Monday to Friday"), "09:00 to 12:30\n13:30 to 17:00"));
        assertTrue(UserSteps.showsText(row(rows, "Saturday"), "09:00 to 12:00"));
        row(rows, "Safe deposit boxes");
        assertEquals("tel:+41 44 000 11 00", confirmRow(rows, "+41 44 000 11 00").getDataString());

        // confirm is handed the Show on map label inside its row, not the row itself, so the tap
        // lands on that label.
        Intent map = confirm(UserSteps.shownText(row(rows, "Show on map"), "Show on map"));
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The map intent is ACTION_VIEW on a maps.google.com URL whose q parameter is the branch's
        // latitude and longitude.
        assertEquals("https://maps.google.com/?q=47.3721,8.539", map.getDataString());
    }

    @Test
    public void callingTheBankDialsItsNumber() {
        // Welcome entry 3 raises a dialog with the bank's number instead of opening a screen, so
        // the returned activity is not used.
        welcomeItem(3);
        assertTrue(UserSteps.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "+41 00 000 00 00"));
        UserSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        phone.settle();
        // Index 0 is the only outside intent this test causes.
        Intent dial = phone.outsideIntents.get(0);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+41 00 000 00 00", dial.getDataString());
    }
}
