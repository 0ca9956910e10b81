package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.list4.CardAccountSummary;
import app.list4.ItemListAdapter;
import com.albedor.android.mbanking.feature.cards.model.CardMultiAccountType;
import app.common.SessionDataAccessor;
import app.binding.listeners.BoundClickListener;
import app.binding.listeners.ItemClickHandler;
import app.resources.BindingVariables;
import app.resources.ViewIds;
import widgets.binding.SwitchBindingsKt;

/**
 * Data binding for an account list item.
 */
public class AccountItemBinding extends SwitchItemBinding implements ItemClickHandler {
  /**
   * Created with id 1 and attached to toggleSwitch; onItemClick does not look at the id, so every
   * click toggles.
   */
  public final View.OnClickListener callback1;

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  // view ids mapped to binding indices
  public static final SparseIntArray indexedViews = new SparseIntArray();
  public static final IncludedLayouts includes = null;
  /**
   * Bits: 0x1 account, 0x2 account list, 0x4 full invalidate. The start value -1 marks everything
   * until invalidateAll sets 0x4.
   */
  public long dirtyFlags = -1;

  /**
   * Define the mapping from view id to index for the views with ids.
   */
  static {
    // Only the divider is found by id, at slot 7; slots 0 to 6 are tagged views, giving 8 slots.
    indexedViews.put(ViewIds.itemDivider, 7);
  }

  /**
   * Default constructor, map views.
   */
  public AccountItemBinding(DataBindingComponent bindable, @NonNull View root) {
    this(bindable, root, mapBindings(bindable, root, 8, includes, indexedViews));
  }

  /**
   * Constructor, initialize views.
   *
   * @param bindable An {@link DataBindingComponent} instance.
   * @param root The root view of the layout.
   * @param mappedBindings Map the bindings for all views with their id,
   *                       the id is the index of the corresponding view in this array.
   */
  public AccountItemBinding(
          final DataBindingComponent bindable,
          @NonNull View root,
          final Object[] mappedBindings
  ) {
    // No LiveData is observed, so the local field count is 0 and onFieldChange always returns
    // false.
    super(
            bindable,
            root,
            0,
            (View) mappedBindings[7],
            (TextView) mappedBindings[3],
            (TextView) mappedBindings[2],
            (TextView) mappedBindings[4],
            (TextView) mappedBindings[1],
            (SwitchCompat) mappedBindings[5],
            (TextView) mappedBindings[6]);

    // initialize views and bindings
    this.rootLayout = (ConstraintLayout) mappedBindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.valueText.setTag(null);
    this.statusText.setTag(null);
    this.toggleSwitch.setTag(null);
    this.hintText.setTag(null);
    setRootTag(root);

    // listeners
    this.callback1 = new BoundClickListener(this, 1);

    invalidateAll();
  }

  @Override
  public boolean onFieldChange(
          final int pLocalFieldId,
          final Object pObj,
          final int pFieldId
  ) {
    return false;
  }

  /**
   * Toggles the activation of the bound account and notifies the list listener.
   *
   * @param viewId the id the click listener was created with
   */
  @Override
  public final void onItemClick(
          int viewId,
          View pView
  ) {
    // get current account
    CardAccountSummary item = this.secondaryModel;
    // With no list bound, the click changes nothing in the model.
    if (this.primaryModel == null) return;
    // update toggle status of the selected item
    int index = this.primaryModel.items.indexOf(item);
    // The entry is looked up by equality in the adapter's list and that element is flipped: an
    // activated account gets "0", an inactive one gets "1".
    boolean isActivated = ((CardAccountSummary) this.primaryModel.items.get(index)).accountType.isActivated();
    ((CardAccountSummary) this.primaryModel.items.get(index)).accountType.setActivated(isActivated ? "0" : "1");
    // notify the listener of the list
    this.primaryModel.listener.onItemsChanged(primaryModel.items);
  }

