/*
 * Concrete binding for a layout with two notification pages and a radio group of two options; it
 * casts the mapped slots into the fields of PaymentTypeBinding. The layout declares no binding
 * expressions, so the dirty flags only record whether a rebind is pending, and executeBindings
 * just clears them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class RadioOptionsBinding extends PaymentTypeBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root and the ids map to slots 1 to 5, so mapBindings is asked for 6 slots
        // to hold them all.
        sViewsWithIds.put(ViewIds.firstNotificationPage, 1);
        sViewsWithIds.put(ViewIds.secondNotificationPage, 2);
        sViewsWithIds.put(ViewIds.optionsGroup, 3);
        sViewsWithIds.put(ViewIds.firstOption, 4);
        sViewsWithIds.put(ViewIds.secondOption, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public long mDirtyFlags = -1L;

    public RadioOptionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public RadioOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the parameter order of the base constructor, radio buttons
        // first, not in slot order.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (com.albedor.android.mbanking.base.notification.view.NotificationPageView) bindings[1]
            , (com.albedor.android.mbanking.base.notification.view.NotificationPageView) bindings[2]
            , (android.widget.RadioGroup) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables there is only one flag bit, the full-rebind bit 0x1.
                mDirtyFlags = 1;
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
