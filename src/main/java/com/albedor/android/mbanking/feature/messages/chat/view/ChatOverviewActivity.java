/*
 * Lists the chat recipients from the cached mail defaults and, when the intent enables them, shows
 * entry points to the mail inbox, the sent folder and new mail creation. onFlowResumed hides any
 * earlier notification and finishes the screen when no session or defaults are cached. It then
 * calls updateView directly once the session's chat counter is initialized, or first posts an
 * incoming-mails request whose callback receives this activity. A notification can come from the
 * intent extras or from a result for request code 7896, and updateView shows it once.
 */
package com.albedor.android.mbanking.feature.messages.chat.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.RecipientsAdapter;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.notification.view.NotificationPageView;
import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.session.model.Session;
import com.albedor.android.mbanking.feature.mailbox.model.IncomingMailsResponse;
import com.albedor.android.mbanking.feature.mailbox.model.MailDefaultsResponse;
import com.albedor.android.mbanking.feature.mailbox.model.MailRecipientType;
import com.albedor.android.mbanking.feature.messages.mailbox.view.MailListItemView;

import java.util.ArrayList;
import java.util.List;

import app.resources.DrawableIds;
import resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import base.BaseApplication;
import app.base.SessionAccessor;

import app.common2.AlertDialogs;

import app.ui.host.CollapsingToolbarActivity;

import chat.mail.ChatOverviewHolder;
import chat.mail.InboxOpenListener;
import chat.mail.NewMailClickListener;
import chat.mail.SentOpenListener;
import chat.mail.UnreadMailsCallback;

import notifications.NotificationPages;

import messages.mailbox.MailDefaultsProvider;

/**
 * Displays an overview of the recipients that user can send chat messages to.
 */
public class ChatOverviewActivity extends CollapsingToolbarActivity {

    /**
     * Holds the contacts that are enabled for chat.
     */
    public RecyclerView categoryList;
    /**
     * Notification view for the error page.
     */
    public NotificationPageView notificationView;
    /**
     * The container of the mail entry points.
     */
    public View notificationContainer;
    /**
     * The list item for the entry point into the inbox. Only shown when enabled by the intent extras.
     */
    public MailListItemView inboxItem;
    /**
     * The list item for the entry point into the sent subfolder. Only shown when enabled by the intent extras.
     */
    public MailListItemView sentItem;
    /**
     * Entry point into new mail creation. Only shown when enabled by the intent extras.
     */
    public Button newMailButton;
    /**
     * Tells whether the mail entry points should be displayed.
     */
    public boolean mailNotificationEnabled;
    /**
     * The number of available chat recipients.
     */
    public int chatRecipientCount = 0;
    /**
     * Tells whether the tile for the inbox should be displayed.
     */
    public boolean chatNotificationEnabled;
    /**
     * Tells whether the tile for the sent subfolder should be displayed.
     */
    public boolean tbxNotificationEnabled;
    /**
     * Tells whether the button for a new mail should be displayed.
     */
    public boolean createNotificationEnabled;

    /**
     * Whether a notification should be displayed in this view.
     */
    public boolean showResponse = false;
    /**
     * Content of notification tile.
     */
    public String responseMessage;
    /**
     * Severity level, used for choosing notification color and icon.
     */
    public int severityLevel;

    @Override
    public final String getFeatureName() {
        return Feature.secureChat.name();
    }

