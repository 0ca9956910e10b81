package com.albedor.android.mbanking.base.notification.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A one-line notification under an input, with the same levels as the page notification.
 */
public class NotificationLineView extends NotificationPageView {

    public NotificationLineView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
