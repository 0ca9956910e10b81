/*
 * Concrete binding for a text entry layout with a container, input field, icon, label and info
 * text, none of which receive bound values. The constructor maps six views from the root and
 * passes them by position to InputFieldBinding2. executeBindings only clears the dirty flags that
 * invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class TextEntryBinding extends InputFieldBinding2 {
    public long mDirtyFlags;
    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static  {
        // Id-located views get slots 1 to 5; slot 0 is the root layout.
        TextEntryBinding.sViewsWithIds.put(ViewIds.textEntryContainer, 1);
        TextEntryBinding.sViewsWithIds.put(ViewIds.textEntryInput, 2);
        TextEntryBinding.sViewsWithIds.put(ViewIds.textEntryIcon, 3);
        TextEntryBinding.sViewsWithIds.put(ViewIds.textEntryLabel, 4);
        TextEntryBinding.sViewsWithIds.put(ViewIds.textEntryInfo, 5);
    }

    public TextEntryBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, TextEntryBinding.sIncludes, TextEntryBinding.sViewsWithIds));
    }

    public TextEntryBinding(DataBindingComponent component, View root, Object[] data) {
        // Slot order is not argument order: the root is passed first, then the label (4), input
        // (2), info (5), container (1) and icon (3).
        super(component, root, 0, ((LinearLayout)data[0]), ((TextView)data[4]), ((EditText)data[2]), ((TextView)data[5]), ((LinearLayout)data[1]), ((ImageView)data[3]));
        this.mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        // Only headerLayout has its tag reset; the other views keep theirs.
        this.headerLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0 ? true : false;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id without storing the value, reporting every variable as set.
        return true;
    }
}
