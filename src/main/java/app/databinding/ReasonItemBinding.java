/*
 * Base binding for a selectable reason row. It holds the radio button and description text view,
 * plus two bindable variables: the reason shown and the adapter that owns the selection, which a
 * subclass writes through its setters.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.mbanking.base.service.model.ReasonPermission;
import reasons.ReasonAdapter;

public abstract class ReasonItemBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final TextView reasonText;

    /**
     * Null until the subclass's setter runs.
     */
    @Bindable
    public ReasonPermission mReasonPermission;

    @Bindable
    public ReasonAdapter mAdapter;

    public ReasonItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton radioButton
        , TextView reasonText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
        this.reasonText = reasonText;
    }

}
