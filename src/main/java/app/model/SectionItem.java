/*
 * Always a section: isSection is final and returns true, so subclasses stay sections.
 */
package app.model;

public class SectionItem implements Item2 {

    public String title;

    public SectionItem(final String title) {
        this.title = title;
    }

    @Override
    public final boolean isSection() {
        return true;
    }


}
