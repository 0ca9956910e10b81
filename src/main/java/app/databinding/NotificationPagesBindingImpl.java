/*
 * Concrete binding for the notification pages layout, which has no variables or bound expressions.
 * The constructor collects four views from the root and hands three of them to the parent. The
 * dirty flags only let the framework tell whether a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.albedor.android.mbanking.base.notification.view.NotificationPageView;

public class NotificationPagesBindingImpl extends NotificationPagesBinding {
    public final ConstraintLayout root;
    public long dirtyFlags;
    public static final IncludedLayouts includes = null;
    /**
     * Views are located by id into fixed slots: page list 1, top page 2, bottom page 3; slot 0
     * holds the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static  {
        NotificationPagesBindingImpl.viewIdMap.put(ViewIds.notificationPageList, 1);
        NotificationPagesBindingImpl.viewIdMap.put(ViewIds.notificationTopPage, 2);
        NotificationPagesBindingImpl.viewIdMap.put(ViewIds.notificationBottomPage, 3);
    }

    public NotificationPagesBindingImpl(DataBindingComponent databindingComponent, View root) {
        this(databindingComponent, root, ViewDataBinding.mapBindings(databindingComponent, root, 4, NotificationPagesBindingImpl.includes, NotificationPagesBindingImpl.viewIdMap));
    }

    public NotificationPagesBindingImpl(DataBindingComponent databindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed as the top page and slot 3 as the bottom page, matching viewIdMap.
        super(databindingComponent, root, 0, ((NotificationPageView)bindings[2]), ((RecyclerView)bindings[1]), ((NotificationPageView)bindings[3]));
        this.dirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized(this) {
            // No values are bound, so a pass only clears the pending flags.
            this.dirtyFlags = 0L;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0 ? true : false;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and ignores the value, so callers are told every variable was
        // taken.
        return true;
    }
}
