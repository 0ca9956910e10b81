package messages.mailbox;

import com.albedor.android.mbanking.base.session.model.Session;
import com.albedor.android.mbanking.feature.mailbox.model.MailDefaultsResponse;

import app.base.SessionAccessor;

/**
 * Gives the mail defaults kept in the session once get_mail_defaults_request was answered.
 */
public final class MailDefaultsProvider {

    private MailDefaultsProvider() {
    }

    /**
     * Null without a session or before the defaults were loaded.
     */
    public static MailDefaultsResponse getMailDefaults() {
        Session session = SessionAccessor.getSession();
        return session != null ? session.getMailDefaults() : null;
    }
}
