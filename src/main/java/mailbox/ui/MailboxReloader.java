/*
 * Carries the mailbox activity to its fragments so a pull to refresh can call loadMails.
 */
package mailbox.ui;

public final class MailboxReloader {

    public final MailboxActivity mailbox;

    public MailboxReloader(MailboxActivity mailbox) {
        this.mailbox = mailbox;
    }

}
