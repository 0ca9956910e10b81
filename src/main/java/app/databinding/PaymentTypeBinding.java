/*
 * Abstract data binding base that only holds view references for a layout with a RadioGroup, two
 * RadioButtons and two NotificationPageViews. The binding component, root and local field count go
 * straight to ViewDataBinding, and there is no binding logic or observed state here.
 */
package app.databinding;

import android.view.View;

public abstract class PaymentTypeBinding extends androidx.databinding.ViewDataBinding {
  public final android.widget.RadioButton primaryRadioButton;
  public final android.widget.RadioButton secondaryRadioButton;
  public final com.albedor.android.mbanking.base.notification.view.NotificationPageView firstPageView;
  public final com.albedor.android.mbanking.base.notification.view.NotificationPageView secondPageView;
  public final android.widget.RadioGroup radioGroup;

  /**
   * All five fields are final and set only here, so the view references cannot change after
   * construction.
   */
  public PaymentTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RadioButton primaryRadioButton,
      android.widget.RadioButton secondaryRadioButton,
      com.albedor.android.mbanking.base.notification.view.NotificationPageView firstPageView,
      com.albedor.android.mbanking.base.notification.view.NotificationPageView secondPageView,
      android.widget.RadioGroup radioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryRadioButton = primaryRadioButton;
    this.secondaryRadioButton = secondaryRadioButton;
    this.firstPageView = firstPageView;
    this.secondPageView = secondPageView;
    this.radioGroup = radioGroup;
  }
}
