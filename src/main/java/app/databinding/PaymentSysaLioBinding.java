/*
 * Abstract data-binding base for the payment recipient form. The constructor receives the scroll
 * container, the account, TorsaLia and recipient section views, a divider, a notification page,
 * the submit button and two included-layout bindings, and stores each in a final public field.
 * setModel is abstract, so how a view model reaches mModel is left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.mbanking.base.notification.view.NotificationPageView;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.account.PaymentsAccountSectionView;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.bank.TorsaLiaState;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.bank.PaymentTorsaLiaView;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.recipient.PaymentsRecipientSectionView;

import payment.recipient.form.PaymentSysaLioViewModel;

/**
 * Base for the payment recipient form. sepaBinding and buttonsBinding are bindings of included
 * layouts, and mTorsaLiaState is never assigned in this class.
 */
public abstract class PaymentSysaLioBinding extends ViewDataBinding {
  @NonNull
  public final PaymentsAccountSectionView accountSection;

  @NonNull
  public final PaymentTorsaLiaView torsaLia;

  @NonNull
  public final ProgressBinding buttonsBinding;

  @NonNull
  public final View divider;

  @NonNull
  public final NotificationPageView notificationPage;

  @NonNull
  public final PaymentsRecipientSectionView recipientSection;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Holds only the root view of the included layout; individual views inside it are not exposed
   * through this field.
   */
  @NonNull
  public final RootViewBinding sepaBinding;

  @NonNull
  public final Button submitButton;

  public TorsaLiaState mTorsaLiaState;

  public PaymentSysaLioViewModel mModel;

  /**
   * The parameter order differs from the field order, so arguments must be passed positionally as
   * account, scroll view, TorsaLia, sepa binding, buttons binding, notification page, divider,
   * recipient section, submit button.
   */
  public PaymentSysaLioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PaymentsAccountSectionView accountSection, NestedScrollView scrollView,
      PaymentTorsaLiaView torsaLia, RootViewBinding sepaBinding, ProgressBinding buttonsBinding,
      NotificationPageView notificationPage, View divider, PaymentsRecipientSectionView recipientSection,
      Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountSection = accountSection;
    this.scrollView = scrollView;
    this.torsaLia = torsaLia;
    this.sepaBinding = sepaBinding;
    this.buttonsBinding = buttonsBinding;
    this.notificationPage = notificationPage;
    this.divider = divider;
    this.recipientSection = recipientSection;
    this.submitButton = submitButton;
  }

  public abstract void setModel(@Nullable PaymentSysaLioViewModel model);
}
