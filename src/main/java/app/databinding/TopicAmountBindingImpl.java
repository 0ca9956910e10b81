/*
 * Binds a topic row that has an on/off switch and an amount field. The model's state, amount,
 * currency, label and validity drive visibility, enablement, text, tint and the switch's checked
 * state. Text, editor-action, focus and switch-click events go to the selected topic adapter along
 * with the current model. Setters mark a dirty bit and request a rebind. executeBindings snapshots
 * the bits, recomputes every view from the model under mask 0x5, and attaches the four listeners
 * only on a full rebind (0x4).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resources.BindingVariables;

import com.albedor.android.mbanking.feature.push_notifications.topics.model.SelectedTopicAdapter;
import com.albedor.android.mbanking.feature.push_notifications.topics.model.TopicAdapterModel;

public class TopicAmountBindingImpl extends TopicAliasBindingBase
        implements app.binding.listeners.TextChangedHandler,
        app.binding.listeners.EditorActionHandler,
        app.binding.listeners.ItemClickHandler,
        app.binding.listeners.FocusChangeHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        // No views are looked up by ID: every view in the six slots carries a binding expression
        // and is found by tag, with slot 0 as the root.
        viewsWithIds = null;
    }

    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    public final TextViewBindingAdapter.OnTextChanged textWatcher;
    public final TextView.OnEditorActionListener editorActionListener;
    public final View.OnClickListener clickListener;
    public final View.OnFocusChangeListener focusChangeListener;

    public TopicAmountBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    public TopicAmountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass by role, not by number: title is slot 4, amount input 1,
        // currency 3, label 2 and switch 5.
        super(bindingComponent, root, 0,
                (TextView) bindings[4],
                (EditText) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (SwitchCompat) bindings[5]);
        // The views are now held in fields, so the binding tags used to find them are cleared.
        this.titleText.setTag(null);
        this.amountInput.setTag(null);
        this.currencyText.setTag(null);
        this.labelText.setTag(null);
        this.switchView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.textWatcher = new app.binding.listeners.BoundTextChangedListener(this, 3);
        this.editorActionListener = new app.binding.listeners.BoundEditorActionListener(this, 1);
        this.clickListener = new app.binding.listeners.BoundClickListener(this, 4);
        this.focusChangeListener = new app.binding.listeners.BoundFocusChangeListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 0x1 model, 0x2 adapter, 0x4 everything. View updates test 0x5, so a new
            // adapter alone rewrites nothing.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object _userDataWriter, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown IDs return false and change nothing.
        if (BindingVariables.topicAdapterModel == variableId) {
            setTopicAdapterModel((TopicAdapterModel) variable);
        } else if (BindingVariables.topicAdapter == variableId) {
            setSelectedTopicAdapter((SelectedTopicAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSelectedTopicAdapter(@Nullable SelectedTopicAdapter SelectedTopicAdapter) {
        this.mSelectedTopicAdapter = SelectedTopicAdapter;
        synchronized (this) {
            // Outside mask 0x5: callbacks read the adapter field when an event fires, so no view
            // needs rebinding, though a rebind is still requested.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.topicAdapter);
        super.requestRebind();
    }

    public void setTopicAdapterModel(@Nullable TopicAdapterModel TopicAdapterModel) {
        this.mTopicAdapterModel = TopicAdapterModel;
        synchronized (this) {
            // Inside mask 0x5, so the next pass re-reads every model value.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.topicAdapterModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock, so changes made during the pass set
        // fresh bits for another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field/variable declarations
        com.albedor.android.mbanking.feature.push_notifications.topics.model.TopicAdapterModel.SwitchState topicAdapterModelState = null;
        java.math.BigDecimal topicAdapterModelGetAmount = null;
        boolean topicAdapterModelStateOn = false;
        java.lang.String topicAdapterModelGetAmountToString = null;
        boolean topicAdapterModelAmountValid = false;
        boolean topicAdapterModelAmountInvalid = false;
        boolean topicAdapterModelStateHidden = false;
        com.albedor.android.mbanking.feature.push_notifications.topics.model.TopicAdapterModel topicAdapterModel = mTopicAdapterModel;
        java.lang.String topicAdapterModelLabel = null;
        java.lang.String topicAdapterModelCurrency = null;
        boolean topicAdapterModelSwitchEnabled = false;
        int topicAdapterModelStateHiddenViewVisibilityGoneViewVisibilityVisible = 0;
        int topicAdapterModelStateOnViewVisibilityVisibleViewVisibilityGone = 0;
        int topicAdapterModelAmountValidViewVisibilityGone = 0;


        // With a null model each read falls back: switch disabled, amount not valid, and label,
        // currency, amount and state null.
        if ((dirtyFlags & 0x5L) != 0) {
            // read topicAdapterModel != null ? topicAdapterModel.isSwitchEnabled() : false
            topicAdapterModelSwitchEnabled = ((topicAdapterModel != null) ? (topicAdapterModel.isSwitchEnabled()) : (false));
            // read topicAdapterModel != null ? topicAdapterModel.getLabel() : null
            topicAdapterModelLabel = ((topicAdapterModel != null) ? (topicAdapterModel.getLabel()) : (null));
            // read topicAdapterModel != null ? topicAdapterModel.isAmountValid() : false
            topicAdapterModelAmountValid = ((topicAdapterModel != null) ? (topicAdapterModel.isAmountValid()) : (false));
            // read topicAdapterModel != null ? topicAdapterModel.getCurrency() : null
            topicAdapterModelCurrency = ((topicAdapterModel != null) ? (topicAdapterModel.getCurrency()) : (null));
            // read topicAdapterModel != null ? topicAdapterModel.getAmount() : null
            topicAdapterModelGetAmount = ((topicAdapterModel != null) ? (topicAdapterModel.getAmount()) : (null));
            // read topicAdapterModel != null ? topicAdapterModel.getState() : null
            topicAdapterModelState = ((topicAdapterModel != null) ? (topicAdapterModel.getState()) : (null));

            if ((dirtyFlags & 0x5L) != 0) {
                if (topicAdapterModelAmountValid) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read !topicAdapterModel.isAmountValid()
            topicAdapterModelAmountInvalid = !topicAdapterModelAmountValid;
            // read topicAdapterModel.isAmountValid() ? View.GONE : View.VISIBLE
            topicAdapterModelAmountValidViewVisibilityGone = ((topicAdapterModelAmountValid) ? (View.GONE) : (View.VISIBLE));
            // read topicAdapterModel.getState() == SwitchState.HIDDEN
            topicAdapterModelStateHidden = (topicAdapterModelState == com.albedor.android.mbanking.feature.push_notifications.topics.model.TopicAdapterModel.SwitchState.HIDDEN);
            // read topicAdapterModel.getState() == SwitchState.ON
            topicAdapterModelStateOn = (topicAdapterModelState == com.albedor.android.mbanking.feature.push_notifications.topics.model.TopicAdapterModel.SwitchState.ON);

            if ((dirtyFlags & 0x5L) != 0) {
                if (topicAdapterModelStateHidden) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            if ((dirtyFlags & 0x5L) != 0) {
                if (topicAdapterModelStateOn) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }


            // read topicAdapterModel.getAmount() != null ? topicAdapterModel.getAmount().toString() : null
            topicAdapterModelGetAmountToString = ((topicAdapterModelGetAmount != null) ? (topicAdapterModelGetAmount.toString()) : (null));
            // read topicAdapterModel.getState() == SwitchState.HIDDEN ? View.GONE : View.VISIBLE
            topicAdapterModelStateHiddenViewVisibilityGoneViewVisibilityVisible = ((topicAdapterModelStateHidden) ? (View.GONE) : (View.VISIBLE));
            // read topicAdapterModel.getState() == SwitchState.ON ? View.VISIBLE : View.GONE
            topicAdapterModelStateOnViewVisibilityVisibleViewVisibilityGone = ((topicAdapterModelStateOn) ? (View.VISIBLE) : (View.GONE));
        }

        // Same mask as the read block, so every value written here was computed in this pass. When
        // only 0x2 is set, nothing is written.
        if ((dirtyFlags & (0x5L)) != (0)) {
            this.titleText.setVisibility(topicAdapterModelAmountValidViewVisibilityGone);
            // The input and the switch share the enabled flag, so a disabled switch also locks the
            // amount.
            this.amountInput.setEnabled(topicAdapterModelSwitchEnabled);
            // TextViewBindingAdapter.setText skips equal text, so a rebind carrying what the user
            // already typed leaves the field untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountInput, topicAdapterModelGetAmountToString);
            // The amount input and the currency share one visibility and show only in state ON.
            this.amountInput.setVisibility(topicAdapterModelStateOnViewVisibilityVisibleViewVisibilityGone);
            // Receives true when the amount is not valid, including when there is no model.
            app.ui.EditTextTintUtils.applyHighlightTint(this.amountInput, topicAdapterModelAmountInvalid);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currencyText, topicAdapterModelCurrency);
            this.currencyText.setVisibility(topicAdapterModelStateOnViewVisibilityVisibleViewVisibilityGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, topicAdapterModelLabel);
            this.switchView.setEnabled(topicAdapterModelSwitchEnabled);
            // Passes whether the state is ON. A click on the switch is not written to the model
            // here; it is forwarded to the adapter through onItemClick.
            widgets.binding.SwitchBindingsKt.setCheckedIfChanged(this.switchView, topicAdapterModelStateOn);
            this.rootLayout.setVisibility(topicAdapterModelStateHiddenViewVisibilityGoneViewVisibilityVisible);
        }
        if ((dirtyFlags & (0x4L)) != (0)) {
            // Attached only on a full rebind; the four listener objects never change.
            this.amountInput.setOnEditorActionListener(editorActionListener);
            this.amountInput.setOnFocusChangeListener(focusChangeListener);
            // Only the on-change callback is set; the before-change and after-change slots stay
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountInput, null, textWatcher, null, null);
            this.switchView.setOnClickListener(clickListener);
        }
    }
    // Listener Stub Implementations

    /**
     * callback impl
     */
    @Override
    public final void onFocusChange(int position, android.view.View callbackArg_0, boolean callbackArg_1) {
        // selectedTopicAdapter
        SelectedTopicAdapter selectedTopicAdapter = this.mSelectedTopicAdapter;
        // selectedTopicAdapter != null
        boolean selectedTopicAdapterJavaLangObjectNull = false;
        // topicAdapterModel
        com.albedor.android.mbanking.feature.push_notifications.topics.model.TopicAdapterModel topicAdapterModel = this.mTopicAdapterModel;


        // The adapter and model are read when the event fires, and without an adapter the event is
        // dropped. callbackArg_1 tells whether the input now has focus.
        selectedTopicAdapterJavaLangObjectNull = (selectedTopicAdapter) != (null);
        if (selectedTopicAdapterJavaLangObjectNull) {


            selectedTopicAdapter.onFocusChangeAmount(callbackArg_1, topicAdapterModel);
        }
    }

    /**
     * callback impl
     */
    @Override
    public final boolean onEditorAction(int position, android.widget.TextView callbackArg_0, int callbackArg_1, android.view.KeyEvent callbackArg_2) {
        // selectedTopicAdapter != null
        boolean selectedTopicAdapterJavaLangObjectNull = false;
        // selectedTopicAdapter.onEditorAction(v, actionId, topicAdapterModel)
        boolean selectedTopicAdapterOnEditorActionVActionIdTopicAdapterModel = false;
        // selectedTopicAdapter
        SelectedTopicAdapter selectedTopicAdapter = this.mSelectedTopicAdapter;
        // topicAdapterModel
        com.albedor.android.mbanking.feature.push_notifications.topics.model.TopicAdapterModel topicAdapterModel = this.mTopicAdapterModel;


        selectedTopicAdapterJavaLangObjectNull = (selectedTopicAdapter) != (null);
        if (selectedTopicAdapterJavaLangObjectNull) {


            // The adapter's result tells the TextView whether the action was handled. With no
            // adapter the result is false.
            selectedTopicAdapterOnEditorActionVActionIdTopicAdapterModel = selectedTopicAdapter.onEditorAction(callbackArg_0, callbackArg_1, topicAdapterModel);
        }
        return selectedTopicAdapterOnEditorActionVActionIdTopicAdapterModel;
    }

    /**
     * callback impl
     */
    @Override
    public final void onTextChanged(int position, java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // selectedTopicAdapter != null
        boolean selectedTopicAdapterJavaLangObjectNull = false;
        // selectedTopicAdapter
        SelectedTopicAdapter selectedTopicAdapter = this.mSelectedTopicAdapter;
        // of(s).toString()
        java.lang.String ofSToString = null;
        // of(s)
        java.lang.CharSequence ofS = null;
        // of(s) != null
        boolean ofSJavaLangObjectNull = false;
        // topicAdapterModel
        com.albedor.android.mbanking.feature.push_notifications.topics.model.TopicAdapterModel topicAdapterModel = this.mTopicAdapterModel;


        selectedTopicAdapterJavaLangObjectNull = (selectedTopicAdapter) != (null);
        ofSJavaLangObjectNull = (callbackArg_0) != (null);
        // Both must be non-null, otherwise the change is dropped.
        if (ofSJavaLangObjectNull & selectedTopicAdapterJavaLangObjectNull) {


            ofS = (callbackArg_0);

            // For a non-null text this equals its toString, so typing "25" sends the string "25",
            // unparsed, to the adapter.
            ofSToString = java.lang.String.valueOf(ofS);


            // The model may be null if none has been set; it is passed as is.
            selectedTopicAdapter.setEnteredAmount(topicAdapterModel, ofSToString);
        }
    }

    /**
     * callback impl
     */
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // topicAdapterModel
        com.albedor.android.mbanking.feature.push_notifications.topics.model.TopicAdapterModel topicAdapterModel = this.mTopicAdapterModel;
        // selectedTopicAdapter
        SelectedTopicAdapter selectedTopicAdapter = this.mSelectedTopicAdapter;
        // selectedTopicAdapter != null
        boolean selectedTopicAdapterJavaLangObjectNull = false;


        // Clicks on the switch arrive here. The clicked view and the current model go to the
        // adapter, and nothing happens without one.
        selectedTopicAdapterJavaLangObjectNull = (selectedTopicAdapter) != (null);
        if (selectedTopicAdapterJavaLangObjectNull) {


            selectedTopicAdapter.onItemSwitch(topicAdapterModel, callbackArg_0);
        }
    }
}
