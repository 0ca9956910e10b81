/*
 * Serves canned HTTP replies from the app's assets in place of a network. The constructor fills a
 * map from server URLs to asset file names. A key can carry "?"-separated markers, and such a key
 * matches only when every marker occurs in the request body. execute reads a POST body, asks
 * findMockInMap for the best asset and wraps the bytes in a 200 OK response typed as XML, JSON or
 * PDF. Two URLs pick their file by parsing the body. The isContentPdf flag is set during lookup
 * and read by execute afterwards, so the lookup must run before the body is read.
 */
package com.albedor.android.mbanking.base.service.controller;

import android.app.Activity;
import android.text.TextUtils;

import ch.boye.httpclientandroidlib.HttpResponse;
import ch.boye.httpclientandroidlib.HttpVersion;
import ch.boye.httpclientandroidlib.client.methods.HttpPost;
import ch.boye.httpclientandroidlib.client.methods.HttpUriRequest;
import ch.boye.httpclientandroidlib.entity.BasicHttpEntity;
import ch.boye.httpclientandroidlib.message.BasicHttpResponse;
import ch.boye.httpclientandroidlib.message.BasicStatusLine;
import ch.boye.httpclientandroidlib.util.EntityUtils;

import com.albedor.android.mbanking.base.session.model.Session;
import base.BaseApplication;
import app.base.SessionAccessor;
import app.errors.ErrorHandler;
import io.StreamUtils;
import ioutil.IoUtils;
import app.common2.ServerUrls;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Mock Http Client. */
public class MockHttpClient extends AbstractMockHttpClient {

    /**
     * A body equal to this is treated like an empty body, so markers are not checked against it.
     */
    private static final String EMPTY_JSON = "{}";
    /**
     * A bankNrSic value starting with this selects the no-data address file.
     */
    private static final String SIC_NO_DATA_INPUT = "888";
    /**
     * A bankNrBic value starting with this selects the international no-data address file.
     */
    private static final String BIC_NO_DATA_INPUT = "WXYZ";
    private static final String LOG_TAG = "MockHttpClient";
    /**
     * Offsets passed to startPositionTag. One skips only the delimiter character; five skips the
     * delimiter plus the four characters after it.
     */
    private static final Integer OFFSET_DISTANCE_ONE_CHAR = 1;
    private static final Integer OFFSET_DISTANCE_FIVE_CHAR = 5;
    /**
     * Keys are full URL strings, some ending in "?marker" parts; values are file names under
     * responseMocks/ in the assets. As with any HashMap, a repeated key keeps only the last value
     * put.
     */
    private Map<String, String> mockResponses;

    /**
     * Picks the content type for non-PDF replies: application/xml when true, application/json
     * otherwise.
     */
    private final boolean isContentXml;
    /**
     * Only the download-document branch sets this, and execute resets it before each lookup. While
     * set, execute reads raw bytes and labels them application/pdf.
     */
    private boolean isContentPdf = false;

    /**
     * The choice between the full set of mocks and the maintenance set is made once here and stays
     * fixed for the client's life.
     */
    public MockHttpClient(final boolean isContentXml, final boolean maintenanceMode) {
        this.isContentXml = isContentXml;
        initMockResponses(maintenanceMode);
    }

    @Override
    public HttpResponse execute(HttpUriRequest httpRequest) throws IOException {
        // Lookup uses the full URI string, query included, so it must equal a map key exactly.
        URI uri = httpRequest.getURI();
        // Only POST bodies are read. For other methods the content stays "", so markers are never
        // checked and only the fallback path can answer.
        String requestContent = "";
        if (httpRequest instanceof HttpPost) {
            requestContent = EntityUtils.toString(((HttpPost) httpRequest).getEntity());
        }

        // The flag is instance state. Resetting it stops a PDF reply from making the next JSON or
        // XML reply be read as raw bytes.
        isContentPdf = false;
        // Null means no candidate fit. It is raised as an IOException, the same kind a real
        // network failure would give.
        InputStream mockStream = findMockStream(uri, requestContent);
        if (mockStream == null) {
            throw new IOException("No mock response for " + uri);
        }
        String mockResponseContent = null;
        byte[] pdf = null;

        // The stream is read fully into memory and closed in finally, even when reading fails. The
        // entity then holds its own copy of the data.
        try {
            if (isContentPdf) {
                pdf = StreamUtils.readBytes(mockStream); // PDF handling
            } else {
                mockResponseContent = StreamUtils.readString(mockStream, "UTF-8");
            }
        } finally {
            IoUtils.closeInput(mockStream);
        }

        // The status is 200 whichever file was chosen.
        BasicHttpResponse response =
            new BasicHttpResponse(new BasicStatusLine(HttpVersion.HTTP_1_1, HttpURLConnection.HTTP_OK, "OK"));

        BasicHttpEntity entity = new BasicHttpEntity();
        // When the flag is set only pdf was filled, and mockResponseContent is still null, so the
        // two branches must test the same flag.
        if (isContentPdf) { // if it's a PDF don't use the mockResponseContent, as it's empty
            entity.setContent(new ByteArrayInputStream(pdf));
        } else {
            entity.setContent(new ByteArrayInputStream(mockResponseContent.getBytes()));
        }
        entity.setContentEncoding("UTF-8");
        if (isContentPdf) {
            entity.setContentType("application/pdf");
        } else {
            entity.setContentType(isContentXml ? "application/xml" : "application/json");
        }

        response.setEntity(entity);

        // After the authentication URL, a fixed token is stored in the session so that later calls
        // find one there.
        if (shouldSaveCsrfToken(uri)) {
            saveCsrfToken("1234567890");
        }
        return response;
    }

