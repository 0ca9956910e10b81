/*
 * Receives a chat's message list. A non-null response is stored on the activity; the messages
 * MailMapper derives from it are appended to chatItems, followed by the activity's local messages.
 * The combined list is then set up and marked read. An error only hides the progress view.
 */
package chat.mail;

import android.view.View;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.feature.messages.chat.model.GetMessagesResponse;
import com.albedor.android.mbanking.feature.messages.chat.view.ChatActivity;

import messages.mailbox.MailMapper;

public final class LoadMessagesCallback extends ServiceCallback<GetMessagesResponse> {
    public final ChatActivity activity;

    public LoadMessagesCallback(ChatActivity chatActivity, ChatActivity screen) {
        super(screen);
        this.activity = chatActivity;
    }

    @Override
    public void onSuccess(GetMessagesResponse response) {
        if (response != null) {
            this.activity.response = response;
            // Items are appended, not replaced, so a caller that reloads must clear chatItems
            // first, as SendMessageCallback does.
            this.activity.chatItems.addAll(MailMapper.toChatMessages(response));
            this.activity.chatItems.addAll(this.activity.messages);
            this.activity.setupMessageList(this.activity.chatItems);
            this.activity.markMessagesRead();
        }
    }

    @Override
    public void onError(Throwable throwable, String requestId) {
        this.activity.progressView.setVisibility(View.GONE);
    }
}
