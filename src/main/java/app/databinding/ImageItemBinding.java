/*
 * Abstract binding base that holds one ImageView plus two public nullable variables, a
 * TopicSelectionAdapter item and a String label, which stay unset here for subclasses to assign.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.notifications.adapter.TopicSelectionAdapter;

public abstract class ImageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @Nullable
  public TopicSelectionAdapter item;
  @Nullable
  public String label;

  public ImageItemBinding(Object pLocalFieldCount, View pBinding, int pRoot, ImageView pObject) {
    super(pLocalFieldCount, pBinding, pRoot);
    this.iconView = pObject;
  }
}
