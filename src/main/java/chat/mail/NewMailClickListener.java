package chat.mail;

import android.content.Intent;
import android.view.View;

import com.albedor.android.mbanking.feature.messages.chat.view.ChatOverviewActivity;
import com.albedor.android.mbanking.feature.messages.mailbox.create_mail.CreateNewMailActivity;

/**
 * Opens an empty new mail; its result (request 7896) comes back to the chat overview.
 */
public final class NewMailClickListener implements View.OnClickListener {

    public final ChatOverviewActivity activity;

    public NewMailClickListener(ChatOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CreateNewMailActivity.class);
        intent.putExtra("ml_rcpnt", "");
        intent.putExtra("ml_sbjct", "");
        activity.startActivityForResult(intent, 7896);
    }
}
