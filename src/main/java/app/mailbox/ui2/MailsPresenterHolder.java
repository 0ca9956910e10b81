/*
 * Holds one MailboxActivity reference in a final field; it has no behaviour.
 */
package app.mailbox.ui2;

import mailbox.ui.MailboxActivity;

public final class MailsPresenterHolder {
    public final MailboxActivity presenter;

    public MailsPresenterHolder(MailboxActivity presenter) {
        this.presenter = presenter;
    }
}
