/*
 * Turns a radio-button click into performItemClick on the enclosing ListView at the stored
 * position, so item-click handling covers the button. The ListView must be the button's
 * grandparent.
 */
package app.list2;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

/**
 * This class implements click on radio button.
 */
public final class RadioClickListener implements View.OnClickListener {
    public final RadioButton button;
    public final Integer position;

    public RadioClickListener(RadioButton radioButton, Integer position) {
        button = radioButton;
        this.position = position;
    }
    @Override
    public final void onClick(View view) {
        ListView listView = (ListView) button.getParent().getParent();
        listView.performItemClick(listView, position, listView.getItemIdAtPosition(position));
    }
}
