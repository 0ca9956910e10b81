/*
 * Drives the news, applications, services, web pages, become-a-customer form, budget assistant and
 * currency exchange screens under Robolectric the way a user reaches them, asserting what each
 * screen shows and where it leads. Every test starts from this instance's Phone and reaches its
 * screen either through a welcome-screen row (fromWelcome) or through the demo login and the
 * fly-in menu (applications, openFromMenu), then settles the phone so pending work runs before
 * anything is asserted. bankPublishes rewrites the bundled news feed and puts it into the offline
 * HTTP client's cache, so the next load or pull-down reads the new items. Outgoing intents are
 * read from the end of phone.outsideIntents and dialogs from Robolectric's latest dialog. Uploads
 * and form posts land in static collections whose size is noted before acting, so only the new
 * entries are checked.
 */
package com.albedor.android.mbanking.feature.news.controller;

import static com.albedor.android.mbanking.UserSteps.acceptTerms;
import static com.albedor.android.mbanking.UserSteps.demoLogin;
import static com.albedor.android.mbanking.UserSteps.listRow;
import static com.albedor.android.mbanking.UserSteps.menuRow;
import static com.albedor.android.mbanking.UserSteps.openFromMenu;
import static com.albedor.android.mbanking.UserSteps.pullDown;
import static com.albedor.android.mbanking.UserSteps.showsText;
import static com.albedor.android.mbanking.UserSteps.shownText;
import static com.albedor.android.mbanking.UserSteps.tap;
import static com.albedor.android.mbanking.UserSteps.tapDialogButton;
import static com.albedor.android.mbanking.UserSteps.tapHome;
import static com.albedor.android.mbanking.UserSteps.tapItem;
import static com.albedor.android.mbanking.UserSteps.tapListItem;
import static com.albedor.android.mbanking.UserSteps.tapRow;
import static com.albedor.android.mbanking.UserSteps.text;
import static com.albedor.android.mbanking.UserSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.albedor.android.mbanking.bcge.feature.become_customer.controller.IxtaVoActivity;
import com.albedor.android.mbanking.bcge.feature.change.ChangeOverviewActivity;
import com.albedor.android.mbanking.bcge.feature.homepage.HomepageActivity;
import com.albedor.android.mbanking.bcge.feature.investment_fund.InvestmentFundActivity;
import com.albedor.android.mbanking.bcge.feature.news.controller.NewsDetailsActivity;
import com.albedor.android.mbanking.bcge.feature.yourmoney.controller.YourmoneyWebViewActivity;
import com.albedor.android.mbanking.base.session.login.controller.LoginActivity;
import com.albedor.android.mbanking.feature.applications.controller.ApplicationsOverviewActivity;
import com.albedor.android.mbanking.feature.become_a_customer.controller.BecomeACustomer;
import com.albedor.android.mbanking.feature.contovista.controller.ContovistaActivity;
import com.albedor.android.mbanking.feature.contovista.controller.ContovistaWebViewActivity;
import com.albedor.android.mbanking.feature.customer_portal.CertWebViewActivity;
import com.albedor.android.mbanking.feature.services.contact.controller.ContactActivity;
import com.albedor.android.mbanking.feature.services.controller.ServicesOverviewActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.time.Duration;
import java.util.Map;
import java.util.regex.Matcher;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import app.base.BaseApplication;
import app.base.FeatureScreen;
import app.cache.tiered.CacheEntry;
import app.http.decorator.XmlDecorator;
import app.resources.ViewIds;
import host.CustomerFormServer;
import host.Phone;
import host.UploadReceiver;
import veltatra.OfflineResourceHttpClient;