    /**
     * Applies the flags set in readIntentExtras, fills the recipient list and shows any pending
     * notification; onFlowResumed calls it once the chat counter is ready.
     */
    public final void updateView() {
        // Ends the progress started in onFlowResumed while unread counts were loading.
        setViewVisibility(false, ViewIds.progressId);
        // The session may be null here, and then no inbox badge is set.
        final Session session = BaseApplication.getInstance().getLoginManager().getSessionData();

        // When mail entry points are disabled, the container's visibility is left unchanged, but
        // the click listeners below are still attached whenever their own flags are set.
        if (mailNotificationEnabled) {
            notificationContainer.setVisibility(View.VISIBLE);
            inboxItem.setVisibility(chatNotificationEnabled ? View.VISIBLE : View.GONE);
            sentItem.setVisibility(tbxNotificationEnabled ? View.VISIBLE : View.GONE);

            // new mail button
            boolean emailEnablesChatMode = BaseApplication.getInstance().getConfig().getBoolean("secureChat.enabled");

            // with chat enabled, chat recipients are left out of the mail recipients
            final MailDefaultsResponse defaults = MailDefaultsProvider.getMailDefaults();
            // Worked example: with mail recipients A, B and C, chat recipients B, and chat mode
            // on, A and C remain, so the button is shown if createNotificationEnabled is true.
            final List<MailRecipientType> chattableRecipients;
            if (defaults != null && defaults.getMailRecipients() != null) {
                if (emailEnablesChatMode) {
                    // Copied so that removeAll does not change the cached defaults' list.
                    chattableRecipients = new ArrayList<>(defaults.getMailRecipients());
                    chattableRecipients.removeAll(defaults.getChatRecipients());
                } else {
                    // The cached list itself is used here; it is only read.
                    chattableRecipients = defaults.getMailRecipients();
                }
            } else {
                chattableRecipients = new ArrayList<>();
            }
            // With no remaining recipients the button is hidden even when creation is enabled.
            if (chattableRecipients.isEmpty()) {
                newMailButton.setVisibility(View.GONE);
            } else {
                newMailButton.setVisibility(createNotificationEnabled ? View.VISIBLE : View.GONE);
                AlertDialogs.applyButtonCaps(newMailButton);
            }
        }

        if (chatNotificationEnabled) {
            inboxItem.setOnClickListener(new InboxOpenListener(this));
        }
        if (tbxNotificationEnabled) {
            sentItem.setOnClickListener(new SentOpenListener(this));
        }
        if (createNotificationEnabled) {
            newMailButton.setOnClickListener(new NewMailClickListener(this));
        }

        // The inbox badge comes from the mailInbox counter, not from the chat counter.
        if (session != null && session.getCounter(Feature.mailInbox.name()) != null) {
            final int unreadMessages = session.getCounter(Feature.mailInbox.name()).calculateBadgeNumber();
            inboxItem.setBadge(unreadMessages);
        }

        // The defaults are read again, and the screen finishes if they have been cleared in the
        // meantime.
        if (MailDefaultsProvider.getMailDefaults() != null) {
            final MailDefaultsResponse defaultsResponse = MailDefaultsProvider.getMailDefaults();
            final List<MailRecipientType> recipients = defaultsResponse.getChatRecipients();
            // Expects the defaults to carry a default sender, whose id and name are passed to each
            // recipient row.
            final String senderContactId = defaultsResponse.getDefaultMailSender().getContactId();
            final String senderContactName = defaultsResponse.getDefaultMailSender().getContactName();

            // The same category title string is passed for both title parameters.
            final RecipientsAdapter adapter = new RecipientsAdapter(recipients, senderContactId, senderContactName,
                getResources().getString(StringIds.chatCategoryTitle), getResources().getString(StringIds.chatCategoryTitle),
                DrawableIds.chat_overview, new ChatOverviewHolder(this));
            categoryList.setAdapter(adapter);

            final LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            categoryList.setLayoutManager(llm);

            // The notification is shown once and the flag is reset, so later updateView calls do
            // not repeat it.
            if (showResponse) {
                // Severity 1 selects the error style; any other value, such as the default 2,
                // selects the success style.
                boolean showError = severityLevel == 1;
                boolean showSuccess = severityLevel == 1 ? false : true;
                NotificationPages.showNotification(notificationView, responseMessage, severityLevel,
                    showError, showSuccess);
                showResponse = false;
            }
        } else {
            // Without cached defaults there is nothing to list, so the screen closes.
            this.finish();
        }
    }

