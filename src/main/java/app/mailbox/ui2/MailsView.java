/*
 * Receives mail loading outcomes: showMails with the refreshed list, or onLoadFailed.
 */
package app.mailbox.ui2;

import java.util.ArrayList;

public interface MailsView {
    void showMails(ArrayList mails);
    void onLoadFailed();
}
