/*
 * Shows a string in a text view with a matching spelled accessibility description, or hides the
 * view when the string is null or empty.
 */
package app.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.common.AccessibilityHelper;

public abstract class TextViewHelper {

    public static void setTextOrHide(TextView view, String data) {
        if (!TextUtils.isEmpty(data)) {
            view.setText(data);
            view.setVisibility(View.VISIBLE);
            AccessibilityHelper.setSpelledDescription(view, data);
        } else {
            view.setVisibility(View.GONE);
        }
    }

}
