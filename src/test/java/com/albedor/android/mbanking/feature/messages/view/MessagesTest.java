package com.albedor.android.mbanking.feature.messages.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.albedor.android.mbanking.UserSteps;
import com.albedor.android.mbanking.base.picker_view.lib.WheelView;
import com.albedor.android.mbanking.base.controller.PdfViewerShareActivity;
import com.albedor.android.mbanking.feature.mailbox.controller.MailPreviewActivity;
import com.albedor.android.mbanking.feature.messages.chat.view.ChatActivity;
import com.albedor.android.mbanking.feature.messages.chat.view.ChatOverviewActivity;
import com.albedor.android.mbanking.feature.messages.mailbox.MailOverviewActivity;
import com.albedor.android.mbanking.feature.messages.mailbox.create_mail.CreateNewMailActivity;
import com.albedor.android.mbanking.feature.messages.mailbox.view.MailListItemView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import app.resources.ViewIds;
import host.Phone;
import mailbox.ui.MailboxActivity;
import messages.mailbox.MailDefaultsProvider;

/**
 * Messages from the start in demo mode: the overview, the mailbox, reading, writing and the secure
 * chat, each reached as the user reaches it (the fly-in menu's Messages, the overview's tiles).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MessagesTest {

    private final Phone phone = new Phone();

    /** Logs into the demo and opens Messages from the fly-in menu. */
    private Activity openMessages() {
        return UserSteps.openFromMenu(phone, UserSteps.demoLogin(phone), "Messages");
    }

    /** Opens the mailbox with the chat overview's inbox tile. */
    private MailboxActivity openMailbox() {
        UserSteps.tap(openMessages().findViewById(ViewIds.inboxItemId));
        return (MailboxActivity) phone.settle();
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The overview loads the mail defaults; with chat recipients it opens the chat overview. */
    @Test
    public void messagesOpensTheChatOverviewWithTheDefaultsRecipients() {
        Activity overview = openMessages();
        assertTrue(String.valueOf(overview), overview instanceof ChatOverviewActivity);
        assertTrue(UserSteps.showsText(overview, "Inbox"));
        assertTrue(UserSteps.showsText(overview, "Sent"));
        assertTrue(UserSteps.showsText(overview, "New message"));
        RecyclerView recipients = overview.findViewById(ViewIds.categoryListId);
        assertEquals(2, recipients.getAdapter().getItemCount());
        assertTrue(UserSteps.showsText(row(recipients, 0), "Anna Meier"));
        // one unread mail from her in the inbox
        assertEquals("1", UserSteps.text(row(recipients, 0).findViewById(ViewIds.unread_badge)));
        assertTrue(UserSteps.showsText(row(recipients, 1), "Marc Keller"));
    }

    /** Without chat recipients in the bank's defaults, messages opens the mailbox with both tabs. */
    @Test
    public void messagesWithoutChatRecipientsOpensTheMailbox() {
        openMessages();
        MailDefaultsProvider.getMailDefaults().getChatRecipients().clear();
        Activity mailbox = UserSteps.openFromMenu(phone, phone.back(), "Messages");
        assertTrue(String.valueOf(mailbox), mailbox instanceof MailOverviewActivity);
        assertTrue(UserSteps.showsText(mailbox, "Inbox"));
        assertTrue(UserSteps.showsText(mailbox, "Sent"));
    }

    /**
     * The chat overview's inbox tile opens the mailbox: the inbox with its unread marks and the sent
     * mails on the second tab; its new-mail icon opens the compose screen.
     */
    @Test
    public void mailboxShowsInboxAndSentTabs() {
        MailboxActivity mailbox = openMailbox();
        RecyclerView inbox = mailbox.pagerAdapter.incomingFragment.recyclerView;
        assertEquals(4, inbox.getAdapter().getItemCount());
        assertTrue(UserSteps.showsText(row(inbox, 0), "Your account statement"));
        assertTrue(UserSteps.showsText(row(inbox, 0), "Customer Service"));
        assertTrue(row(inbox, 0).findViewById(ViewIds.unreadIndicator).isShown());
        assertTrue(row(inbox, 1).findViewById(ViewIds.unreadIndicator).isShown());
        assertFalse(row(inbox, 2).findViewById(ViewIds.unreadIndicator).isShown());

        UserSteps.tap(mailbox.tabLayout.getTabAt(1).view);
        phone.settle();
        RecyclerView sent = mailbox.pagerAdapter.secondFragment.recyclerView;
        assertEquals(1, ((ViewPager) mailbox.findViewById(ViewIds.mailboxMainPager)).getCurrentItem());
        assertEquals(2, sent.getAdapter().getItemCount());
        assertTrue(UserSteps.showsText(row(sent, 0), "Anna Meier"));
        assertTrue(UserSteps.showsText(row(sent, 1), "Change of address"));

        // the toolbar's new-mail icon opens an empty mail
        UserSteps.tap(mailbox.findViewById(ViewIds.toolbarIcon));
        CreateNewMailActivity compose = (CreateNewMailActivity) phone.settle();
        assertEquals("", UserSteps.text(compose.contentField));
        assertEquals("Customer Service", UserSteps.text(compose.recipientView));
    }

    /**
     * From the chat overview's inbox: opening an unread mail shows it and marks it read (the inbox
     * badge drops); its PDF attachment is downloaded and handed to the PDF viewer.
     */
    @Test
    public void readingAMailMarksItReadAndOpensItsAttachment() throws Exception {
        Activity overview = openMessages();
        MailListItemView inboxTile = overview.findViewById(ViewIds.inboxItemId);
        assertEquals("2", UserSteps.text(inboxTile.badgeView));
        UserSteps.tap(inboxTile);
        MailboxActivity mailbox = (MailboxActivity) phone.settle();
        UserSteps.tapItem(phone, mailbox.pagerAdapter.incomingFragment.recyclerView, 0);
        Activity preview = phone.settle();
        assertTrue(String.valueOf(preview), preview instanceof MailPreviewActivity);
        assertTrue(UserSteps.showsText(preview, "From"));
        assertTrue(UserSteps.showsText(preview, "Customer Service"));
        assertTrue(UserSteps.showsText(preview, "Your account statement"));
        assertTrue(UserSteps.showsText(preview, "your account statement for November is attached."));
        RecyclerView attachments = preview.findViewById(ViewIds.mailAttachments);
        assertTrue(UserSteps.showsText(row(attachments, 0), "Statement November"));
        assertTrue(UserSteps.showsText(row(attachments, 0), "12.5 KB"));

        UserSteps.tap(row(attachments, 0));
        Activity viewer = phone.settle();
        assertTrue(String.valueOf(viewer), viewer instanceof PdfViewerShareActivity);
        File pdf = ((PdfViewerShareActivity) viewer).getPdfFile();
        assertTrue(UserSteps.showsText(viewer, "Statement November"));
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));

        phone.back();
        phone.back();
        assertTrue(String.valueOf(phone.back()), phone.current() == overview);
        assertEquals("1", UserSteps.text(inboxTile.badgeView));
    }

    /**
     * An attachment the phone can't store (a folder holds its place in the app's files) still
     * opens the viewer, which says an error occurred, and the app goes on.
     */
    @Test
    public void anAttachmentThatCannotBeStoredShowsAnError() {
        MailboxActivity mailbox = openMailbox();
        new File(RuntimeEnvironment.getApplication().getFilesDir(),
                "mail_attachment_mail_id_M1004_attachment_id_12345.pdf").mkdirs();
        UserSteps.tapItem(phone, mailbox.pagerAdapter.incomingFragment.recyclerView, 0);
        RecyclerView attachments = phone.settle().findViewById(ViewIds.mailAttachments);
        UserSteps.tap(row(attachments, 0));
        Activity viewer = phone.settle();
        assertTrue(String.valueOf(viewer), viewer instanceof PdfViewerShareActivity);
        assertEquals("An error occurred.", UserSteps.dialogMessage());
    }

    /** Reply opens the compose screen on the mail; delete asks, deletes and returns to the mailbox. */
    @Test
    public void replyAndDeleteAMail() {
        MailboxActivity mailbox = openMailbox();
        UserSteps.tapItem(phone, mailbox.pagerAdapter.incomingFragment.recyclerView, 3);
        MailPreviewActivity preview = (MailPreviewActivity) phone.settle();
        UserSteps.tap(preview.optionsLineView.firstOption.iconView);
        CreateNewMailActivity reply = (CreateNewMailActivity) phone.settle();
        assertEquals("Customer Service", UserSteps.text(reply.recipientView));
        assertEquals("Re: Welcome to e-banking", UserSteps.text(reply.subjectField));
        phone.back();

        UserSteps.tap(preview.optionsLineView.thirdOption.iconView);
        assertEquals("Do you want to delete this message?", UserSteps.dialogMessage());
        assertEquals("Cancel", UserSteps.dialogButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("Delete", UserSteps.dialogButton(DialogInterface.BUTTON_POSITIVE));
        UserSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(String.valueOf(phone.settle()), phone.current() == mailbox);
        assertTrue(UserSteps.showsText(mailbox, "Done"));
    }

    /**
     * The chat overview's new-message button opens a mail with recipient and subject from the
     * defaults; the subject is picked from the bank's list; an empty body keeps sending off.
     */
    @Test
    public void writingANewMailSendsIt() {
        Activity overview = openMessages();
        UserSteps.tap(overview.findViewById(ViewIds.newMailButtonId));
        CreateNewMailActivity compose = (CreateNewMailActivity) phone.settle();
        assertEquals("Customer Service", UserSteps.text(compose.recipientView));
        assertEquals("General question", UserSteps.text(compose.subjectField));

        UserSteps.tap(compose.subjectField);
        phone.settle();
        WheelView subjects = compose.findViewById(ViewIds.firstWheel);
        assertTrue(subjects.isShown());
        subjects.setCurrentItem(1);
        UserSteps.tap(compose.findViewById(ViewIds.selectButton));
        phone.settle();
        assertEquals("Payments", UserSteps.text(compose.subjectField));

        assertFalse(compose.sendButton.isEnabled());
        UserSteps.type(compose.contentField, "Please send me a new card.");
        UserSteps.tap(compose.sendButton);
        Activity sent = phone.settle();
        assertTrue(String.valueOf(sent), sent instanceof ChatOverviewActivity);
        assertTrue(UserSteps.showsText(sent, "Your message has been sent."));
    }

    /**
     * A chat recipient's conversation shows and is marked read; its PDF attachment opens in the
     * viewer; a typed message is sent.
     */
    @Test
    public void secureChatShowsAttachmentsAndSendsMessages() throws Exception {
        Activity overview = openMessages();
        RecyclerView recipients = overview.findViewById(ViewIds.categoryListId);
        UserSteps.tapItem(phone, recipients, 0);
        ChatActivity chat = (ChatActivity) phone.settle();
        assertTrue(UserSteps.showsText(chat, "Anna Meier"));
        assertTrue(UserSteps.showsText(chat.messageList, "Hello Ms Meier, could we talk about my mortgage?"));
        assertTrue(UserSteps.showsText(chat.messageList, "Of course. Here is our current offer."));
        assertTrue(UserSteps.showsText(chat.messageList, "Shall we meet on Friday at 10:00?"));

        UserSteps.tap((View) UserSteps.shownText(chat.messageList, "Mortgage offer.pdf").getParent());
        Activity viewer = phone.settle();
        assertTrue(String.valueOf(viewer), viewer instanceof PdfViewerShareActivity);
        assertTrue(UserSteps.showsText(viewer, "Mortgage offer"));
        File pdf = ((PdfViewerShareActivity) viewer).getPdfFile();
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
        assertTrue(phone.back() == chat);

        assertFalse(chat.sendButton.isEnabled());
        UserSteps.type(chat.inputField, "Friday suits me.");
        UserSteps.tap(chat.sendButton);
        phone.settle();
        assertEquals("", UserSteps.text(chat.inputField));
        assertTrue(UserSteps.showsText(chat.messageList, "Shall we meet on Friday at 10:00?"));
        assertFalse(UserSteps.showsText(chat.messageList, "Friday suits me."));

        assertTrue(phone.back() == overview);
        assertFalse(row(recipients, 0).findViewById(ViewIds.unread_badge).isShown());
    }
}