    @Override
    public final void readIntentExtras(Bundle savedState) {
        super.readIntentExtras(savedState);

        Bundle args = getIntent().getExtras();

        if (args != null) {
            // Missing keys read as false, so every entry point stays hidden unless the caller
            // enables it.
            mailNotificationEnabled = args.getBoolean("ml_nbld");
            chatNotificationEnabled = args.getBoolean("ml_nbx_nbld");
            tbxNotificationEnabled = args.getBoolean("ml_tbx_nbld");
            createNotificationEnabled = args.getBoolean("ml_crt_nbld");
            // A notification is queued only when a response message is present; its severity falls
            // back to 2, the success case.
            if (args.get("response_message") != null) {
                showResponse = true;
                responseMessage = args.getString("response_message");
                severityLevel = args.getInt("severity_level", 2);
            }

        }
    }

    @Override
    public final void onFlowResumed() {
        super.onFlowResumed();

        // Clears a notification left from an earlier visit before the view is refreshed.
        if (notificationView.getVisibility() == View.VISIBLE) {
            notificationView.clearAnimation();
            notificationView.setVisibility(View.GONE); // hide the current one
        }

        // Both a session and cached mail defaults are needed; without either the screen finishes.
        if (SessionAccessor.getSession() == null || MailDefaultsProvider.getMailDefaults() == null) {
            this.finish();
            return;
        }
        final int numberOfMails =
            (MailDefaultsProvider.getMailDefaults() == null) ? 0
                : MailDefaultsProvider.getMailDefaults().getChatRecipients().size();
        // With zero chat recipients neither updateView nor the request runs, so the screen stays
        // as initViews left it.
        if (numberOfMails > 0 && MailDefaultsProvider.getMailDefaults() != null) {
            chatRecipientCount = MailDefaultsProvider.getMailDefaults().getChatRecipients().size();
            final Session session = SessionAccessor.getSession();
            // An initialized chat counter means unread counts are already known, so the view is
            // built at once; otherwise they are fetched first.
            if (session == null ? false : session.isChatCounterInitialized()) {
                updateView();
            } else {
                setViewVisibility(true, ViewIds.progressId);
                final AuthenticatedController controller =
                    BaseApplication.getInstance().getServiceConfig().authenticatedController;
                // The request is sent with no replacement values.
                controller.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getIncomingMailsUrl(),
                        "get_incoming_mails_request.mustache", null, controller.httpClient, this,
                        IncomingMailsResponse.class)
                    .completeOrAttach(new UnreadMailsCallback(this, this));
            }
        }
    }

    @Override
    public final void initViews() {

        // The layouts are chosen before super.initViews is called, and the lookups below take
        // their views from these layouts.
        setLayoutResources(LayoutIds.v1_content_secondary, 0, LayoutIds.container_general_button,
            LayoutIds.view_bottom_chat);

        super.initViews();

        notificationView = findViewById(ViewIds.notificationViewId);
        notificationContainer = findViewById(ViewIds.notificationContainerId);
        inboxItem = findViewById(ViewIds.inboxItemId);
        sentItem = findViewById(ViewIds.sentItemId);
        newMailButton = findViewById(ViewIds.newMailButtonId);
        categoryList = findViewById(ViewIds.categoryListId);

        TextView subtitle1 = findViewById(ViewIds.subtitleId1);
        TextView subtitle2 = findViewById(ViewIds.subtitleId2);

        // One config flag from the messages section decides whether both subtitles are shown in
        // all caps.
        boolean isModeCaps = BaseApplication.getInstance().getConfig().getConfig("messages").getBoolean("useAllCapsMessagesCategoriesSubtitles");

        subtitle1.setAllCaps(isModeCaps);
        subtitle2.setAllCaps(isModeCaps);
        setHomeIndicator(DrawableIds.back_icon_1);

        final String title = getResources().getString(StringIds.overviewTitle);
        setTitle(title);
        setSecondaryTitle(title);
    }

    @Override
    public final int getLayoutId() {
        return DrawableIds.back_icon_1;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for 7896 never reach super; only an OK result with data queues a notification,
        // which the next updateView shows.
        if (requestCode == 7896) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                showResponse = true;
                responseMessage = data.getStringExtra("response_message");
                severityLevel = data.getIntExtra("severity_level", 2);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onFlowStopped() {
        // A notification that has not been shown yet is dropped when the flow stops.
        showResponse = false;
        super.onFlowStopped();
    }
}
