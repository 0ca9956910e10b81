/*
 * Wraps an already inflated view as a view binding that exposes only that root; bind checks for
 * null, while the constructor stores whatever it receives.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContainerRootBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ContainerRootBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerRootBinding bind(@NonNull View rootView) {
    // NonNull is not enforced at run time, so this explicit check is what rejects a null root,
    // with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContainerRootBinding(rootView);
  }
}
