package com.albedor.android.mbanking.feature.mailbox.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Root;

/**
 * Answer to set_mail_state_read_request.
 */
@Root(name = "setMailStateReadResponse")
public class MailStateReadResponse extends FnnResponse {
}
