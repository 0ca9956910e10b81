/*
 * Base activity for a multi-page wizard shown in a pager. Subclasses fill the shared pages and
 * pageModels lists in setupPages, and onFlowStarted wraps those pages in an adapter. onFlowStarted
 * also creates the WizardNavigator that buildOptionsMenu, back presses and menu items all
 * dereference, so it has to run before any of them. Forward and back moves go through the
 * navigator, which checks page models before advancing, and every close ends with the wizard close
 * animation. Navigation bar visibility requests are routed into setNavigationEnabled, which saves
 * and restores the enabled state of the menu items.
 */
package app.payments.results;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.resources.AnimIds;
import app.resources.DrawableIds;
import app.resources.ViewIds;

import com.albedor.android.mbanking.base.wizard.controller.DisabledSwipeWizardPager;
import com.albedor.android.mbanking.base.wizard.model.IWizardModel;
import com.albedor.android.mbanking.base.wizard.view.WizardProgressBar;

import java.util.ArrayList;

public abstract class WizardActivity extends BaseActivity {

    /**
     * all pages this wizard contains.
     */
    public final ArrayList<WizardPage> pages = new ArrayList<WizardPage>(5);

    /**
     * models for all pages.
     */
    public final ArrayList<IWizardModel> pageModels = new ArrayList<IWizardModel>(5);

    /**
     * indicator if the page should be shown in alternate mode or normal mode.
     */
    public boolean alternateMode = false;

    /**
     * Looked up in both onAllFeaturesDone and onFlowStarted, and null until one of them has run.
     */
    public DisabledSwipeWizardPager pager;

    public WizardNavigator navigator;

    public WizardProgressBar progressBar;

    /**
     * Built with this activity and registered on the pager at the end of onFlowStarted.
     */
    public final WizardPageListener pageListener = new WizardPageListener(this);

    /**
     * Shown as the detail text of the submit page, and null until a subclass sets it.
     */
    public String subtitle;

    /**
     * Called once from onFlowStarted, after the navigator exists and before the adapter is built.
     * The order of pages is the pager order, and the model at index i is checked before moving
     * forward past page i.
     */
    public abstract void setupPages(ArrayList<WizardPage> pages, ArrayList<IWizardModel> pageModels);

    public abstract String getPageTitle();

    public abstract String getAlternateTitle();

    /**
     * Compares list position with the pager index, so a page not in the list gives -1 and is never
     * current. The pager must already be set.
     */
    public final boolean isCurrentPage(final WizardPage page) {
        return pages.indexOf(page) == pager.getCurrentItem();
    }

    /**
     * Passes the flag to the navigation bar view. While the flag is set, the forward and back items are disabled
     * and their previous state is saved; clearing the flag restores that state.
     *
     * @param enable the flag for the navigation bar view
     */
    public final void setNavigationEnabled(final boolean enable) {
        // Calls the base implementation directly because this class's own setViewVisibility
        // override forwards back here and would recurse.
        super.setViewVisibility(enable, ViewIds.wizardNavigationBar);
        if (enable) {
            final MenuItem forwardItem = navigator.forwardItem;
            // State is saved and items disabled only when both menu items exist, which is after
            // buildOptionsMenu; before that the call changes no menu item.
            if (forwardItem != null && navigator.backItem != null) {
                navigator.menuStateSaved = true;
                navigator.savedForwardEnabled = forwardItem.isEnabled();
                navigator.savedBackEnabled = navigator.backItem.isEnabled();
                navigator.setForwardEnabled(false);
                if (navigator.backItem != null) {
                    navigator.backItem.setEnabled(false);
                }
            }
        } else {
            // Restores only if a state was saved. updateMenuState also clears the flag, so a page
            // change in between skips the restore.
            if (navigator.menuStateSaved) {
                navigator.setForwardEnabled(navigator.savedForwardEnabled);
                if (navigator.backItem != null) {
                    navigator.backItem.setEnabled(navigator.savedBackEnabled);
                }
            }
            navigator.menuStateSaved = false;
        }
    }

    public final void finishWizard() {
        // The transition is overridden right after finish so that closing uses the wizard close
        // animations.
        finish();
        overridePendingTransition(AnimIds.wizardCloseEnter, AnimIds.wizardCloseExit);
    }

