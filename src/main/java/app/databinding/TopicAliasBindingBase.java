/*
 * Declares the views of a topic row, along with the model and adapter variables its subclass binds
 * and calls back into. The views are a title, an amount input, currency and label texts, and a
 * switch.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.mbanking.feature.push_notifications.topics.model.SelectedTopicAdapter;
import com.albedor.android.mbanking.feature.push_notifications.topics.model.TopicAdapterModel;

public abstract class TopicAliasBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final EditText amountInput;
    @NonNull
    public final TextView currencyText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final SwitchCompat switchView;

    /**
     * Both are written by the subclass's setters and read at bind time and inside listener
     * callbacks; either may be null.
     */
    public TopicAdapterModel mTopicAdapterModel;
    public SelectedTopicAdapter mSelectedTopicAdapter;

    public TopicAliasBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView titleText, EditText amountInput, TextView currencyText,
                                    TextView labelText, SwitchCompat switchView) {
        // The views are stored after the superclass call and stay fixed for the binding's life.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.amountInput = amountInput;
        this.currencyText = currencyText;
        this.labelText = labelText;
        this.switchView = switchView;
    }
}
