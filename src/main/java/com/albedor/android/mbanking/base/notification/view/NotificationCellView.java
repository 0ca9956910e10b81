package com.albedor.android.mbanking.base.notification.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A notification shown inside a cell of a form or list, with the same levels and actions as the
 * page notification.
 */
public class NotificationCellView extends NotificationPageView {

    public NotificationCellView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the message as an information; a non-null image resource replaces the action icon.
     */
    public void showNotification(final String message, final Integer imageResId) {
        showInformationMessage(message, false, false);
        if (imageResId != null && imageResId != 0) {
            iconView.setImageResource(imageResId);
            iconView.setVisibility(VISIBLE);
        }
    }
}
