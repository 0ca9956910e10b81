/*
 * Page-change listener that passes each newly selected page position to
 * WizardProgressBar.updateProgress; scroll and scroll-state callbacks keep
 * SimpleOnPageChangeListener's empty defaults.
 */
package wizardprogress;

import androidx.viewpager.widget.ViewPager;

import com.albedor.android.mbanking.base.wizard.view.WizardProgressBar;

public final class WizardPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

  public final WizardProgressBar progressBar;

  public WizardPageChangeListener(WizardProgressBar progressBar) {
    this.progressBar = progressBar;
  }

  @Override
  public void onPageSelected(int position) {
    progressBar.updateProgress(position);
  }
}
