package app.payments.results;

import androidx.viewpager.widget.ViewPager;

/**
 * {@link ViewPager.OnPageChangeListener} for the pages.
 * Handles update of the menu state.
 *
 */
public final class NavigatorPageListener extends ViewPager.SimpleOnPageChangeListener {

    public final WizardNavigator navigator;

    /**
     * Constructor.
     *
     * @param navigator the navigator with the menu items to modify
     */
    public NavigatorPageListener(final WizardNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onPageSelected(final int position) {
        navigator.updateMenuState();
    }
}
