/*
 * Drives a notification banner. Each show method cancels any pending auto-hide, records a severity
 * (0 error, 1 warning, 2 information, 3 success), calls the subclass hook and restyles the text
 * and icon tint. It then sets title and message and lets updateVisibility choose the action
 * controls and any auto-dismiss. initViews must run before any show call: it binds the child views
 * by id, reads the auto-hide delay, creates the click listener and replays the stored severity.
 * The shared hideRunnable ties a scheduled dismissal to the slide-out animation in
 * hideWithAnimation.
 */
package notification;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.base.BaseApplication;
import app.resources.ColorRes;
import app.resources.DatePickerTheme;
import app.resources.DrawableIds;
import app.resources.ViewIds;
import app.ui.animation.NotificationActionListener;
import app.ui.animation.ViewAnimator;

import com.albedor.android.mbanking.feature.maintenance.model.MaintenanceMessageModel;

import org.apache.commons.lang3.StringUtils;

public abstract class NotificationView extends FrameLayout {
    /**
     * Starts as 3, the success level, and each show method overwrites it. initViews feeds it to
     * setupNotificationWithSeverityLevel.
     */
    public int severity = 3;
    /**
     * Auto-hide delay in milliseconds for postDelayed, shared by all instances. initViews sets it
     * from config, or to 4000 if reading the config throws. If the application or its config is
     * null, it keeps its previous value, 0 at first.
     */
    public static int notificationDuration;
    /**
     * One fixed instance, so removeCallbacks can cancel exactly the pending auto-hide.
     */
    public Runnable hideRunnable = () -> dismissNotification();
    public View container;
    public TextView titleView;
    public TextView messageView;
    public TextView textView;
    public ImageView iconView;
    public View.OnClickListener clickListener;
    public NotificationActionListener listener;

    /**
     * A resource id of 0 means an empty message, with no resource lookup.
     */
    public void setNotificationMessage(int messageId) {
        if (messageId == 0) {
            setNotificationMessage("");
        } else {
            String message = resolveString(messageId);
            setNotificationMessage(message);
        }
    }

    public void setNotificationTitle(int messageId) {
        if (messageId == 0) {
            setNotificationTitle("");
        } else {
            String message = resolveString(messageId);
            setNotificationTitle(message);
        }
    }

    public void setNotificationMessage(String message) {
        messageView.setText(message);
    }

