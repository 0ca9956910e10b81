package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.mbanking.base.notification.view.NotificationPageView;

/**
 * Base binding of the radio options layout: two options in a group, each with its notification
 * page.
 */
public abstract class RadioOptionsBindingBase extends ViewDataBinding {

    @NonNull
    public final RadioButton firstOption;
    @NonNull
    public final RadioButton secondOption;
    @NonNull
    public final NotificationPageView firstNotificationPage;
    @NonNull
    public final NotificationPageView secondNotificationPage;
    @NonNull
    public final RadioGroup optionsGroup;

    public RadioOptionsBindingBase(Object bindingComponent, View root, int localFieldCount,
                                   RadioButton firstOption, RadioButton secondOption,
                                   NotificationPageView firstNotificationPage,
                                   NotificationPageView secondNotificationPage, RadioGroup optionsGroup) {
        super(bindingComponent, root, localFieldCount);
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.firstNotificationPage = firstNotificationPage;
        this.secondNotificationPage = secondNotificationPage;
        this.optionsGroup = optionsGroup;
    }
}
