/*
 * Holds the state of one logged-in banking session: the CSRF token, server responses for
 * permissions, overview, trusted recipients and defaults, the mail list, downloaded attachments,
 * and the badge counters shown per feature. Counters live in one map keyed by feature name, and
 * the update and decrement methods all go through updateCounterForFeatures, which creates a
 * counter on first use and reports whether it changed. Payments is a derived counter:
 * updateTotalPaymentCounters refreshes visieren, zenreNex and sign-later first and then sums their
 * badges. Those three features are gated by preference flags read on every call, so a disabled
 * feature keeps its previous counter.
 */
package com.albedor.android.mbanking.base.session.model;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.navigation.main_menu.model.Counter;
import com.albedor.android.mbanking.base.service.model.AdvicePermissions;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.base.session.login.model.CountersResponse;
import com.albedor.android.mbanking.feature.assets.model.OverviewResponse;
import com.albedor.android.mbanking.feature.mailbox.model.Mail;
import com.albedor.android.mbanking.feature.mailbox.model.MailDefaultsResponse;
import com.albedor.android.mbanking.feature.payments.model.PaymentDefaultsResponse;
import com.albedor.android.mbanking.feature.payments.model.trusted_recipients.RecipientType;
import com.albedor.android.mbanking.feature.payments.model.trusted_recipients.TrustedRecipientsResponse;
import com.albedor.android.mbanking.feature.payments.wizard.select_account.model.Recipient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.base.PreferenceAccessor;

import app.zenrenex.leon.LeonSession;

import org.apache.commons.lang3.ObjectUtils;

public class Session {

    /**
     * Callback that receives the whole counter map, keyed by feature name.
     */
    public interface CounterUpdateListener {
        void onCountersUpdate(Map<String, Counter> countersMap);
    }

    private String csrfToken;
    private boolean indexingSuccessful = false;
    private boolean chatCounterInitialized = false;
    /**
     * Null until setLeonSession is called, and null again after invalidateLeonSession.
     */
    private LeonSession leonSession = null;
    private TrustedRecipientsResponse trustedRecipientsResponse;
    private PermissionAndDefaultResponse permissionsAndDefaultsResponse;
    private List<Mail> mailList;
    /**
     * Final and returned as the same instance by its getter, so callers add to and read this set
     * directly.
     */
    private final Set<String> downloadedAttachments;
    private OverviewResponse overviewResponse;
    private PaymentDefaultsResponse paymentDefaults;
    private MailDefaultsResponse mailDefaults;

    /**
     * Badge counters keyed by feature name; entries are added on first update and are not removed,
     * only set to zero by clearCounters.
     */
    private final Map<String, Counter> countersMap;

    public Session(PermissionAndDefaultResponse permissionsAndDefaultsResponse, CountersResponse countersResponse,
        OverviewResponse overviewResponse) {
        this.permissionsAndDefaultsResponse = permissionsAndDefaultsResponse;
        downloadedAttachments = new HashSet<>();
        this.overviewResponse = overviewResponse;
        // The map must exist before updateCounters runs below. Even with a null countersResponse
        // the payments counter is created with a total of 0, because updateTotalPaymentCounters
        // always writes it.
        countersMap = new HashMap<>();
        updateCounters(countersResponse);
    }

    private int getUnreadAndOpenEbillCounters(CountersResponse countersResponse) {
        return countersResponse.getUnreadEbillCounter() + countersResponse.getOpenEbillCounter();
    }

    // the result only reflects whether the last feature's counter changed
    private boolean updateCounterForFeatures(int updatedCounterValue, Feature... features) {
        // A missing counter starts as a new Counter, so the first update for a feature adds it to
        // the map. The change test compares the previous badge number with the new raw value: for
        // a counter whose badge was 4, setting 4 gives false and setting 6 gives true.
        boolean updated = false;
        for (Feature feature : features) {
            Counter previousCounter = ObjectUtils.defaultIfNull(countersMap.get(feature.featureName), new Counter());
            int prevNotEhCount = previousCounter.calculateBadgeNumber();
            previousCounter.setCounterValue(updatedCounterValue);
            countersMap.put(feature.featureName, previousCounter);
            updated = prevNotEhCount != updatedCounterValue;
        }
        return updated;
    }

    public void setChatCounterInitialized(boolean chatCounterInitialized) {
        this.chatCounterInitialized = chatCounterInitialized;
    }

    /**
     * Always returns a new list, empty when no trusted recipients response is stored or any nested
     * part is null; each RecipientType is wrapped in a Recipient in the same order.
     */
    public List<Recipient> fetchLastRecipientsList() {
        List<Recipient> searchList = new ArrayList<>();
        if ((trustedRecipientsResponse != null) && (trustedRecipientsResponse.getRecipients() != null)
                && (trustedRecipientsResponse.getRecipients().getRecipient() != null)) {

            List<RecipientType> recipientTypes = trustedRecipientsResponse.getRecipients().getRecipient();
            if (recipientTypes != null) {
                for (RecipientType r : recipientTypes) {
                    Recipient r1 = new Recipient(r);
                    searchList.add(r1);
                }
            }
        }
        return searchList;
    }

