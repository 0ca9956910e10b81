/*
 * Concrete binding that shows or hides the inherited rootNoDataFound view from a Boolean
 * emptyState variable. setEmptyState stores the value, marks bit 0x1 dirty and requests a rebind.
 * executeBindings later takes and clears the flags under the lock and applies the visibility.
 * invalidateAll sets bit 0x2, so the first pass applies the visibility even if emptyState was
 * never set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.BindingVariables;
import app.resources.ViewIds;

public class NotificationsBinding extends NotificationBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 and 3 are found by id. Slot 0 is the root, and slot 1, the no-data view, has no
        // id entry here, yet the constructor casts all four slots.
        sViewsWithIds.put(ViewIds.notificationPage, 2);
        sViewsWithIds.put(ViewIds.notificationsList, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public long mDirtyFlags = -1L;

    public NotificationsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public NotificationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.albedor.android.mbanking.base.notification.view.NotificationPageView) bindings[2]
            , (com.albedor.android.mbanking.base.utils.NoDataAvailableView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rootNoDataFound.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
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
        if (BindingVariables.emptyState == variableId) {
            setEmptyState((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmptyState(@Nullable java.lang.Boolean EmptyState) {
        this.mEmptyState = EmptyState;
        // The lock guards mDirtyFlags against a concurrent executeBindings that is reading and
        // resetting it.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.emptyState);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change that arrives while views
            // are being updated sets fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean EmptyState = mEmptyState;
        int EmptyStateViewVISIBLEViewGONE = 0;

        // Mask 0x3 covers both the emptyState bit and the full-rebind bit, so either one
        // recomputes the visibility.
        if ((dirtyFlags & 0x3L) != 0) {

                // read EmptyState ? View.GONE : View.VISIBLE
                boolean EmptyStateJavaLangObjectNull = false;
                // safeUnbox turns a null emptyState into false. For example, null or false gives
                // View.VISIBLE, while true gives View.GONE.
                EmptyStateJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(EmptyState);
                if((dirtyFlags & 0x3L) != 0) {
                    if(EmptyStateJavaLangObjectNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                EmptyStateViewVISIBLEViewGONE = ((EmptyStateJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootNoDataFound.setVisibility(EmptyStateViewVISIBLEViewGONE);
        }
    }
}
