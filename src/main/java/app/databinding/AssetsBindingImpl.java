/*
 * Binds a scroll-view layout holding seven asset items, a notification cell and a button, and
 * stores no variables or observed fields. The constructor maps the views into a ten-slot array,
 * hands them to the superclass and schedules one rebind. executeBindings then only clears the
 * dirty state, so no view is ever updated from data here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.mbanking.base.notification.view.NotificationCellView;
import com.albedor.android.mbanking.feature.assets.view.SingleLineItem;

import app.resources.ViewIds;

public class AssetsBindingImpl extends NotificationCellBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        // Keys are view IDs and values are slots in the array built by mapBindings. Slot 0 is the
        // root ScrollView, which is why the numbering starts at 1.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.firstAssetItem, 1);
        viewsWithIds.put(ViewIds.sixthAssetItem, 2);
        viewsWithIds.put(ViewIds.secondAssetItem, 3);
        viewsWithIds.put(ViewIds.thirdAssetItem, 4);
        viewsWithIds.put(ViewIds.fourthAssetItem, 5);
        viewsWithIds.put(ViewIds.fifthAssetItem, 6);
        viewsWithIds.put(ViewIds.seventhAssetItem, 7);
        viewsWithIds.put(ViewIds.assetsNotificationCell, 8);
        viewsWithIds.put(ViewIds.assetsButton, 9);
    }

    public long dirtyFlags = -1L;
    @NonNull
    public final ScrollView scrollView;

    public AssetsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine IDs mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    public AssetsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the mapping, not numeric order. Items one to six are passed in order, so
        // slot 2 (sixthAssetItem) comes after slots 3 to 6. Then come the cell, the button and
        // slot 7, the seventh item.
        super(bindingComponent, root, 0,
                (SingleLineItem) bindings[1],
                (SingleLineItem) bindings[3],
                (SingleLineItem) bindings[4],
                (SingleLineItem) bindings[5],
                (SingleLineItem) bindings[6],
                (SingleLineItem) bindings[2],
                (NotificationCellView) bindings[8],
                (Button) bindings[9],
                (SingleLineItem) bindings[7]);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag used. Setting it makes hasPendingBindings true until
            // executeBindings runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // With nothing to write to views, clearing the flag is the whole binding pass.
            dirtyFlags = 0;
        }
    }
}
