/*
 * Builds one list row for a contact card: it inflates the row layout, shows the card's Base64
 * image in the icon view or hides that view, and renders title, label and value as HTML text with
 * the value in bold. The text pattern depends on two things: whether a title exists (three parts
 * or two), and whether an image exists (parts on separate lines or on one line).
 */
package contactinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.StringIds;
import app.resources.ViewIds;

import contacts.ContactCard;

import org.apache.commons.lang3.StringUtils;

/**
 * The Class ItemViewBuilder is responsible for providing the views for the adapter data.
 */
public abstract class ItemViewBuilder {

    /**
     * Inflate item view for the given contact card.
     * 
     * @param context the context
     * @param parent the containing parent
     * @param contactCard the contact card
     * @return the view
     */
    public static View inflateItemView(final Context context, final ViewGroup parent,
            final ContactCard contactCard) {

        // The view is inflated with attachToRoot false, so the parent only supplies layout params
        // and the caller decides where the row is added.
        final View childView = LayoutInflater.from(context)
                .inflate(StringIds.contactCardItem, parent, false);

        final ImageView iconView = childView.findViewById(ViewIds.contactCardIcon);

        // Without an image all parts sit on one line separated by spaces.
        String description = null;
        if (contactCard.title != null) {
            description = "%s %s <b>%s</b>";
        } else {
            description = "%s <b>%s</b>";
        }
        // With an image the pattern is replaced by a variant using line breaks, so the text stacks
        // beside the icon.
        if (StringUtils.isNotBlank(contactCard.image)) {
            if (contactCard.title != null) {
                description = "%s<br>%s<br><b>%s</b>";
            } else {
                description = "%s<br><b>%s</b>";
            }

            // The image string is Base64-decoded into bytes and then decoded into a bitmap.
            final byte[] decodedString =
                    Base64.decode(contactCard.image, Base64.DEFAULT);
            final Bitmap decodedByte =
                    BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            iconView.setImageBitmap(decodedByte);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }

        // The title check repeats the one that chose the pattern, so the number of placeholders
        // always matches the arguments: title "Mr", label "Phone", value "123" without image gives
        // "Mr Phone <b>123</b>".
        if (contactCard.title != null) {
            description = String.format(description, contactCard.title,
                    contactCard.label,
                    contactCard.value);
        } else {
            description = String.format(description,
                    contactCard.label,
                    contactCard.value);
        }

        final TextView descriptionView = childView.findViewById(ViewIds.contactCardText);

        // Html.fromHtml turns the b tags and br tags into bold spans and line breaks.
        descriptionView.setText(Html.fromHtml(description));

        return childView;
    }

}