/**
 * News, the applications and services overviews, the web pages, become a customer, the budget
 * assistant (Contovista) and the currency exchange overview, each from the start: the public ones
 * from the welcome screen, the others after the demo login through the fly-in menu.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class NewsAndWebFeaturesTest {

    /**
     * JUnit builds a fresh test instance for each test method, so each test gets its own Phone and
     * no screen stack carries over from another test.
     */
    private final Phone phone = new Phone();

    /** The welcome screen's rows of the news and the services (after location, contact, rates, call, payments). */
    private static final int WELCOME_NEWS = 5;
    /**
     * These are zero-based positions handed to tapItem: the five rows named above take 0 to 4, so
     * news is 5 and services is 6. If a row is added to or removed from the welcome list, both
     * values move.
     */
    private static final int WELCOME_SERVICES = 6;

    /**
     * A single feed item that bankPublishes splices in. Tests look for its title at the top of the
     * list, or as the only row when the demo items are dropped.
     */
    private static final String NEW_ITEM = "<item><title>Our new app is here</title>"
            + "<link>https://www.example.com/news/new-app</link><description>New.</description>"
            + "<dc:date>2024-06-20T08:00:00+02:00</dc:date></item>";

    /**
     * acceptTerms returns the welcome screen whose feature list is tapped. The 300 ms settle stays
     * well below the one second after which the badges clear, so callers can still see unread
     * marks.
     */
    private Activity fromWelcome(int row) {
        tapItem(phone, acceptTerms(phone).findViewById(ViewIds.welcomeFeaturesList), row);
        // a short wait: the news badges go after a second
        return phone.settle(Duration.ofMillis(300));
    }

    /** The bank publishes its news feed anew: these items first, then the demo feed's unless left out. */
    private void bankPublishes(String items, boolean withDemoItems) throws IOException {
        // The path is relative to the working directory, so the test must run from the module root
        // for the asset file to be found.
        String feed = new String(Files.readAllBytes(Paths.get("src/main/assets/offline-resources/get_news_response.xml")),
                StandardCharsets.UTF_8);
        if (!withDemoItems) {
            // The (?s) flag lets the dot cross newlines, and the greedy .* runs from the first
            // <item> to the last </item>. One replacement therefore drops every item together with
            // the whitespace before the first one. Example: "<channel>\n  <item>A</item>\n
            // <item>B</item>\n</channel>" becomes "<channel>\n</channel>".
            feed = feed.replaceAll("(?s)\\s*<item>.*</item>", "");
        }
        // The new items go in just before the earliest <item> or </channel>, and $1 writes the
        // matched tag back after them. With demo items kept, NEW_ITEM becomes the first item. With
        // them dropped, it lands right before </channel>. quoteReplacement keeps any $ or
        // backslash in the items literal. Passing "" leaves the feed as it is.
        feed = feed.replaceFirst("(<item>|</channel>)", Matcher.quoteReplacement(items) + "$1");
        // The cache key has to be the exact URL the news screen requests, which is why it comes
        // from the same resource provider.
        String url = BaseApplication.getInstance().getResourceProvider().getNewsServiceUrl();
        // This unwraps the public controller's client: an XmlDecorator whose delegate is the
        // offline client. Either cast throws ClassCastException if the service configuration wires
        // a different client.
        OfflineResourceHttpClient offline = (OfflineResourceHttpClient) ((XmlDecorator)
                BaseApplication.getInstance().getServiceConfig().getPublicController().httpClient).getDelegate();
        // Stamping the entry with the current time makes it the freshest copy under this key,
        // replacing what the offline client held for the feed.
        offline.cache.put(url, new CacheEntry(feed.getBytes(StandardCharsets.UTF_8), System.currentTimeMillis(), null));
    }

    private static View newsRow(NewsActivity news, int position) {
        // getChildAt indexes laid-out children from the first visible row. Positions match list
        // positions only while the list is scrolled to the top.
        return ((ListView) news.findViewById(ViewIds.newsList)).getChildAt(position);
    }

    private static boolean badgeShows(View row) {
        // isShown is true only when the badge and all of its ancestors are visible.
        return row.findViewById(ViewIds.news_unread_badge).isShown();
    }

    /** Taps the shown row of a feature list with this title; the screen it opens. */
    private Activity tapFeature(Activity list, String title) {
        // listRow looks for a row with this title among the rows shown. A null result fails here,
        // with the missing title in the message.
        View row = listRow(phone, list.findViewById(ViewIds.featureList), title);
        assertNotNull("no row shows " + title, row);
        tapRow(row);
        // The two-second settle lets the opened screen finish starting, including any web page
        // load, before the caller inspects it.
        return phone.settle(Duration.ofSeconds(2));
    }

    private Activity applications() {
        // demoLogin returns the first screen after login, and the menu entry is opened from there.
        Activity screen = openFromMenu(phone, demoLogin(phone), "Applications");
        assertTrue(String.valueOf(screen), screen instanceof ApplicationsOverviewActivity);
        return screen;
    }

    private static WebView webView(Activity screen) {
        // Asserting visibility here means a test fails at once if the screen hides its web view,
        // for example behind an error view.
        WebView view = screen.findViewById(ViewIds.web_view);
        assertTrue(view.isShown());
        return view;
    }

    private Intent lastOutsideIntent() {
        // Takes the newest entry, so each check sees the intent sent by the step just before it.
        return phone.outsideIntents.get(phone.outsideIntents.size() - 1);
    }

    private static View dialog() {
        // Returning the decor view lets text searches cover the dialog's title, message and
        // buttons alike.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void theNewsListShowsTheFeedWithTheCorporateImageAndTheUnreadBadges() {
        NewsActivity news = (NewsActivity) fromWelcome(WELCOME_NEWS);
        assertTrue(showsText(news, "News"));
        ImageView image = news.findViewById(ViewIds.newsCorporateImage);
        assertTrue(image.isShown());
        // The corporate image is checked by its decoded bitmap width of 40 pixels, which shows the
        // real image was loaded rather than an empty drawable.
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        // Four rows: the demo feed's items as bundled, in the order the feed lists them.
        assertEquals(4, ((ListView) news.findViewById(ViewIds.newsList)).getCount());
        View first = newsRow(news, 0);
        assertEquals("New opening hours of our branches", text(first.findViewById(ViewIds.news_title)));
        assertEquals("14.06.2024", text(first.findViewById(ViewIds.news_date)));
        // Right after opening, within the 300 ms of fromWelcome, every item still carries its
        // unread badge.
        assertTrue(badgeShows(first));
        // an item with its publication date only
        assertEquals("27.05.2024", text(newsRow(news, 1).findViewById(ViewIds.news_date)));
        assertEquals("Beware of phishing e-mails", text(newsRow(news, 3).findViewById(ViewIds.news_title)));
        assertTrue(badgeShows(newsRow(news, 3)));

        // once shown, the news count as read
        phone.settle(Duration.ofSeconds(2));
        // After the two-second settle, past the one-second delay, the badges of both the first and
        // the last row are gone.
        assertFalse(badgeShows(newsRow(news, 0)));
        assertFalse(badgeShows(newsRow(news, 3)));
    }

    @Test
    public void theMenuBadgeCountsTheNewsPublishedSinceTheLastVisit() throws IOException {
        Activity assets = demoLogin(phone);
        NewsActivity news = (NewsActivity) openFromMenu(phone, assets, "News");
        // Letting the badges clear marks all four demo items read before anything new is
        // published.
        phone.settle(Duration.ofSeconds(2));

        // The demo items stay in and NEW_ITEM is inserted before them, so only one item is unknown
        // to the app.
        bankPublishes(NEW_ITEM, true);
        // Back leaves the news for the screen it was opened from, whose menu is then opened.
        Activity back = phone.back();
        tapHome(back);
        phone.settle();
        View row = menuRow((FeatureScreen) back, "News");
        // The badge counts only what was published since the last visit: one new item, so "1".
        assertEquals("1", text(row.findViewById(ViewIds.menu_item_badge)));

        tapRow(row);
        // 800 ms is still below the one second that clears the badges, so the new row's badge can
        // be seen.
        news = (NewsActivity) phone.settle(Duration.ofMillis(800));
        // Five rows: the four demo items plus NEW_ITEM, which comes first because it was spliced
        // in before the first <item>.
        assertEquals(5, ((ListView) news.findViewById(ViewIds.newsList)).getCount());
        assertEquals("Our new app is here", text(newsRow(news, 0).findViewById(ViewIds.news_title)));
        assertTrue(badgeShows(newsRow(news, 0)));
        // Row 1 is a demo item read on the earlier visit, so only the new row is marked.
        assertFalse(badgeShows(newsRow(news, 1)));
    }

    @Test
    public void pullingDownReloadsTheNewsAndAFeedWithoutItemsShowsTheEmptyView() throws IOException {
        NewsActivity news = (NewsActivity) fromWelcome(WELCOME_NEWS);
        TextView empty = news.findViewById(ViewIds.newsEmptyView);
        // The empty view stays hidden while the demo feed has items.
        assertFalse(empty.isShown());
        phone.settle(Duration.ofSeconds(2));

        // With no items and the demo items dropped, the feed keeps its channel but lists nothing.
        bankPublishes("", false);
        pullDown(news.findViewById(ViewIds.newsRefreshLayout));
        phone.settle(Duration.ofSeconds(2));
        // The reload empties the list and shows the empty view's text in its place.
        assertEquals("There are no news.", text(empty));
        assertEquals(0, ((ListView) news.findViewById(ViewIds.newsList)).getCount());

        // A feed holding only NEW_ITEM, so after the next reload it is row 0 and the empty view
        // hides again.
        bankPublishes(NEW_ITEM, false);
        pullDown(news.findViewById(ViewIds.newsRefreshLayout));
        phone.settle(Duration.ofMillis(300));
        assertFalse(empty.isShown());
        assertEquals("Our new app is here", text(newsRow(news, 0).findViewById(ViewIds.news_title)));
    }

    @Test
    public void aNewsRowOpensItsDetailsWhoseLinkOpensOutside() {
        NewsActivity news = (NewsActivity) fromWelcome(WELCOME_NEWS);
        tapListItem(phone, news.findViewById(ViewIds.newsList), 0);
        Activity details = phone.settle();
        assertTrue(String.valueOf(details), details instanceof NewsDetailsActivity);
        assertTrue(showsText(details, "News"));
        WebView page = webView(details);
        // The detail screen builds HTML and loads it with a base URL, and the shadow records that
        // data, which is checked piece by piece below.
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h1>New opening hours of our branches</h1>"));
        assertTrue(html, html.contains("<b>Monday to Friday, 8.30 to 17.30</b>"));
        assertTrue(html, html.contains("<a href=\"https://www.example.com/news/opening-hours\">More</a>"));

        // Following the "More" link hands it to an outside app as a VIEW intent with the same URL,
        // checked on the next two lines.
        phone.followLink(page, "https://www.example.com/news/opening-hours");
        assertEquals(Intent.ACTION_VIEW, lastOutsideIntent().getAction());
        assertEquals("https://www.example.com/news/opening-hours", lastOutsideIntent().getDataString());
    }

    @Test
    public void theApplicationsOverviewOpensEachApplication() {
        Activity applications = applications();
        assertTrue(showsText(applications, "Applications overview"));
        // Map.of gives no iteration order, so each entry is opened from the overview on its own
        // and back must return there before the next one is tapped.
        Map<String, Class<?>> items = Map.of("Homepage", HomepageActivity.class,
                "Investment funds", InvestmentFundActivity.class,
                "Market information", YourmoneyWebViewActivity.class,
                "Budget assistant", ContovistaActivity.class,
                "Currency exchange", ChangeOverviewActivity.class);
        for (Map.Entry<String, Class<?>> item : items.entrySet()) {
            Activity opened = tapFeature(applications, item.getKey());
            // Passing the title as the message names the failing entry.
            assertEquals(item.getKey(), item.getValue(), opened.getClass());
            assertEquals(applications, phone.back());
        }
    }

    @Test
    public void theServicesOverviewOpensItsServicesAndAsksBeforeTheWebsite() {
        Activity services = fromWelcome(WELCOME_SERVICES);
        assertTrue(String.valueOf(services), services instanceof ServicesOverviewActivity);
        assertTrue(showsText(services, "SERVICES"));

        assertTrue(tapFeature(services, "Contact") instanceof ContactActivity);
        assertEquals(services, phone.back());
        assertTrue(tapFeature(services, "Become a customer") instanceof IxtaVoActivity);
        assertEquals(services, phone.back());
        // the customer portal needs a login
        assertTrue(tapFeature(services, "Customer portal") instanceof LoginActivity);
        assertEquals(services, phone.back());
        // the locations need Google Play services, which this phone lacks: their Play Store page is offered
        tapFeature(services, "Location");
        assertTrue(showsText(dialog(), "Google Play services are needed for this feature."));
        // The negative button dismisses the offer without leaving the app.
        tapDialogButton(DialogInterface.BUTTON_NEGATIVE);

        tapFeature(services, "Our website");
        assertTrue(showsText(dialog(), "This opens the website in your browser."));
        // Only after the positive button does the website go to the browser, as a VIEW intent with
        // the configured URL.
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        phone.settle();
        assertEquals(Intent.ACTION_VIEW, lastOutsideIntent().getAction());
        assertEquals("http://localhost/", lastOutsideIntent().getDataString());
    }

    @Test
    public void theWebPagesLoadTheirConfiguredPages() {
        Activity applications = applications();
        Activity homepage = tapFeature(applications, "Homepage");
        assertTrue(showsText(homepage, "Our website"));
        assertEquals("https://www.example.com/en/", phone.page(webView(homepage)));
        phone.back();
        assertEquals("https://funds.example.com/en/", phone.page(webView(tapFeature(applications, "Investment funds"))));
        phone.back();
        Activity market = tapFeature(applications, "Market information");
        assertEquals("http://localhost/mbanking/marketInformationUrl", phone.page(webView(market)));
        // The market page enables the WebView's built-in zoom controls.
        assertTrue(webView(market).getSettings().getBuiltInZoomControls());
        phone.back();

        // The first back left the market screen. This one leaves the applications overview for the
        // screen under it, from which Services is opened through the menu.
        Activity services = openFromMenu(phone, phone.back(), "Services");
        Activity becomeACustomer = tapFeature(services, "Become a customer");
        assertTrue(showsText(becomeACustomer, "Become a customer"));
        assertEquals("https://www.example.com/become-a-customer", phone.page(webView(becomeACustomer)));
        phone.back();
        Activity portal = tapFeature(services, "Customer portal");
        // Once logged in, the customer portal opens in its own web screen and no longer in the
        // login screen.
        assertTrue(String.valueOf(portal), portal instanceof CertWebViewActivity);
        assertTrue(showsText(portal, "Customer portal"));
        assertEquals("https://localhost/mbanking/portal", phone.page(webView(portal)));
        // The portal's web view runs JavaScript.
        assertTrue(webView(portal).getSettings().getJavaScriptEnabled());
    }

    @Test
    public void aPdfLinkOfTheInvestmentFundsAsksThenOpensOutside() {
        WebView page = webView(tapFeature(applications(), "Investment funds"));
        phone.followLink(page, "https://funds.example.com/en/fund-a");
        // A link on the funds site loads inside the web view.
        assertEquals("https://funds.example.com/en/fund-a", phone.page(page));

        phone.followLink(page, "https://funds.example.com/en/fund-a/factsheet.pdf");
        // A link to a PDF leaves the shown page unchanged and asks in a dialog before going
        // outside.
        assertEquals("https://funds.example.com/en/fund-a", phone.page(page));
        assertTrue(showsText(dialog(), "Open link"));
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        phone.settle();
        assertEquals(Intent.ACTION_VIEW, lastOutsideIntent().getAction());
        assertEquals("https://funds.example.com/en/fund-a/factsheet.pdf", lastOutsideIntent().getDataString());
    }

    /** A certificate for localhost that the bank did not issue. */
    @SuppressWarnings("deprecation")
    private static X509Certificate strangeCertificate() throws Exception {
        // A fresh 2048-bit RSA key pair, so the certificate can never carry the key of the bundled
        // server certificate.
        KeyPairGenerator keys = KeyPairGenerator.getInstance("RSA");
        keys.initialize(2048);
        KeyPair pair = keys.generateKeyPair();
        X509V3CertificateGenerator generator = new X509V3CertificateGenerator();
        generator.setSerialNumber(BigInteger.ONE);
        // Issuer and subject are both CN=localhost: the certificate is self-signed, naming the
        // right host while signed by its own key.
        generator.setIssuerDN(new X500Principal("CN=localhost"));
        generator.setSubjectDN(new X500Principal("CN=localhost"));
        // Valid from one minute ago to one hour ahead, so only its key and signer differ from an
        // accepted certificate and not its dates.
        generator.setNotBefore(new Date(System.currentTimeMillis() - 60_000));
        generator.setNotAfter(new Date(System.currentTimeMillis() + 3_600_000));
        generator.setPublicKey(pair.getPublic());
        generator.setSignatureAlgorithm("SHA256withRSA");
        // Signs with the private half of the same pair, giving a well-formed X.509 certificate.
        return generator.generate(pair.getPrivate());
    }

    @Test
    public void theCustomerPortalStaysOnItsHostsAndAcceptsOnlyTheBanksCertificate() throws Exception {
        Activity services = openFromMenu(phone, demoLogin(phone), "Services");
        WebView page = webView(tapFeature(services, "Customer portal"));
        // The bundled server certificate is parsed with the platform's X.509 CertificateFactory,
        // and try-with-resources closes the file.
        try (InputStream in = Files.newInputStream(Paths.get("src/main/assets/certificates/server.cer"))) {
            // serverShows reports whether the portal's web view accepts a server presenting this
            // certificate. The bundled one must be accepted.
            assertTrue(phone.serverShows(page, (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in)));
        }
        // A certificate with the right host name but another key must be refused.
        assertFalse(phone.serverShows(page, strangeCertificate()));

        phone.followLink(page, "https://localhost/mbanking/portal/vouchers");
        // A path on the portal's own host loads inside the view.
        assertEquals("https://localhost/mbanking/portal/vouchers", phone.page(page));

        phone.followLink(page, "https://elsewhere.example.org/");
        // A link to another host is not loaded here but asked about. After the positive button it
        // goes outside, and the view keeps showing the vouchers page.
        assertTrue(showsText(dialog(), "This link cannot be opened here."));
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        phone.settle();
        assertEquals("https://elsewhere.example.org/", lastOutsideIntent().getDataString());
        assertEquals("https://localhost/mbanking/portal/vouchers", phone.page(page));

        // A link ending in #external gets its own "External link" dialog, and it too goes outside
        // while the portal page stays.
        phone.followLink(page, "https://partner.example.org/offer#external");
        assertTrue(showsText(dialog(), "External link"));
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        phone.settle();
        assertEquals("https://partner.example.org/offer#external", lastOutsideIntent().getDataString());
        assertEquals("https://localhost/mbanking/portal/vouchers", phone.page(page));
    }

    private BecomeACustomer becomeACustomerForm() {
        // The contact form is reached without login, from the services overview on the welcome
        // screen.
        Activity form = tapFeature(fromWelcome(WELCOME_SERVICES), "Become a customer: contact form");
        assertTrue(String.valueOf(form), form instanceof BecomeACustomer);
        return (BecomeACustomer) form;
    }

    private static void fill(View row, String label, String value) {
        // Checking the label first makes the test fail when a row holds another field, before the
        // wrong input is typed into.
        assertEquals(label, text(row.findViewById(ViewIds.rowLabel)));
        type(row.findViewById(ViewIds.rowInput), value);
    }

    @Test
    public void theBecomeACustomerFormIsSentToTheBank() {
        BecomeACustomer form = becomeACustomerForm();
        // Noting the count before submitting makes get(taken) below this test's own post, even
        // when earlier tests added forms.
        int taken = CustomerFormServer.FORMS.size();
        fill(form.firstRow, "First name", "Anna");
        fill(form.secondRow, "Last name", "Muster");
        fill(form.fifthRow, "City", "8001 Zurich");
        fill(form.eighthRow, "Email", "anna.muster@example.com");
        type(form.inputField, "Please call me about a mortgage.");
        tap(form.submitButton);
        // Three seconds let the post reach the form server and its answer come back as the
        // thank-you dialog.
        phone.settle(Duration.ofSeconds(3));

        assertTrue(showsText(dialog(), "Thank you. Your request has been sent."));
        Map<String, String> sent = CustomerFormServer.FORMS.get(taken);
        assertEquals("Anna", sent.get("firstName"));
        assertEquals("Muster", sent.get("lastName"));
        // The City row is sent under the key zipAndCity, with the text as typed.
        assertEquals("8001 Zurich", sent.get("zipAndCity"));
        assertEquals("anna.muster@example.com", sent.get("email"));
        assertEquals("Please call me about a mortgage.", sent.get("comment"));

        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Confirming the thank-you dialog returns to the services overview.
        assertTrue(phone.settle() instanceof ServicesOverviewActivity);
    }

    @Test
    public void theFormAsksForAWayToContactAndForAComment() {
        BecomeACustomer form = becomeACustomerForm();
        int taken = CustomerFormServer.FORMS.size();
        fill(form.firstRow, "First name", "Anna");
        type(form.inputField, "Please call me.");
        tap(form.submitButton);
        phone.settle();
        // A first name alone is refused: at least one way of contact, whether address, phone,
        // mobile or email, is required.
        assertTrue(showsText(dialog(), "Please enter an address, a phone or mobile number or an email address"));
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);

        // The mobile number gives a way of contact, so the next refusal is about the comment,
        // which is now empty.
        fill(form.seventhRow, "Mobile", "079 123 45 67");
        type(form.inputField, "");
        tap(form.submitButton);
        phone.settle();
        assertTrue(showsText(dialog(), "Please enter your comment."));
        // Neither refused submit posted anything: the form count is unchanged.
        assertEquals(taken, CustomerFormServer.FORMS.size());
    }

    /**
     * A page of the budget assistant's tabs follows a link: the linked page opens on its own screen,
     * whose toolbar shows the loaded page's title.
     */
    private ContovistaWebViewActivity contovistaPage(WebView tab) {
        assertTrue(tab.isShown());
        // The followed link opens a new screen and is not loaded in the tab itself.
        Activity page = phone.followLink(tab, "https://demo.contovista.example.com/receipts");
        assertTrue(String.valueOf(page), page instanceof ContovistaWebViewActivity);
        // The toolbar shows whatever title the linked page's web view reports, not a fixed label.
        assertTrue(showsText(page, webView(page).getTitle()));
        return (ContovistaWebViewActivity) page;
    }

    /** The page asks for an image to upload to the stand-in receiver; the user picks the source. */
    private WebView pageAsksForAnImage(ContovistaWebViewActivity page, int source) {
        WebView view = webView(page);
        // postUrl and params are passed through Uri.encode so their colons, slashes, braces and
        // quotes stay inside single query values. imageWidth and imageHeight give the 400 by 300
        // limits the upload is held to.
        phone.followLink(view, "https://demo.contovista.example.com/upload?postUrl="
                + Uri.encode("http://localhost:" + UploadReceiver.PORT + "/contovista/upload")
                + "&params=" + Uri.encode("{\"receipt\":7}") + "&imageWidth=400&imageHeight=300");
        AlertDialog sources = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(showsText(sources.getWindow().getDecorView(), "Add image"));
        // Source 0 is the camera and 1 the gallery, as the intent checks in the callers show.
        tapListItem(phone, sources.getListView(), source);
        phone.settle();
        return view;
    }

    private static byte[] picture() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 60 by 40 bitmap encoded as PNG bytes, for a content URI to serve as the picked
        // gallery image.
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    @Test
    public void theBudgetAssistantShowsItsTabsAndUploadsAPhotoFromTheCamera() {
        ContovistaActivity contovista = (ContovistaActivity) tapFeature(applications(), "Budget assistant");
        View tabs = contovista.findViewById(ViewIds.tabContainer);
        // The budget assistant's window does not show the app name anywhere.
        assertNull(shownText(contovista.getWindow().getDecorView(), "mBanking"));
        assertTrue(showsText(tabs, "Timeline"));
        assertTrue(showsText(tabs, "Spending"));
        assertTrue(showsText(tabs, "Budgets"));
        // The timeline tab loads with the app version, API version and language as query
        // parameters.
        assertEquals("https://demo.contovista.example.com/timeline?appVersion=1.0&apiVersion=2.0&lang=en",
                phone.page(contovista.timelinePage.webView));
        tap(shownText(tabs, "Spending"));
        phone.settle();
        // Tapping the Spending tab moves the pager to page 1.
        assertEquals(1, ((ViewPager) contovista.findViewById(ViewIds.pager)).getCurrentItem());
        assertTrue(contovista.spendingsPage.webView.isShown());

        // As with the forms, the count taken first makes get(taken) this test's upload.
        int taken = UploadReceiver.UPLOADS.size();
        WebView view = pageAsksForAnImage(contovistaPage(contovista.spendingsPage.webView), 0);
        // The camera source sends an image-capture intent to an outside app.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, lastOutsideIntent().getAction());
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        // The camera app answers with an 800 by 600 bitmap in the "data" extra, the way a
        // thumbnail result is returned.
        phone.outsideAppReturns(Activity.RESULT_OK, new Intent().putExtra("data", photo));
        phone.settle(Duration.ofSeconds(3));

        // After the upload the page is told the server's status by a javascript: URL calling
        // uploadState.
        assertEquals("javascript:uploadState(201, 'Created');", shadowOf(view).getLastLoadedUrl());
        UploadReceiver.Upload upload = UploadReceiver.UPLOADS.get(taken);
        assertEquals("{\"receipt\":7}", upload.params);
        assertEquals((byte) 0xff, upload.image[0]);
        // The image begins with the bytes 0xFF 0xD8, the JPEG start-of-image marker, so the photo
        // is sent as JPEG.
        assertEquals((byte) 0xd8, upload.image[1]);

        // a photo over the width limit alone is narrowed to it
        pageAsksForAnImage((ContovistaWebViewActivity) phone.current(), 0);
        // phone.current() is still the linked page's screen, so a second upload is asked for on
        // it.
        phone.outsideAppReturns(Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(800, 200, Bitmap.Config.ARGB_8888)));
        phone.settle(Duration.ofSeconds(3));
        byte[] narrowed = UploadReceiver.UPLOADS.get(taken + 1).image;
        Bitmap sent = BitmapFactory.decodeByteArray(narrowed, 0, narrowed.length);
        // Here 800 by 200 exceeds only the 400 width limit: the width becomes 400 and the height
        // of 200, within 300, is left at 200.
        assertEquals(400, sent.getWidth());
        assertEquals(200, sent.getHeight());
    }

    @Test
    public void anImageFromTheGalleryIsUploadedAndACancelledChoiceIsToldToThePage() {
        ContovistaActivity contovista = (ContovistaActivity) tapFeature(applications(), "Budget assistant");
        ContovistaWebViewActivity page = contovistaPage(contovista.timelinePage.webView);
        int taken = UploadReceiver.UPLOADS.size();
        WebView view = pageAsksForAnImage(page, 1);
        // The gallery source sends a chooser intent instead of a capture intent.
        assertEquals(Intent.ACTION_CHOOSER, lastOutsideIntent().getAction());
        Uri image = Uri.parse("content://media/external/images/media/17");
        // The shadow resolver serves the PNG bytes for this content URI, so the app can read the
        // chosen image.
        shadowOf(page.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(picture()));
        phone.outsideAppReturns(Activity.RESULT_OK, new Intent().setData(image));
        phone.settle(Duration.ofSeconds(3));
        assertEquals("javascript:uploadState(201, 'Created');", shadowOf(view).getLastLoadedUrl());
        // One upload was received for the gallery image.
        assertEquals(taken + 1, UploadReceiver.UPLOADS.size());

        pageAsksForAnImage(page, 1);
        // A cancelled choice returns no data intent.
        phone.outsideAppReturns(Activity.RESULT_CANCELED, null);
        // The page is told status 901 with a cancel message, and no settle is needed before
        // checking it.
        assertEquals("javascript:uploadState(901,'User cancel upload.');", shadowOf(view).getLastLoadedUrl());
        // The cancelled choice sent nothing, so the upload count stays where it was.
        assertEquals(taken + 1, UploadReceiver.UPLOADS.size());
    }

    @Test
    public void theCurrencyExchangeOverviewOpensTheExchangeRates() {
        Activity change = tapFeature(applications(), "Currency exchange");
        assertTrue(showsText(change, "Currency exchange"));
        assertTrue(showsText(change, "MARKETS"));
        Activity rates = tapFeature(change, "Exchange rates");
        // An exact class match: the rates row opens the exchange rates screen itself and not a
        // subclass.
        assertEquals(com.albedor.android.mbanking.bcge.feature.change.exchange_rates.controller.ExchangeRatesActivity.class,
                rates.getClass());
        phone.back();
        // the calculator shares the rates' title; its page names it
        Activity calculator = tapFeature(change, "Currency calculator");
        assertNotNull(shownText(calculator.getWindow().getDecorView(), "Rates"));
        // On the calculator screen the text "Rates" is shown but "Exchange rates" is not.
        assertNull(shownText(calculator.getWindow().getDecorView(), "Exchange rates"));
        assertTrue(showsText(calculator, "Currency calculator"));
    }
}