  /**
   * Sets the account shown by this item.
   */
  public void setAccount(
          CardAccountSummary variable
  ) {
    this.secondaryModel = variable;
    synchronized(this) {
      // Account changes set 0x1, which together with 0x4 forms the 0x5 mask for all view updates.
      this.dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(BindingVariables.account);
    super.requestRebind();
  }

  /**
   * Sets the account list the item belongs to.
   */
  public void setAccountList(
          ItemListAdapter adapter
  ) {
    this.primaryModel = adapter;
    synchronized(this) {
      // The list is read only on click, so 0x2 is in no mask and does not update any view.
      this.dirtyFlags |= 0x2;
    }
    notifyPropertyChanged(BindingVariables.accountList);
    super.requestRebind();
  }

  /**
   * Update views and bindings.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;

    synchronized(this) {
      // Take and clear the flags under the lock, so changes made during binding schedule another
      // pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    // property values
    String title = null;
    String subtitle = null;
    String value = null;
    String status = null;
    boolean isSwitchChecked = false;

    // data extraction
    CardAccountSummary secondaryModel = this.secondaryModel;
    int hintTextVisibility = 0;
    int toggleSwitchVisibility = 0;

    // property conditional values
    if ((dirtyFlags & 0x5L) != 0) {
      CardMultiAccountType summary = null;
      // account nullable
      if (secondaryModel != null) {
        // property values
        subtitle = secondaryModel.amount;
        value = secondaryModel.currency;
        summary = secondaryModel.accountType;
      }

      // property values for the account type
      boolean isMain = false;
      if (summary != null) {
        // The status text depends on the session's permissions response as read at bind time; a
        // later change there shows only after the next rebind.
        status = summary.getAccountDescription(SessionDataAccessor.getPermissionsResponse());
        isSwitchChecked = summary.isActivated();
        isMain = summary.isMain();
        title = summary.getIbanOrAccountNumber();
      }
      if ((dirtyFlags & 0x5L) != 0) {
        dirtyFlags |= isMain ? 0x28L : 0x50L;
      }

      // set final integer value corresponding to "isMain" result
      toggleSwitchVisibility = isMain ? View.GONE : View.VISIBLE;
      // A main account hides the switch and shows the hint, otherwise the reverse. A missing
      // account or account type counts as not main.
      hintTextVisibility = isMain ? View.VISIBLE : View.GONE;
    }

    // Batch Bindings;
    if ((dirtyFlags & 0x5L) != 0) {
      // set title, subtitle, value and status description in TextViewBindingAdapter
      TextViewBindingAdapter.setText(this.titleText, title);
      TextViewBindingAdapter.setText(this.subtitleText, subtitle);
      TextViewBindingAdapter.setText(this.valueText, value);
      TextViewBindingAdapter.setText(this.statusText, status);

      // set status in SwitchBindingsKt
      SwitchBindingsKt.setCheckedIfChanged(this.toggleSwitch, isSwitchChecked);
      this.toggleSwitch.setVisibility(toggleSwitchVisibility);
      this.hintText.setVisibility(hintTextVisibility);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Attached only on a full invalidate; the listener reads the current fields when clicked, so
      // it needs no rebinding when the account changes.
      this.toggleSwitch.setOnClickListener(this.callback1);
    }
  }

  /**
   * Update dirty flags.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4;
    }
    requestRebind();
  }

  /**
   * Check the dirty flags.
   *
   * @return true if bindings are pending, otherwise, false
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Set a binding variable.
   *
   * @param pId the id of the variable
   * @param pVariable is instance of CardAccountSummary or ItemListAdapter
   * @return true if the variable was set, otherwise, false
   */
  @Override
  public boolean setVariable(int pId, @Nullable java.lang.Object pVariable) {
    boolean variableSet = true;
    // An account or account list variable is accepted; any other id returns false, and a wrong
    // type fails the cast.
    if (BindingVariables.account == pId) {
      setAccount((CardAccountSummary) pVariable);
    } else if (BindingVariables.accountList == pId) {
      setAccountList((ItemListAdapter) pVariable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
