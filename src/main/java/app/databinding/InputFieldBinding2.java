/*
 * Holds typed references to the views of an input-field layout (two linear layouts, a label, an
 * editable field, a hint text and an icon), so callers reach them without looking them up by id.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InputFieldBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView iconImage;

  public InputFieldBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, TextView labelText, EditText inputField, TextView hintText,
      LinearLayout footerLayout, ImageView iconImage) {
    // The base class receives the binding component, the root view and the count of observed
    // fields first. The six view references are then stored as passed and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.labelText = labelText;
    this.inputField = inputField;
    this.hintText = hintText;
    this.footerLayout = footerLayout;
    this.iconImage = iconImage;
  }
}
