/*
 * Connects a RalnoDexViewModel's eight LiveData properties to the notification settings views, and
 * writes user changes to the checkbox, the switch and the two date text views back through inverse
 * listeners. A bitmask of dirty flags ties the parts together: bits 0x1 to 0x80 mark one LiveData
 * each (local slots 0 to 7), 0x100 marks a new view model and 0x200 a full invalidation. Observers
 * and setters only raise bits and request a rebind. executeBindings then takes and clears the mask
 * under the lock, re-reads just the flagged properties and pushes them to the views. Clicks on the
 * two date fields reach the view model through onItemClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.albedor.android.mbanking.base.notification.view.NotificationPageView;
import cards.ralnodex.RalnoDexViewModel;
import app.binding.listeners.BoundClickListener;
import app.binding.listeners.ItemClickHandler;
import app.resources.BindingVariables;
import app.resources.ViewIds;

/**
 * Data binding for the notification settings views.
 */
public class NotificationSettingsBinding extends SettingsBinding implements ItemClickHandler {
  /**
   * Built with id 2 in the constructor and attached to valueText, so its clicks run case 2 of
   * onItemClick.
   */
  @Nullable
  public final View.OnClickListener callback1;
  /**
   * Built with id 1 and attached to statusText, so its clicks run case 1 of onItemClick.
   */
  @Nullable
  public final View.OnClickListener callback2;

  // views
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final LinearLayout headerLayout;

  // bindings
  @NonNull
  public final TextView titleView;

