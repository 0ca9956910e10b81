package app.payments.results;

/**
 * Runnable used to refresh and show a page.
 */
public final class PageRefreshRunnable implements Runnable {

    public final WizardPage page;

    /**
     * Constructor.
     *
     * @param page the page to refresh
     */
    public PageRefreshRunnable(final WizardPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.bindView();
        page.setViewVisible(true);
    }
}