    /**
     * Compares numeric ids, so once the list has an entry adviceId must parse as an int or
     * Integer.parseInt throws NumberFormatException. Returns the first match's name, or an empty
     * string when none matches; permissionsAndDefaultsResponse must be set.
     */
    public String findAdviceName(String adviceId) {
        for (AdvicePermissions ap : permissionsAndDefaultsResponse.getAdvicePermissions()) {
            if (ap.getAdviceId() == Integer.parseInt(adviceId)) {
                return ap.getName();
            }
        }

        return "";
    }

    /**
     * The advice with the given display name, or null. Requires permissionsAndDefaultsResponse.
     */
    public AdvicePermissions getAdviceByName(String name) {
        // The first match in list order wins; entries with a null name are skipped.
        for (AdvicePermissions ap : permissionsAndDefaultsResponse.getAdvicePermissions()) {
            if (ap.getName() != null && ap.getName().equals(name)) {
                return ap;
            }
        }
        return null;
    }

    public Counter getCounter(String identifier) {
        return countersMap.get(identifier);
    }

    public String getCsrfToken() {
        return csrfToken;
    }

    public Set<String> getDownloadedAttachments() {
        return downloadedAttachments;
    }

    public LeonSession getLeonSession() {
        return leonSession;
    }

    public MailDefaultsResponse getMailDefaults() {
        return mailDefaults;
    }

    public List<Mail> getMailList() {
        return mailList;
    }

    public OverviewResponse getOverviewResponse() {
        return overviewResponse;
    }

    public PaymentDefaultsResponse getPaymentDefaults() {
        return paymentDefaults;
    }

    public PermissionAndDefaultResponse getPermissionsAndDefaultsResponse() {
        return permissionsAndDefaultsResponse;
    }

    public TrustedRecipientsResponse getTrustedRecipientsResponse() {
        return trustedRecipientsResponse;
    }

    public void invalidateLeonSession() {
        leonSession = null;
    }

    public boolean isChatCounterInitialized() {
        return chatCounterInitialized;
    }

    /**
     * The feature flags here and below are read from preferences on each call, not cached in the
     * session.
     */
    public boolean isZenreNexEnabled() {
        return PreferenceAccessor.getPreferenceBoolean("zenreNex.enabled");
    }

    public boolean isIndexingSuccessful() {
        return indexingSuccessful;
    }

    public boolean isSignLaterEnabled() {
        return PreferenceAccessor.getPreferenceBoolean("signLaterPayments.enabled");
    }

    public boolean isVisierenEnabled() {
        return PreferenceAccessor.getPreferenceBoolean("visieren.enabled");
    }

    /**
     * Writes only to a counter that already exists: an identifier with no entry in the map throws
     * NullPointerException. Unlike the update methods, it reports no change flag.
     */
    public void setCounter(String identifier, int counter) {
        countersMap.get(identifier).setCounterValue(counter);
    }

    public void decrementNumberOfReadMessages(int readMessagesCount) {
        // Subtracts from the current messages badge, for example a badge of 5 with 2 read gives 3;
        // nothing happens if messages has no counter yet.
        Counter oldFnn = countersMap.get(Feature.messages.name());
        if (oldFnn != null) {
            int fn = oldFnn.calculateBadgeNumber();
            updateCounterForFeatures(fn - readMessagesCount, Feature.messages);
        }
    }

    public void decrementNumberOfReadMails() {
        // Reads the mailInbox badge but writes the decremented value to both mailbox and
        // mailInbox, so a badge of 4 sets both to 3; messages is left unchanged.
        Counter oldMail = countersMap.get(Feature.mailInbox.name());
        if (oldMail != null) {
            int fn = oldMail.calculateBadgeNumber();
            updateCounterForFeatures(fn - 1, Feature.mailbox, Feature.mailInbox);
        }
    }

    public void decrementNumberOfUnreadDocuments() {
        // As with mail, the decrement only happens once a documents counter exists.
        Counter oldFnn = countersMap.get(Feature.documents.name());
        if (oldFnn != null) {
            int fn = oldFnn.calculateBadgeNumber();
            updateCounterForFeatures(fn - 1, Feature.documents);
        }
    }

    public void clearCounters() {
        // Zeroes values in place and keeps the entries, so getCounter still returns a counter
        // afterwards.
        Collection<Counter> counters = countersMap.values();
        for (Counter counter : counters) {
            counter.setCounterValue(0);
        }
    }

