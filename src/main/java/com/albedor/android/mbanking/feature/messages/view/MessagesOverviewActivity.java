/*
 * Builds its small view tree in code: a centred progress spinner, with a hidden no-data text
 * beside it. onCreate first asks MailDefaultsProvider for cached defaults and navigates at once
 * when there are some. Otherwise it posts the defaults request through the authenticated
 * controller and leaves the answer to MailDefaultsCallback. navigateByMailDefaults picks the
 * target screen, copies over any response_message, then finishes this activity.
 */
package com.albedor.android.mbanking.feature.messages.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.feature.mailbox.model.MailDefaultsResponse;
import com.albedor.android.mbanking.feature.messages.chat.view.ChatOverviewActivity;
import com.albedor.android.mbanking.feature.messages.mailbox.MailOverviewActivity;

import app.base.BaseActivity;
import base.BaseApplication;
import app.resources.StringIds2;
import app.resources.ViewIds;
import mailbox.MailDefaultsCallback;
import messages.mailbox.MailDefaultsProvider;

/**
 * Entry of the messages feature. It loads the mail defaults (unless the session has them) and
 * then goes on to the secure chat when the bank offers chat recipients, else to the mailbox. A
 * response_message and severity_level it was started with go along. Without defaults it shows
 * its no-data view.
 */
public class MessagesOverviewActivity extends BaseActivity {

    /**
     * Kept public in a field so it can be made visible after onCreate; it starts out GONE.
     */
    public View noDataView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        ProgressBar content = new ProgressBar(this);
        // Gives the spinner the messagesContent id, so a lookup by that id finds it.
        content.setId(ViewIds.messagesContent);
        root.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView noData = new TextView(this);
        noData.setText(StringIds2.noDataTitle);
        noDataView = noData;
        noDataView.setVisibility(View.GONE);
        root.addView(noDataView);
        setContentView(root);

        // Cached defaults skip the network request, and the return keeps onCreate from also
        // posting one.
        MailDefaultsResponse defaults = MailDefaultsProvider.getMailDefaults();
        if (defaults != null) {
            navigateByMailDefaults(defaults);
            return;
        }
        // Posts the get_mail_defaults_request template to the mail defaults URL and expects a
        // MailDefaultsResponse; completeOrAttach hands the outcome to MailDefaultsCallback.
        AuthenticatedController controller = BaseApplication.getInstance().getServiceConfig().authenticatedController;
        controller.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getMailDefaultsUrl(),
                "get_mail_defaults_request.mustache", null, controller.httpClient, this, MailDefaultsResponse.class)
                .completeOrAttach(new MailDefaultsCallback(this, this));
    }

    public void navigateByMailDefaults(MailDefaultsResponse mailDefaults) {
        Intent intent;
        // A null list and an empty list both mean no chat. For example, an answer without a
        // chatRecipients element opens MailOverviewActivity.
        if (mailDefaults.getChatRecipients() != null && !mailDefaults.getChatRecipients().isEmpty()) {
            intent = new Intent(this, ChatOverviewActivity.class);
            // The chat screen gets four boolean extras set to true; of these, only ml_crt_nbld is
            // also passed to the mailbox.
            intent.putExtra("ml_nbld", true);
            intent.putExtra("ml_nbx_nbld", true);
            intent.putExtra("ml_tbx_nbld", true);
            intent.putExtra("ml_crt_nbld", true);
        } else {
            intent = new Intent(this, MailOverviewActivity.class);
            intent.putExtra("ml_vrvw_ntrd_tp", 0);
            intent.putExtra("ml_crt_nbld", true);
        }
        Intent started = getIntent();
        // The message is forwarded only when response_message is present. severity_level then goes
        // with it, falling back to 2 when the starting intent lacks that extra.
        if (started != null && started.getStringExtra("response_message") != null) {
            intent.putExtra("response_message", started.getStringExtra("response_message"));
            intent.putExtra("severity_level", started.getIntExtra("severity_level", 2));
        }
        startActivity(intent);
        // Finishing after startActivity takes this routing screen off the back stack, so Back from
        // the target does not return here.
        finish();
    }
}
