/*
 * DataSetObserver that recomputes a WizardProgressBar's maximum whenever the observed data changes
 * or is invalidated, so both notifications have the same effect.
 */
package wizardprogress;

import android.database.DataSetObserver;

import com.albedor.android.mbanking.base.wizard.view.WizardProgressBar;

public final class WizardDataObserver extends DataSetObserver {

  public final WizardProgressBar progressBar;

  public WizardDataObserver(WizardProgressBar progressBar) {
    this.progressBar = progressBar;
  }

  @Override
  public void onChanged() {
    progressBar.updateMax();
  }

  @Override
  public void onInvalidated() {
    progressBar.updateMax();
  }
}
