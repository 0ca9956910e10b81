package chat.mail;

import com.albedor.android.mbanking.feature.messages.chat.view.ChatOverviewActivity;

/**
 * Gives the recipient rows of the chat overview the screen they were shown on.
 */
public final class ChatOverviewHolder {

    public final ChatOverviewActivity activity;

    public ChatOverviewHolder(ChatOverviewActivity activity) {
        this.activity = activity;
    }
}
