/*
 * Holds typed references to a list row with a divider, several text views and a SwitchCompat, plus
 * two bindable variables: an ItemListAdapter and a CardAccountSummary. The constructor assigns
 * each view argument to its same-named field in order, and a concrete subclass is left to set the
 * variables and update the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.list4.CardAccountSummary;
import app.list4.ItemListAdapter;

public abstract class SwitchItemBinding extends ViewDataBinding {
    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final SwitchCompat toggleSwitch;

    @NonNull
    public final TextView hintText;

    /**
     * Both variables start null, and this class declares no setters for them.
     */
    @Bindable
    public ItemListAdapter primaryModel;

    @Bindable
    public CardAccountSummary secondaryModel;

    public SwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , TextView titleText
        , TextView subtitleText
        , TextView valueText
        , TextView statusText
        , SwitchCompat toggleSwitch
        , TextView hintText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.toggleSwitch = toggleSwitch;
        this.hintText = hintText;
    }

}
