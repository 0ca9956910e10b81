package sections;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.TitledSectionItem;
import app.resources.ViewIds;

/**
 * Row holder of a date or plain section header in the dated lists; shows the section's title.
 */
public final class SectionHeaderHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;

    public SectionHeaderHolder(View view) {
        super(view);
        this.titleView = view.findViewById(ViewIds.sectionTitle);
    }

    public final void bind(TitledSectionItem item) {
        titleView.setText(item.title);
        titleView.setContentDescription(item.title);
    }
}
