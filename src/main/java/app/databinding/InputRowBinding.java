package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.resources.ViewIds;

/**
 * Data binding for an input row.
 */
public class InputRowBinding extends InputFieldBinding {
  // views
  @NonNull
  public final LinearLayout rootLayout;

  // view ids mapped to binding indices
  public static final SparseIntArray indexedViews = new SparseIntArray();
  public static final IncludedLayouts includes = null;

  /**
   * -1 marks everything pending until the constructor's invalidateAll sets 0x1.
   */
  public long dirtyFlags = -1;

  static {
    // Title and input are found by id at slots 1 and 2; slot 0 is the tagged root, giving 3 slots.
    indexedViews.put(ViewIds.inputTitle, 1);
    indexedViews.put(ViewIds.inputField, 2);
  }

  /**
   * Default constructor, map views.
   */
  public InputRowBinding(DataBindingComponent bindable, @NonNull View root) {
    this(bindable, root, mapBindings(bindable, root, 3, includes, indexedViews));
  }

  /**
   * Constructor, initialize views.
   *
   * @param bindable An {@link DataBindingComponent} instance.
   * @param root The root view of the layout.
   * @param mappedBindings Map the bindings for all views with their id,
   *                       the id is the index of the corresponding view in this array.
   */
  public InputRowBinding(
          final DataBindingComponent bindable,
          @NonNull View root,
          final Object[] mappedBindings) {
    // No fields are observed, so the local field count is 0.
    super(
            bindable,
            root,
            0,
            (TextView) mappedBindings[1],
            (EditText) mappedBindings[2]
    );

    // initialize views and bindings
    this.rootLayout = (LinearLayout) mappedBindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // nothing to bind, only clear the dirty flags
    synchronized(this) {
      // There are no expressions to evaluate; clearing the flags is what makes hasPendingBindings
      // return false.
      dirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(
          int variableId,
          @Nullable
          Object variable
  ) {
    return true;
  }

  @Override
  public boolean onFieldChange(
          final int localFieldId,
          final Object object,
          final int fieldIndex
  ) {
    // Nothing is observed, so no change ever schedules a rebind.
    return false;
  }
}
