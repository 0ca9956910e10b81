/*
 * Data-binding class for a ConstraintLayout root that holds a notification page view and a
 * RecyclerView, with no variables or expressions. Both child views are located by resource id
 * through sViewsWithIds and handed to the NotificationPageBinding2 constructor, which keeps them
 * as public fields. invalidateAll in the constructor sets bit 0x1, and executeBindings only clears
 * it, so hasPendingBindings turns false after the first pass and nothing in the views is written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.R;

import com.albedor.android.mbanking.base.notification.view.NotificationPageView;

public class NotificationPageContentBinding extends NotificationPageBinding2
{
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the bindings array: the notification page goes to slot 1 and the
     * list to slot 2, while slot 0 is always the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    public final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.notification_page_view, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public NotificationPageContentBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots are needed: the root plus the two views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public NotificationPageContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (NotificationPageView) bindings[1]
                , (RecyclerView) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id reports success, yet nothing is stored, since no variable exists here.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
