/*
 * Binds one reason row. The radio button shows the reason's name and is checked when that reason's
 * index in the adapter's items equals the adapter's selectedIndex. The text view shows the
 * optional description, or is hidden when the description is null. The setters record dirty bits,
 * 0x1 for the reason and 0x2 for the adapter, with 0x4 as the full-rebind bit, and executeBindings
 * recomputes only the parts those bits touch. A click goes through BoundClickListener to
 * onItemClick, which moves the adapter's selection to this row and tells its listener, if any.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.albedor.android.mbanking.base.service.model.ReasonPermission;
import app.binding.listeners.BoundClickListener;
import app.binding.listeners.ItemClickHandler;
import reasons.ReasonAdapter;
import reasons.ReasonSelectionListener;
import app.resources.BindingVariables;

public class ReasonItemRowBinding extends ReasonItemBinding implements ItemClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id table, mapBindings fills the three slots without id lookups. Slot 0 is the
        // root, slot 1 the radio button and slot 2 the text view.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    public final android.view.View.OnClickListener mCallback1;

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // Uses the row's current reason and adapter; with no adapter the click does nothing.
        ReasonPermission permission = mReasonPermission;
        ReasonAdapter adapter = mAdapter;
        if (adapter != null) {
                // For example, if this row's reason is the third item, selectedIndex becomes 2,
                // and each row compares its own index with this value in executeBindings.
                adapter.selectedIndex = adapter.items.indexOf(permission);
                adapter.notifyDataSetChanged();
            if (adapter.listener != null) {
                // adapter.listener.onReasonSelected(adapter.items.get(adapter.selectedIndex).getReasonId())
                ReasonSelectionListener adapterListener = null;
                ReasonPermission adapterSelectedReason = null;
                int adapterSelectedReasonReasonId = 0;

                // Re-reads the item at the new selectedIndex and passes only its reason id to the
                // listener.
                adapterSelectedReason = adapter.items.get(adapter.selectedIndex);

                adapterSelectedReasonReasonId = adapterSelectedReason.getReasonId();
                adapterListener = adapter.listener;


                adapterListener.onReasonSelected(adapterSelectedReasonReasonId);
            }
        }
    }
    /**
     * Starts with all bits set, and the constructor's invalidateAll replaces this with 4.
     */
    public long mDirtyFlags = -1L;

    public ReasonItemRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ReasonItemRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The two child views are written by executeBindings, and their tags are cleared once they
        // are held in fields.
        this.radioButton.setTag(null);
        this.reasonText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BoundClickListener(this, 1);
        // invalidateAll comes last, after mCallback1 exists, because the full rebind attaches that
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-rebind bit, and it is the only case in which the click
                // listener is set.
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows the variable is not used here.
        if (BindingVariables.reasonPermission == variableId) {
            setReasonPermission((ReasonPermission) variable);
        }
        else if (BindingVariables.adapter == variableId) {
            setAdapter((ReasonAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReasonPermission(@Nullable ReasonPermission ReasonPermission) {
        this.mReasonPermission = ReasonPermission;
        // Updates under the lock because executeBindings reads and resets the same field.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.reasonPermission);
        super.requestRebind();
    }
    public void setAdapter(@Nullable ReasonAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.adapter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags together, so bits set by a setter after this point start
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReasonPermission reasonPermission = mReasonPermission;
        java.lang.String reasonPermissionOptionalDescription = null;
        int reasonPermissionOptionalDescriptionReasonTextAndroidStringEmptyTextViewGONE = 0;
        boolean adapterSelectedIndexReasonPermissionBoolean = false;
        int reasonPermissionOptionalDescriptionReasonTextAndroidStringEmptyTextViewGONEReasonTextAndroidStringEmpty = 0;
        java.lang.String reasonPermissionOptionalDescriptionReasonTextAndroidStringEmpty = null;
        java.lang.String reasonPermissionName = null;
        ReasonAdapter adapter = mAdapter;

        // Mask 0x5 is the reason bit or the full-rebind bit. An adapter-only change (0x2) leaves
        // the text and visibility as they are.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null reason, both the name and the description stay null.
                if (reasonPermission != null) {
                    // read reasonPermission.getOptionalDescription()
                    reasonPermissionOptionalDescription = reasonPermission.getOptionalDescription();
                    // read reasonPermission.getName()
                    reasonPermissionName = reasonPermission.getName();
                }


                // read reasonPermission.getOptionalDescription() == null
                boolean reasonPermissionOptionalDescriptionReasonTextAndroidStringEmptyJavaLangObjectNull = (reasonPermissionOptionalDescription) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(reasonPermissionOptionalDescriptionReasonTextAndroidStringEmptyJavaLangObjectNull) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }
                // val reasonPermissionOptionalDescriptionReasonTextAndroidStringEmpty = (reasonPermissionOptionalDescriptionReasonTextAndroidStringEmptyJavaLangObjectNull) ? ("") : (reasonPermissionOptionalDescription)
                reasonPermissionOptionalDescriptionReasonTextAndroidStringEmpty = ((reasonPermissionOptionalDescriptionReasonTextAndroidStringEmptyJavaLangObjectNull) ? ("") : (reasonPermissionOptionalDescription));
                // read (reasonPermissionOptionalDescriptionReasonTextAndroidStringEmptyJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE)
                reasonPermissionOptionalDescriptionReasonTextAndroidStringEmptyTextViewGONEReasonTextAndroidStringEmpty = ((reasonPermissionOptionalDescriptionReasonTextAndroidStringEmptyJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));

                // Example: a null description gives the text view an empty string and View.GONE,
                // while any non-null one, even an empty string, is shown with View.VISIBLE.
                reasonPermissionOptionalDescriptionReasonTextAndroidStringEmptyTextViewGONE = reasonPermissionOptionalDescriptionReasonTextAndroidStringEmptyTextViewGONEReasonTextAndroidStringEmpty;
        }
        // Mask 0x7 is any bit, since the checked state depends on both the reason and the adapter.
        // With a null adapter the button is unchecked.
        if ((dirtyFlags & 0x7L) != 0) {

                // read adapter.items.indexOf(reasonPermission) == adapter.selectedIndex
                adapterSelectedIndexReasonPermissionBoolean = adapter != null
                        && adapter.items.indexOf(reasonPermission) == adapter.selectedIndex;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioButton, adapterSelectedIndexReasonPermissionBoolean);
            // The click listener is attached only on a full rebind, since it never changes.
            if ((dirtyFlags & 0x4L) != 0) {
                this.radioButton.setOnClickListener(mCallback1);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The reason name is the radio button's own text, and the description goes into the
            // separate text view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radioButton, reasonPermissionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reasonText, reasonPermissionOptionalDescriptionReasonTextAndroidStringEmpty);
            this.reasonText.setVisibility(reasonPermissionOptionalDescriptionReasonTextAndroidStringEmptyTextViewGONE);
        }
    }
}
