/*
 * Keeps a count of activated contracts in the default shared preferences under one key.
 * initActivatedContracts must create the key first; until then increment and decrement do nothing
 * and hasNoActivatedContracts returns false.
 */
package app.features;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.albedor.android.mbanking.base.controller.TermsOfUseActivity;

public abstract class ActivationCounter {

  private static final String COUNTER = "activated_contracts_counter";

  public static void initActivatedContracts(TermsOfUseActivity activity) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    // Only creates the key at 0; an existing count is left as is.
    if (!prefs.contains(COUNTER)) {
      SharedPreferences.Editor editor = prefs.edit();
      editor.putInt(COUNTER, 0);
      // apply() updates the in-memory preferences at once and writes to disk in the background.
      editor.apply();
    }
  }

  public static void incrementActivatedContracts(Activity activity) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    if (prefs.contains(COUNTER)) {
      int currentValue = prefs.getInt(COUNTER, 0);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putInt(COUNTER, currentValue + 1);
      editor.apply();
    }
  }

  public static void decrementActivatedContracts(Activity activity) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    if (prefs.contains(COUNTER)) {
      int currentValue = prefs.getInt(COUNTER, 0);
      SharedPreferences.Editor editor = prefs.edit();
      // Clamps at zero: a count of 0 stays 0 instead of becoming -1.
      editor.putInt(COUNTER, currentValue - 1 >= 0 ? currentValue - 1 : 0);
      editor.apply();
    }
  }

  public static boolean hasNoActivatedContracts(Activity activity) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    return prefs.contains(COUNTER) && prefs.getInt(COUNTER, 0) == 0;
  }

}
