/*
 * Abstract binding base that holds a title TextView and an EditText input; its constructor passes
 * the binding arguments up to ViewDataBinding and keeps both views.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InputFieldBinding extends ViewDataBinding {
  @NonNull
  public final EditText inputView;
  @NonNull
  public final TextView titleView;

  public InputFieldBinding(Object pLocalFieldCount, View pBinding, int pRoot, TextView pObject, EditText pType1) {
    super(pLocalFieldCount, pBinding, pRoot);
    this.titleView = pObject;
    this.inputView = pType1;
  }
}
