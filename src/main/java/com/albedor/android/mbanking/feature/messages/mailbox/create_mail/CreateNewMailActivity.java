/*
 * Compose screen for a reply (mode 0), a new mail (mode 1) or a mail to a caller-given recipient
 * (mode 2). readIntentExtras reads the mode and any prefilled values, then initViews builds the
 * form. In reply mode it binds the reply mail at once. In the other modes it binds cached mail
 * defaults, or shows progress and requests them with a callback when none are cached. bindDefaults
 * fills recipient and subject for the mode and sets defaultsLoaded, which updateSendButton checks
 * together with formReady. sendMail completes a missing recipient from the chosen predefined
 * subject and posts the mail asynchronously.
 */
package com.albedor.android.mbanking.feature.messages.mailbox.create_mail;

import base.BaseApplication;
import app.base.PreferenceAccessor;
import app.base.SessionAccessor;
import app.codec.DateFormats;
import app.common.DateUtils;
import app.common.HtmlUtils;
import app.mailbox.ui2.EditTextTouchListener;
import app.payments.InputFilterWatcher;
import app.resources.AnimIds;
import app.resources.DrawableIds;
import resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.ui.host.CollapsingToolbarActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.base.session.model.Session;
import com.albedor.android.mbanking.base.utils.model.StringFormattingUtils;
import com.albedor.android.mbanking.feature.mailbox.model.Mail;
import com.albedor.android.mbanking.feature.mailbox.model.MailContact;
import com.albedor.android.mbanking.feature.mailbox.model.MailDefaultsResponse;
import com.albedor.android.mbanking.feature.mailbox.model.MailRecipientType;
import com.albedor.android.mbanking.feature.mailbox.model.MailSubjectType;
import com.albedor.android.mbanking.feature.mailbox.model.SendMailParams;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import mailbox2.MailDefaultsCallback;
import mailbox2.MailSubjectWatcher;
import mailbox2.RecipientPickerClickListener;
import mailbox2.SendMailCallback;
import mailbox2.SendMailClickListener;
import mailbox2.SubjectPickerClickListener;

import messages.mailbox.MailDefaultsProvider;

import wheelpicker.WheelPickerPanel;

public class CreateNewMailActivity extends CollapsingToolbarActivity {
  /**
   * Optional intent extras read in readIntentExtras. When a key is absent, the matching field
   * keeps its default.
   */
  protected static final String RECIPIENT_KEY = "ml_rcpnt";
  protected static final String SUBJECT_KEY = "ml_sbjct";
  protected static final String MODE_KEY = "ml_tp";
  protected static final String REPLY_MAIL_KEY = "ml_rp";
  // the contact a new mail is addressed to first (the banking consultant's advisor)
  protected static final String MAIL_CONTACT_KEY = "compose.mailcontactid";

  public RelativeLayout recipientLayout;
  public TextView recipientView;
  public ImageView sendButton;
  public EditText subjectField;
  /**
   * Set from the intent or, in compose mode, to the first predefined subject; sendMail sends this
   * value, not the subject field's text.
   */
  public String selectedSubject;
  public EditText contentField;
  public View attachButton;
  /**
   * sendMail converts this with HtmlUtils.newlinesToBr before sending.
   */
  public String messageBody;
  public String senderId;
  public String senderName;
  public String recipientId;
  public String recipientName;
  public Mail replyMail = null;
  // 0 = reply, 1 = compose, 2 = recipient given by the caller
  public int mode = 1;
  /**
   * Baselines that updateSendButton compares against in reply mode; they stay empty in other
   * modes.
   */
  public String originalSubject = "";
  public String originalBody = "";
  /**
   * Set only by bindDefaults and cleared in readIntentExtras; sending stays disabled until both
   * this and formReady are true.
   */
  public boolean defaultsLoaded;
  public boolean formReady;
  public WheelPickerPanel presenter;
  public int pendingCount;
  public int pendingFlag;

  /**
   * One watcher instance is shared: it is always added to the content field and, on some
   * bindDefaults paths, to the subject field.
   */
  public final MailSubjectWatcher textWatcher = new MailSubjectWatcher(this);

  /**
   * bindDefaults in compose mode reads this field as well as its argument, so it must be set
   * before that call.
   */
  public MailDefaultsResponse mailDefaults;

