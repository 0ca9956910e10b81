/*
 * Maps a document type code to a phrase for messages: 0 gives "an image", 1 gives "a pdf file",
 * and any other value gives "an unknown file".
 */
package com.albedor.android.mbanking.feature.unprocessed_document.model;

public final class UnprocessedDocumentType {

    public static final int UNPROCESSED_DOCUMENT_TYPE_IMAGE = 0;

    public static  final int UNPROCESSED_DOCUMENT_TYPE_PDF = 1;

    public static String getDescriptive(final int type) {
        switch (type) {
            case UNPROCESSED_DOCUMENT_TYPE_IMAGE:
                return "an image";
            case UNPROCESSED_DOCUMENT_TYPE_PDF:
                return "a pdf file";
            default:
                return "an unknown file";
        }
    }
}