    /**
     *
     * Method startPositionTag return the begin of the position tag.
     *
     * @param body     request body.
     * @param tag      tag to search for.
     * @param endTag   tag used to finish the search.
     * @param position offset distance up to the position.
     * @return returns the remaining tag answer with the specified offset distance.
     */
    private String startPositionTag(
            final String body,
            final String tag,
            final String endTag,
            final int position) {
        //search the tag in the body of the request
        String remaining = body.substring(body.indexOf(tag));
        // Returns everything after the delimiter, not one isolated value, which is why callers
        // only test prefixes. Example: body `value="CHxx..." more`, tag "value=", endTag "\"",
        // position 1 gives `CHxx..." more`. The tag must be in the body: if indexOf returns -1,
        // substring throws StringIndexOutOfBoundsException.
        return remaining.substring(remaining.indexOf(endTag) + position);
    }

    /**
     * Method that finds the mock depending on the uri and the request content.
     *
     * @param uri            url to the server to get the mock depending on it
     * @param requestContent the request content that is needed to find the mock
     * @return the InputStream of the corresponding mock.
     */
    private InputStream findMockStream(final URI uri, final String requestContent) {
        // Only the map built at construction is searched.
        return findMockInMap(uri.toString(), requestContent, mockResponses);
    }

    /**
     * Method that find the mock resource for the url in the map.
     *
     * @param url        the url to find the mock
     * @param requestContent the request content that is needed by some mocks to find the right
     *                       mock response
     * @param mocks      the collection to scan for mocks
     * @return the InputStream of the corresponding mock.
     */
    private InputStream findMockInMap(String url, String requestContent, Map<String, String> mocks) {
        // Collects every candidate for this URL: the plain key plus any key made of the URL and
        // "?markers".
        final Map<String, String> filteredForUrls = new HashMap<>();

        for (Map.Entry<String, String> candidate : mocks.entrySet()) {
            // Example: for URL "U", the keys "U" and "U?DOMESTIC" both enter the filtered map, but
            // "UV" does not.
            if (candidate.getKey().equals(url) || candidate.getKey().contains(url + "?")) {
                filteredForUrls.put(candidate.getKey(), candidate.getValue());
                /*this here is to handle different addresses "bank account" pages */
                if (url.equals(BaseApplication.getInstance().getResourceProvider().getAddressForBankAccountUrl())) {
                    filteredForUrls.clear();
                    /* filters the file name that needs to be returned according to the body (content)*/
                    filteredForUrls.put(candidate.getKey(), getAddressForBackAccountResponse(requestContent));
                } else if (url.equals(BaseApplication.getInstance().getResourceProvider().getBlockDebitCardUrl())) {
                    // Same as above for blocking a debit card: the file depends on the
                    // confirmation value in the body.
                    filteredForUrls.clear();
                    filteredForUrls.put(candidate.getKey(), getBlockDebitResponse(requestContent));
                }
            }
        }

        // Holds the reply used when no keyed candidate matched the body.
        String fallbackResponse = null;

        // A download-link request for this one document id is answered before the map is searched.
        if (url.equals(BaseApplication.getInstance().getResourceProvider()
                .getDownloadDocumentsUrl("5cc681a6e7372ce95ee6122b41573605a192249473885963154822"))) {
            return getMockInputStream("create_download_link_response.json");
        }

        // The PDF URL sets the flag that execute reads once this call returns. It is answered
        // here, so the map value registered for it is never used.
        if (url.equals(getMockDownloadDocumentUrl())) {
            isContentPdf = true;
            return getMockDownloadDocument();
        }


        // find best matching mock
        int atLeastSegments = -1;
        // atLeastSegments starts at -1 and grows with each better match; bestResponse is the file
        // of the keyed candidate with the most segments whose markers all appear in the body.
        String bestResponse = null;

        for (Map.Entry<String, String> candidate : filteredForUrls.entrySet()) {
            // Markers are only checked against a real body: not empty and not "{}".
            if (candidate.getKey().contains("?") && !requestContent.isEmpty() && !requestContent.equals(EMPTY_JSON)) {
                // Example: "U?standingOrder?DOMESTIC?orderId" splits into 4 segments. Segment 0 is
                // the URL; segments 1 to 3 must each occur in the body.
                String[] segments = candidate.getKey().split("\\?");
                boolean fitsRequest = true;
                // The loop stops at the first marker missing from the body.
                for (int i = 1; fitsRequest && i < segments.length; i++) {
                    fitsRequest = requestContent.contains(segments[i]);
                }
                if (fitsRequest) {
                    // Longer matches beat shorter ones. Example: a body containing standingOrder,
                    // DOMESTIC and orderId fits keys with 2, 3 and 4 segments, and the 4-segment
                    // edit file wins. Ties keep whichever key the HashMap iterated first.
                    if (atLeastSegments < segments.length) {
                        atLeastSegments = segments.length;
                        bestResponse = candidate.getValue();
                    }
                }
            } else if (fallbackResponse == null || !candidate.getKey().contains("?")) {
                // Plain keys land here, and so do keyed ones when the body is empty or "{}" and
                // no fallback is set yet. A plain key always wins over keyed ones.
                fallbackResponse = candidate.getValue();
            }
        }

        // A body match beats the fallback. TextUtils.isEmpty treats both null and "" as absent.
        if (!TextUtils.isEmpty(bestResponse)) {
            return getMockInputStream(bestResponse);

        } else if (!TextUtils.isEmpty(fallbackResponse)) {
            return getMockInputStream(fallbackResponse);
        }

        // Nothing fitted, so execute turns this into an IOException.
        return null;
    }

