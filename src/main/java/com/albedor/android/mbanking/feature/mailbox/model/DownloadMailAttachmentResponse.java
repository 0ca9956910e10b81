/*
 * The root lacks strict=false, so Simple XML reads it strictly by default and an unmapped element
 * fails the parse; an absent fileContent element leaves getFileContent returning null.
 */
package com.albedor.android.mbanking.feature.mailbox.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Answer to download_mail_attachment_request: the attachment's file as base64 text.
 */
@Root(name = "downloadMailAttachmentResponse")
public class DownloadMailAttachmentResponse extends FnnResponse {

    @Element(required = false)
    private String fileContent;

    public String getFileContent() {
        return fileContent;
    }
}
