/*
 * Binds one registered-device row. setDevicesData stores the row and marks it dirty, and
 * executeBindings then writes brand plus type into nameText and the device name into valueText.
 * The callback is read only when the remove button is clicked, so setting it schedules no rebind.
 * The dirty bits are 0x1 for new device data and 0x4 for a full invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.albedor.android.mbanking.feature.push_notifications.overview.channel.model.DeviceData;
import com.albedor.android.mbanking.feature.push_notifications.overview.channel.model.RegisteredDevicesData;

import app.callbacks.RegisteredDeviceCallback;
import app.resources.BindingVariables;
import app.resources.ViewIds;

/**
 * Binding of item_push_notifications_registered_devices: the device's brand and model, its label
 * (set for devices of the same brand and model) and a remove button that asks the callback.
 */
public class RegisteredDeviceItemBinding2 extends RegisteredDeviceItemBinding {

    /**
     * The row includes no other layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its index in the array that mapBindings fills; index 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.actionButton, 1);
        sViewsWithIds.put(ViewIds.nameText, 2);
        sViewsWithIds.put(ViewIds.valueText, 3);
    }

    /**
     * The binding starts fully dirty; the constructor's invalidateAll narrows this to 0x4.
     */
    public long mDirtyFlags = -1L;

    public RegisteredDeviceItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: the root plus the three views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public RegisteredDeviceItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        this.actionButton.setOnClickListener(view -> {
            // The callback is read at click time, so one set after construction takes effect
            // without a rebind; with no callback the click does nothing.
            RegisteredDeviceCallback callback = mViewModel;
            if (callback != null) {
                callback.confirmRemoveDevice(mDevicesData);
            }
        });
        // Forces the first pass to write both texts even before any data arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than or-ed, because a full invalidation covers every
            // bit.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only devicesData and viewModel are accepted. Returning false tells a caller such as
        // BaseListAdapter, which sets several variables on every row, that a variable is not part
        // of this layout.
        if (BindingVariables.devicesData == variableId) {
            setDevicesData((RegisteredDevicesData) variable);
            return true;
        }
        if (BindingVariables.viewModel == variableId) {
            setViewModel((RegisteredDeviceCallback) variable);
            return true;
        }
        return false;
    }

    public void setDevicesData(@Nullable RegisteredDevicesData devicesData) {
        this.mDevicesData = devicesData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setViewModel(@Nullable RegisteredDeviceCallback viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask 0x5 covers new device data (0x1) and a full invalidation (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            RegisteredDevicesData data = mDevicesData;
            DeviceData device = data != null ? data.getDevice() : null;
            // With brand "B" and type "T" the text is "B T". A missing device gives a null name,
            // and missing data also gives valueText null.
            String name = device != null ? device.getBrand() + " " + device.getType() : null;
            TextViewBindingAdapter.setText(this.nameText, name);
            TextViewBindingAdapter.setText(this.valueText, data != null ? data.getName() : null);
        }
    }
}
