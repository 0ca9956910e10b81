/*
 * Inflates list rows for a two-line transfer item, a three-column item and a balance item with an
 * icon. Each builder copies the text and content description from the item model into the row's
 * TextViews. It then passes each view to AccessibilityHelper.setDescriptionFromText, which
 * lowercases the description just set (or the text, when the description is blank) and speaks
 * number abbreviations as words. In the transfer and three-column rows, a second field shaped like
 * a dotted numeric date has its description replaced once more through setDescriptionFromString.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;

import app.model.IndexedTripleTextItem;
import app.model.TextPairItem;
import app.model.TripleTextItem;
import app.resources.StringIds;
import app.resources.ViewIds;

import org.apache.commons.lang3.StringUtils;

public abstract class ListItemViewFactory {

    public static View createTransferView(final Context context, final ViewGroup parent, final TextPairItem item) {
        final LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout id comes from StringIds. The row is inflated with the parent for its layout
        // params but not attached, so the caller must add it.
        final View v = vi.inflate(StringIds.transfer_item, parent, false);

        final TextView tvTitle = v.findViewById(ViewIds.transfer_title);

        tvTitle.setText(item.first.getText());
        tvTitle.setContentDescription(item.first.getContentDescription());

        final TextView tvSubtitle = v.findViewById(ViewIds.transfer_subtitle);
        // Marquee scrolling needs single-line mode and the selected state; without
        // setSelected(true) a long subtitle would not scroll.
        tvSubtitle.setSingleLine(true);
        tvSubtitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvSubtitle.setSelected(true);
        final String secondaryText = item.second.getText();
        // A null or empty subtitle is shown as an empty string.
        if (!TextUtils.isEmpty(secondaryText)) {
            tvSubtitle.setText(secondaryText);
        } else {
            tvSubtitle.setText("");
        }
        tvSubtitle.setContentDescription(item.second.getContentDescription());

        // Runs after the item descriptions are set, so those descriptions, when present, are what
        // gets lowercased and rewritten.
        AccessibilityHelper.setDescriptionFromText(tvTitle);
        AccessibilityHelper.setDescriptionFromText(tvSubtitle);
        final SimpleDateFormat dateFormat = DateUtils.isoFormat;
        // String.matches needs the whole text to be two digits, dot, two digits, dot, four digits.
        // Only then is the description replaced with the DateUtils short-date output.
        if (StringUtils.isNotBlank(secondaryText) && secondaryText.matches("\\d{2}\\.\\d{2}\\.\\d{4}")) {
            AccessibilityHelper.setDescriptionFromString(tvSubtitle, secondaryText);
        }

        return v;
    }

    public static View createThreeColumnView(final Context context, final ViewGroup parent,
                    final TripleTextItem item) {
        final LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View v = vi.inflate(StringIds.three_column_item, parent, false);

        final TextView tvFirst = v.findViewById(ViewIds.three_column_first);

        tvFirst.setText(item.first.getText());
        tvFirst.setContentDescription(item.first.getContentDescription());

        final TextView tvSecond = v.findViewById(ViewIds.three_column_second);
        tvSecond.setText(item.second.getText());
        tvSecond.setContentDescription(item.second.getContentDescription());

        final TextView tvThird = v.findViewById(ViewIds.three_column_third);
        tvThird.setText(item.third.getText());
        tvThird.setContentDescription(item.third.getContentDescription());

        AccessibilityHelper.setDescriptionFromText(tvFirst);
        AccessibilityHelper.setDescriptionFromText(tvSecond);
        AccessibilityHelper.setDescriptionFromText(tvThird);
        final SimpleDateFormat dateFormat = DateUtils.isoFormat;
        // The same date rule as in the transfer row, applied to the middle column only.
        if (StringUtils.isNotBlank(item.second.getText()) && item.second.getText().matches("\\d{2}\\.\\d{2}\\.\\d{4}")) {
            AccessibilityHelper.setDescriptionFromString(tvSecond, item.second.getText());
        }

        return v;
    }

    public static View createBalanceView(final Context context, final ViewGroup parent, final
                    IndexedTripleTextItem item) {
        final LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View v = vi.inflate(StringIds.balance_item, parent, false);

        final TextView tvFirst = v.findViewById(ViewIds.balance_first);
        tvFirst.setText(item.first.getText());
        tvFirst.setContentDescription(item.first.getContentDescription());

        final TextView tvSecond = v.findViewById(ViewIds.balance_second);
        tvSecond.setText(item.second.getText());
        tvSecond.setContentDescription(item.second.getContentDescription());

        final TextView tvThird = v.findViewById(ViewIds.balance_amount);
        String balance = item.third.getText();
        // An empty or null balance hides the amount view and leaves its layout text and
        // description in place. setDescriptionFromText below then changes it only if that text is
        // not blank.
        if (TextUtils.isEmpty(balance)) {
            tvThird.setVisibility(View.GONE);
        } else {
            tvThird.setText(balance);
            tvThird.setContentDescription(item.third.getContentDescription());
        }


        final ImageView iv = v.findViewById(ViewIds.balance_icon);
        // The item's index is used directly as a drawable resource id for the icon background.
        iv.setBackgroundResource(item.index);

        AccessibilityHelper.setDescriptionFromText(tvFirst);
        AccessibilityHelper.setDescriptionFromText(tvSecond);
        AccessibilityHelper.setDescriptionFromText(tvThird);

        return v;
    }
}
