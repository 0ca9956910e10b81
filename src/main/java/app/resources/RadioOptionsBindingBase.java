/*
 * Gives the R class's layout resources the names the code uses. Each field is an R.layout id for
 * LayoutInflater.inflate: section headers, radio rows, two-text rows and an empty-data view.
 */
package app.resources;

import com.bcge.android.mbanking.R;

/**
 * Resource ids under the names the code uses.
 */
public abstract class RadioOptionsBindingBase {

    public static final int daySectionHeaderLayout = R.layout.day_section_header_layout;
    public static final int noDataLayout = R.layout.no_data_layout;
    public static final int radioItemLayout = R.layout.radio_item_layout;
    public static final int radioSectionLayout = R.layout.radio_section_layout;
    public static final int sectionHeaderLayout = R.layout.section_header_layout;
    public static final int twoTextItemLayout = R.layout.two_text_item_layout;
}
