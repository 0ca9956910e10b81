/*
 * Shows one chat thread with a single recipient. initViews reads the recipient, sender, subject
 * and an optional preloaded messages response from the intent. It then either renders those
 * messages and marks the unread ones read, or posts a get-messages request whose callback receives
 * this activity. The send button passes the trimmed input to sendMessage, which adds a local
 * placeholder message at adapter position 0 before calling sendMail. markMessagesRead posts one
 * set-read request per unread mail and clears the unread counts kept in the session and in the
 * cached chat recipients.
 */
package com.albedor.android.mbanking.feature.messages.chat.view;

import android.annotation.SuppressLint;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.ChatMessagesAdapter;
import base.BaseApplication;
import app.base.SessionAccessor;
import app.common2.AlertDialogs;
import app.payments.InputFilterWatcher;
import messages.mailbox.MailDefaultsProvider;
import messages.mailbox.MailMapper;
import app.resources.DrawableIds;
import resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.ui.host.CollapsingToolbarActivity;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.controller.MustacheUtils;
import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.base.session.model.Session;
import com.albedor.android.mbanking.feature.mailbox.model.MailContact;
import com.albedor.android.mbanking.feature.mailbox.model.MailRecipientType;
import com.albedor.android.mbanking.feature.mailbox.model.MailStateReadResponse;
import com.albedor.android.mbanking.feature.mailbox.model.SendMailParams;
import com.albedor.android.mbanking.feature.messages.chat.model.ChatMessageModel;
import com.albedor.android.mbanking.feature.messages.chat.model.GetMessagesResponse;
import com.albedor.android.mbanking.feature.mailbox.model.Mail;

import chat.mail.ChatActivityHolder;
import chat.mail.ChatFocusChangeListener;
import chat.mail.ChatInputWatcher;
import chat.mail.ChatLayoutChangeListener;
import chat.mail.LoadMessagesCallback;
import chat.mail.MailStateReadCallback;
import chat.mail.SendMessageCallback;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Displays chat threads for a selected recipient.
 */
public class ChatActivity extends CollapsingToolbarActivity {

    /**
     * Default code.
     */
    public static final int DEFAULT_CODE = 0;
    /**
     * The layout element that displays the progress bar.
     */
    public View progressView;
    /**
     * Contains the list of messages.
     */
    public RecyclerView messageList;
    /**
     * Message input field.
     */
    public EditText inputField;

    /**
     * The recipient of the message.
     */
    public MailRecipientType recipient;
    /**
     * The id of the sender.
     */
    public String senderContactId;
    /**
     * The name of the sender.
     */
    public String senderContactName;
    /**
     * The subject of the thread.
     */
    public String subject;
    /**
     * The response containing the chat messages in the current thread.
     */
    public GetMessagesResponse response;
    /**
     * ArrayList of the chat messages, as displayed in the UI.
     */
    public ArrayList<ChatMessageModel> chatItems;
    /**
     * Message adapter, responsible for displaying the right view based on the provided data.
     */
    public ChatMessagesAdapter adapter;
    /**
     * Messages sent from this screen.
     */
    public ArrayList<ChatMessageModel> messages;
    /**
     * The sending message button in the bottom bar.
     */
    public ImageView sendButton;
    /**
     * Number of open requests.
     */
    public int pendingCount = 0;

    @Override
    public final String getFeatureName() {
        // Reports the same secure chat feature name that ChatOverviewActivity uses.
        return Feature.secureChat.name();
    }

    /**
     * Sends one set-state-read request for each unread mail and hands each result to a
     * MailStateReadCallback; the Mail objects themselves are not changed here. The counters are
     * then lowered by the recipient's own unread count, not by the number of requests sent.
     */
    public final void markMessagesRead() {
        // A missing response or mail list, or an empty list, skips the requests but still resets
        // the counters below.
        if (response != null && response.getMails() != null && response.getMails().getMails() != null && response.getMails().getMails().size() > 0) {
            for (Mail m : response.getMails().getMails()) {
                if (!m.isRead()) {
                    final AuthenticatedController controller =
                        BaseApplication.getInstance().getServiceConfig().authenticatedController;
                    final String mailId = m.getMailId();
                    // The template gets the mail id under the key mailId, wrapped as a mustache
                    // string replacement.
                    final HashMap map = new HashMap<>();
                    map.put("mailId", new MustacheReplacementStringValue(mailId));
                    controller.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getSetMailStateReadUrl(),
                            "set_mail_state_read_request.mustache", map, controller.httpClient, this,
                            MailStateReadResponse.class)
                        .completeOrAttach(new MailStateReadCallback(this));
                }
            }
        }

