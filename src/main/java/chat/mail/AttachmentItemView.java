package chat.mail;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One attachment row of a chat bubble: an icon followed by the file name.
 */
public final class AttachmentItemView extends LinearLayout {

    public final ImageView icon;
    public final TextView label;

    public AttachmentItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        icon = new ImageView(context);
        label = new TextView(context);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }
}
