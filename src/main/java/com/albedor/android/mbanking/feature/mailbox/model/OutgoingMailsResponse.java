package com.albedor.android.mbanking.feature.mailbox.model;

import org.simpleframework.xml.Root;

/**
 * Answer to get_outgoing_mails_request.
 */
@Root(name = "getOutgoingMailsResponse")
public class OutgoingMailsResponse extends MailsResponse {
}
