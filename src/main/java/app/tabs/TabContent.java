package app.tabs;

import android.view.View;

/**
 * Titled content of a single tab page.
 */
public abstract class TabContent {
    public final String title;
    public View view;

    public TabContent(String title) {
        this.title = title;
    }

    /**
     * Subclasses build the page body; title labels the matching tab in TabStrip.
     */
    public abstract View createView();
}
