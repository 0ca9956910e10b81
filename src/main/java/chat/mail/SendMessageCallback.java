/*
 * Handles the reply to sending a chat message. A FAILED state or a request error marks the message
 * as failed: it leaves the pending state, moves to the end of the activity's messages and to the
 * head of the adapter's list, and the adapter is refreshed. An OK state removes the message from
 * the local list, clears chatItems and requests the conversation again, and LoadMessagesCallback
 * rebuilds the list. Any other state changes nothing.
 */
package chat.mail;

import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.controller.MustacheUtils;
import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.base.service.model.FnnResponse;
import com.albedor.android.mbanking.feature.mailbox.model.SendMailResponse;
import com.albedor.android.mbanking.feature.messages.chat.model.ChatMessageModel;
import com.albedor.android.mbanking.feature.messages.chat.model.GetMessagesResponse;
import com.albedor.android.mbanking.feature.messages.chat.view.ChatActivity;

import java.util.HashMap;

import app.base.BaseApplication;
import app.chat.ui.ChatMessagesAdapter;
import app.errors.ErrorHandler;

public final class SendMessageCallback extends ServiceCallback<SendMailResponse> {
    public final ChatActivity activity;
    public final ChatMessageModel message;

    public SendMessageCallback(ChatActivity chatActivity, ChatActivity screen, ChatMessageModel chatMessageModel) {
        super(screen);
        this.activity = chatActivity;
        this.message = chatMessageModel;
    }

    @Override
    public void onSuccess(SendMailResponse sendMailResponse) {
        FnnResponse response = sendMailResponse;
        int i = ErrorHandler.DEFAULT_CODE;
        if (response.getState().equals("FAILED")) {
            // Removing and then re-adding moves the message to the end of the activity's list
            // instead of leaving a second copy.
            this.activity.messages.remove(this.message);
            this.message.setPending(false);
            this.message.setHasFailed(true);
            this.activity.messages.add(this.message);
            ChatMessagesAdapter adapter = this.activity.adapter;
            // The same move in the adapter puts the failed message at index 0, and
            // notifyDataSetChanged then redraws the whole list.
            adapter.messages.remove(this.message);
            adapter.messages.add(0, this.message);
            adapter.notifyDataSetChanged();
            return;
        }
        if (response.getState().equals("OK")) {
            // The sent message leaves the local list and chatItems is cleared, because
            // LoadMessagesCallback appends the server messages and the remaining local messages to
            // chatItems rather than replacing them.
            this.activity.messages.remove(this.message);
            this.activity.chatItems.clear();
            AuthenticatedController controller = BaseApplication.getInstance().getServiceConfig().authenticatedController;
            // With no recipient, the contactId template value is an empty string.
            String contactId = this.activity.recipient == null ? "" : this.activity.recipient.getContactId();
            String serviceUrl = BaseApplication.getInstance().getResourceProvider().getMessagesUrl();
            HashMap map = new HashMap<>();
            MustacheUtils.put(contactId, map, "contactId");
            controller.postTemplateRequest(serviceUrl, "get_messages_request.mustache", map, controller.httpClient, this.activity, GetMessagesResponse.class)
                    .completeOrAttach(new LoadMessagesCallback(this.activity, this.activity));
        }
    }

    @Override // com.albedor.android.mbanking.base.service.controller.ServiceCallback
    public void onError(Throwable throwable, String requestId) {
        int i = ErrorHandler.DEFAULT_CODE;
        // A request error is handled the same way as a FAILED state.
        this.activity.messages.remove(this.message);
        this.message.setPending(false);
        this.message.setHasFailed(true);
        this.activity.messages.add(this.message);
        ChatMessagesAdapter adapter = this.activity.adapter;
        adapter.messages.remove(this.message);
        adapter.messages.add(0, this.message);
        adapter.notifyDataSetChanged();
    }
}
