/*
 * Static helpers that show or hide messages on a NotificationPageView. Each show helper clears any
 * running animation, picks a message style, makes the view visible and installs a listener.
 * showNotification and showWithRedirect hide the view with animation argument 3, while
 * showWithListener installs the caller's listener instead. hideIfVisible hides the view only while
 * it is showing the given text.
 */
package notifications;

import android.view.View;

import com.albedor.android.mbanking.base.notification.view.NotificationPageView;

import app.ui.animation.NotificationActionListener;

import org.apache.commons.lang3.StringUtils;

public abstract class NotificationPages {

    /**
     * Shows a message that hides on tap, but only when StringUtils.isBlank returns false for the text.
     * Interpolation 0 to 3 picks info, success, warning or error. Any other value shows no styled
     * message but still makes the view visible.
     */
    public static void showNotification(NotificationPageView npv, String notificationText, int interpolation, boolean restrictToLandscape, boolean restrictToPortrait) {
        if (!StringUtils.isBlank(notificationText)) {
            npv.clearAnimation();

            switch (interpolation) {
                case 0:
                    npv.showInformationMessage(notificationText, restrictToLandscape, restrictToPortrait);
                    break;
                case 1:
                    npv.showSuccessMessage(notificationText, restrictToLandscape, restrictToPortrait);
                    break;
                case 2:
                    npv.showWarningMessage(notificationText, restrictToLandscape, restrictToPortrait);
                    break;
                case 3:
                    npv.showErrorMessage(notificationText, restrictToLandscape, restrictToPortrait);
                    break;
                default:
                    break;
            }
            npv.setVisibility(View.VISIBLE);
            npv.setListener(() -> npv.hideWithAnimation(3));
        }
    }

    /**
     * Unlike showNotification, this shows even blank text. Interpolation 0 to 3 picks info,
     * success, warning or error with an action. Any other value styles nothing but still shows the
     * view, sets the image and installs the listener.
     */
    public static void showWithListener(NotificationPageView npv, String notificationText, String actionText, String imageID, int interpolation, NotificationActionListener listener) {
        npv.clearAnimation();

        switch (interpolation) {
            case 0:
                npv.showInfoWithAction(notificationText, actionText, false, true);
                break;
            case 1:
                npv.showSuccessWithAction(notificationText, actionText, false, true);
                break;
            case 2:
                npv.showWarningWithAction(notificationText, actionText, false, true);
                break;
            case 3:
                npv.showErrorWithAction(notificationText, actionText, false, true);
                break;
            default:
                break;
        }
        npv.setVisibility(View.VISIBLE);
        npv.setImage(imageID, null);
        npv.setListener(listener);
    }

    public static void showWithRedirect(NotificationPageView npv, String notificationText, String replacementText) {
        if (!StringUtils.isBlank(replacementText)) {
            npv.clearAnimation();

            // Always uses the warning style. It runs only when the action text is non-blank,
            // whatever the message text is.
            npv.showWarningWithAction(notificationText, replacementText, false, false);
            npv.setVisibility(View.VISIBLE);
            npv.setListener(() -> npv.hideWithAnimation(3));
        }
    }

    public static void hideIfVisible(NotificationPageView npv, final String textForValidation) {
        // Returns quietly for a null view. The text check means a caller hides only the message it
        // asked about, not a newer one.
        if (npv != null && npv.getVisibility() == View.VISIBLE && npv.isCurrentMessage(textForValidation)) {
            npv.hideWithAnimation(0);
        }
    }
}