  @Override
  public final void readIntentExtras(final Bundle savedInstanceState) {
    // The flags are cleared first, so the send button cannot be enabled until binding has finished
    // again.
    super.readIntentExtras(savedInstanceState);
    defaultsLoaded = false;
    formReady = false;

    // With no extras, every field keeps its declared default, e.g. mode 1 (compose).
    final Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      if (bundle.containsKey(MODE_KEY)) {
        mode = bundle.getInt(MODE_KEY);
      }
      if (bundle.containsKey(RECIPIENT_KEY)) {
        recipientName = bundle.getString(RECIPIENT_KEY);
      }
      if (bundle.containsKey(SUBJECT_KEY)) {
        selectedSubject = bundle.getString(SUBJECT_KEY);
      }
      if (bundle.containsKey(REPLY_MAIL_KEY)) {
        // The extra must hold a serialized Mail, or the cast throws ClassCastException.
        replyMail = (Mail) bundle.getSerializable(REPLY_MAIL_KEY);
      }
      if (bundle.containsKey(MAIL_CONTACT_KEY)) {
        recipientId = bundle.getString(MAIL_CONTACT_KEY);
      }
    }

  }

  @Override
  public final void initViews() {
    setLayoutResources(LayoutIds.act_send_mail, 0, LayoutIds.img_close,
        LayoutIds.mailbox_compose_attachment);
    super.initViews();
    setHomeIndicator(DrawableIds.ic_cross_white_15dp);

    String title = getResources().getString(StringIds.mailbox_send_mail);
    // Reply mode uses the chat message title; the same text is used as both primary and secondary
    // title.
    if (mode == 0) {
      title = getResources().getString(StringIds.chat_send_message);
    }
    setTitle(title);
    setSecondaryTitle(title);

    recipientLayout = findViewById(ViewIds.layout_recipient);
    recipientView = findViewById(ViewIds.txt_recipient);
    subjectField = findViewById(ViewIds.edt_subject);
    contentField = findViewById(ViewIds.edt_content);
    presenter = new WheelPickerPanel(this);

    attachButton = findViewById(ViewIds.image_attachment);
    sendButton = findViewById(ViewIds.btn_send);
    // Disabled until updateSendButton sees a loaded and ready form.
    sendButton.setEnabled(false);
    sendButton.setOnClickListener(new SendMailClickListener(this));

    contentField.setOnTouchListener(new EditTextTouchListener(contentField));

    int progressId = ViewIds.progressView;
    // Progress stays hidden unless defaults are being fetched or a mail is being sent.
    setViewVisibility(false, progressId);

    // bindDefaults ignores its argument in mode 0, so null is passed. It runs before the input
    // filters below are attached, so the prefilled reply text does not pass through them.
    if (mode == 0) {
      // reply mode: fill the form from the mail being answered
      bindDefaults(null);
    }

    Session session = SessionAccessor.getSession();

    final EditText etxt_subject = subjectField;

    // Both fields get an InputFilterWatcher bound to ISO-8859-15; Charset.forName throws if the
    // runtime lacks that charset.
    etxt_subject.addTextChangedListener(
        new InputFilterWatcher(etxt_subject, Charset.forName("ISO-8859-15")));

    final EditText etxt_content = contentField;

    etxt_content.addTextChangedListener(
        new InputFilterWatcher(etxt_content, Charset.forName("ISO-8859-15")));

    // Without a session, modes 1 and 2 bind nothing, so defaultsLoaded stays false and the send
    // button stays disabled.
    if (session != null) {
      if (mode != 0) {
        // Defaults are cached in MailDefaultsProvider, so they are requested only when the cache
        // is empty; otherwise they are bound straight away.
        if (MailDefaultsProvider.getMailDefaults() == null) {
          setViewVisibility(true, progressId);

          AuthenticatedController serviceController =
              BaseApplication.getInstance().getServiceConfig().authenticatedController;
          // Posts the mustache template with no parameters, parses the reply as
          // MailDefaultsResponse, and hands the result to MailDefaultsCallback, which receives
          // this activity.
          serviceController.postTemplateRequest(
              BaseApplication.getInstance().getResourceProvider().getMailDefaultsUrl(),
              "get_mail_defaults_request.mustache", null, serviceController.httpClient, this,
              MailDefaultsResponse.class)
              .completeOrAttach(new MailDefaultsCallback(CreateNewMailActivity.this, this));

        } else {
          // The cached path sets the sender from the default mail sender before binding; the
          // response must carry one, or getDefaultMailSender().getX throws.
          mailDefaults = MailDefaultsProvider.getMailDefaults();
          senderName = mailDefaults.getDefaultMailSender().getContactName();
          senderId = mailDefaults.getDefaultMailSender().getContactId();
          bindDefaults(mailDefaults);
        }

      }
    }

    // The content watcher is added last; the subject watcher is added inside bindDefaults.
    contentField.addTextChangedListener(textWatcher);

  }

  /**
   * Bind default recipient and subject to view.
   * 
   * @param response
   * MailDefaultsResponse
   */
  public final void bindDefaults(final MailDefaultsResponse response) {
    // Cases 1 and 2 return early. Only case 0 reaches the subject watcher at the end, and unknown
    // modes bind nothing.
    switch (mode) {
    case 1:

      // prepare list for recipient selection
      boolean chatEnabled =
          PreferenceAccessor.getPreferenceBoolean("secureChat.enabled");
      ArrayList<MailRecipientType> list2ShowInRecipients = new ArrayList<MailRecipientType>();
      MailDefaultsResponse reciinfo = MailDefaultsProvider.getMailDefaults();

      if (reciinfo != null && reciinfo.getMailRecipients() != null) {
        if (chatEnabled) {
          // The copy keeps removeAll from changing the cached list; the other branch uses the
          // cached list itself, which must then be an ArrayList.
          list2ShowInRecipients = new ArrayList<MailRecipientType>(reciinfo.getMailRecipients());
          list2ShowInRecipients.removeAll(reciinfo.getChatRecipients());
        } else {
          list2ShowInRecipients = (ArrayList<MailRecipientType>) reciinfo.getMailRecipients();
        }
      }

      MailContact recipientContact = null;
      // response must be non-null in compose mode. The contact the caller gave comes before the
      // default; a null id never matches, so the suggest-list fallback is used.
      String currentRecipientId = recipientId != null ? recipientId : response.getDefaultMailRecipientId();

      // Get initial recipient
      List<MailRecipientType> mailRecipients = response.getMailRecipients();
      if (mailRecipients != null) {
        // Matches by contact id, e.g. wanted id "B" in [A, B] picks B. Each recipient's id must be
        // non-null, or equals throws.
        for (MailRecipientType mailRecipient : mailRecipients) {
          String intermediaryRecipientId = mailRecipient.getContactId();
          if (intermediaryRecipientId.equals(currentRecipientId)) {
            recipientContact = mailRecipient;
            break;
          }
        }
      }

      // Cleared to empty strings when nothing matched; the fallback below may overwrite them.
      recipientId = recipientContact == null ? "" : recipientContact.getContactId();
      recipientName = recipientContact == null ? "" : recipientContact.getContactName();

      // no predefined recipient, display the first on the suggest list
      if (recipientContact != null) {
        recipientView.setText(recipientName);
      } else {
        // get first recipient from suggest list
        mailRecipients = mailDefaults.getMailRecipients();

        // display
        if (mailRecipients != null && !mailRecipients.isEmpty()) {
          recipientId = mailRecipients.get(0).getContactId();
          recipientName = mailRecipients.get(0).getContactName();

          recipientView.setText(recipientName);
          recipientLayout.setVisibility(View.VISIBLE);
        } else {
          // hide the recipient panel if the suggest list is empty
          recipientLayout.setVisibility(View.GONE);
          // recipientName stays empty here, which makes sendMail take the recipient from the
          // selected predefined subject.
          recipientId = response.getDefaultMailRecipientId();
        }
      }

      defaultsLoaded = true;

      // Enable recipient choose event
      if (!list2ShowInRecipients.isEmpty()) {
        recipientLayout.setOnClickListener(new RecipientPickerClickListener(this,
            list2ShowInRecipients));
      }

      // Set initial subject
      List<MailSubjectType> predefinedMailSubjects = mailDefaults.getPredefinedMailSubjects();
      // With predefined subjects, the first is preselected, the field cannot be typed into, and a
      // tap opens the subject picker. Otherwise the field is free text and gets the watcher.
      if (predefinedMailSubjects != null && predefinedMailSubjects.size() != 0) {
        selectedSubject = predefinedMailSubjects.get(0).getDescription();

        subjectField.setFocusable(false);
        subjectField.setFocusableInTouchMode(false);
        subjectField.setText(selectedSubject);

        subjectField.setOnClickListener(new SubjectPickerClickListener(this));
      } else {
        subjectField.setFocusable(true);
        subjectField.setFocusableInTouchMode(true);
        subjectField.requestFocus();
        subjectField.addTextChangedListener(textWatcher);
        subjectField.setOnClickListener(null);
      }

      // Returning here skips the watcher at the end, so the subject watcher is added only on the
      // free-text path.
      return;

    // Mode 2 keeps the recipient from the intent, hides its view and only makes the subject
    // editable; no subject watcher is added.
    case 2:
      subjectField.setFocusable(true);
      subjectField.setFocusableInTouchMode(true);
      subjectField.requestFocus();
      recipientView.setVisibility(View.GONE);
      defaultsLoaded = true;
      return;

    case 0:
      // With no reply mail, nothing is bound and defaultsLoaded stays false, though the subject
      // watcher is still added below.
      if (replyMail != null) {
        // Sender and recipient are swapped: the reply goes from the original To contact back to
        // the original From contact.
        senderName = replyMail.getTo().getContactName();
        senderId = replyMail.getTo().getContactId();

        recipientName = replyMail.getFrom().getContactName();
        recipientId = replyMail.getFrom().getContactId();
        recipientView.setText(recipientName);

        // E.g. the reply prefix string plus a space plus the original subject "Rates" gives that
        // prefix followed by "Rates".
        originalSubject = getString(StringIds.mailbox_re) + " " + replyMail.getSubject();
        subjectField.setText(originalSubject);

        SimpleDateFormat isoFormat = DateUtils.isoFormat;
        // Builds the quoted block: two separator strings, the original sender, the converted send
        // date, the recipient, the subject and then the original content.
        String prompt =
            "\n\n" + getString(StringIds.mailbox_sep1) + "\n\n" + getString(StringIds.mailbox_sep2)
                + " " + replyMail.getFrom().getContactName() + "\n"
                + getString(StringIds.mailbox_sep3) + ":"
                + " " + DateFormats.convertDate(replyMail.getSendDate(), (byte) 11, (byte) 41)
                + "\n" + getString(StringIds.mailbox_sep4) + " "
                + replyMail.getTo().getContactName() + "\n" + getString(StringIds.mailbox_sep5) + " "
                + replyMail.getSubject() + "\n\n" + replyMail.getContent();

        // The normalized text is stored and shown, so the field and the baseline start out equal
        // and updateSendButton sees no edit yet.
        originalBody = StringFormattingUtils.normalizeNewLine(prompt);

        contentField.setText(originalBody);

        defaultsLoaded = true;
      }

      break;

    default:
      return;
    }
    subjectField.addTextChangedListener(textWatcher);
  }

  @Override
  public final void onBackPressed() {
    // The result is set before finishing, and the transition override comes after super so it
    // applies to the closing screen.
    setResult(RESULT_CANCELED);
    super.onBackPressed();
    overridePendingTransition(AnimIds.fading_out, AnimIds.sliding_down);
  }

  /**
   * Updates the send button state.
   */
  public final void updateSendButton() {
    // disable send button by default
    boolean enable = false;

    // Non-reply modes enable once both flags are set. Reply mode also needs an edit: with an
    // unchanged body and subject it stays disabled, and one added character enables it.
    if (defaultsLoaded && formReady) {
      // enable right away unless in reply mode
      if (mode != 0) {
        enable = true;
      } else {
        final String content = contentField.getText().toString();

        final String subject = subjectField.getText().toString();
        // in reply mode, enable only once the quoted original has been edited
        if (!content.equals(originalBody) || !subject.equals(originalSubject)) {
          enable = true;
        }
      }
    }
    sendButton.setEnabled(enable);
  }

  @Override
  public final String getFeatureName() {
    return Feature.composeMail.featureName;
  }

  @Override
  public final int getHomeIconResource() {
    return DrawableIds.ic_cross_white_15dp;
  }

  @Override
  public final boolean handlesBackNavigation()
  {
    return true;
  }

  /**
   * Sends the mail composed in this screen.
   */
  public final void sendMail() {
    int progressId = ViewIds.progressView;
    setViewVisibility(true, progressId);

    // An empty reply id marks a mail that is not a reply.
    String replyId = replyMail != null ? replyMail.getMailId() : "";

    // recipientName must be non-null here. An empty name makes the loop take the recipient from
    // the predefined subject whose description equals selectedSubject; the loop does not stop
    // early, so the last match wins.
    if (recipientName.isEmpty()) {
      // set name of recipient from predefined subject
      for (MailSubjectType mailSubjectType : mailDefaults.getPredefinedMailSubjects()) {
        if (mailSubjectType.getDescription().equals(selectedSubject)) {
          if (mailSubjectType.getMailRecipient() != null) {
            recipientName = mailSubjectType.getMailRecipient().getContactName();
            recipientId = mailSubjectType.getMailRecipient().getContactId();
          }
        }
      }
    }

    // The first argument is always empty, and the subject sent is selectedSubject.
    SendMailParams sendMailParams = new SendMailParams("", replyId, selectedSubject,
        HtmlUtils.newlinesToBr(messageBody), senderId, senderName, recipientId, recipientName,
        this);
    // The send is asynchronous; SendMailCallback receives this activity to handle the outcome.
    BaseApplication.getInstance().getServiceConfig().authenticatedController
        .sendMail(sendMailParams)
        .completeOrAttach(new SendMailCallback(CreateNewMailActivity.this, this));

  }

}
