/*
 * LinearLayout row that inflates the chat_entry layout into itself and keeps that layout's icon
 * and title views in final fields for callers to fill.
 */
package chat.mail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.R;

public class ChatEntryView extends LinearLayout {
    public final ImageView icon;
    public final TextView title;

    public ChatEntryView(Context context) {
        super(context);
        View.inflate(getContext(), R.layout.chat_entry, this);
        icon = findViewById(R.id.iconImageView);
        title = findViewById(R.id.titleTextView);
    }
}
