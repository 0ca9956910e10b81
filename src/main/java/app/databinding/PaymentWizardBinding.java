/*
 * Declares the typed view references of a payment wizard screen, together with the view-model
 * variable it displays. The fields cover notification views, account, amount, date and
 * reference-number inputs, a standing-order switch and view, a sepa view, an edit text with header
 * and the scroll container. There is also one nested binding for a header. A subclass resolves the
 * views from the inflated layout, passes them to the constructor and implements setViewModel; its
 * binding pass then reads that model to set visibilities.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.mbanking.base.notification.view.NotificationCellView;
import com.albedor.android.mbanking.base.notification.view.NotificationLineView;
import com.albedor.android.mbanking.base.notification.view.NotificationPageView;
import com.albedor.android.mbanking.base.views.drilldownitem.view.DrillDownItemView;
import com.albedor.android.mbanking.feature.payments.standing_orders.view.StandingOrderView;
import com.albedor.android.mbanking.feature.payments.wizard.view.PaymentWizardAccountView;
import com.albedor.android.mbanking.feature.payments.wizard.view.PaymentWizardAmountView;
import com.albedor.android.mbanking.feature.payments.wizard.view.PaymentWizardExecutionDateView;
import com.albedor.android.mbanking.feature.payments.wizard.view.PaymentWizardReferenceNumberView;
import com.albedor.android.mbanking.feature.payments.wizard.view.StandingOrderSwitchView;
import com.albedor.android.mbanking.feature.payments.wizard.view.elements.EditTextWithHeaderView;
import com.albedor.android.mbanking.feature.payments.wizard.view.sepa.view.SepaView;

import viewmodel.CardsViewModel;

public abstract class PaymentWizardBinding extends ViewDataBinding {
  @NonNull
  public final DrillDownItemView drillDownItem;

  @NonNull
  public final NotificationCellView notificationCellPrimary;

  @NonNull
  public final NotificationCellView notificationCellSecondary;

  @NonNull
  public final NotificationLineView notificationLine;

  @NonNull
  public final NotificationPageView notificationPage;

  @NonNull
  public final NotificationCellView notificationCellTertiary;

  @NonNull
  public final PaymentWizardAmountView paymentAmount;

  /**
   * accountFrom and accountTo share one view type; only their positions in the constructor call
   * tell them apart.
   */
  @NonNull
  public final PaymentWizardAccountView accountFrom;

  @NonNull
  public final PaymentWizardExecutionDateView paymentExecutionDate;

  @NonNull
  public final PaymentWizardAccountView accountTo;

  @NonNull
  public final PaymentWizardReferenceNumberView paymentReferenceNumber;

  @NonNull
  public final StandingOrderSwitchView standingOrderSwitch;

  /**
   * The only nullable reference: a nested binding for an included header, left null when the
   * subclass finds no view for it.
   */
  @Nullable
  public final ContainerRootBinding headerBinding;

  @NonNull
  public final EditTextWithHeaderView editTextWithHeader;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final SepaView sepaView;

  @NonNull
  public final StandingOrderView standingOrderView;

  /**
   * Written by setViewModel and read at the start of each binding pass. Null is allowed, and in
   * that case the bound views fall back to GONE.
   */
  public CardsViewModel mViewModel;

  public PaymentWizardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrillDownItemView drillDownItem, NotificationCellView notificationCellPrimary,
      NotificationCellView notificationCellSecondary, NotificationLineView notificationLine,
      NotificationPageView notificationPage, NotificationCellView notificationCellTertiary,
      PaymentWizardAmountView paymentAmount, PaymentWizardAccountView accountFrom,
      PaymentWizardExecutionDateView paymentExecutionDate, PaymentWizardAccountView accountTo,
      PaymentWizardReferenceNumberView paymentReferenceNumber,
      StandingOrderSwitchView standingOrderSwitch, ContainerRootBinding headerBinding,
      EditTextWithHeaderView editTextWithHeader, NestedScrollView scrollContainer, SepaView sepaView,
      StandingOrderView standingOrderView) {
    // The local field count passed on sizes the base class's table of observed fields. The
    // subclass passes 2, one slot for each of the two LiveData values it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.drillDownItem = drillDownItem;
    this.notificationCellPrimary = notificationCellPrimary;
    this.notificationCellSecondary = notificationCellSecondary;
    this.notificationLine = notificationLine;
    this.notificationPage = notificationPage;
    this.notificationCellTertiary = notificationCellTertiary;
    this.paymentAmount = paymentAmount;
    this.accountFrom = accountFrom;
    this.paymentExecutionDate = paymentExecutionDate;
    this.accountTo = accountTo;
    this.paymentReferenceNumber = paymentReferenceNumber;
    this.standingOrderSwitch = standingOrderSwitch;
    this.headerBinding = headerBinding;
    this.editTextWithHeader = editTextWithHeader;
    this.scrollContainer = scrollContainer;
    this.sepaView = sepaView;
    this.standingOrderView = standingOrderView;
  }

  /**
   * Implementations store the model, mark it dirty and ask for a rebind, so the views update on
   * the next binding pass rather than at once.
   */
  public abstract void setViewModel(@Nullable CardsViewModel viewModel);
}
