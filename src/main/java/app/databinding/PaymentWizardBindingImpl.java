/*
 * Connects a payment wizard layout to its view model, showing or hiding two views from two
 * LiveData Booleans. The constructor maps 21 view slots and marks everything dirty. setViewModel
 * and the LiveData callbacks set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the instance lock, re-registers the observers and reads the
 * values. It sets the visibility of standingOrderSwitch from enabled and of sepaView from visible.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class PaymentWizardBindingImpl extends PaymentWizardBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout ids to array slots 6 to 20. Slots 0 to 5 (the root, two linear layouts, the
   * switch, the sepa view and an included layout) are filled by mapBindings from the layout's tags
   * instead.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(app.resources.ViewIds.header, 6);
    sViewsWithIds.put(app.resources.ViewIds.scrollContainer, 7);
    sViewsWithIds.put(app.resources.ViewIds.notificationPage, 8);
    sViewsWithIds.put(app.resources.ViewIds.accountTo, 9);
    sViewsWithIds.put(app.resources.ViewIds.notificationCellTertiary, 10);
    sViewsWithIds.put(app.resources.ViewIds.accountFrom, 11);
    sViewsWithIds.put(app.resources.ViewIds.notificationCellSecondary, 12);
    sViewsWithIds.put(app.resources.ViewIds.paymentAmount, 13);
    sViewsWithIds.put(app.resources.ViewIds.notificationLine, 14);
    sViewsWithIds.put(app.resources.ViewIds.notificationCellPrimary, 15);
    sViewsWithIds.put(app.resources.ViewIds.paymentReferenceNumber, 16);
    sViewsWithIds.put(app.resources.ViewIds.paymentExecutionDate, 17);
    sViewsWithIds.put(app.resources.ViewIds.standingOrderView, 18);
    sViewsWithIds.put(app.resources.ViewIds.drillDownItem, 19);
    sViewsWithIds.put(app.resources.ViewIds.editTextWithHeader, 20);
  }

  @NonNull
  public final android.widget.RelativeLayout mboundView0;

  @NonNull
  public final android.widget.LinearLayout mboundView1;

  @NonNull
  public final android.widget.LinearLayout mboundView2;

  /**
   * Nested binding for the view in slot 5; null when that slot is empty.
   */
  @Nullable
  public final app.databinding.ImageTextItemBinding containerRoot;

  // bit 0: viewModel.enabled, bit 1: viewModel.visible, bit 2: viewModel, bit 3: full invalidation
  public long mDirtyFlags = -1L;

  public PaymentWizardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 21 is one more than the highest slot used, which is 20 for editTextWithHeader.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  public PaymentWizardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 reserves observer slots 0 and 1 for the enabled and visible LiveData. These match the
    // ids used by updateLiveDataRegistration and onFieldChange.
    super(bindingComponent, root, 2
        , (com.albedor.android.mbanking.base.views.drilldownitem.view.DrillDownItemView) bindings[19],
        (com.albedor.android.mbanking.base.notification.view.NotificationCellView) bindings[15],
        (com.albedor.android.mbanking.base.notification.view.NotificationCellView) bindings[12],
        (com.albedor.android.mbanking.base.notification.view.NotificationLineView) bindings[14],
        (com.albedor.android.mbanking.base.notification.view.NotificationPageView) bindings[8],
        (com.albedor.android.mbanking.base.notification.view.NotificationCellView) bindings[10],
        (com.albedor.android.mbanking.feature.payments.wizard.view.PaymentWizardAmountView) bindings[13],
        (com.albedor.android.mbanking.feature.payments.wizard.view.PaymentWizardAccountView) bindings[11],
        (com.albedor.android.mbanking.feature.payments.wizard.view.PaymentWizardExecutionDateView) bindings[17],
        (com.albedor.android.mbanking.feature.payments.wizard.view.PaymentWizardAccountView) bindings[9],
        (com.albedor.android.mbanking.feature.payments.wizard.view.PaymentWizardReferenceNumberView) bindings[16],
        (com.albedor.android.mbanking.feature.payments.wizard.view.StandingOrderSwitchView) bindings[3],
        bindings[6] != null ? app.databinding.ContainerRootBinding.bind((android.view.View) bindings[6]) : null,
        (com.albedor.android.mbanking.feature.payments.wizard.view.elements.EditTextWithHeaderView) bindings[20],
        (androidx.core.widget.NestedScrollView) bindings[7],
        (com.albedor.android.mbanking.feature.payments.wizard.view.sepa.view.SepaView) bindings[4],
        (com.albedor.android.mbanking.feature.payments.standing_orders.view.StandingOrderView) bindings[18]);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Each view found by tag has its tag cleared after capture; the id-mapped views keep theirs.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    // An included layout is wrapped with its own binding's bind only when the slot holds a view,
    // so a missing include gives null instead of a failure.
    this.containerRoot = bindings[5] != null ? app.databinding.ImageTextItemBinding.bind((android.view.View) bindings[5]) : null;
    this.standingOrderSwitch.setTag(null);
    this.sepaView.setTag(null);
    setRootTag(root);
    // Starts from a full invalidation, so the first binding pass reads both LiveData values and
    // sets both visibilities.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 3 alone is enough for a full pass, since both masks 0xd and 0xe include it.
      mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is accepted. Any other id leaves the binding unchanged and returns
    // false.
    if (app.resources.BindingVariables.viewModel == variableId) {
      setViewModel((viewmodel.CardsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable viewmodel.CardsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 4L is in both masks 0xd and 0xe, so a new model re-reads both LiveData fields and
      // updates both views.
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(app.resources.BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 for enabled and 1 for
    // visible. Other slots are ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelFirstFlag((MutableLiveData) object, fieldId);
      case 1 :
        return onChangeViewModelSecondFlag((MutableLiveData) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModelFirstFlag(MutableLiveData ViewModelFirstFlag, int fieldId) {
    // Only a whole-value change (_all) marks bit 0 dirty. A true return lets the base class
    // schedule a rebind.
    if (fieldId == app.resources.BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelSecondFlag(MutableLiveData ViewModelSecondFlag, int fieldId) {
    // Works the same way for the visible LiveData, setting bit 1 so that only sepaView is
    // refreshed.
    if (fieldId == app.resources.BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared in one locked step, so changes that arrive during the
      // pass set fresh bits for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledViewVISIBLEViewGONE = 0;
    int androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleViewVISIBLEViewGONE = 0;
    LiveData viewModelEnabled = null;
    java.lang.Boolean viewModelEnabledGetValue = null;
    viewmodel.CardsViewModel viewModel = mViewModel;
    LiveData viewModelVisible = null;
    java.lang.Boolean viewModelVisibleGetValue = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelVisible = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled = false;

    if ((dirtyFlags & 0xfL) != 0) {


      // 0xd is bits 0, 2 and 3: a change in enabled, a new model or a full invalidation. A
      // visible-only change (bit 1) skips this block.
      if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
          // read viewModel.enabled
          viewModelEnabled = viewModel.enabled;
        }
        // Registering on every pass moves the observer to the current model's LiveData, or drops
        // it when viewModel or its field is null.
        updateLiveDataRegistration(0, viewModelEnabled);


        // A missing LiveData or a null value unboxes to false, so the switch is set to GONE. For
        // example, having no model at all hides it.
        if (viewModelEnabled != null) {
          // read viewModel.enabled.getValue()
          viewModelEnabledGetValue = (java.lang.Boolean) viewModelEnabled.getValue();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enabled.getValue())
        androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledGetValue);
        if((dirtyFlags & 0xdL) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled) {
            dirtyFlags |= 0x80L;
          }
          else {
            dirtyFlags |= 0x40L;
          }
        }

        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enabled.getValue()) ? View.VISIBLE : View.GONE
        androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      // 0xe is bits 1, 2 and 3. For a flags value of 1 (enabled changed), this block and the
      // sepaView update are skipped.
      if ((dirtyFlags & 0xeL) != 0) {

        if (viewModel != null) {
          // read viewModel.visible
          viewModelVisible = viewModel.visible;
        }
        // Slot 1 observes visible the same way slot 0 observes enabled, and a null value again
        // ends as GONE.
        updateLiveDataRegistration(1, viewModelVisible);


        if (viewModelVisible != null) {
          // read viewModel.visible.getValue()
          viewModelVisibleGetValue = (java.lang.Boolean) viewModelVisible.getValue();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visible.getValue())
        androidxDatabindingViewDataBindingSafeUnboxViewModelVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibleGetValue);
        if((dirtyFlags & 0xeL) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxViewModelVisible) {
            dirtyFlags |= 0x20L;
          }
          else {
            dirtyFlags |= 0x10L;
          }
        }

        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visible.getValue()) ? View.VISIBLE : View.GONE
        androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }

    }
    // Views are written only after every value is read, using the same masks as the read blocks,
    // so a view is touched only when its inputs were marked dirty.
    if ((dirtyFlags & 0xdL) != 0) {

      this.standingOrderSwitch.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      this.sepaView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleViewVISIBLEViewGONE);
    }
  }
}
