/*
 * Abstract base for a terms screen that keeps the negative and positive buttons, a subtitle and a
 * WebView as final fields. mModel holds the NotificationsTermsModel, and setModel is abstract,
 * leaving it to a subclass.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.mbanking.feature.push_notifications.terms_and_conditions.model.NotificationsTermsModel;

public abstract class TermsAndConditionsBinding extends ViewDataBinding {
  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final WebView webView;

  public NotificationsTermsModel mModel;

  /**
   * webView comes before subtitleText in the parameter list, unlike the field order, so arguments
   * must follow this order.
   */
  public TermsAndConditionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button negativeButton, Button positiveButton, WebView webView, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.subtitleText = subtitleText;
    this.webView = webView;
  }

  public abstract void setModel(@Nullable NotificationsTermsModel model);
}
