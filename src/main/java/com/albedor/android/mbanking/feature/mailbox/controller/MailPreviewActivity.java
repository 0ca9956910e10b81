/*
 * Shows one mail passed in through intent extras and lets the user reply, delete it or open its
 * attachments. readIntentExtras fills mail, previewMode and answerPossible, and initViews reads
 * all three, so the extras must be read before the views are built. initViews binds the header,
 * body and attachment list and creates the presenter. The presenter's downloading flag lets
 * downloadAttachment run one attachment action at a time. A PDF already recorded in the session's
 * downloaded set opens straight in the viewer; otherwise it is fetched by an authenticated
 * template request whose result goes to MailAttachmentCallback.
 */
package com.albedor.android.mbanking.feature.mailbox.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.notification.view.NotificationPageView;
import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.base.utils.model.StringFormattingUtils;
import com.albedor.android.mbanking.feature.mailbox.model.AttachmentHeader;
import com.albedor.android.mbanking.feature.mailbox.model.DownloadMailAttachmentResponse;
import com.albedor.android.mbanking.feature.mailbox.model.Mail;
import com.albedor.android.mbanking.feature.messages.mailbox.create_mail.CreateNewMailActivity;
import com.albedor.android.mbanking.feature.messages.mailbox.view.MultipleOptionsLineView;
import com.albedor.android.mbanking.feature.messages.view.MessagesOverviewActivity;

import java.util.HashMap;
import java.util.Set;

import app.resources.AnimIds;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import base.BaseApplication;

import app.common2.AlertDialogs;

import app.mail.MailAttachmentCallback;
import app.mail.MailAttachmentState;

import app.mailbox.attachments.AttachmentAdapter;

import app.pdf.PdfUtils;

import app.ui.host.CollapsingToolbarActivity;

import support.ActivityWrapper;
import support.OfflineResourceHttp;

import com.typesafe.config.Config;

public class MailPreviewActivity extends CollapsingToolbarActivity {

    /**
     * Set from the "Mail" extra in readIntentExtras; every other method here reads it, so it is
     * null until the extras are read.
     */
    public Mail mail;

    public MultipleOptionsLineView optionsLineView;
    public TextView contactNameView;
    public TextView labelView;
    public TextView subjectView;
    public TextView contentView;
    public RecyclerView attachmentsView;
    /**
     * Created in initViews; its downloading flag and activity are shared with the attachment
     * callback.
     */
    public MailAttachmentState presenter;
    /**
     * Chooses how initViews fills the header: 0 decides by mail direction, 1 shows the sender, 2
     * the recipient.
     */
    public int previewMode;
    /**
     * Starts true and is replaced by the mail's own flag when extras are present; it only affects
     * the options for inbound mails.
     */
    public boolean answerPossible = true;
    /**
     * Passed as the confirm listener to both delete dialogs.
     */
    public final OfflineResourceHttp dialogListener = new OfflineResourceHttp(this);

    public static final int DEFAULT_FLAG = 0;

    public NotificationPageView notificationView;

    @Override
    public final String getFeatureName() {
        return Feature.mailbox.featureName;
    }

    @Override
    public final int getLayoutId() {
        return DrawableIds.icMailbox;
    }

    @Override
    public final boolean hasToolbar() {
        return true;
    }

