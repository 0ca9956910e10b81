/*
 * Custom FrameLayout that shows one icon and one label from an inflated layout, with its content
 * taken from styled attributes. The constructor first calls readAttributes to fill text, textResId
 * and iconResId, then calls initView, which inflates the children and applies those fields, so the
 * fields must be set before initView runs. Both branches of initView end by giving the view
 * full-width, wrap-content layout params with equal margins on every side.
 */
package app.ui2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.resources.ColorRes;
import app.resources.DimenIds;
import app.resources.StringIds;
import app.resources.StyleableRes;
import app.resources.ViewIds;

public class IconTextView extends FrameLayout {
    /**
     * Literal label text; when it is non-null it wins over textResId, which initView then never
     * reads.
     */
    public String text;

    /**
     * 0 means no icon, because initView only loads a drawable when the id is non-zero.
     */
    public int iconResId;
    /**
     * 0 means no string resource; the label is then left with whatever the inflated layout gave
     * it.
     */
    public int textResId;

    public ImageView icon;
    public TextView label;

    /**
     * Passes null attributes and a zero default style, so readAttributes sees no XML values and
     * only theme-provided ones, if any, can set the fields.
     */
    public IconTextView(Context context) {
        super(context);
        readAttributes(context, null, 0);
        initView();
    }

    public final void initView() {
        inflate(getContext(), StringIds.iconTextLayout, this);
        icon = findViewById(ViewIds.iconTextIcon);
        label = findViewById(ViewIds.iconTextLabel);

        if (text != null) {
            Drawable drawable = null;

            if (iconResId != 0) {
                drawable = ContextCompat.getDrawable(getContext(), iconResId);
            }

            if (drawable != null) {
                icon.setImageDrawable(drawable);

                int secondaryTextColor = getResources().getColor(ColorRes.iconTint);
                // SRC_IN keeps the drawable's alpha shape but replaces its colors with the tint,
                // so the icon renders in the single iconTint color.
                icon.getDrawable().setColorFilter(new PorterDuffColorFilter(secondaryTextColor, PorterDuff.Mode.SRC_IN));
            }

            label.setText(text);

            FrameLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // getDimension returns pixels as a float and the cast truncates, so for example
            // 12.75px becomes a 12px margin.
            int padding = (int) getResources().getDimension(DimenIds.iconTextMargin);
            lp.setMargins(padding, padding, padding, padding);

            // Replaces any layout params set before, so params a parent assigned to this view are
            // overwritten with these.
            setLayoutParams(lp);
        } else {
            Drawable drawable = null;
            String labelText = null;

            if (iconResId != 0) {
                drawable = ContextCompat.getDrawable(getContext(), iconResId);
            }

            if (textResId != 0) {
                labelText = getContext().getResources().getString(textResId);
            }

            if (drawable != null) {
                icon.setImageDrawable(drawable);

                int secondaryTextColor = getResources().getColor(ColorRes.iconTint);
                icon.getDrawable().setColorFilter(new PorterDuffColorFilter(secondaryTextColor, PorterDuff.Mode.SRC_IN));
            }

            if (labelText != null) {
                label.setText(labelText);
            }

            FrameLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            int padding = (int) getResources().getDimension(DimenIds.iconTextMargin);
            lp.setMargins(padding, padding, padding, padding);

            setLayoutParams(lp);
        }
    }

    public final void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableRes.IconTextView, defStyleAttr, 0);

        try {
            text = a.getString(StyleableRes.IconTextView_text);
            textResId = a.getResourceId(StyleableRes.IconTextView_textRes, 0);
            iconResId = a.getResourceId(StyleableRes.IconTextView_icon, 0);
        } finally {
            // Recycling in finally returns the TypedArray even if a getter throws; it must not be
            // read after this.
            a.recycle();
        }
    }
}
