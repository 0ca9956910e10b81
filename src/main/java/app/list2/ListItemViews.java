/*
 * Builds one row of the radio list per call from a fresh inflation, choosing the layout by item
 * kind. Section items become a bold, focusable HTML title. Selectable items get up to four corner
 * texts with descriptions, a radio button wired to RadioClickListener, and one spoken description
 * for the row.
 */
package app.list2;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import app.common.AccessibilityHelper;
import app.model.Item2;
import app.model.SectionItem;
import app.model.SelectableItem;
import app.resources.RadioOptionsBindingBase;
import app.resources.StringIds2;
import app.resources.ViewIds;

import org.apache.commons.lang3.StringUtils;

/**
 * Inflates and binds the rows of the radio item list.
 */
public abstract class ListItemViews {
    public static View inflateRow(ViewGroup parentItem, Item2 item, Integer position) {
        if (item.isSection()) {
            SectionItem sectionItem = (SectionItem) item;
            View view = LayoutInflater.from(parentItem.getContext()).inflate(RadioOptionsBindingBase.radioSectionLayout, parentItem, false);
            TextView titleView = view.findViewById(ViewIds.sectionTitle);
            String title = sectionItem.title;
            // A title already containing <b> is used as is; otherwise it is wrapped whole, so
            // "Accounts" becomes "<b>Accounts</b>".
            if (!title.contains("<b>")) {
                title = "<b>" + title + "</b>";
            }
            titleView.setText(Html.fromHtml(title));
            AccessibilityHelper.setDescriptionFromText(titleView);
            view.setFocusable(true);
            return view;
        }
        // Any non-section item must be a SelectableItem, or the cast fails.
        SelectableItem maskedEntry = (SelectableItem) item;
        View view = LayoutInflater.from(parentItem.getContext()).inflate(RadioOptionsBindingBase.radioItemLayout, parentItem, false);
        TextView topLeftView = view.findViewById(ViewIds.topLeftText);
        TextView topRightView = view.findViewById(ViewIds.topRightText);
        TextView bottomLeftView = view.findViewById(ViewIds.bottomLeftText);
        TextView bottomRightView = view.findViewById(ViewIds.bottomRightText);
        topLeftView.setText(maskedEntry.getTopLeft().getText());
        topLeftView.setContentDescription(maskedEntry.getTopLeft().getContentDescription());
        topRightView.setText(maskedEntry.getTopRight().getText());
        topRightView.setContentDescription(maskedEntry.getTopRight().getContentDescription());
        bottomLeftView.setText(maskedEntry.getBottomLeft().getText());
        bottomLeftView.setContentDescription(maskedEntry.getBottomLeft().getContentDescription());
        RadioButton radioButton = view.findViewById(ViewIds.radioButton);
        radioButton.setChecked(maskedEntry.isChecked());
        if (maskedEntry.isRadioButtonVisibe()) {
            radioButton.setVisibility(View.VISIBLE);
        } else {
            // GONE also frees the button's space in the row.
            radioButton.setVisibility(View.GONE);
        }
        // The row position goes to the listener so a radio tap reaches the ListView as an item
        // click.
        radioButton.setOnClickListener(new RadioClickListener(radioButton, position));
        // The bottom-right view is filled and shown only for non-blank text; otherwise it keeps
        // the visibility from the fresh layout.
        if (StringUtils.isNotBlank(maskedEntry.getBottomRightText())) {
            bottomRightView.setText(maskedEntry.getBottomRight().getText());
            bottomRightView.setContentDescription(maskedEntry.getBottomRight().getContentDescription());
            bottomRightView.setVisibility(View.VISIBLE);
        }
        // Builds the row's spoken description, for example "Main, 100, Current, checked", before
        // expandHyphens; the bottom-right part joins only when that view was shown.
        String description = "" + topLeftView.getContentDescription();
        description += ", " + topRightView.getContentDescription();
        description += ", " + bottomLeftView.getContentDescription();
        if (StringUtils.isNotBlank(maskedEntry.getBottomRightText())) {
            description += ", " + bottomRightView.getContentDescription();
        }
        // The checked state is read back from the button set above, choosing the checked or
        // unchecked string.
        description += ", " + parentItem.getContext().getString(radioButton.isChecked() ? StringIds2.checked : StringIds2.unchecked);
        view.setContentDescription(AccessibilityHelper.expandHyphens(description));
        return view;
    }
}
