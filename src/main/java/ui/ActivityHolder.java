/*
 * Holds a fixed reference to one AccountDepotsActivity, set at construction and never replaced.
 */
package ui;

import com.albedor.android.mbanking.feature.assets.depots.view.AccountDepotsActivity;

public final class ActivityHolder {
  public final AccountDepotsActivity activity;
  public ActivityHolder(AccountDepotsActivity activity) {
    this.activity = activity;
  }
}
