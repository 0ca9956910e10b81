package chat.mail;

import android.content.Intent;
import android.view.View;

import com.albedor.android.mbanking.feature.messages.chat.view.ChatOverviewActivity;
import com.albedor.android.mbanking.feature.messages.mailbox.ChatMailOverviewActivity;

/**
 * Opens the chat's mailbox with its inbox and sent tabs; the mailbox offers writing a mail when the chat overview does.
 */
public final class InboxOpenListener implements View.OnClickListener {

    public final ChatOverviewActivity activity;

    public InboxOpenListener(ChatOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ChatMailOverviewActivity.class);
        intent.putExtra("ml_vrvw_ntrd_tp", ChatMailOverviewActivity.MAILBOX_MODE_CHAT);
        intent.putExtra("ml_crt_nbld", activity.createNotificationEnabled);
        activity.startActivity(intent);
    }
}
