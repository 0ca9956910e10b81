/*
 * Empty abstract activity base that only extends BaseActivity2 and suppresses three
 * static-analysis rules.
 */
package app.mailbox.attachments;

import app.base.BaseActivity2;

@SuppressWarnings({"squid:S110", "java:S6539", "java:S1200"})
public abstract class AttachmentBase extends BaseActivity2 {}