    /**
     * Get mock for back account response use case.
     *
     * @param body the body
     * @return the mock file name for the bank account address request
     */
    private String getAddressForBackAccountResponse(final String body) {
        //  startPositionTag is to get the position of tag that is searched.
        String iban = startPositionTag(body, "value=", "\"", OFFSET_DISTANCE_ONE_CHAR);
        // The defaults are "", so prefix checks on fields absent from the body are false.
        String bankNrBic = "";
        String bankNrKind = "";
        String bankNrSic = "";

        // Only when the body has bankNrKind is a second field read: the SIC value if present,
        // otherwise the BIC value.
        boolean isNrKind = body.contains("bankNrKind");
        if (isNrKind) {
            // Takes the text after the first ">" that follows "bankNrKind>".
            bankNrKind = startPositionTag(body, "bankNrKind" + ">", ">", OFFSET_DISTANCE_ONE_CHAR);
            boolean isNrSic = body.contains("bankNrSic");
            if (isNrSic) {
                //  startPositionTag is to get the position of tag that is searched.
                bankNrSic = startPositionTag(body, "bankNrSic" + ">", ">", OFFSET_DISTANCE_ONE_CHAR);
            } else {
                //  startPositionTag is to get the position of tag that is searched.
                bankNrBic = startPositionTag(body, "bankNrBic" + ">", ">", OFFSET_DISTANCE_FIVE_CHAR);
            }
        }

        // Domestic reply when the IBAN starts with CH or LI, or when the kind starts with SIC and
        // the SIC is not the no-data marker. Any other body goes into the branch below.
        if (!iban.startsWith("CH") && !iban.startsWith("LI") &&
                (!bankNrKind.startsWith("SIC") || bankNrSic.startsWith(SIC_NO_DATA_INPUT))) {
            // International file when the IBAN, or the BIC, starts with DE or AT. This check comes
            // before the no-data markers, so a DE IBAN with SIC 888 still gets this file.
            if (iban.startsWith("DE") || iban.startsWith("AT") ||
                    ((bankNrBic.startsWith("DE") || bankNrBic.startsWith("AT")) &&
                            !bankNrBic.startsWith(BIC_NO_DATA_INPUT))) { // Mock use case: no valid data

                return "get_address_for_bank_account_response_international.xml";
            }

            // Example: IBAN "FR..." with no bankNrKind has every field empty, so it passes the
            // checks above, misses both markers and ends with the no_sepa file.
            if (bankNrSic.startsWith(SIC_NO_DATA_INPUT)) { // SIC provide no result
                return "get_address_for_bank_account_response_nodata.xml";
            } else if (bankNrBic.startsWith(BIC_NO_DATA_INPUT)) { // BIC provide no result
                return "get_address_for_bank_account_response_nodata_international.xml";
            } else {
                return "get_address_for_bank_account_response_international_no_sepa.xml";
            }
        }

        // Reached for domestic bodies as decided at the first check.
        return "get_address_for_bank_account_response.xml";
    }

    /**
     * Example: "confirmation=true&resolution=..." gives the block file, and any other confirmation
     * value gives the confirmation-step file. Both keys must be present with confirmation first,
     * or substring throws StringIndexOutOfBoundsException.
     */
    private String getBlockDebitResponse(final String body) {
        final String key1 = "confirmation=";
        final String key2 = "resolution=";
        // The slice runs from "confirmation=" up to "resolution=", so "true" is looked for only in
        // the confirmation value.
        String key1Value = body.substring(body.indexOf(key1), body.indexOf(key2));

        if (key1Value.contains("true")) {
            return "block_debit_card_response.xml";
        } else {
            return "block_debit_card_confirmation_response.xml";
        }
    }