    /**
     * A tap while presenter.downloading is set does nothing, so no second attachment starts until
     * the flag is cleared.
     */
    public final void downloadAttachment(AttachmentHeader attachmentHeader) {
        if (!presenter.downloading) {
            int attachmentProgressView = ViewIds.attachmentProgress;
            setViewVisibility(true, attachmentProgressView);

            String mailId = mail.getMailId();
            presenter.downloading = Boolean.TRUE;
            String extension = attachmentHeader.getExtension();
            // Accepts "pdf" with or without a leading dot; any other extension shows a message and
            // clears the progress view and the flag at once.
            if (!extension.equals(".pdf") && !extension.equals("pdf")) {
                // The localized text uses "%@" placeholders, rewritten to "%s" so String.format
                // can insert the extension, e.g. "docx".
                String detail = String.format(presenter.activity.getString(StringIds2.unsupportedAttachmentFormat).replace("%@", "%s"), extension);
                AlertDialogs.showMessage(presenter.activity, detail);
                setViewVisibility(false, attachmentProgressView);
                presenter.downloading = Boolean.FALSE;
            } else {
                String attachmentId = attachmentHeader.getAttachmentId();
                String fileName = attachmentHeader.getFilename();
                // Cache key for the file: mail "42", attachment "7" and extension "pdf" give
                // "mail_attachment_mail_id_42_attachment_id_7.pdf"; the same key is checked
                // against the session set and handed to the callback.
                String pdfId = "mail_attachment_mail_id_" + mailId + "_attachment_id_" + attachmentId + "." + extension;
                Set<String> downloadedAttachments = BaseApplication.getInstance().getLoginManager().getSessionData().getDownloadedAttachments();
                // A null set counts as nothing downloaded, so the attachment is requested.
                if (downloadedAttachments == null || !downloadedAttachments.contains(pdfId)) {
                    AuthenticatedController controller = BaseApplication.getInstance().getServiceConfig().authenticatedController;
                    HashMap params = new HashMap<>();
                    // The two values fill the mailId and attachmentId placeholders of the request
                    // template. The downloading flag stays set on this path; this method clears it
                    // only in the rejected and cached cases.
                    params.put("mailId", new MustacheReplacementStringValue(mailId));
                    params.put("attachmentId", new MustacheReplacementStringValue(attachmentId));
                    controller.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getDownloadMailAttachmentUrl(),
                            "download_mail_attachment_request.mustache", params, controller.httpClient, presenter.activity,
                            DownloadMailAttachmentResponse.class).completeOrAttach(new MailAttachmentCallback(presenter, presenter.activity, pdfId, fileName));
                } else {
                    // Already downloaded in this session: the viewer opens without a request, then
                    // the progress view is hidden and the flag cleared.
                    Intent intent = PdfUtils.createPdfViewerIntent(pdfId, fileName, presenter.activity);
                    presenter.activityWrapper.activity.setViewVisibility(false, attachmentProgressView);
                    BaseApplication.getInstance().createAccountService().startIntentIfAllowed(presenter.activityWrapper.activity, intent, false);
                    presenter.downloading = Boolean.FALSE;
                }
            }
        }
    }

    public final void openReplyMail() {
        Mail replyMail = mail;
        Intent mailIntent = new Intent(this, CreateNewMailActivity.class);
        // The shown mail travels as the "ml_rp" extra with type 0, and the new screen is started
        // for a result with request code 7896.
        mailIntent.putExtra("ml_tp", 0);
        mailIntent.putExtra("ml_rp", replyMail);
        BaseApplication.getInstance().createAccountService().startActivityForResultWithTransition(this, mailIntent, 7896);
    }

    public final void showDeleteConfirmDialog() {
        AlertDialogs.showViewDialog(this, null, dialogListener, AlertDialogs.dismissListener, getString(StringIds2.deleteMailTitle), getString(StringIds2.deleteMailMessage), getString(StringIds2.confirm));
    }

    /**
     * Shows the same title, message and listener as showDeleteConfirmDialog; this is the delete
     * action used when replying is not possible.
     */
    public final void showDeleteWarningDialog() {
        AlertDialogs.showViewDialog(this, null, dialogListener, AlertDialogs.dismissListener, getString(StringIds2.deleteMailTitle), getString(StringIds2.deleteMailMessage), getString(StringIds2.confirm));
    }

    public final void setupOptions(boolean answerPossible) {
        optionsLineView.setVisibility(View.VISIBLE);
        // With reply allowed, reply takes the first slot and delete the third; otherwise delete
        // alone sits in the second slot.
        if (answerPossible) {
            optionsLineView.firstOption.setOption(DrawableIds.icReply, StringIds2.replyMail, this::openReplyMail);
            optionsLineView.thirdOption.setOption(DrawableIds.icDelete, StringIds2.deleteMail, this::showDeleteConfirmDialog);
        } else {
            optionsLineView.secondOption.setOption(DrawableIds.icDelete, StringIds2.deleteMail, this::showDeleteWarningDialog);
        }
    }

    public final void setupAttachments() {
        final AttachmentAdapter adapter = new AttachmentAdapter(mail.getAttachments());
        // Each attachment tap is routed to downloadAttachment.
        adapter.listener = this::downloadAttachment;

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        attachmentsView.setLayoutManager(layoutManager);
        attachmentsView.setAdapter(adapter);
    }

    @Override
    public final void initViews() {
        setLayoutResources(StringIds.previewLayout, DEFAULT_FLAG, StringIds.previewContent, StringIds.previewHeader);
        super.initViews();
        optionsLineView = findViewById(ViewIds.mailOptions);
        contactNameView = findViewById(ViewIds.mailContactName);
        labelView = findViewById(ViewIds.mailContactLabel);
        subjectView = findViewById(ViewIds.mailSubject);
        contentView = findViewById(ViewIds.mailContent);
        attachmentsView = findViewById(ViewIds.mailAttachments);

        notificationView = findViewById(ViewIds.notificationPage);
        // Must exist before any attachment tap, since downloadAttachment reads its flag and
        // activity; setupAttachments runs after it below.
        presenter = new MailAttachmentState(this, new ActivityWrapper(this));

        // Mode 0 decides by direction: "IN" shows the sender and honours answerPossible, and any
        // other direction shows the recipient without reply. Modes 1 and 2 force those two
        // layouts. Any other value leaves the label, name and options unset.
        switch (previewMode) {
            case 0:
                if (mail.getDirection().equals("IN")) {
                    labelView.setText(getResources().getString(StringIds2.fromLabel));
                    contactNameView.setText(mail.getFrom().getContactName());
                    setupOptions(answerPossible);
                } else {
                    labelView.setText(getResources().getString(StringIds2.toLabel));
                    contactNameView.setText(mail.getTo().getContactName());
                    setupOptions(false);
                }
                break;
            case 1:
                labelView.setText(getResources().getString(StringIds2.fromLabel));
                contactNameView.setText(mail.getFrom().getContactName());
                setupOptions(answerPossible);
                break;
            case 2:
                labelView.setText(getResources().getString(StringIds2.toLabel));
                contactNameView.setText(mail.getTo().getContactName());
                setupOptions(false);
                break;
        }
        subjectView.setText(mail.getSubject());
        final Config messagesConfig = BaseApplication.getInstance().getConfig().getConfig("messages");
        // Text is selectable only when a messages config block exists and its
        // allowCopyFunctionInSecureMail flag is true.
        this.contentView.setTextIsSelectable(messagesConfig != null && messagesConfig.getBoolean("allowCopyFunctionInSecureMail"));
        contentView.setText(StringFormattingUtils.normalizeNewLine(mail.getContent()));
        setupAttachments();
        setHomeIndicator(DrawableIds.icMailbox);
        final String mailboxTitle = getResources().getString(StringIds2.mailboxTitle);
        setTitle(mailboxTitle);
        setSecondaryTitle(mailboxTitle);
    }

    @Override
    public final void readIntentExtras(Bundle savedInstanceState) {
        super.readIntentExtras(savedInstanceState);
        final Bundle bundle = getIntent().getExtras();
        // Without extras the defaults remain: mail null, previewMode 0 and answerPossible true.
        if (bundle != null) {
            mail = (Mail) bundle.getSerializable("Mail");
            // Bundle.getInt returns 0 when the key is missing, which selects the direction-based
            // mode.
            previewMode = bundle.getInt("ml_prv_ntrd_tp");
            answerPossible = mail.isAnswerPossible();
        }
    }

    /**
     * Hands RESULT_OK, a success message and severity 1 back to the caller, then finishes with the
     * closing animation; setResult does not start MessagesOverviewActivity, so the intent only
     * carries the extras.
     */
    public final void finishWithMessage() {
        Intent helpIntent = new Intent(this, MessagesOverviewActivity.class);
        helpIntent.putExtra("response_message", getResources().getString(StringIds2.mailActionSuccess));
        helpIntent.putExtra("severity_level", 1);

        setResult(Activity.RESULT_OK, helpIntent);
        overridePendingTransition(AnimIds.closeEnter, AnimIds.closeExit);

        finish();
    }
}
