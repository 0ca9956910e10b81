package com.albedor.android.mbanking.feature.mailbox.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * Base of the answers that carry a list of mails in a mails element.
 */
public abstract class MailsResponse extends FnnResponse {

    @Element(required = false)
    private Mails mails;

    public Mails getMails() {
        return mails;
    }

    /**
     * The mails element: one mail element per mail.
     */
    public static class Mails implements Serializable {

        @ElementList(inline = true, entry = "mail", type = Mail.class, required = false)
        private List<Mail> mails;

        public List<Mail> getMails() {
            return mails;
        }
    }
}
