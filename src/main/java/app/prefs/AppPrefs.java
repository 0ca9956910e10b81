/*
 * Keeps two kinds of state in the application's general SharedPreferences: a go-to-login flag, and
 * a pending-document record made of a flag, an int type and a URI string. Each setter and clearer
 * opens one editor and finishes with apply(). The change therefore shows in memory at once and
 * reaches disk in the background.
 */
package app.prefs;

import android.content.SharedPreferences;

import app.base.BaseApplication;

/**
 * Application preferences
 */
public abstract class AppPrefs {

	/**
	 * Keys in the shared general preferences. The three document keys are always written together
	 * and removed together.
	 */
	private static final String GO_TO_LOGIN = "goToLogin";
	private static final String EXTRA_HAS_UNPROCESSED_DOCUMENT = "EXTRA_HAS_UNPROCESSED_DOCUMENT";
	private static final String EXTRA_UNPROCESSED_DOCUMENT_TYPE = "EXTRA_UNPROCESSED_DOCUMENT_TYPE";
	private static final String EXTRA_UNPROCESSED_DOCUMENT_URI = "EXTRA_UNPROCESSED_DOCUMENT_URI";

	public static void clearGoToLogin() {
		final SharedPreferences preferences = BaseApplication.getInstance().getGeneralPreferences();
		final SharedPreferences.Editor editor = preferences.edit();
		editor.remove(AppPrefs.GO_TO_LOGIN);
		editor.apply();
	}
	
	public static void clearUnprocessedDocument(){
		final SharedPreferences preferences = BaseApplication.getInstance().getGeneralPreferences();
		final SharedPreferences.Editor editor = preferences.edit();
		editor.remove(EXTRA_HAS_UNPROCESSED_DOCUMENT);
		
		editor.remove(EXTRA_UNPROCESSED_DOCUMENT_TYPE);
		editor.remove(EXTRA_UNPROCESSED_DOCUMENT_URI);
		
		editor.apply();
	}
	
	public static boolean hasUnprocessedDocument(){
		final SharedPreferences preferences = BaseApplication.getInstance().getGeneralPreferences();
		// A missing key reads as false, so both a store that never held a document and a cleared
		// record report no document.
		if(preferences != null && preferences.getBoolean(EXTRA_HAS_UNPROCESSED_DOCUMENT, false)){
			return true;
		}
		return false;
	}
	
	public static void setGoToLogin() {
		final SharedPreferences preferences = BaseApplication.getInstance().getGeneralPreferences();
		final SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(AppPrefs.GO_TO_LOGIN, true);
		 editor.apply();
	}	
	
	/**
	 * Setting a new document replaces any earlier type and URI.
	 */
	public static void setUnprocessedDocument(int type, String uri){
		final SharedPreferences preferences = BaseApplication.getInstance().getGeneralPreferences();
		final SharedPreferences.Editor editor = preferences.edit();

		editor.putBoolean(EXTRA_HAS_UNPROCESSED_DOCUMENT, true);
		
		editor.putInt(EXTRA_UNPROCESSED_DOCUMENT_TYPE, type);
		editor.putString(EXTRA_UNPROCESSED_DOCUMENT_URI, uri);
		
		editor.apply();
	}
	
}
