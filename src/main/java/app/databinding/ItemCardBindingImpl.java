/*
 * Builds a card binding from an inflated root. mapBindings fills five view slots, and the
 * constructor casts them into the typed fields. The dirty-flag methods run a binding cycle that
 * has no variables to write.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemCardBindingImpl extends ItemCardBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each card view id to its slot in the array from mapBindings. Slot 0, the root container,
   * is absent from this table.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(app.resources.ViewIds.itemCardIcon, 1);
    sViewsWithIds.put(app.resources.ViewIds.itemCardSubtitle, 2);
    sViewsWithIds.put(app.resources.ViewIds.itemCardTitle, 3);
    sViewsWithIds.put(app.resources.ViewIds.itemCardFooter, 4);
  }

  public long mDirtyFlags = -1L;

  public ItemCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The five slots cover the root at index 0 and the four ids above at indices 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ItemCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot indices follow the id table. For example, itemCardTitle was put at 3, so bindings[3]
    // becomes titleText.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    // The container's tag is cleared before setRootTag stores this binding on the root.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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

  /**
   * With no variables, a rebind only resets the flags, so hasPendingBindings returns false
   * afterwards.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
