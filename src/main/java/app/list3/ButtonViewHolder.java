/*
 * Holds the button found under ViewIds.button in a row and sets its all-caps mode once; the row
 * must contain that view.
 */
package app.list3;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class ButtonViewHolder extends RecyclerView.ViewHolder {

    public final Button button;

    public ButtonViewHolder(View itemView, final boolean allCapsEnabled) {
        super(itemView);
        button = itemView.findViewById(ViewIds.button);
        button.setAllCaps(allCapsEnabled);
    }
}