    public void setCsrfToken(String csrfToken) {
        this.csrfToken = csrfToken;
    }

    public void setIndexingSuccessful(boolean indexingSuccessful) {
        this.indexingSuccessful = indexingSuccessful;
    }

    public void setLeonSession(LeonSession session) {
        this.leonSession = session;
    }

    public void setMailDefaults(MailDefaultsResponse mailDefaults) {
        this.mailDefaults = mailDefaults;
    }

    public void setMailList(List<Mail> mailList) {
        this.mailList = mailList;
    }

    public void setOverviewResponse(OverviewResponse overviewResponse) {
        this.overviewResponse = overviewResponse;
    }

    public void setPaymentDefaults(PaymentDefaultsResponse paymentDefaults) {
        this.paymentDefaults = paymentDefaults;
    }

    public void setPermissionsAndDefaultsResponse(PermissionAndDefaultResponse permissionsAndDefaultsResponse) {
        this.permissionsAndDefaultsResponse = permissionsAndDefaultsResponse;
    }

    public void setTrustedRecipientsResponse(TrustedRecipientsResponse trustedRecipientsResponse) {
        this.trustedRecipientsResponse = trustedRecipientsResponse;
    }

    public boolean updateCounters(CountersResponse countersResponse) {
        // The payment call sits left of || so it runs even when the mail counters already changed;
        // the result is true if either group changed.
        boolean updated = updateUnreadMailCounter(countersResponse);
        updated = updateTotalPaymentCounters(countersResponse) || updated;
        return updated;
    }

    public boolean updateOpenZenrenexCounter(CountersResponse countersResponse) {
        boolean updated = false;
        if ((countersResponse != null) && isZenreNexEnabled()) {
            // Unread and open zenreNex are added together, for example 2 + 3 = 5. When zenreNex is
            // disabled, the counter keeps its old value.
            updated = updateCounterForFeatures(getUnreadAndOpenEbillCounters(countersResponse), Feature.zenreNex);
        }
        return updated;
    }

    public boolean updateSignLaterCounter(CountersResponse countersResponse) {
        boolean updated = false;
        if ((countersResponse != null) && isSignLaterEnabled()) {
            updated = updateCounterForFeatures(countersResponse.getSignLaterCounter(), Feature.signLaterPayments);
        }
        return updated;
    }

    public boolean updateTotalPaymentCounters(CountersResponse countersResponse) {
        // The enabled sub-counters are refreshed first so the sums below read fresh values; their
        // own change flags are dropped, and the result only reports whether the payments total
        // changed.
        updateOpenZenrenexCounter(countersResponse);
        updateVisierenCounter(countersResponse);
        updateSignLaterCounter(countersResponse);

        Counter visieren = countersMap.get(Feature.visieren.name());
        Counter zenreNex = countersMap.get(Feature.zenreNex.name());
        Counter signLaterPayments = countersMap.get(Feature.signLaterPayments.name());

        int newPaymentsNotificationsTotalCounter = 0;

        // A feature with no counter yet adds nothing. A disabled feature whose counter already
        // exists still adds its last badge. For example, visieren 1 + zenreNex 5 + sign-later 2
        // gives payments 8.
        if(visieren != null)
            newPaymentsNotificationsTotalCounter += visieren.calculateBadgeNumber();

        if(zenreNex != null)
            newPaymentsNotificationsTotalCounter += zenreNex.calculateBadgeNumber();

        if(signLaterPayments != null)
            newPaymentsNotificationsTotalCounter += signLaterPayments.calculateBadgeNumber();

        return updateCounterForFeatures(newPaymentsNotificationsTotalCounter, Feature.payments);
    }

    public boolean updateUnreadDocumentsCounter(int documentCounter) {
        return updateCounterForFeatures(documentCounter, Feature.documents);
    }

    public boolean updateUnreadMailCounter(CountersResponse countersResponse) {
        boolean updated = false;
        if (countersResponse != null) {
            // One unread-mail count feeds mailbox, mailInbox and messages, so all three show the
            // same number, and the result comes from messages, the last of them.
            updated = updateCounterForFeatures(countersResponse.getUnreadMailsCounter(), Feature.mailbox,
                Feature.mailInbox, Feature.messages);
        }
        return updated;
    }

    public boolean updateVisierenCounter(CountersResponse countersResponse) {
        boolean updated = false;
        if ((countersResponse != null) && isVisierenEnabled()) {
            // The visieren badge is standing-order plus payment visa counts, for example 1 + 2 =
            // 3.
            int visieren = countersResponse.getStandingOrdersVisaCounter()
                + countersResponse.getPaymentsVisaCounter();
            updated = updateCounterForFeatures(visieren, Feature.visieren);
        }
        return updated;
    }
}