    /**
     * Both the map entry and the lookup in findMockInMap call this method, so they agree on the
     * URL as long as the base URL does not change between them.
     */
    public String getMockDownloadDocumentUrl() {
        return BaseApplication.getInstance()
                              .getResourceProvider()
                              .getBaseUrl() + "/api/downloads/eUpnK1BEOThiT2pFclVjckVPVVEvSTVKOXNVcTMwWmxybWFlTm80YklEamR1YnRiSzRPRXhNNFVBdHNtd291VEorN1ROWHhEWkpkWW9Qc0g0MEdOM1RyOTM4Z2tRdDY3THZYQUFKanRoWXJTc1poYVc1TkNaaVR6S3RHZjdnNnd5a2FLSnFkeGxDWGs=";
    }

    /**
     * Reads the whole PDF asset into memory and closes the asset stream before returning the copy.
     */
    private InputStream getMockDownloadDocument() {
        try {
            InputStream inputStream = BaseApplication.getInstance()
                                                     .getAssets()
                                                     .open("responseMocks/demo-eDocument.pdf");

            try {
                // The finally closes the asset whether reading succeeds or fails.
                return new ByteArrayInputStream(StreamUtils.readBytes(inputStream));
            } finally {
                IoUtils.closeInput(inputStream);
            }
        } catch (IOException e) {
            ErrorHandler.handleRuntimeException((Activity) BaseApplication.getInstance().getApplicationContext(), new RuntimeException(e),
                "");
        }

        // Reached only after a read failure has been reported. execute then throws IOException for
        // the missing stream.
        return null;
    }

    /**
     * Returns the open asset stream, and the caller must close it; execute does so in its finally
     * block.
     */
    private InputStream getMockInputStream(final String mockFileName) {
        try {

            String filePath = "responseMocks/" + mockFileName;
            return BaseApplication.getInstance().getAssets().open(filePath);

        } catch (IOException ioe) {
            ErrorHandler.handleRuntimeException((Activity) BaseApplication.getInstance().getApplicationContext(),
                new RuntimeException("Failed to get mock input stream.", ioe), "");
            // A file name in the map with no matching asset is reported, then fails as an
            // unchecked RuntimeException rather than as the IOException execute uses for an
            // unknown URL.
            throw new RuntimeException(ioe);
        }
    }

