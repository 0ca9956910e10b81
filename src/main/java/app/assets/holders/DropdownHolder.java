/*
 * Dropdown row backed by a wheel picker. The picker holds the two option strings, starts at the
 * first one and does not wrap around. bindOptions must be called to make the row work: it sets the
 * picker's selection callback, which reports to a ChangeListener and updates the label, and makes
 * a tap on the row open the picker.
 */
package app.assets.holders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import app.resources.StringIds2;
import app.resources.ViewIds;

import wheelpicker.WheelPickerPanel;

public final class DropdownHolder extends RecyclerView.ViewHolder {

    public final TextView valueText;
    public final List options;
    public final WheelPickerPanel picker;

    public DropdownHolder(View view) {
        super(view);

        this.valueText = view.findViewById(ViewIds.dropdownValue);
        // The order matters: index 1 is the option that makes the ChangeListener receive true.
        this.options = Arrays.asList(new String[]{view.getContext().getString(StringIds2.dropdownFirstOption), view.getContext().getString(StringIds2.dropdownSecondOption)});
        this.picker = new WheelPickerPanel(view.getContext());
        this.picker.setItems(this.options);
        this.picker.selectIndex(0);
        this.picker.disableCycling();
    }

    public final void bindOptions(ChangeListener listener) {
        Context context = itemView.getContext();
        // Selection is told apart by comparing option text with the second-option string, not by
        // index, so two options with equal text would both report true.
        picker.selectionListener = (index, text1, text2) -> {
            if (listener != null) {
                listener.onChanged((options.get(index)).equals(context.getString(StringIds2.dropdownSecondOption)));
            }
            // The label is only set on selection, so before the first pick it shows whatever the
            // layout has.
            valueText.setText((CharSequence) options.get(index));
        };
        itemView.setOnClickListener(view -> {
            picker.show();
        });
    }

}
