/*
 * Binds a notification page layout that has no variables or binding expressions. The constructor
 * finds six views, passes four to NotificationListBindingBase, keeps the root container and wraps
 * slot 2 with RootViewBinding; executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.R;

import com.albedor.android.mbanking.base.notification.view.NotificationPageView;

public class NotificationPageBinding extends NotificationListBindingBase {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Ids map to slots 3 to 5. Slots 0 to 2, the root LinearLayout, a second LinearLayout and the
    // included title root, are found through their binding tags.
    sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
    sViewsWithIds.put(R.id.notificationPageView, 4);
    sViewsWithIds.put(R.id.recyclerView, 5);
  }

  @NonNull
  public final LinearLayout container;

  @Nullable
  public final RootViewBinding pageTitle;

  public long mDirtyFlags = -1;

  public NotificationPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the slot count, ids 0 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public NotificationPageBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields: nothing is observed, and onFieldChange returns false for every slot.
    super(bindingComponent, root, 0, (RecyclerView) bindings[5], (LinearLayout) bindings[1], (NotificationPageView) bindings[4], (SwipeRefreshLayout) bindings[3]);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    // If slot 2 held no view, pageTitle stays null, so callers must check it before use.
    this.pageTitle = (bindings[2] != null) ? RootViewBinding.bind((View) bindings[2]) : null;
    this.pageView.setTag(null);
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
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    // There are no values to apply; clearing the flags makes hasPendingBindings report false until
    // the next invalidateAll.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
