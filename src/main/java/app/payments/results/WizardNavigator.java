package app.payments.results;

import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import app.resources.ViewIds;

import com.albedor.android.mbanking.base.wizard.controller.DisabledSwipeWizardPager;
import com.albedor.android.mbanking.base.wizard.model.IWizardModel;

import java.util.ArrayList;

/**
 * Class for handling the navigation in the wizard pager.<br>
 * Handles state setting of action menu items and manages the navigation through the page pager.
 */
public final class WizardNavigator {
    public final DisabledSwipeWizardPager pager;

    public final WizardActivity activity;

    public MenuItem forwardItem;

    public MenuItem backItem;

    public boolean menuStateSaved = false;

    public boolean savedForwardEnabled;

    public boolean savedBackEnabled;

    /**
     * Constructor.
     *
     * @param activity the hosting activity
     * @param pager    the pager to navigate
     */
    public WizardNavigator(final WizardActivity activity, final DisabledSwipeWizardPager pager) {
        final NavigatorPageListener listener = new NavigatorPageListener(this);
        this.pager = pager;
        this.activity = activity;
        pager.addOnPageChangeListener(listener);
    }

    /**
     * Sends a focus accessibility event to the forward menu item view, if it is shown.
     */
    public void notifyNextAccessibility() {
        final View fwdMenuItemView = activity.findViewById(ViewIds.menuForward);
        if (fwdMenuItemView != null) {
            fwdMenuItemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    /**
     * Sets the forward navigation option to enabled/disabled.
     *
     * @param enable true if the forward navigation should be enabled, false otherwise.
     */
    public void setForwardEnabled(final boolean enable) {
        if (forwardItem != null) {
            forwardItem.setEnabled(enable);
        }
    }

    /**
     * Go to the desired page.
     *
     * @param pagePosition the page to go to
     * @return true if navigation was successful.
     */
    public boolean goToPage(final int pagePosition) {
        final ArrayList<IWizardModel> pageModels = activity.pageModels;
        final int currentPage = pager.getCurrentItem();
        if (currentPage == pagePosition) {
            return false;
        } else if (pagePosition < 0) {
            return false;
        } else if (pagePosition >= pager.getAdapter().getCount()) {
            return false;
        } else if (currentPage < pagePosition) {
            for (int i = currentPage; i < pagePosition; i++) {
                final IWizardModel nextModel = pageModels.get(i);
                if (!nextModel.isValid()) {
                    // if a model is invalid, we have to stay at the current page,
                    // since the next one is not available
                    return false;
                }
            }
        }
        activity.pages.get(pager.getCurrentItem()).setViewVisible(false);
        pager.setCurrentItem(pagePosition);
        activity.pages.get(pagePosition).bindView();
        activity.pages.get(pagePosition).setViewVisible(true);

        return true;
    }

    /**
     * Updates the menu state to enable/disable forward/backward and to show the appropriate action icons.
     * This method must be called after modifying pages to keep the state in sync.
     */
    public void updateMenuState() {
        final int selectedPage = pager.getCurrentItem();
        final WizardPage wizardPage = activity.pages.get(selectedPage);
        final boolean showNext = wizardPage.showNext();
        final boolean showBack = wizardPage.showBack();
        final boolean forward;
        final boolean back;
        if (selectedPage == 0) {
            // first page
            forward = showNext;
            back = false;
        } else if (selectedPage == pager.getAdapter().getCount() - 1) {
            // last page
            forward = false;
            back = showBack;
            if (backItem != null) {
                backItem.setEnabled(true);
            }
        } else {
            // other pages
            forward = showNext;
            back = showBack;
            if (backItem != null) {
                backItem.setEnabled(true);
            }
        }

        menuStateSaved = false;

        if (forwardItem != null) {
            forwardItem.setVisible(forward);
            if (!forward) {
                setForwardEnabled(false);
            }
        }
        if (backItem != null) {
            backItem.setVisible(back);
            if (!back) {
                backItem.setEnabled(false);
            }
        }
    }
}
