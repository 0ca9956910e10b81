package com.albedor.android.mbanking.base.notification.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.resources.ViewIds;
import notification.NotificationView;

/**
 * A notification shown across the width of a screen: title, message and an action (text or icon)
 * at the end, styled by level (information, success, warning, error).
 */
public class NotificationPageView extends NotificationView {

    public NotificationPageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final LinearLayout content = new LinearLayout(context);
        content.setId(ViewIds.notificationContainer);
        content.setOrientation(LinearLayout.HORIZONTAL);
        final LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        final TextView title = new TextView(context);
        title.setId(ViewIds.notificationTitle);
        final TextView message = new TextView(context);
        message.setId(ViewIds.notificationMessage);
        texts.addView(title);
        texts.addView(message);
        final TextView actionText = new TextView(context);
        actionText.setId(ViewIds.notificationActionText);
        final ImageView icon = new ImageView(context);
        icon.setId(ViewIds.notificationIcon);
        content.addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        content.addView(actionText);
        content.addView(icon);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initViews();
    }

    // The level hooks: a page notification needs nothing beyond the style the level applies.

    @Override
    public void onError() {
    }

    @Override
    public void onWarning() {
    }

    @Override
    public void onInformation() {
    }

    @Override
    public void onSuccess() {
    }

    public void showInfoWithAction(final String message, final String actionText, final boolean showIcon, final boolean hide) {
        showInformationMessage(message, showIcon, hide);
        showAction(actionText);
    }

    public void showSuccessWithAction(final String message, final String actionText, final boolean showIcon, final boolean hide) {
        showSuccessMessage(message, showIcon, hide);
        showAction(actionText);
    }

    public void showWarningWithAction(final String message, final String actionText, final boolean showIcon, final boolean hide) {
        showWarningMessage(message, showIcon, hide);
        showAction(actionText);
    }

    public void showErrorWithAction(final String message, final String actionText, final boolean showIcon, final boolean hide) {
        showErrorMessage(message, showIcon, hide);
        showAction(actionText);
    }

    /**
     * Shows the action text; tapping it calls the listener.
     */
    public void showAction(final String actionText) {
        setMessageAndIcon(actionText, null);
        textView.setOnClickListener(getClickListener());
    }

    public void setNotificationMessage(final String message, final boolean showIcon, final boolean hide) {
        setNotificationMessage(message);
        updateVisibility(showIcon, hide);
    }

    /**
     * Shows the action as a button with the given text; without a listener of its own a tap goes
     * to the notification's listener.
     */
    public void setNotificationButton(final String text, final View.OnClickListener buttonListener) {
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(buttonListener != null ? buttonListener : getClickListener());
    }

    /**
     * Shows the drawable named imageID as the action icon, or the fallback when there is none
     * of that name.
     */
    public void setImage(final String imageID, final Drawable fallback) {
        final int id = imageID == null ? 0
                : getResources().getIdentifier(imageID, "drawable", getContext().getPackageName());
        final Drawable image = id != 0 ? ContextCompat.getDrawable(getContext(), id) : fallback;
        if (image != null) {
            iconView.setImageDrawable(image);
            iconView.setVisibility(View.VISIBLE);
        }
    }
}
