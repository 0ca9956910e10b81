package com.albedor.android.mbanking.feature.mailbox.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Root;

/**
 * Answer to delete_mail_request.
 */
@Root(name = "deleteMailResponse")
public class DeleteMailResponse extends FnnResponse {
}
