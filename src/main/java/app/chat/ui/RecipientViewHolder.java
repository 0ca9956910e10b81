package app.chat.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.mbanking.feature.mailbox.model.MailRecipientType;

import app.resources.ViewIds;

import org.apache.commons.lang3.StringUtils;

import chat.mail.ChatOverviewHolder;

/**
 * Recipient view holder.
 *
 */
public final class RecipientViewHolder extends RecyclerView.ViewHolder {
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView initialsView;
    public final TextView subtitleView;
    public final TextView unreadBadge;
    public final View divider;

    public RecipientViewHolder(@NonNull View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(ViewIds.contact_avatar);
        nameView = itemView.findViewById(ViewIds.contact_name);
        initialsView = itemView.findViewById(ViewIds.contact_initials);
        subtitleView = itemView.findViewById(ViewIds.contact_subtitle);
        unreadBadge = itemView.findViewById(ViewIds.unread_badge);
        divider = itemView.findViewById(ViewIds.contact_divider);
    }

    /**
     * A null recipient skips all contact fields; the divider and click listener are set
     * regardless.
     */
    public void bindRecipient(MailRecipientType recipient, boolean lastElement, String folderId, String folderName,
                              ChatOverviewHolder holder) {
        if (recipient != null) {
            nameView.setText(recipient.getContactName());
            subtitleView.setText(recipient.getContactName());
            if (recipient.getPicture() != null && recipient.getPicture().getImage() != null) {
                // The image must be valid Base64 or decode throws; bytes that are not an image
                // give a null bitmap and an empty avatar.
                byte[] decodedString = Base64.decode(recipient.getPicture().getImage(), Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                avatarView.setImageBitmap(decodedByte);
                initialsView.setVisibility(View.GONE);
            } else {
                // Without a picture, show the initials of the first and last word of the name
                String contactName = recipient.getContactName();
                String letters = "";
                if (StringUtils.isBlank(contactName)) {
                    letters = "";
                } else if (contactName.contains(" ")) {
                    StringBuilder initials = new StringBuilder();
                    // Splits on single spaces. Example: "alpha beta gamma" gives "ag"; the middle
                    // words are ignored.
                    String[] words = contactName.split(" ");
                    initials.append(words[0].substring(0, 1));
                    if (words.length > 1) {
                        initials.append(words[words.length - 1].substring(0, 1));
                    }
                    letters = initials.toString();
                } else {
                    // A single word yields just its first character.
                    letters = contactName.substring(0, 1);
                }
                initialsView.setVisibility(View.VISIBLE);
                initialsView.setText(letters);
            }
            // The badge shows the count as text and is hidden at zero or below.
            if (recipient.getUnreadChatMessages() > 0) {
                unreadBadge.setText("" + recipient.getUnreadChatMessages());
                unreadBadge.setVisibility(View.VISIBLE);
            } else {
                unreadBadge.setVisibility(View.GONE);
            }
        }
        // The last row has no divider below it.
        divider.setVisibility(lastElement ? View.GONE : View.VISIBLE);
        // The folder id and name go into the listener's contact id and name.
        itemView.setOnClickListener(new RecipientClickListener(holder, recipient, folderId, folderName));
    }
}
