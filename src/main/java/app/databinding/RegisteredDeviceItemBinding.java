/*
 * Abstract data-binding base for a registered-device list item that has an action button and name
 * and value texts, each passed in by a subclass and kept final. mDevicesData and mViewModel are
 * public variable slots with no setter here, so filling them is up to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.callbacks.RegisteredDeviceCallback;

import com.albedor.android.mbanking.feature.push_notifications.overview.channel.model.RegisteredDevicesData;

public abstract class RegisteredDeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView valueText;

  public RegisteredDevicesData mDevicesData;

  public RegisteredDeviceCallback mViewModel;

  public RegisteredDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton actionButton, TextView nameText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.nameText = nameText;
    this.valueText = valueText;
  }
}
