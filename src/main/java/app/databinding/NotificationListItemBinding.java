/*
 * Concrete binding for the notification list layout. The id table tells mapBindings which slot
 * each view goes in, and the constructor then casts those slots into the base class fields. The
 * only variable is the view model, which is stored but drives no view updates, so a rebind just
 * clears the dirty flags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ralnodex.RalnoDexViewModel;
import app.resources.BindingVariables;
import app.resources.ViewIds;

public class NotificationListItemBinding extends NotificationListBinding2  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root
        // ConstraintLayout, so the ids use slots 1 to 5 and mapBindings is asked for 6 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.headerView, 1);
        sViewsWithIds.put(ViewIds.secondaryPage, 2);
        sViewsWithIds.put(ViewIds.footerView, 3);
        sViewsWithIds.put(ViewIds.primaryPage, 4);
        sViewsWithIds.put(ViewIds.recyclerView, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces this with 2,
     * the full-rebind bit.
     */
    public long mDirtyFlags = -1L;

    public NotificationListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public NotificationListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            , (com.albedor.android.mbanking.base.notification.view.NotificationPageView) bindings[4]
            , (com.albedor.android.mbanking.base.notification.view.NotificationPageView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Any id other than viewModel returns false, so the caller can tell that the variable does
        // not belong to this layout.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((RalnoDexViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RalnoDexViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the pending state. This layout has no expressions to evaluate, so no view is
        // touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
