package mail;

/**
 * Lock object (its class) that serializes starting a mail composition.
 */
public final class MailLock {

    private MailLock() {
    }
}
