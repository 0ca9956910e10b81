/*
 * Base item listener with an empty onNothingSelected, so subclasses only implement onItemSelected.
 */
package app.ui.amount;

import android.widget.AdapterView;

public abstract class NoSelectionItemListener implements AdapterView.OnItemSelectedListener {
    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
