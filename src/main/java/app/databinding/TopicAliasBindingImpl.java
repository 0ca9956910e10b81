/*
 * Binds a topic's alias editor row. Model values fill the input and the label, set the title and
 * row visibility, and set the input tint. The input's editor-action, focus and text-change events
 * are forwarded to the selected topic adapter together with the current model. Setters set a dirty
 * bit and request a rebind. executeBindings snapshots the bits, recomputes everything from the
 * model when the model or a full invalidate is dirty, and attaches the three listeners only on a
 * full invalidate. The view, model and adapter fields it uses come from its superclass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resources.BindingVariables;
import app.resources.ViewIds;

import com.albedor.android.mbanking.base.notification.view.NotificationCellView;
import com.albedor.android.mbanking.feature.push_notifications.topics.model.SelectedTopicAdapter;
import com.albedor.android.mbanking.feature.push_notifications.topics.model.TopicAdapterModel;

public class TopicAliasBindingImpl extends TopicEditBinding implements app.binding.listeners.EditorActionHandler,
        app.binding.listeners.FocusChangeHandler,
        app.binding.listeners.TextChangedHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        // Only the notification cell (slot 4) is found by ID. Slots 1 to 3 carry binding
        // expressions and are found by tag, and slot 0 is the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.aliasNotificationCell, 4);
    }

    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout constraintLayout;
    public final TextView.OnEditorActionListener editorActionListener;
    public final View.OnFocusChangeListener focusChangeListener;
    public final TextViewBindingAdapter.OnTextChanged textWatcher;

    public TopicAliasBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, three bound views and the notification cell.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    public TopicAliasBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable field is registered, and onFieldChange returns false
        // for every call.
        super(bindingComponent, root, 0,
                (TextView) bindings[3],
                (EditText) bindings[2],
                (TextView) bindings[1],
                (NotificationCellView) bindings[4]);
        this.titleView.setTag(null);
        this.inputField.setTag(null);
        this.counterView.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.editorActionListener = new app.binding.listeners.BoundEditorActionListener(this, 1);
        this.focusChangeListener = new app.binding.listeners.BoundFocusChangeListener(this, 2);
        this.textWatcher = new app.binding.listeners.BoundTextChangedListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 0x1 model, 0x2 adapter, 0x4 everything. The view mask 0x5 covers only model
            // changes and full rebinds, since the adapter is read at event time rather than bound
            // to a view.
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
        // Other IDs return false without touching state.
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
        this.topicAdapter = SelectedTopicAdapter;
        synchronized (this) {
            // 0x2 is outside the masks in executeBindings, so a new adapter changes no view;
            // callbacks pick it up on their next event.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.topicAdapter);
        super.requestRebind();
    }

    public void setTopicAdapterModel(@Nullable TopicAdapterModel TopicAdapterModel) {
        this.topicAdapterModel = TopicAdapterModel;
        synchronized (this) {
            // 0x1 falls in mask 0x5, so the next pass re-reads the alias, label, validity and
            // state.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.topicAdapterModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock, so bits set during the pass start a
        // new one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field/variable declarations
        boolean topicAdapterModelIsAliasValid = false;
        String topicAdapterModelAlias = null;
        String topicAdapterModelLabel = null;
        int topicAdapterModelIsAliasValidViewVisibilityGone = 0;
        TopicAdapterModel topicAdapterModel = this.topicAdapterModel;
        boolean topicAdapterModelStateHidden = false;
        boolean topicAdapterModelStateHiddenBooleanFalseViewVisibilityVisible = false;
        com.albedor.android.mbanking.feature.push_notifications.topics.model.TopicAdapterModel.SwitchState topicAdapterModelState = null;


        // With a null model every read is skipped and the defaults apply: not valid, no alias or
        // label, and a null state.
        if ((dirtyFlags & 0x5L) != 0) {
            // read topicAdapterModelIsAliasValid
            if (topicAdapterModel != null) {
                topicAdapterModelIsAliasValid = topicAdapterModel.isAliasValid();
            }
            // read topicAdapterModelAlias
            if (topicAdapterModel != null) {
                topicAdapterModelAlias = topicAdapterModel.getAlias();
            }
            // read topicAdapterModelLabel
            if (topicAdapterModel != null) {
                topicAdapterModelLabel = topicAdapterModel.getLabel();
            }

            if ((dirtyFlags & 0x5L) != 0) {
                if (topicAdapterModelIsAliasValid) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            // read topicAdapterModel.isAliasValid() ? View.GONE : View.VISIBLE
            topicAdapterModelIsAliasValidViewVisibilityGone = ((topicAdapterModelIsAliasValid) ? (View.GONE) : (View.VISIBLE));
            // read topicAdapterModel.getState()
            if (topicAdapterModel != null) {
                topicAdapterModelState = topicAdapterModel.getState();
            }


            // read topicAdapterModel.getState() == SwitchState.HIDDEN
            topicAdapterModelStateHidden = (topicAdapterModelState == com.albedor.android.mbanking.feature.push_notifications.topics.model.TopicAdapterModel.SwitchState.HIDDEN);

            if ((dirtyFlags & 0x5L) != 0) {
                if (topicAdapterModelStateHidden) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read topicAdapterModel.getState() != SwitchState.HIDDEN
            topicAdapterModelStateHiddenBooleanFalseViewVisibilityVisible = !topicAdapterModelStateHidden;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // All five writes run together, so each model change rewrites the title visibility,
            // input text, input tint, label and row visibility.
            this.titleView.setVisibility(topicAdapterModelIsAliasValidViewVisibilityGone);
            // TextViewBindingAdapter.setText returns early when the text is unchanged, so a rebind
            // that carries the text already in the field leaves the field untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, topicAdapterModelAlias);
            app.ui.EditTextTintUtils.applyDefaultTint(this.inputField, topicAdapterModelIsAliasValid);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.counterView, topicAdapterModelLabel);
            this.constraintLayout.setVisibility(topicAdapterModelStateHiddenBooleanFalseViewVisibilityVisible ? ConstraintLayout.VISIBLE : ConstraintLayout.GONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind; the listener objects never change.
            this.inputField.setOnEditorActionListener(editorActionListener);
            this.inputField.setOnFocusChangeListener(focusChangeListener);
            // Only the on-change slot is filled; the before-change and after-change slots are
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, null, textWatcher, null, null);
        }
    }

    // Listener Stub Implementations

    /**
     * callback impl
     */
    @Override
    public final void onFocusChange(int position, android.view.View callbackArg_0, boolean callbackArg_1) {
        // topicadapter
        SelectedTopicAdapter topicadapter = this.topicAdapter;
        // topicadapter != null
        boolean topicadapterJavaLangObjectNull = false;
        // topicadapter
        com.albedor.android.mbanking.feature.push_notifications.topics.model.TopicAdapterModel topicadapterModel = this.topicAdapterModel;


        // The adapter and model are read at event time, and with no adapter the event is dropped.
        // callbackArg_1 is the new focus state.
        topicadapterJavaLangObjectNull = (topicadapter) != (null);
        if (topicadapterJavaLangObjectNull) {


            topicadapter.onFocusChangeAlias(callbackArg_1, topicadapterModel);
        }
    }

    /**
     * callback impl
     */
    @Override
    public final boolean onEditorAction(int position, android.widget.TextView callbackArg_0, int callbackArg_1, android.view.KeyEvent callbackArg_2) {
        // topicadapter
        SelectedTopicAdapter topicadapter = this.topicAdapter;
        // topicadapter != null
        boolean topicadapterJavaLangObjectNull = false;
        // topicadapter
        com.albedor.android.mbanking.feature.push_notifications.topics.model.TopicAdapterModel topicadapterModel = this.topicAdapterModel;
        // topicadapter.onEditorAction(v, actionId, topicadapterModel)
        boolean topicadapterOnEditorActionVActionIdTopicadapterModel = false;


        topicadapterJavaLangObjectNull = (topicadapter) != (null);
        if (topicadapterJavaLangObjectNull) {


            // Returns the adapter's answer. With no adapter the result is false, leaving the
            // action to default handling.
            topicadapterOnEditorActionVActionIdTopicadapterModel = topicadapter.onEditorAction(callbackArg_0, callbackArg_1, topicadapterModel);
        }
        return topicadapterOnEditorActionVActionIdTopicadapterModel;
    }

    /**
     * callback impl
     */
    @Override
    public final void onTextChanged(int position, java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // topicadapter
        SelectedTopicAdapter topicadapter = this.topicAdapter;
        // topicadapter
        com.albedor.android.mbanking.feature.push_notifications.topics.model.TopicAdapterModel topicadapterModel = this.topicAdapterModel;
        // of(s)
        java.lang.CharSequence ofS = null;
        // of(s).toString()
        java.lang.String ofSToString = null;
        // of(s) != null
        boolean ofSJavaLangObjectNull = false;


        ofSJavaLangObjectNull = (callbackArg_0) != (null);
        // Both checks must pass; a null text or a missing adapter drops the change.
        if (ofSJavaLangObjectNull & (topicadapter) != (null)) {


            ofS = (callbackArg_0);

            // For a non-null CharSequence this is its toString, so an Editable holding "home"
            // becomes "home".
            ofSToString = java.lang.String.valueOf(ofS);


            // The model passed may be null if none has been set yet; the adapter receives it as
            // is.
            topicadapter.setEnteredAlias(topicadapterModel, ofSToString);
        }
    }
}
