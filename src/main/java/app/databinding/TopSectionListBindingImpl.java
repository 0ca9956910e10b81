/*
 * Builds the list screen binding from an inflated root. mapBindings fills seven slots, and the
 * constructor casts them into the typed fields and wraps an included progress layout. The
 * dirty-flag methods run binding passes that write nothing, since no variables exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class TopSectionListBindingImpl extends TopSectionListBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids map to slots 2 to 6. Slot 0 (the root container) and slot 1 (the included layout) are
   * filled by mapBindings without this table.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(app.resources.ViewIds.topSection, 2);
    sViewsWithIds.put(app.resources.ViewIds.listNotificationPage, 3);
    sViewsWithIds.put(app.resources.ViewIds.headerImage, 4);
    sViewsWithIds.put(app.resources.ViewIds.listView, 5);
    sViewsWithIds.put(app.resources.ViewIds.actionButton, 6);
  }

  public long mDirtyFlags = -1L;

  @Nullable
  public final app.databinding.ProgressBinding containerRoot;

  public TopSectionListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public TopSectionListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order differs from slot order, following the id table. For example,
    // notificationPage comes from slot 3 and headerImage from slot 4.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.albedor.android.mbanking.base.toolbar.TopSectionView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (com.albedor.android.mbanking.base.notification.view.NotificationPageView) bindings[3]
        , (android.widget.Button) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        );
    this.rootContainer.setTag(null);
    this.containerRoot = bindings[1] != null ? app.databinding.ProgressBinding.bind((android.view.View) bindings[1]) : null;
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Setting bit 0 marks the binding as pending. executeBindings then only clears it, as there
      // is nothing to bind.
      mDirtyFlags = 1L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
