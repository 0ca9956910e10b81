/*
 * Keeps a WizardProgressBar bound to the ViewPager's current adapter. On each change it stores the
 * new adapter, moves the bar's scrollListener observer from the old adapter to the new one, and
 * recomputes the bar's maximum.
 */
package wizardprogress;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.albedor.android.mbanking.base.wizard.view.WizardProgressBar;

public final class WizardAdapterChangeListener implements ViewPager.OnAdapterChangeListener {

  public final WizardProgressBar progressBar;

  public WizardAdapterChangeListener(final WizardProgressBar progressBar) {
    this.progressBar = progressBar;
  }

  @Override
  public void onAdapterChanged(
      final ViewPager viewPager, final PagerAdapter oldAdapter, final PagerAdapter newAdapter) {

    progressBar.pagerAdapter = newAdapter;

    // Unregistering stops a replaced adapter's changes from still updating the bar; either adapter
    // may be null.
    if (oldAdapter != null) {
      oldAdapter.unregisterDataSetObserver(progressBar.scrollListener);
    }
    if (newAdapter != null) {
      newAdapter.registerDataSetObserver(progressBar.scrollListener);
    }
    progressBar.updateMax();
  }

}
