/*
 * Section entry with a fixed subtitle; it stays a section through its parent.
 */
package app.model;

public final class TitledSectionItem extends SectionItem {

    public final String subtitle;

    public TitledSectionItem(final String title, final String subtitle) {
        super(title);
        this.subtitle = subtitle;
    }

}