    @Override
    public final void onFlowStarted() {
        super.onFlowStarted();
        // Fetched again here because the progress bar wiring and the adapter setup below both need
        // the pager.
        pager = findViewById(ViewIds.wizardPager);
        progressBar = findViewById(ViewIds.wizardProgressBar);
        // attach the progress bar to the pager, detaching it from a previous pager first
        final ViewPager newPager = pager;
        // A progress bar already tied to a pager is unhooked first. Its adapter-change and page
        // listeners are removed and its data observer is unregistered, so the old pager no longer
        // drives it.
        final ViewPager oldPager = progressBar.viewPager;
        if (oldPager != null) {
            oldPager.removeOnAdapterChangeListener(progressBar.adapterChangeListener);
            progressBar.viewPager.removeOnPageChangeListener(progressBar.pageChangeListener);
            final PagerAdapter oldAdapter = progressBar.pagerAdapter;
            progressBar.pagerAdapter = null;
            if (oldAdapter != null) {
                oldAdapter.unregisterDataSetObserver(progressBar.scrollListener);
            }
            progressBar.refresh();
            progressBar.viewPager = null;
        }
        // The adapter is read before setAdapter runs further down; the adapter-change listener is
        // registered before that call.
        if (newPager != null) {
            progressBar.viewPager = newPager;
            progressBar.pagerAdapter = newPager.getAdapter();
            newPager.addOnPageChangeListener(progressBar.pageChangeListener);
            newPager.addOnAdapterChangeListener(progressBar.adapterChangeListener);
            progressBar.refresh();
        }
        // The navigator's constructor registers its own page listener on the pager, so the menu
        // state follows page changes from here on.
        navigator = new WizardNavigator(this, pager);
        setupPages(pages, pageModels);
        final ItemPagerAdapter adapter = new ItemPagerAdapter(pages);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(pageListener);
    }

    @Override
    public void onAllFeaturesDone(final Bundle savedInstanceState) {
        super.onAllFeaturesDone(savedInstanceState);
        // Only the pager is fetched here; the navigator and adapter are created later in
        // onFlowStarted.
        pager = findViewById(ViewIds.wizardPager);
    }

    @Override
    public final int getHomeIconResource() {
        return DrawableIds.wizardHomeIcon;
    }

    @Override
    public boolean buildOptionsMenu(final Menu menu) {
        super.buildOptionsMenu(menu);
        // The menu items are handed to the navigator and its state is applied at once, so
        // visibility and enabled flags match the current page as soon as the menu exists.
        navigator.backItem = menu.findItem(ViewIds.menuBack);
        navigator.forwardItem = menu.findItem(ViewIds.menuForward);
        navigator.updateMenuState();
        return true;
    }

    @Override
    public final void setViewVisibility(final boolean visible, final int id) {
        // the id is ignored, the navigation bar is handled by setNavigationEnabled
        setNavigationEnabled(visible);
    }

    @Override
    public final void onBackPressed() {
        // On a middle page back goes one page back; on the last page the wizard closes; otherwise
        // default handling runs. Example with 4 pages: index 2 goes to 1, index 3 finishes, index
        // 0 falls to super. A one-page wizard finishes, since its only page is also the last.
        final int currentItem = navigator.pager.getCurrentItem();
        if (currentItem > 0 && currentItem < navigator.pager.getAdapter().getCount() - 1) {
            navigator.goToPage(currentItem - 1);
        } else if (pager.getCurrentItem() == pages.size() - 1) {
            finish();
            overridePendingTransition(AnimIds.wizardCloseEnter, AnimIds.wizardCloseExit);
        } else {
            super.onBackPressed();
        }
    }

    public void goToNextPage() {
        // The navigator refuses the move past the last page or when the model of the current page
        // is not valid.
        navigator.goToPage(pager.getCurrentItem() + 1);
    }


    @Override
    public final boolean handleOptionsItem(final MenuItem item) {
        final int id = item.getItemId();
        if (id == ViewIds.menuClose || id == android.R.id.home) {
            finish();
            overridePendingTransition(AnimIds.wizardCloseEnter, AnimIds.wizardCloseExit);
            return true;
        } else if (id == ViewIds.menuForward) {
            goToNextPage();
            return true;
        } else if (id == ViewIds.menuBack) {
            // Back from page 0 asks for -1, which goToPage rejects, so nothing happens. Moving
            // backwards skips the model checks.
            navigator.goToPage(pager.getCurrentItem() - 1);
            return true;
        }
        return super.handleOptionsItem(item);
    }

}
