/*
 * Maps the getTrustedRecipientsResponse XML root with Simple XML into an optional recipients
 * element that wraps a list of RecipientType entries. strict = false lets the parser skip unknown
 * elements and attributes. Both levels are optional, so a caller must null-check getRecipients()
 * and then getRecipient() before reading the list.
 */
package com.albedor.android.mbanking.feature.payments.model.trusted_recipients;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Answer of getTrustedRecipients: the recipients last paid, kept in the session.
 */
@Root(name = "getTrustedRecipientsResponse", strict = false)
public class TrustedRecipientsResponse extends FnnResponse {

    private static final long serialVersionUID = 1L;

    /**
     * Optional: stays null when the answer has no recipients element.
     */
    @Element(required = false)
    private Recipients recipients;

    public TrustedRecipientsResponse() {
    }

    public Recipients getRecipients() {
        return recipients;
    }

    /**
     * The recipients element: one recipient entry per stored recipient.
     */
    public static class Recipients implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * inline = true reads each recipient child directly under recipients, with no extra list
         * wrapper element; the field stays null, not empty, when no recipient appears.
         */
        @ElementList(entry = "recipient", inline = true, required = false)
        private List<RecipientType> recipient;

        public Recipients() {
        }

        public List<RecipientType> getRecipient() {
            return recipient;
        }
    }
}