    /**
     * Init the mock responses from for first time.
     * In the mockResponses is indicated for each of the requests(Server Url) with
     * the name of the file that must be returned(MockResponse).
     *
     * @param maintenanceMode boolean value to indicate if we need a maintenance response.
     */
    private void initMockResponses(final boolean maintenanceMode) {
        // All keys come from this provider at construction time, so later changes to its URLs do
        // not reach the map.
        ServerUrls serverUrls = BaseApplication.getInstance().getResourceProvider();

        // The map is rebuilt from scratch, so nothing carries over from an earlier instance.
        mockResponses = new HashMap<>();

        // These two entries are registered in both modes. In maintenance mode they are the only
        // ones, so every other URL gets no reply.
        mockResponses.put(serverUrls.getErgonAirlockUrl(), "airlock_maintenance_response.json");

        mockResponses.put(serverUrls.getJemmicUSafeUrl(), "usafe_maintenance_response.json");

        // In maintenance mode the subclass hook at the end is not called either.
        if (!maintenanceMode) {

            // No plain key exists for this URL. An empty body still gets this file through the
            // fallback branch, but a non-empty body without the marker gets none, and execute
            // throws.
            mockResponses.put(serverUrls.getActivationUrl() + "?activationRequest", "activation_response.xml");
            mockResponses.put(serverUrls.getLoginUrl() + "?loginRequest", "login_response.xml");
            mockResponses.put(serverUrls.getLoginLightUrl(), "login_light_response.xml");
            mockResponses.put(serverUrls.getLogoutUrl(), "logout_response.xml");
            mockResponses.put(serverUrls.getPermissionAndDefaultUrl(), "get_permission_and_default_response.xml");

            mockResponses.put(serverUrls.getCountersUrl(), "get_counters_response.xml");

            mockResponses.put(serverUrls.getOverview30Url(), "get_overview30_response.xml");

            mockResponses.put(serverUrls.getElasticSearchAuthenticationUrl(),
                "ib_authenticate_response.json");

            mockResponses.put(serverUrls.getElasticSearchIndexStateUrl(),
                "ib_index_payments_state_response.json");

            // The marker includes the quotes, so only a body with entryNumber="1" gets response4;
            // other bookings bodies fall back to response5.
            mockResponses.put(serverUrls.getAccountBookingsUrl() + "?entryNumber=\"1\"",
                "get_account_bookings_response4.xml");
            mockResponses.put(serverUrls.getAccountBookingsUrl(), "get_account_bookings_response5.xml");

            mockResponses.put(serverUrls.getFutureAccountBookingsUrl() + "?entryNumber=\"1\"",
                "get_future_account_bookings_response.xml");
            mockResponses.put(serverUrls.getFutureAccountBookingsUrl(),
                "get_future_account_bookings_response2.xml");

            mockResponses.put(serverUrls.getAccountBookingDetailsWithWagePaymentUrl(),
                "get_account_booking_details_with_wage_payment_response.xml");

            mockResponses.put(serverUrls.getDepotPositionsUrl(), "get_depot_positions_response.xml");
            // A body containing withZeroStock="1" gets the zero-stock file; others fall back to
            // the plain key above.
            mockResponses.put(serverUrls.getDepotPositionsUrl() + "?withZeroStock=\"1\"",
                "get_depot_positions_response_with_zero_stock.xml");
            mockResponses.put(serverUrls.getDepotPositionBookingsUrl(),
                "get_depot_position_bookings_response.xml");

            mockResponses.put(serverUrls.getPaymentDefaultsUrl(), "get_payment_defaults_response.xml");

            mockResponses.put(serverUrls.getPaymentsUrl(), "get_payments_response.xml");
            mockResponses.put(serverUrls.getTrustedRecipientsUrl(), "get_trusted_recipients_response.xml");
            mockResponses.put(serverUrls.getElasticSearchIndexPaymentsUrl(),
                "ib_index_state.json");

            mockResponses.put(serverUrls.getElasticSearchAccountsUrl("1"), "search_recipients_response.json");

            mockResponses.put(serverUrls.getCancelPaymentUrl(), "cancel_payment_response.xml");
            // A body naming standingOrderId gets the standing-order file; other cancel bodies fall
            // back to the plain key above.
            mockResponses.put(serverUrls.getCancelPaymentUrl() + "?standingOrderId", "cancel_standing_order_response.xml");
            mockResponses.put(serverUrls.getSubmitPaymentUrl(), "submit_payment_response_account_transfer.xml");

            // Both markers map to the same file, and there is no plain key, so a non-empty body
            // naming neither marker gets no reply.
            mockResponses.put(serverUrls.getAddressForPostAccountUrl() + "?ORANGE_PAYMENT_SLIP",
                "get_address_for_post_account_response.xml");
            mockResponses.put(serverUrls.getAddressForPostAccountUrl() + "?RED_PAYMENT_SLIP",
                "get_address_for_post_account_response.xml");

            mockResponses
                    .put(serverUrls.getAddressForBankAccountUrl(), "get_address_for_bank_account_response.xml");
            mockResponses
                    .put(serverUrls.getAddressForBankAccountUrl(),
                            "get_address_for_bank_account_response_international.xml");
            // This is the same key as the two puts above, so this value is the one stored. Lookups
            // ignore it anyway, because findMockInMap picks the file from the request body.
            mockResponses
                    .put(serverUrls.getAddressForBankAccountUrl(),
                            "get_address_for_bank_account_response_international_no_sepa.xml");
            mockResponses
                    .put(serverUrls.getCheckBeneficiaryUrl(), "check_beneficiary_response.xml");

            // The slip-type markers pick a file per payment type. A body with none of them falls
            // back to the account-transfer file registered earlier.
            mockResponses.put(serverUrls.getSubmitPaymentUrl() + "?ORANGE_PAYMENT_SLIP",
                    "submit_payment_response_orange.xml");

            mockResponses.put(serverUrls.getSubmitPaymentUrl() + "?RED_PAYMENT_SLIP",
                    "submit_payment_response_red.xml");

            mockResponses.put(serverUrls.getSubmitPaymentUrl() + "?DOMESTIC",
                    "submit_payment_response_domestic.xml");

            mockResponses.put(serverUrls.getSubmitPaymentUrl() + "?INTERNATIONAL",
                    "submit_payment_response_international.xml");

            mockResponses.put(serverUrls.getPaymentsVisaUrl(), "get_payments_visa_response.xml");
            mockResponses
                    .put(serverUrls.getStandingOrdersVisaUrl(), "get_standing_orders_visa_response.xml");

            mockResponses.put(serverUrls.getStandingOrdersUrl(), "get_standing_orders_response.xml");
            mockResponses.put(serverUrls.getSubmitVisaUrl(), "submit_visa_response.xml");

            // Two markers outrank the one-marker slip keys, so a standing-order body gets these
            // files.
            mockResponses.put(serverUrls.getSubmitPaymentUrl() + "?standingOrder?accountTransfer",
                    "submit_payment_response_standing_account_transfer.xml");
            mockResponses.put(serverUrls.getSubmitPaymentUrl() + "?standingOrder?RED_PAYMENT_SLIP",
                    "submit_payment_response_standing_red.xml");
            mockResponses.put(serverUrls.getSubmitPaymentUrl() + "?standingOrder?ORANGE_PAYMENT_SLIP",
                    "submit_payment_response_standing_orange.xml");
            mockResponses.put(serverUrls.getSubmitPaymentUrl() + "?standingOrder?DOMESTIC",
                    "submit_payment_response_standing_domestic.xml");
            mockResponses.put(serverUrls.getSubmitPaymentUrl() + "?standingOrder?INTERNATIONAL",
                    "submit_payment_response_standing_international.xml");

            // The extra orderId marker makes these three-marker keys outrank the standing-order
            // keys when the body contains an order id.
            mockResponses.put(serverUrls.getSubmitPaymentUrl() + "?standingOrder?accountTransfer?orderId",
                    "submit_payment_response_standing_edit_account_transfer.xml");
            mockResponses.put(serverUrls.getSubmitPaymentUrl() + "?standingOrder?RED_PAYMENT_SLIP?orderId",
                    "submit_payment_response_standing_edit_red.xml");
            mockResponses.put(serverUrls.getSubmitPaymentUrl() + "?standingOrder?ORANGE_PAYMENT_SLIP?orderId",
                    "submit_payment_response_standing_edit_orange.xml");
            mockResponses.put(serverUrls.getSubmitPaymentUrl() + "?standingOrder?DOMESTIC?orderId",
                    "submit_payment_response_standing_edit_domestic.xml");
            mockResponses.put(serverUrls.getSubmitPaymentUrl() + "?standingOrder?INTERNATIONAL?orderId",
                    "submit_payment_response_standing_edit_international.xml");

            mockResponses.put(serverUrls.getZenrenexUrl(), "get_zenrenex_response.xml");
            mockResponses.put(serverUrls.getRejectEbillUrl(), "reject_ebill_response.xml");

            mockResponses.put(serverUrls.getSubmitEbillUrl() + "?ORANGE_PAYMENT_SLIP",
                    "submit_e_bill_response_orange.xml");
            mockResponses.put(serverUrls.getSubmitEbillUrl() + "?RED_PAYMENT_SLIP",
                    "submit_e_bill_response_red.xml");

            mockResponses.put(serverUrls.getSubmitReadUrl(), "submit_read_response.xml");

            mockResponses.put(serverUrls.getTermAcceptanceEbillUrl(), "get_term_acceptance_ebill_response.xml");
            mockResponses.put(serverUrls.getSetTermAcceptanceEbillUrl(), "set_term_acceptance_ebill_response.xml");
            mockResponses.put(serverUrls.getTermContentEbillUrl(), "get_term_content_ebill_response.xml");
            mockResponses.put(serverUrls.getRegisterEbillUrl(), "register_ebill_response.xml");
            mockResponses.put(serverUrls.getAllowAccountEbillUrl(), "allow_account_ebill_response.xml");
            mockResponses
                    .put(serverUrls.getSingleSignOnEbillUrl(), "single_sign_on_ebill_response.xml");

            mockResponses
                    .put(serverUrls.getPortalUrlParametersEbillUrl(), "portal_url_parameters_ebill_response.xml");

            mockResponses.put(serverUrls.getMessagesUrl(), "get_messages_response.xml");
            mockResponses.put(serverUrls.getIncomingMailsUrl(), "get_incoming_mails_response_271.xml");
            mockResponses.put(serverUrls.getSetMailStateReadUrl(), "set_mail_state_read_response.xml");
            mockResponses.put(serverUrls.getMailDefaultsUrl(), "get_mail_defaults_response.xml");

            mockResponses.put(serverUrls.getDeleteMailUrl(), "delete_mail_response.xml");
            mockResponses.put(serverUrls.getSendMailUrl(), "send_mail_response.xml");
            mockResponses.put(serverUrls.getOutgoingMailsUrl(), "get_outgoing_mails_response_271.xml");

            // The attachment id in the body is the marker that picks the file.
            mockResponses.put(serverUrls.getDownloadMailAttachmentUrl() + "?12345",
                "download_mail_attachment_response_12345_271.xml");
            mockResponses.put(serverUrls.getDownloadMailAttachmentUrl() + "?12346",
                "download_mail_attachment_response_12346_271.xml");

            mockResponses
                    .put(serverUrls.getReplacementCardDetailsUrl(), "get_replacement_card_details_response.xml");

            mockResponses.put(serverUrls.getOrderPinCreditCardUrl(), "order_pin_credit_card_response_confirm.xml");
            mockResponses.put(serverUrls.getOrderReplacementCreditCardUrl(),
                "order_replacement_credit_card_response.xml");
            mockResponses.put(serverUrls.getOrderReplacementCardUrl(), "order_replacement_card_response.xml");

            mockResponses.put(serverUrls.getCardsListUrl(), "get_cards_response.xml");

            mockResponses.put(serverUrls.getCardMultikontoUrl(), "get_card_multiaccount_response.xml");
            mockResponses.put(serverUrls.getSubmitCardMultikontoUrl(), "submit_card_multiaccount_response.xml");

            // The value here is replaced at lookup by the file chosen in getBlockDebitResponse.
            mockResponses.put(serverUrls.getBlockDebitCardUrl(), "block_debit_card_confirmation_response.xml");
            mockResponses.put(serverUrls.getUnblockDebitCardUrl(), "unblock_debit_card_response.xml");

            mockResponses.put(serverUrls.getBlockCreditCardUrl(), "block_credit_card_response.xml");
            mockResponses.put(serverUrls.getUnblockCreditCardUrl(), "unblock_credit_card_response.xml");

            mockResponses.put(serverUrls.getCardRegiFraudUrl(), "get_card_ralnodex_response.xml");
            mockResponses.put(serverUrls.getSubmitCardRegiFraudUrl(), "submit_card_ralnodex_mock_response.xml");

            //todo: Check how we should handle those URLs
            mockResponses.put(serverUrls.getCardsUrl(), "cards_response.json");
            // These keys are built by passing null for every argument, so a request matches only
            // if its URL equals what the provider returns for those nulls.
            mockResponses.put(serverUrls.getCardBlockingReasonsUrl(null), "blocking_reasons_response.json");
            mockResponses.put(serverUrls.getCardUnblockingReasonsUrl(null), "unblocking_reasons_response.json");
            mockResponses.put(serverUrls.getBlockCardUrl(null, null), "block_card_response.json");
            mockResponses.put(serverUrls.getUnblockCardUrl(null, null), "unblock_card_response.json");
            mockResponses
                    .put(serverUrls.getFenroRiaDetailsUrl(null), "replacement_details_response.json");
            mockResponses
                    .put(serverUrls.getFenroRiaUrl(null, null, null),
                            "order_card_replacement_response.json");
            mockResponses
                    .put(serverUrls.getCardRalnoDexRegionsUrl(null), "ralnodex_regions_response.json");
            mockResponses
                    .put(serverUrls.getSubmitRalnoDexUrl(null, null), "card_ralnodex_response.json");
            mockResponses
                    .put(serverUrls.getCardsUpdateMonthlyLimitUrl(null, null),
                            "change_monthly_limit_response.json");

            mockResponses.put(serverUrls.getNewsServiceUrl(), "get_news_response.xml");

            mockResponses.put(serverUrls.getOrderOverviewUrl(), "get_order_overview_response.xml");
            mockResponses.put(serverUrls.getCancelOrderUrl(), "cancel_order_response.xml");

            mockResponses.put(serverUrls.getValorUrl(), "get_valor_response.xml");
            mockResponses.put(serverUrls.getDefaultStockOrderUrl(), "get_default_stock_order_response.xml");
            mockResponses.put(serverUrls.getCheckStockOrderUrl(), "check_stock_order_response.xml");
            mockResponses.put(serverUrls.getAcceptStockOrderUrl(), "accept_stock_order_response.xml");

            mockResponses
                    .put(serverUrls.getExchangeRatesServiceUrl(), "exchange_rates_response.xml");
            mockResponses.put(serverUrls.getPreciousVeldeVelServiceUrl(),
                "precious_metal_rates_response.xml");

            mockResponses.put(serverUrls.getContactsServiceUrl(), "get_contacts_response.xml");
            mockResponses.put(serverUrls.getLocationsServiceUrl(), "get_locations_service_response.xml");

            mockResponses.put(serverUrls.getConsultantUrl(), "get_consultant_response.xml");

            //push notifications
            mockResponses
                    .put(serverUrls.getNotificationChannelsUrl(), "notification_channels_response.json");
            // saving channels POSTs them to the same URL; a GET (empty body) falls back to the
            // plain key above
            mockResponses
                    .put(serverUrls.getNotificationChannelsUrl() + "?enabled", "save_notification_channels_response.json");
            // The plain key above answers GET requests with an empty body; a POST whose body
            // contains "enabled" gets the save file.
            mockResponses
                    .put(serverUrls.getRegisteredDevicesForPushUrl(), "registered_devices_response_new.json");
            mockResponses
                    .put(serverUrls.getRegisteringPushNotificationsUrl(null), "register_device_response.json");
            mockResponses
                    .put(serverUrls.getDeregisterPushNotificationsUrl(null, null, null),
                            "deregister_device_response.json");
            // One exact key per settings type, each with its own file.
            mockResponses
                    .put(serverUrls.getNotificationSettingsUrl(
                        "CANCEL_ORDER"), "notification_settings_response_CANCEL_ORDER.json");
            mockResponses
                    .put(serverUrls.getNotificationSettingsUrl(
                        "EDOCUMENT"),
                            "notification_settings_response_EDOCUMENT.json");
            mockResponses
                    .put(serverUrls.getNotificationSettingsUrl(
                        "PAYMENT_VISA"),
                            "notification_settings_response_PAYMENT_VISA.json");
            mockResponses
                    .put(serverUrls.getNotificationSettingsUrl(
                        "RATE_CHANGE"),
                            "notification_settings_response_RATE_CHANGE.json");
            mockResponses
                    .put(serverUrls.getNotificationSettingsUrl(
                        "SECUREMAIL"),
                            "notification_settings_response_SECUREMAIL.json");

            mockResponses
                    .put(serverUrls.getAllAccountsUrl(), "notification_topics_assets_accounts_response.json");

            //account topic
            mockResponses
                    .put(serverUrls.getAccountNotificationSettingUrl(null), "notification_settings_response_ACCOUNT.json");
            // The with-id variants answer with an empty JSON file.
            mockResponses
                    .put(serverUrls.getAccountNotificationSettingUrlWithId(null), "empty_response.json");

            mockResponses.put(serverUrls.getAccountAliasUrl(null),
                "notification_settings_response_ALIAS_ACCOUNT.json");
            mockResponses.put(serverUrls.getAccountAliasUrlWithId(null), "empty_response.json");

            //custody topic
            mockResponses
                    .put(serverUrls.getCustodyAccountNotificationSettingUrl(null),
                            "notification_settings_response_CUSTODY_ACCOUNT.json");
            // Both order types share one empty reply file.
            mockResponses
                    .put(serverUrls.getPutCustodyAccountNotificationSettingForTypeUrl(null, "BUY_ORDER"),
                            "empty_response.json");
            mockResponses
                    .put(serverUrls.getPutCustodyAccountNotificationSettingForTypeUrl(null, "SELL_ORDER"),
                            "empty_response.json");

            mockResponses.put(serverUrls.getCustodyAccountAliasUrl(null),
                "notification_settings_response_ALIAS_CUSTODY_ACCOUNT.json");
            mockResponses
                    .put(serverUrls.getCustodyAccountAliasUrlWithId(null), "empty_response.json");

            //edocuments
            mockResponses.put(serverUrls.getDocumentsGroupedAllUrl(), "edocuments_all_documents_response.json");
            mockResponses
                    .put(serverUrls.getDocumentsGroupedUnreadUrl(), "edocuments_unread_documents_response.json");

            // The month keys hold fixed arguments, so only requests for exactly these filters and
            // months are answered.
            mockResponses.put(serverUrls.getDocumentsForMonthUrl("ALL", 3, 2021, 6),
                "edocuments_get_documents_for_june_show_more.json");
            mockResponses.put(serverUrls.getDocumentsForMonthUrl("UNREAD", 3, 2021, 6),
                "edocuments_get_documents_for_june_show_more.json");

            mockResponses.put(serverUrls.getDocumentsForMonthUrl("ALL", 0, 2021, 5),
                "edocuments_get_documents_for_may.json");
            mockResponses.put(serverUrls.getDocumentsForMonthUrl("UNREAD", 0, 2021, 5),
                "edocuments_get_documents_for_may.json");

            mockResponses.put(serverUrls.getDocumentsForMonthUrl("ALL", 0, 2012, 6),
                "edocuments_get_documents_for_may.json");

            // Both contactless keys use the card id "1"; other ids get no reply.
            mockResponses.put(serverUrls.getActivateContactlessPaymentUrl("1"),
                "contactless_payment_activation_response.json");
            mockResponses.put(serverUrls.getDeactivateContactlessPaymentUrl("1"),
                "contactless_payment_deactivation_response.json");

            mockResponses.put(serverUrls.getDocumentsForMonthUrl("UNREAD", 0, 2012, 6),
                "edocuments_get_documents_for_may.json");

            // findMockInMap answers one specific document id before the map is used; this entry
            // covers the URL built with null.
            mockResponses
                    .put(serverUrls.getDownloadDocumentsUrl(null), "create_download_link_response.json");

            // findMockInMap answers this URL from getMockDownloadDocument before it reads this
            // value.
            mockResponses.put(getMockDownloadDocumentUrl(), "demo-eDocument.pdf");

            // Another exact key: only a request for this URL gets the unread-counter file.
            mockResponses.put(serverUrls.getUnreadDocumentsCounterUrl(), "edocuments_unread_counter_response.json");

            // Runs last, so a subclass entry with the same key replaces any entry above. It runs
            // inside the constructor, so an override sees its subclass's fields before their
            // initializers have run.
            addAdditionalCustomMockResponses(mockResponses);

        }

    }

    /**
     * Saves the csrf token in the current session, if there is one.
     *
     * @param csrfTokenValue is a given token of the user to save.
     */
    private void saveCsrfToken(final String csrfTokenValue) {
        // With no current session the token is dropped without any error.
        Session session = SessionAccessor.getSession();
        if (session != null) {
            session.setCsrfToken(csrfTokenValue);
        }
    }

    /**
     * Checks whether the given URI is the elastic search authentication URL, after which a token is saved.
     *
     * @param uri is given URI.
     * @return true if a csrf token should be saved.
     */
    private boolean shouldSaveCsrfToken(final URI uri) {
        // The URIs are compared as whole strings, so a query or trailing slash makes them differ.
        String url = BaseApplication.getInstance().getResourceProvider().getElasticSearchAuthenticationUrl();
        String uriString = uri.toString();
        return url.equals(uriString);
    }

    /**
     * Hook for subclasses to add further mock responses.
     *
     * @param map add responses here.
     */
    public void addAdditionalCustomMockResponses(final Map<String, String> map) {

    }
}
