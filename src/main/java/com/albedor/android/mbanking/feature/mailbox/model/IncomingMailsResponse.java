package com.albedor.android.mbanking.feature.mailbox.model;

import org.simpleframework.xml.Root;

/**
 * Answer to get_incoming_mails_request.
 */
@Root(name = "getIncomingMailsResponse")
public class IncomingMailsResponse extends MailsResponse {
}