    /**
     * A null or empty title changes nothing. titleView is never hidden here, so an earlier title
     * stays visible.
     */
    public void setNotificationTitle(String message) {
        if (message != null && !message.isEmpty()) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(message);
        }
    }

    public NotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showError(String title,
                          String message,
                          boolean showIcon,
                          boolean hide) {
        // Cancels the previous notification's pending auto-hide, so the new one gets the full
        // delay.
        removeCallbacks(hideRunnable);
        this.severity = 0;

        onError();

        applyStyle(DatePickerTheme.errorTitle,
            DatePickerTheme.errorMessage,
            DatePickerTheme.errorAction,
            ColorRes.errorBackground,
            ColorRes.errorAccent,
            ColorRes.errorIcon);

        // Error and success set the message only when StringUtils.isNotBlank accepts it and always pass the
        // title on. Warning and information do the reverse.
        if (StringUtils.isNotBlank(message)) {
            setNotificationMessage(message);
        }
        // From showErrorMessage the title is null, which leaves any earlier title in place.
        setNotificationTitle(title);

        updateVisibility(showIcon, hide);
    }

    public abstract void onError();

    public void showErrorMessage(String message, boolean showIcon, boolean hide) {
        showError(null, message, showIcon, hide);
    }

    public void showErrorResource(int resource, boolean showIcon, boolean hide) {
        if (resource == 0) {
            showErrorMessage("", showIcon, hide);
        } else {
            showErrorMessage(resolveString(resource), showIcon, hide);
        }
    }

    public void showWarning(String title, String message, boolean showIcon, boolean hide) {
        removeCallbacks(hideRunnable);
        this.severity = 1;

        onWarning();

        applyStyle(DatePickerTheme.warningTitle,
            DatePickerTheme.warningMessage,
            DatePickerTheme.warningAction,
            ColorRes.warningBackground,
            ColorRes.warningAccent,
            ColorRes.warningIcon);


        // A blank title is skipped, but the message is always set, so an empty message clears the
        // previous text.
        if (StringUtils.isNotBlank(title)) {
            setNotificationTitle(title);
        }
        setNotificationMessage(message);

        updateVisibility(showIcon, hide);
    }

    public abstract void onWarning();

    public void showInformation(String title,
                                String message,
                                boolean showIcon,
                                boolean hide) {
        removeCallbacks(hideRunnable);
        this.severity = 2;

        onInformation();

        applyStyle(DatePickerTheme.informationTitle,
            DatePickerTheme.informationMessage,
            DatePickerTheme.informationAction,
            ColorRes.informationBackground,
            ColorRes.informationAccent,
            ColorRes.informationIcon);

        if (StringUtils.isNotBlank(title)) {
            setNotificationTitle(title);
        }
        setNotificationMessage(message);

        updateVisibility(showIcon, hide);
    }

    public abstract void onInformation();

    public void showInformationResource(int resource, boolean showIcon, boolean hide) {
        if (resource == 0) {
            showInformationMessage("", showIcon, hide);
        } else {
            showInformationMessage(resolveString(resource), showIcon, hide);
        }
    }

    public void showInformationMessage(String message, boolean showIcon, boolean hide) {
        showInformation(null, message, showIcon, hide);
    }

    public void showSuccess(String title, String message, boolean showIcon, boolean hide) {
        removeCallbacks(hideRunnable);
        this.severity = 3;

        onSuccess();

        applyStyle(DatePickerTheme.successTitle,
            DatePickerTheme.successMessage,
            DatePickerTheme.successAction,
            ColorRes.successBackground,
            ColorRes.successAccent,
            ColorRes.successIcon);

        if (StringUtils.isNotBlank(message)) {
            setNotificationMessage(message);
        }
        setNotificationTitle(title);

        updateVisibility(showIcon, hide);
    }

    public abstract void onSuccess();

    public void showSuccessMessage(String message, boolean showIcon, boolean hide) {
        showSuccess(null, message, showIcon, hide);
    }

    public void showSuccessResource(int resource, boolean showIcon, boolean hide) {
        if (resource == 0) {
            showSuccessMessage("", showIcon, hide);
        } else {
            showSuccessMessage(resolveString(resource), showIcon, hide);
        }
    }

    /**
     * Shows a maintenance message in information style. showIcon is false, so no auto-dismiss is
     * scheduled. The action icon appears when getSystemAvailable is true.
     */
    public void setNotificationLevelInformation(MaintenanceMessageModel messageModel) {
        removeCallbacks(hideRunnable);
        this.severity = 2;

        onInformation();

        applyStyle(DatePickerTheme.informationTitle,
            DatePickerTheme.informationMessage,
            DatePickerTheme.informationAction,
            ColorRes.informationBackground,
            ColorRes.informationAccent,
            ColorRes.informationIcon);

        if (StringUtils.isNotBlank(messageModel.getTitle())) {
            setNotificationTitle(messageModel.getTitle());
        }
        setNotificationMessage(messageModel.getText());

        boolean showIcon = false;
        boolean hide = messageModel.getSystemAvailable();

        updateVisibility(showIcon, hide);
    }

    /**
     * Forwards the three text styles and the icon colour to applyTextStyles. The two background
     * arguments are not used beyond this call.
     */
    public final void applyStyle(int titleStyle,
                                 int messageStyle,
                                 int linkStyle,
                                 int backgroundColor,
                                 int backgroundDrawable,
                                 int iconColor) {

        applyTextStyles(titleStyle, messageStyle, linkStyle, iconColor);
    }

    public final void applyTextStyles(int titleStyle,
                                      int messageStyle,
                                      int linkStyle,
                                      int colorRes) {

        titleView.setTextAppearance(titleStyle);
        messageView.setTextAppearance(messageStyle);
        textView.setTextAppearance(linkStyle);
        // SRC_ATOP keeps the icon's shape and alpha but paints it in the resolved colour.
        iconView.setColorFilter(ContextCompat.getColor(getContext(), colorRes), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Every handled level ends with showWarningMessage, leaving severity 1, warning style, an
     * empty message and the action icon shown. Level 0 runs error, then information, then warning.
     * Level 3 runs success and error, falls into the information case, then runs warning. Level 2
     * runs information then warning, and level 1 runs only warning. Any other value returns at
     * once.
     */
    public void setupNotificationWithSeverityLevel(int severityLevel) {
        switch (severityLevel) {
            case 0:
                showErrorMessage("", false, true);
                showInformationMessage("", false, false);
                break;
            case 1:
                break;
            case 3:
                showSuccessMessage("", false, true);
                showErrorMessage("", false, true);
            // Case 3 has no break and falls through into this case.
            case 2:
                showInformationMessage("", false, false);
                break;
            default:
                return;
        }
        showWarningMessage("", false, true);
    }

    public void showWarningMessage(String message, boolean showIcon, boolean hide) {
        showWarning(null, message, showIcon, hide);
    }

    public void setListener(NotificationActionListener listener) {
        this.listener = listener;
    }

    /**
     * shouldHide decides whether the action icon appears. true shows the icon with the click
     * listener, and false hides both action views. showIcon decides whether the view dismisses
     * itself after notificationDuration.
     */
    public void updateVisibility(boolean showIcon, boolean shouldHide) {
        if (!shouldHide) {
            hideActions();
        } else {
            // A text id of 0 gives an empty string, so setMessageAndIcon takes its icon branch.
            setMessageAndIconRes(0, DrawableIds.notificationActionIcon);
            showActionButtons();
        }

        if (showIcon) {
            postDelayed(hideRunnable, notificationDuration);
        }
    }

    public void hideActions() {
        iconView.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        iconView.setOnClickListener(null);
        textView.setOnClickListener(null);
    }

    public void showActionButtons() {
        iconView.setVisibility(View.VISIBLE);
        // The text stays hidden, but both views get the listener, so whichever is visible reaches
        // onClickAction.
        textView.setVisibility(View.GONE);
        iconView.setOnClickListener(getClickListener());
        textView.setOnClickListener(getClickListener());
    }

    /**
     * Compares only when neither text is rejected by StringUtils.isBlank; otherwise it returns false.
     */
    public boolean isCurrentMessage(String message) {
        // messageView is null until initViews has run, and until then this returns false.
        if (messageView != null && messageView.getText() != null) {
            String currentMessage = messageView.getText().toString();
            if (!(StringUtils.isBlank(currentMessage)) && !(StringUtils.isBlank(message))) {
                return currentMessage.equals(message);
            }
        }
        return false;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public View getContainer() {
        return container;
    }

    public final String resolveString(int messageId) {
        return getContext().getResources().getString(messageId);
    }

    /**
     * An id of 0 stands for "none": an empty string for text and a null drawable for the icon.
     */
    public void setMessageAndIconRes(int messageTextId, int iconResId) {
        String messageText = messageTextId != 0 ? getResources().getString(messageTextId) : "";
        Drawable icon = iconResId != 0 ? ContextCompat.getDrawable(getContext(), iconResId) : null;
        setMessageAndIcon(messageText, icon);
    }

    /**
     * Text wins over icon: non-blank text shows only the text view. A blank message with a null
     * drawable hides both views.
     */
    public void setMessageAndIcon(String message, Drawable iconDrawable) {
        if (!StringUtils.isBlank(message)) {
            textView.setText(message);
            textView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);
        } else if (iconDrawable != null) {
            iconView.setImageDrawable(iconDrawable);
            iconView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * getInt may throw, and the catch then falls back to 4000 ms.
     */
    public void initViews() {
        try {
            final BaseApplication application = BaseApplication.getInstance();
            if (application != null && application.getConfig() != null) {
                notificationDuration = application.getConfig().getInt("notificationDuration");
            }
        } catch (Exception e) {
            notificationDuration = 4000;
        }

        // Views must be bound before setupNotificationWithSeverityLevel, because every show path
        // touches them.
        container = findViewById(ViewIds.notificationContainer);
        titleView = findViewById(ViewIds.notificationTitle);
        messageView = findViewById(ViewIds.notificationMessage);
        textView = findViewById(ViewIds.notificationActionText);
        iconView = findViewById(ViewIds.notificationIcon);

        // Created here, so showActionButtons called before initViews would attach a null listener.
        clickListener = this::onClickAction;

        setupNotificationWithSeverityLevel(severity);
    }

    /**
     * Ignores which view was clicked. With no listener set, a click does nothing.
     */
    public final void onClickAction(View view) {
        if (listener != null) {
            listener.onAction();
        }
    }

    /**
     * Mode 3 matches no case, so only the final leftward slide after the switch runs.
     */
    public final void dismissNotification() {
        hideWithAnimation(3);
    }

    /**
     * The cases fall through, and the slide after the switch always runs. Mode 2 slides down, then
     * right, then left. Mode 4 slides right, then left. Mode 0 first sets the view GONE and then
     * runs all four slides.
     */
    public void hideWithAnimation(int mode) {
        removeCallbacks(hideRunnable);
        // Modes 0 to 2 fall through to run the remaining slide steps as well
        switch (mode) {
            case 0:
                setVisibility(GONE);
            case 1:
                // A negative measured height moves the view upward.
                ViewAnimator.slideOut(this, 0, -getMeasuredHeight());
            case 2:
                ViewAnimator.slideOut(this, 0, getMeasuredHeight());
            case 4:
                ViewAnimator.slideOut(this, getMeasuredWidth(), 0);
                break;
        }
        ViewAnimator.slideOut(this, -getMeasuredWidth(), 0);
    }

}
