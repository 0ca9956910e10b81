package com.albedor.android.mbanking.feature.messages.chat.model;

import com.albedor.android.mbanking.feature.mailbox.model.MailsResponse;

import java.io.Serializable;

import org.simpleframework.xml.Root;

/**
 * Answer to get_messages_request: the chat with one contact as a list of mails. It travels as an
 * intent extra, hence Serializable.
 */
@Root(name = "getMessagesResponse")
public class GetMessagesResponse extends MailsResponse implements Serializable {
}