  // data binding callbacks
  public InverseBindingListener switchChangeListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Copies the checkbox state into timeLimitActive; nothing is written while either the view
      // model or that LiveData is missing.
      boolean value = checkBox.isChecked();
      RalnoDexViewModel viewModel = NotificationSettingsBinding.this.viewModel;
      if (viewModel != null) {
        MutableLiveData<Boolean> property = viewModel.timeLimitActive;
        if (property != null) {
          // MutableLiveData.setValue must run on the main thread, which holds here because this is
          // called from the checkbox's change callback. When observed, the new value comes back
          // through slot 6, raising 0x40.
          property.setValue(value);
        }
      }
    }
  };
  /**
   * Same write-back for the toggle switch, feeding switchOn, which then drives the switch state
   * and thirdSection's visibility on the next rebind.
   */
  public InverseBindingListener switchChangeListener_1 = new InverseBindingListener() {
    @Override
    public void onChange() {
      boolean value = toggleSwitch.isChecked();
      RalnoDexViewModel viewModel = NotificationSettingsBinding.this.viewModel;
      if (viewModel != null) {
        MutableLiveData<Boolean> property = viewModel.switchOn;
        if (property != null) {
          property.setValue(value);
        }
      }
    }
  };
  /**
   * Write-back for statusText: whenever its text watcher reports a change, the current text, read
   * as a String, goes into startDate.
   */
  public InverseBindingListener textViewatTextChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String textValue = TextViewBindingAdapter.getTextString(statusText);
      RalnoDexViewModel viewModel = NotificationSettingsBinding.this.viewModel;
      if(viewModel != null) {
        MutableLiveData<String> property = viewModel.startDate;
        if (property != null) {
          property.setValue(textValue);
        }
      }
    }
  };
  /**
   * Same write-back for valueText, whose text is copied into endDate.
   */
  public InverseBindingListener textViewatTextChanged_1 = new InverseBindingListener() {
    @Override
    public void onChange() {
      String textValue = TextViewBindingAdapter.getTextString(valueText);
      RalnoDexViewModel viewModel = NotificationSettingsBinding.this.viewModel;
      if(viewModel != null) {
        MutableLiveData<String> property = viewModel.endDate;
        if (property != null) {
          property.setValue(textValue);
        }
      }
    }
  };

  // view ids mapped to binding indices
  public static final SparseIntArray indexedViews = new SparseIntArray();
  /**
   * No included layouts are given to mapBindings; the three row views are instead wrapped with
   * RootViewBinding.bind in the constructor.
   */
  public static final IncludedLayouts includes = null;
  /**
   * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x200.
   */
  public long dirtyFlags = -1;

  /**
   * Define the mapping from view id to index for the views with ids.
   */
  static {
    // Slots 14 to 22 hold views found by id. Each index must match the cast applied to that slot
    // in the second constructor.
    indexedViews.put(ViewIds.thirdRowInclude, 14);
    indexedViews.put(ViewIds.secondRowInclude, 15);
    indexedViews.put(ViewIds.firstRowInclude, 16);
    indexedViews.put(ViewIds.notificationPage, 17);
    indexedViews.put(ViewIds.labelContainer, 18);
    indexedViews.put(ViewIds.upperDivider, 19);
    indexedViews.put(ViewIds.lowerDivider, 20);
    indexedViews.put(ViewIds.dividerContainer, 21);
    indexedViews.put(ViewIds.labelText, 22);
  }

  /**
   * Default constructor, map views.
   */
  public NotificationSettingsBinding(DataBindingComponent bindable, @NonNull View root) {
    // 23 is one more than the highest slot index, 22.
    this(bindable, root, mapBindings(bindable, root, 23, includes, indexedViews));
  }

  /**
   * Constructor, initialize views.
   *
   * @param bindable An {@link DataBindingComponent} instance.
   * @param root The root view of the layout.
   * @param mappedBindings Map the bindings for all views with their id,
   *     the id is the index of the corresponding view in this array.
   */
  public NotificationSettingsBinding(
          final DataBindingComponent bindable,
          @NonNull View root,
          final Object[] mappedBindings) {
    // The local field count of 8 reserves one observer slot per LiveData property, matching slots
    // 0 to 7 in executeBindings and onFieldChange. Each of the three row views is bound only when
    // it was found; otherwise null is passed.
    super(
            bindable,
            root,
            8 /* localFieldCount */,
            (android.widget.CheckBox) mappedBindings[6],
            (android.widget.TextView) mappedBindings[13],
            (android.widget.TextView) mappedBindings[22],
            (android.widget.TextView) mappedBindings[11],
            (android.widget.TextView) mappedBindings[9],
            (android.widget.Switch) mappedBindings[3],
            (RelativeLayout) mappedBindings[18],
            (TextView) mappedBindings[4],
            (ConstraintLayout) mappedBindings[7],
            (LinearLayout) mappedBindings[12],
            (LinearLayout) mappedBindings[2],
            (LinearLayout) mappedBindings[5],
            (NotificationPageView) mappedBindings[17],
            mappedBindings[16] != null ? RootViewBinding.bind((View) mappedBindings[16]) : null,
            mappedBindings[15] != null ? RootViewBinding.bind((View) mappedBindings[15]) : null,
            mappedBindings[14] != null ? RootViewBinding.bind((View) mappedBindings[14]) : null,
            (RelativeLayout) mappedBindings[8],
            (View) mappedBindings[20],
            (View) mappedBindings[19],
            (RelativeLayout) mappedBindings[21]);

    // initialize views and bindings
    this.checkBox.setTag(null);
    // Tags on the bound views are cleared, so none of them keeps the marker mapBindings used to
    // find it.
    this.firstSection.setTag(null);
    this.footerRow.setTag(null);
    this.hintText.setTag(null);
    this.rootLayout.setTag(null);
    // Slot 0 is the root scroll view and slot 1 the header layout; both are cast here rather than
    // passed to the superclass.
    this.scrollView = (NestedScrollView) mappedBindings[0];
    this.scrollView.setTag(null);
    this.headerLayout = (LinearLayout) mappedBindings[1];
    this.headerLayout.setTag(null);
    this.secondSection.setTag(null);
    this.thirdSection.setTag(null);
    this.titleText.setTag(null);
    // titleView comes from slot 10 and is one of the views whose enabled state follows
    // editingAllowed.
    this.titleView = (TextView) mappedBindings[10];
    this.titleView.setTag(null);
    this.toggleSwitch.setTag(null);
    this.valueText.setTag(null);
    this.statusText.setTag(null);
    // Links this binding to the root view so it can later be looked up from that view.
    setRootTag(root);

    // listeners
    this.callback2 = new BoundClickListener(this, 1);
    this.callback1 = new BoundClickListener(this, 2);

    // Sets the flags to 0x200 and requests a rebind, so the first executeBindings attaches every
    // listener and reads all eight properties.
    invalidateAll();
  }

  /**
   * Forwards the clicks of the two date fields to the view model.
   *
   * @param viewId the id the click listener was created with
   */
  @Override
  public final void onItemClick(int viewId, View pView) {
    // The view model is read into a local before the null check. Each id calls one view model
    // method with the clicked view, and an id other than 1 or 2 does nothing.
    RalnoDexViewModel viewModel;
    switch (viewId) {
      case 1:
        viewModel = NotificationSettingsBinding.this.viewModel;
        // checking that we won't be passing a null value to onEndDateClick
        if (viewModel != null) {
          // Reached from callback2, the listener on statusText.
          viewModel.endDateOnClick(pView);
        }
        break;
      case 2:
        viewModel = NotificationSettingsBinding.this.viewModel;
        // checking that we won't be passing a null value to onStartDateClick
        if (viewModel != null) {
          // Reached from callback1 on valueText; as the last case it needs no break.
          viewModel.startDateOnClick(pView);
        }
    }
  }

  /**
   * Sets the view model and schedules a rebind.
   */
  @Override
  public void setViewModel(@Nullable RalnoDexViewModel viewModel) {
    // The reference is stored before the flag is raised, so a pass that sees 0x100 also reads this
    // view model after its locked step.
    this.viewModel = viewModel;

    synchronized(this) {
      // 0x100 lies in every property mask (0x301 to 0x380), so a new view model makes the next
      // pass re-read all eight values and move each observer slot to the new LiveData instances.
      dirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);

    super.requestRebind();
  }

  /**
   * Update views and bindings.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;

    // Taking and zeroing the mask in one locked step keeps any bit an observer raises after this
    // point for the next pass instead of losing it.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    // property values
    boolean viewModelEditingAllowed = false;
    boolean viewModelShowCountries = false;
    boolean viewModelSwitchOn = false;
    String viewModelStartDate = null;
    String viewModelRegionCountries = null;
    String viewModelEndDate = null;
    boolean viewModelTimeLimitActive = false;
    String viewModelRegionTitle = null;

    // visibility values
    int statusTextVisibility = 0;
    int footerRowVisibility = 0;

    // property conditional values
    RalnoDexViewModel viewModel = this.viewModel;
    // 0x3ff covers bits 0x1 through 0x200, and the inner test narrows this to editingAllowed.
    // Example: after invalidateAll the mask is 0x200, and 0x200 & 0x301 is nonzero, so
    // editingAllowed is read.
    if ((dirtyFlags & 0x3ffL) != 0) {
      if ((dirtyFlags & 0x301L) != 0) {
        // property "editingAllowed"
        LiveData<Boolean> liveDataViewModelEditingAllowed =
                (viewModel != null) ? viewModel.editingAllowed : null;

        // Slot 0 now observes this LiveData in place of any earlier one, and a null argument just
        // clears the slot. LiveData is only observed once a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, liveDataViewModelEditingAllowed);

        Boolean boxedViewModelEditingAllowed =
                (liveDataViewModelEditingAllowed != null) ? liveDataViewModelEditingAllowed.getValue() : null;
        // safeUnbox turns a missing value into false, so the editable views stay disabled until
        // editingAllowed holds true.
        viewModelEditingAllowed = (ViewDataBinding.safeUnbox(boxedViewModelEditingAllowed));
      }
    }

    if ((dirtyFlags & 0x302L) != 0) {
      // property "showCountries"
      LiveData<Boolean> liveDataViewModelShowCountries =
              (viewModel != null) ? viewModel.showCountries : null;

      // Slot 1; changes arrive through onVisibilityChanged and raise 0x2.
      updateLiveDataRegistration(1, liveDataViewModelShowCountries);

      // set boolean for "showCountries"
      Boolean boxedViewModelShowCountries =
              (liveDataViewModelShowCountries != null) ? liveDataViewModelShowCountries.getValue() : null;
      viewModelShowCountries = (ViewDataBinding.safeUnbox(boxedViewModelShowCountries));
      if ((dirtyFlags & 0x302L) != 0) {
        dirtyFlags |= viewModelShowCountries ? 0x8000L : 0x4000L;
      }
      // set final integer value corresponding to "showCountries" result
      footerRowVisibility = viewModelShowCountries ? View.VISIBLE : View.GONE;
    }

    if ((dirtyFlags & 0x304L) != 0) {
      // property "switchOn"
      LiveData<Boolean> liveDataViewModelSwitchOn =
              (viewModel != null) ? viewModel.switchOn : null;

      // Slot 2; switchOn drives the toggle's checked state and thirdSection's visibility.
      updateLiveDataRegistration(2, liveDataViewModelSwitchOn);

      Boolean boxedViewModelSwitchOn =
              (liveDataViewModelSwitchOn != null) ? liveDataViewModelSwitchOn.getValue() : null;
      viewModelSwitchOn = (ViewDataBinding.safeUnbox(boxedViewModelSwitchOn));
      if ((dirtyFlags & 0x304L) != 0) {
        dirtyFlags |= viewModelSwitchOn ? 0x2000L : 0x1000L;
      }

      // set view visibility if "switchOn" is true
      statusTextVisibility = viewModelSwitchOn ? View.VISIBLE: View.GONE;
    }

    if ((dirtyFlags & 0x308L) != 0) {
      // property "startDate"
      MutableLiveData<String> liveDataViewModelStartDate =
              (viewModel != null) ? viewModel.startDate : null;

      // Slot 3, the startDate text shown in statusText; if the view model or LiveData is missing,
      // the text stays null.
      updateLiveDataRegistration(3, liveDataViewModelStartDate);

      if (liveDataViewModelStartDate != null) {
        viewModelStartDate = liveDataViewModelStartDate.getValue();
      }
    }
    if ((dirtyFlags & 0x310L) != 0) {
      // property "regionCountries"
      LiveData<String> liveDataViewModelRegionCountries =
              (viewModel != null) ? viewModel.regionCountries : null;

      // Slot 4: regionCountries is shown in titleText.
      updateLiveDataRegistration(4, liveDataViewModelRegionCountries);

      if (liveDataViewModelRegionCountries != null) {
        viewModelRegionCountries = liveDataViewModelRegionCountries.getValue();
      }
    }
    if ((dirtyFlags & 0x320L) != 0) {
      // property "endDate"
      LiveData<String> liveDataViewModelEndDate =
              (viewModel != null) ? viewModel.endDate : null;

      // Slot 5: endDate is shown in valueText.
      updateLiveDataRegistration(5, liveDataViewModelEndDate);

      if (liveDataViewModelEndDate != null) {
        viewModelEndDate = liveDataViewModelEndDate.getValue();
      }
    }
    if ((dirtyFlags & 0x340L) != 0) {
      // property "timeLimitActive"
      LiveData<Boolean> liveDataViewModelTimeLimitActive =
              (viewModel != null) ? viewModel.timeLimitActive : null;

      // Slot 6: timeLimitActive sets the checkbox and rootLayout's visibility.
      updateLiveDataRegistration(6, liveDataViewModelTimeLimitActive);

      // set boolean for "timeLimitActive"
      Boolean boxedViewModelTimeLimitActive =
              (liveDataViewModelTimeLimitActive != null) ? liveDataViewModelTimeLimitActive.getValue() : null;
      viewModelTimeLimitActive = (ViewDataBinding.safeUnbox(boxedViewModelTimeLimitActive));
      if ((dirtyFlags & 0x340L) != 0) {
        dirtyFlags |= viewModelTimeLimitActive ? 0x800L : 0x400L;
      }
    }
    if ((dirtyFlags & 0x380L) != 0) {
      // property "regionTitle"
      LiveData<String> liveDataViewModelRegionTitle =
              (viewModel != null) ? viewModel.regionTitle : null;

      // Slot 7: regionTitle is shown in hintText.
      updateLiveDataRegistration(7, liveDataViewModelRegionTitle);

      if (liveDataViewModelRegionTitle != null) {
        viewModelRegionTitle = liveDataViewModelRegionTitle.getValue();
      }
    }

    // Batch Bindings;
    if ((dirtyFlags & 0x340L) != 0) {
      // The checkbox and rootLayout both follow timeLimitActive, so when the value is observed,
      // unchecking the box hides rootLayout on the next pass.
      CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelTimeLimitActive);
      rootLayout.setVisibility(viewModelTimeLimitActive ? View.VISIBLE : View.GONE);
    }

    // One flag enables or disables all six editable views together; with no view model, all of
    // them are disabled.
    if ((dirtyFlags & 0x301L) != 0) {
      // enable or disable the editable views
      checkBox.setEnabled(viewModelEditingAllowed);
      valueText.setEnabled(viewModelEditingAllowed);
      statusText.setEnabled(viewModelEditingAllowed);
      toggleSwitch.setEnabled(viewModelEditingAllowed);
      titleView.setEnabled(viewModelEditingAllowed);
      footerRow.setEnabled(viewModelEditingAllowed);
    }
    // Bit 0x200 is raised only by invalidateAll, so listeners and text watchers are attached per
    // invalidation and not when the view model changes. The inverse listeners read the current
    // view model at call time instead.
    if ((dirtyFlags & 0x200L) != 0) {
      CompoundButtonBindingAdapter.setListeners(this.checkBox, null, switchChangeListener);
      this.valueText.setOnClickListener(callback1);
      TextViewBindingAdapter.setTextWatcher(valueText, null, null, null, textViewatTextChanged_1);
      this.statusText.setOnClickListener(callback2);
      TextViewBindingAdapter.setTextWatcher(statusText, null, null, null, textViewatTextChanged);
      CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, null, switchChangeListener_1);
    }
    // Each text is set only when its own bit, 0x100 or 0x200 is flagged; a null value leaves the
    // view showing no text.
    if ((dirtyFlags & 0x310L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, viewModelRegionCountries);
    }
    if ((dirtyFlags & 0x320L) != 0) {
      TextViewBindingAdapter.setText(this.valueText, viewModelEndDate);
    }
    if ((dirtyFlags & 0x308L) != 0) {
      TextViewBindingAdapter.setText(this.statusText, viewModelStartDate);
    }
    // The checked state and thirdSection's visibility come from the same switchOn read.
    if ((dirtyFlags & 0x304L) != 0) {
      CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, viewModelSwitchOn);
      thirdSection.setVisibility(statusTextVisibility);
    }
    if ((dirtyFlags & 0x380L) != 0) {
      TextViewBindingAdapter.setText(this.hintText, viewModelRegionTitle);
    }
    // secondSection's visibility uses the value computed from showCountries.
    if ((dirtyFlags & 0x302L) != 0) {
      secondSection.setVisibility(footerRowVisibility);
    }
  }

  /**
   * Update dirty flags.
   */
  @Override
  public void invalidateAll() {
    // Assigns rather than ORs, replacing any pending bits. Since 0x200 is in every mask, the next
    // pass still refreshes everything.
    synchronized(this) {
      dirtyFlags = 0x200L;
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
    // Any set bit, including 0x100 or 0x200 alone, counts as pending.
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
   * @param pVariable the RalnoDexViewModel
   * @return true if the variable was set, otherwise, false
   */
  @Override
  public boolean setVariable(int pId, @Nullable java.lang.Object pVariable) {
    // Only the viewModel id is accepted; for any other id nothing changes and false is returned.
    boolean variableSet = true;
    if (BindingVariables.viewModel == pId) {
      setViewModel((RalnoDexViewModel) pVariable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(
          int pLocalFieldId,
          Object pSender,
          int pField
  ) {
    // pLocalFieldId is the slot given to updateLiveDataRegistration, and each case raises bit 1 <<
    // slot. Example: a change in startDate arrives as slot 3 and raises 0x8; the next pass finds
    // 0x8 & 0x308 nonzero and redraws statusText.
    switch (pLocalFieldId) {
      case 0:
        return onEnabledChanged((MutableLiveData<Boolean>) pSender, pField);
      case 1:
        return onVisibilityChanged((MutableLiveData<Boolean>) pSender, pField);
      case 2:
        return onSwitchChanged((MutableLiveData<Boolean>) pSender, pField);
      case 3:
        return onSecondTextChanged((MutableLiveData<String>) pSender, pField);
      case 4:
        return onFirstTextChanged((MutableLiveData<String>) pSender, pField);
      case 5:
        return onTextChanged((MutableLiveData<String>) pSender, pField);
      case 6:
        return onCheckedChanged((MutableLiveData<Boolean>) pSender, pField);
      case 7:
        return onTitleChanged((MutableLiveData<String>) pSender, pField);
    }
    // An unknown slot reports no change, so no rebind follows.
    return false;
  }

  /**
   * Slot 0 handler. Only a change reported for the all field id raises 0x1 and returns true, which
   * makes the base class request a rebind; any other id returns false.
   */
  @SuppressWarnings("unused")
  public final boolean onEnabledChanged(
          MutableLiveData<Boolean> viewModelEditingAllowed,
          int fieldId
  ) {
    if (fieldId == BindingVariables.all) {
      synchronized(this) {
        // Done under the lock so it cannot interleave with executeBindings taking and clearing the
        // mask.
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 1 handler, raising 0x2 so showCountries and secondSection are refreshed.
   */
  @SuppressWarnings("unused")
  public final boolean onVisibilityChanged(
          MutableLiveData<Boolean> viewModelShowCountries,
          int fieldId
  ) {
    if (fieldId == BindingVariables.all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 2 handler, raising 0x4 for switchOn.
   */
  @SuppressWarnings("unused")
  public final boolean onSwitchChanged(
          MutableLiveData<Boolean> viewModelSwitchOn,
          int fieldId
  ) {
    if (fieldId == BindingVariables.all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 3 handler for startDate, raising 0x8.
   */
  @SuppressWarnings("unused")
  public final boolean onSecondTextChanged(
          MutableLiveData<String> viewModelStartDate,
          int fieldId
  ) {
    if (fieldId == BindingVariables.all) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 4 handler for regionCountries, raising 0x10.
   */
  @SuppressWarnings("unused")
  public final boolean onFirstTextChanged(
          MutableLiveData<String> viewModelRegionCountries,
          int fieldId
  ) {
    if (fieldId == BindingVariables.all) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 5 handler for endDate, raising 0x20.
   */
  @SuppressWarnings("unused")
  public final boolean onTextChanged(
          MutableLiveData<String> viewModelEndDate,
          int fieldId
  ) {
    if (fieldId == BindingVariables.all) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 6 handler for timeLimitActive, raising 0x40.
   */
  @SuppressWarnings("unused")
  public final boolean onCheckedChanged(
          MutableLiveData<Boolean> viewModelTimeLimitActive,
          int fieldId
  ) {
    if (fieldId == BindingVariables.all) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 7 handler for regionTitle, raising 0x80, the highest of the per-property bits below
   * 0x100.
   */
  @SuppressWarnings("unused")
  public final boolean onTitleChanged(
          MutableLiveData<String> viewModelRegionTitle,
          int fieldId
  ) {
    if (fieldId == BindingVariables.all) {
      synchronized(this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
}
