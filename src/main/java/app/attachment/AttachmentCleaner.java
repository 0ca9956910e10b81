/*
 * Deletes the file behind a URI saved under the unprocessed-document key of the general
 * preferences, after first calling AppPrefs.clearGoToLogin. Nothing is deleted when the
 * preferences, the stored string or the file itself is missing.
 */
package app.attachment;

import app.common.ImageStorage;

import android.content.SharedPreferences;
import android.net.Uri;

import java.io.File;

import app.base.BaseApplication;
import app.prefs.AppPrefs;

/**
 * Deletes a document whose URI is still stored as unprocessed in the preferences.
 */
public abstract class AttachmentCleaner {

    public static void deleteUnprocessedDocument() {
        AppPrefs.clearGoToLogin();
        SharedPreferences npSharedPref = BaseApplication.getInstance().getGeneralPreferences();
        String fileUri = null;
        if (npSharedPref != null) {
            fileUri = npSharedPref.getString("EXTRA_UNPROCESSED_DOCUMENT_URI", null);
        }
        if (fileUri != null) {
            Uri uri = Uri.parse(fileUri);
            String filesDirPath = ImageStorage.filesDirPath;

            if (uri != null) {
                File uriFile = new File(uri.getPath());
                if (uriFile.exists()) {
                    if (uriFile.delete()) {
                        uriFile.toString();
                    } else {
                        uriFile.toString();
                    }
                } else {
                    uriFile.toString();
                }
            }
        }
    }
}
