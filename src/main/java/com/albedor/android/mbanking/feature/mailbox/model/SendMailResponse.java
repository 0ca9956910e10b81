package com.albedor.android.mbanking.feature.mailbox.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Root;

/**
 * Answer to send_mail_request.
 */
@Root(name = "sendMailResponse")
public class SendMailResponse extends FnnResponse {
}