        // Without a recipient (opened without extras) there is no unread count to clear.
        if (recipient == null) {
            return;
        }

        // For example, a recipient showing 3 unread messages lowers the session count by 3.
        int numunreadChatMsgs = recipient.getUnreadChatMessages();
        final Session session = SessionAccessor.getSession();
        // Without a session only the cached recipients below are reset.
        if (session != null) {
            session.decrementNumberOfReadMessages(numunreadChatMsgs);
        }

        // reset the unread counter of this recipient in the cached chat recipients
        final MailContact contact = recipient;
        // When no mail defaults are cached, the loop runs over an empty list and does nothing.
        final List<MailRecipientType> chatRecipients = MailDefaultsProvider.getMailDefaults() != null
            ? MailDefaultsProvider.getMailDefaults().getChatRecipients() : new ArrayList<MailRecipientType>();
        for (MailRecipientType type : chatRecipients) {
            // Matches on contact id, so every cached entry that shares the id is reset.
            if (type.getContactId().equals(contact.getContactId())) {
                type.setUnreadChatMessages(0);
            }
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void initViews() {

        // The layouts are chosen before super.initViews is called, and the findViewById calls
        // below look up views from those layouts.
        setLayoutResources(LayoutIds.v1_content_secondary_toolbar_chat, 0, LayoutIds.container_general_button,
            LayoutIds.view_bottom_chat);
        super.initViews();
        super.setBottomVisible(true);
        setHomeIndicator(DrawableIds.back_icon);
        collapseAppBar();

        progressView = findViewById(ViewIds.progressId);
        messageList = findViewById(ViewIds.messageListId);
        inputField = findViewById(ViewIds.inputFieldId);
        sendButton = findViewById(ViewIds.sendButtonId);

        // Without extras all five fields stay null, and the screen falls back to loading messages
        // with an empty contact id.
        if (getIntent() != null && getIntent().getExtras() != null) {
            recipient = (MailRecipientType) getIntent().getSerializableExtra("cht_rcpnt");
            senderContactId = getIntent().getStringExtra("cht_cntct_id_frm");
            senderContactName = getIntent().getStringExtra("cht_cntct_nm_frm");
            subject = getIntent().getStringExtra("cht_sbjct");
            response = (GetMessagesResponse) getIntent().getSerializableExtra("msgs_rspns");
        }

        // Must run after the views are found, because it dereferences sendButton and inputField.
        setupListeners();

        chatItems = new ArrayList<>();
        messages = new ArrayList<>();

        // Stays visible until setupMessageList hides it.
        progressView.setVisibility(View.VISIBLE);

        final String contactName = recipient == null ? "" : recipient.getContactName();
        setTitle(contactName);
        setSecondaryTitle(contactName);

        sendButton.setImageDrawable(this.getDrawable(DrawableIds.chat_send));
        sendButton.setBackground(this.getDrawable(DrawableIds.chat_send_background));
        // Starts disabled because the input field is empty.
        sendButton.setEnabled(false);

        // This watcher is given the field and the ISO-8859-15 charset; ChatInputWatcher is added
        // separately in setupListeners.
        inputField.addTextChangedListener(new InputFilterWatcher(inputField, Charset.forName("ISO-8859-15")));
        chatItems.clear();
        // The mapped result is kept only when a response was preloaded; the other branch clears it
        // again.
        chatItems.addAll(MailMapper.toChatMessages(response));


        // A preloaded thread is shown at once and marked read. Otherwise the thread is fetched,
        // and the progress view stays visible until the list is set up.
        if (response != null) {
            setupMessageList(chatItems);
            markMessagesRead();
        } else {
            chatItems.clear();
            final AuthenticatedController controller =
                BaseApplication.getInstance().getServiceConfig().authenticatedController;
            // With no recipient the request is sent with an empty contact id.
            final String contactId = recipient == null ? "" : recipient.getContactId();
            final String url = BaseApplication.getInstance().getResourceProvider().getMessagesUrl();
            final HashMap map = new HashMap<>();
            MustacheUtils.put(contactId, map, "contactId");
            controller.postTemplateRequest(url, "get_messages_request.mustache", map, controller.httpClient, this,
                    GetMessagesResponse.class)
                .completeOrAttach(new LoadMessagesCallback(this, this));
        }

    }

    /**
     * Sets up the chat messages list UI.
     * @param messsage The list of chat messages in the current thread.
     */
    public final void setupMessageList(ArrayList<ChatMessageModel> messsage) {
        // A null list leaves the progress view showing and the adapter unset.
        if (messsage == null) {
            return;
        }

        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        adapter = new ChatMessagesAdapter(this, messsage, displayMetrics);
        // Actions on bubbles are routed back to this activity through the holder.
        adapter.callbacks = new ChatActivityHolder(this);

        messageList.setAdapter(adapter);
        // With reverse layout and stack-from-end, index 0 is drawn at the bottom, so the newest
        // message belongs at index 0.
        final LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        llm.setStackFromEnd(true);
        messageList.setLayoutManager(llm);

        messageList.addOnLayoutChangeListener(new ChatLayoutChangeListener(this));

        // Position 0 is the bottom of the reversed list, which is the newest message.
        llm.scrollToPosition(0);

        inputField.setOnFocusChangeListener(new ChatFocusChangeListener(this, llm));

        // The progress view is hidden only after the adapter and layout manager are in place.
        progressView.setVisibility(View.GONE);
    }

    @Override
    public final int getLayoutId() {
        return DrawableIds.back_icon;
    }

    /**
     * Sets up the listeners needed for the interactive UI elements in chat.
     */
    public final void setupListeners() {
        // Blank or whitespace-only input is ignored, and the text is trimmed before it is sent.
        sendButton.setOnClickListener(v -> {
            final String message = inputField.getText().toString().trim();
            if (!StringUtils.isBlank(message)) {
                sendMessage(message);
            }
        });

        inputField.addTextChangedListener(new ChatInputWatcher(this));
    }

    /**
     * Needs adapter to exist, which only setupMessageList creates; calling this before the list is
     * set up fails.
     */
    public final void sendMessage(final String message) {
        AlertDialogs.hideKeyboard(this);
        inputField.setText("");
        inputField.clearFocus();

        // The placeholder string goes where the time belongs; ChatMessageBubble.bindMessage shows
        // an empty time for exactly that value.
        final ChatMessageModel sendingMessage =
            new ChatMessageModel("", getResources().getString(StringIds.placeholderText), message, subject, false, false,
                true, false);
        messages.add(sendingMessage);
        // Index 0 puts the new message at the bottom of the reversed list, where
        // scrollToPosition(0) then moves the view.
        adapter.messages.add(0, sendingMessage);
        adapter.notifyDataSetChanged();
        messageList.scrollToPosition(0);

        final AuthenticatedController controller =
            BaseApplication.getInstance().getServiceConfig().authenticatedController;
        SendMailParams params = new SendMailParams();
        params.setSubject(subject);
        // Line breaks go to the request as the XML character reference for a line feed, e.g.
        // "a\nb" becomes "a&#xA;b".
        params.setContent(sendingMessage.getMessage().replace("\n", "&#xA;"));
        params.setContactIdFrom(senderContactId);
        params.setContactNameFrom(senderContactName);
        // With no recipient the mail is addressed with an empty id and name.
        params.setContactIdTo(recipient == null ? "" : recipient.getContactId());
        params.setContactNameTo(recipient == null ? "" : recipient.getContactName());
        params.setContext(this);

        // The callback gets the same model instance that was inserted into the list.
        controller.sendMail(params)
            .completeOrAttach(new SendMessageCallback(this, this, sendingMessage));

    }

    @Override
    public final boolean handlesBackNavigation() {
        return true;
    }

    /**
     * For controlling the visibility of the send button in chat.
     * @param sending {@code true} if a new message was just sent
     */
    public final void setSending(boolean sending) {
        // The progress view and the send button are shown one at a time: while sending the button
        // is gone and the progress is shown.
        setViewVisibility(sending, ViewIds.progressId);
        sendButton.setVisibility(sending ? View.GONE : View.VISIBLE);
    }

}
