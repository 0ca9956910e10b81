package app.payments.results;

import androidx.viewpager.widget.ViewPager;

/**
 * Listener for the wizard pager.
 */
public final class WizardPageListener extends ViewPager.SimpleOnPageChangeListener {

    public final WizardActivity wizard;

    /**
     * Constructor.
     *
     * @param wizard the wizard
     */
    public WizardPageListener(final WizardActivity wizard) {
        this.wizard = wizard;
    }

    @Override
    public void onPageSelected(final int position) {
        final WizardPage page = wizard.pages.get(position);
    }

}
