/*
 * Holds typed references to the settings screen's views, including three nested RootViewBinding
 * objects, plus a bindable RalnoDexViewModel. A concrete subclass must cast the binding slots and
 * implement setViewModel. The constructor passes the component, root and field count to
 * ViewDataBinding and then assigns each view argument to its final field; no binding logic runs
 * here.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.mbanking.base.notification.view.NotificationPageView;
import cards.ralnodex.RalnoDexViewModel;

/**
 * Base binding for the settings layout, with a RalnoDexViewModel as its variable.
 */
public abstract class SettingsBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView statusText;

    /**
     * toggleSwitch is the platform Switch, a different type from the SwitchCompat in the switch
     * item binding, so the two fields are not interchangeable.
     */
    @NonNull
    public final Switch toggleSwitch;

    @NonNull
    public final RelativeLayout switchRow;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout firstSection;

    @NonNull
    public final LinearLayout secondSection;

    @NonNull
    public final LinearLayout thirdSection;

    /**
     * notificationPage is the same NotificationPageView type used by the notification list
     * bindings.
     */
    @NonNull
    public final NotificationPageView notificationPage;

    /**
     * Reach the views of each item through the nested binding's own fields, not through this
     * class.
     */
    @NonNull
    public final RootViewBinding firstItem;

    @NonNull
    public final RootViewBinding secondItem;

    @NonNull
    public final RootViewBinding thirdItem;

    @NonNull
    public final RelativeLayout footerRow;

    @NonNull
    public final View divider;

    @NonNull
    public final View spacer;

    @NonNull
    public final RelativeLayout bottomRow;

    /**
     * Unlike the other bindings here, this variable is named viewModel without the m prefix, and
     * it stays null until the subclass's setViewModel stores one.
     */
    @Bindable
    public RalnoDexViewModel viewModel;

    /**
     * Argument order must match the subclass's casts of the bindings slots. The three
     * RootViewBinding arguments come from included layouts, not single views.
     * _localFieldCount is the number of observable fields the subclass tracks.
     */
    public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
        , TextView titleText
        , TextView subtitleText
        , TextView valueText
        , TextView statusText
        , Switch toggleSwitch
        , RelativeLayout switchRow
        , TextView hintText
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , LinearLayout firstSection
        , LinearLayout secondSection
        , LinearLayout thirdSection
        , NotificationPageView notificationPage
        , RootViewBinding firstItem
        , RootViewBinding secondItem
        , RootViewBinding thirdItem
        , RelativeLayout footerRow
        , View divider
        , View spacer
        , RelativeLayout bottomRow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.toggleSwitch = toggleSwitch;
        this.switchRow = switchRow;
        this.hintText = hintText;
        this.rootLayout = rootLayout;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.notificationPage = notificationPage;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.footerRow = footerRow;
        this.divider = divider;
        this.spacer = spacer;
        this.bottomRow = bottomRow;
    }

    /**
     * Abstract here, so the concrete binding decides how a new view model is stored and when the
     * views are refreshed.
     */
    public abstract void setViewModel(RalnoDexViewModel viewModel);

}
