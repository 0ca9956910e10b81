/*
 * Binds the card details layout and keeps one view in step with the view model:
 * cardDetailsRequestNewLink is enabled only while viewModel.loaded holds true. setViewModel, a
 * change of that LiveData and invalidateAll each set a bit in mDirtyFlags and lead to
 * requestRebind, which runs executeBindings. That method snapshots and clears the flags under the
 * lock, reads loaded, re-registers the observer on slot 0 and applies the unboxed value. All other
 * views are only looked up and handed to AbstractCardDetailsBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.BR;
import app.R;

import cards.replacement.FenroRiaViewModel;

import com.albedor.android.mbanking.feature.cards.ui.SectionTitleTextView;

public class CardDetailsBindingImpl2 extends AbstractCardDetailsBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout ids to slots 2 to 20 of the bindings array. The constructor casts by the same
   * numbers, so cardDetails_radioButton1 at slot 14 becomes cardDetailsRadioButton1. Slots 0 and
   * 1, the root scroll view and the request button, are not in this map.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cardDetails_startGuideline, 2);
    sViewsWithIds.put(R.id.cardDetails_endGuideline, 3);
    sViewsWithIds.put(R.id.cardDetails_sections, 4);
    sViewsWithIds.put(R.id.cardDetail_horizontalSeparatorLine, 5);
    sViewsWithIds.put(R.id.cardDetails_thirdSection, 6);
    sViewsWithIds.put(R.id.cardDetail_horizontalSeparatorLine6, 7);
    sViewsWithIds.put(R.id.cardDetails_secondSectionLayout, 8);
    sViewsWithIds.put(R.id.cardDetail_horizontalSeparatorLine1, 9);
    sViewsWithIds.put(R.id.cardDetails_secondSection, 10);
    sViewsWithIds.put(R.id.cardDetail_horizontalSeparatorLine5, 11);
    sViewsWithIds.put(R.id.cardDetails_radioButtonGroup, 12);
    sViewsWithIds.put(R.id.cardDetails_radioButton2, 13);
    sViewsWithIds.put(R.id.cardDetails_radioButton1, 14);
    sViewsWithIds.put(R.id.cardDetail_horizontalSeparatorLine2, 15);
    sViewsWithIds.put(R.id.cardDetails_firstSection, 16);
    sViewsWithIds.put(R.id.cardDetail_horizontalSeparatorLine4, 17);
    sViewsWithIds.put(R.id.cardDetails_firstTitle, 18);
    sViewsWithIds.put(R.id.cardDetail_horizontalSeparatorLine3, 19);
    sViewsWithIds.put(R.id.cardDetails_firstSectionLayout, 20);
  }
  @Nullable
  public final NestedScrollView mboundView0;

  @Override
  public void setViewModel(@Nullable FenroRiaViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 records a new view model; 0x1 is a loaded change and 0x4 is full invalidation, and
      // executeBindings reacts to any of the three.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  /**
   * Starts at -1, every bit set; the constructor's invalidateAll call then replaces it with 4.
   */
  public long mDirtyFlags = -1;

  public CardDetailsBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 is the slot count, ids 0 to 20.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  public CardDetailsBindingImpl2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field: slot 0, the loaded LiveData observed in executeBindings.
    super(bindingComponent, root, 1, (TextView) bindings[18], (SectionTitleTextView) bindings[16], (LinearLayout) bindings[20], (Button) bindings[1], (RadioButton) bindings[14], (RadioButton) bindings[13], (RadioGroup) bindings[12], (SectionTitleTextView) bindings[10], (RecyclerView) bindings[8], (Guideline) bindings[2], (Guideline) bindings[3], (Group) bindings[4], (SectionTitleTextView) bindings[6], (View) bindings[5], (View) bindings[9], (View) bindings[15], (View) bindings[19], (View) bindings[17], (View) bindings[11], (View) bindings[7]);
    this.cardDetailsRequestNewLink.setTag(null);
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Forces a first pass even with no view model: loaded is then null, safeUnbox gives false and
    // the button starts disabled.
    invalidateAll();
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
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only viewModel is accepted; any other id returns false so the caller knows it was not set.
    if (BR.viewModel == variableId) {
      setViewModel((FenroRiaViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelLiveDataChanged(((LiveData<Boolean>) object), fieldId);
    }
    return false;
  }
  public final boolean onViewModelLiveDataChanged(LiveData<Boolean> ViewModelLiveData, int fieldId) {
    switch (fieldId) {
      // Only BR._all marks bit 0x1 and returns true; any other fieldId is ignored and causes no
      // rebind.
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a change arriving while bindings run sets fresh bits
    // and triggers another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean javaLangBooleanUnboxViewModelLoadedGetValue = false;
    LiveData<Boolean> viewModelLoaded = null;
    FenroRiaViewModel viewModel = mViewModel;
    Boolean viewModelLoadedGetValue = null;

    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
          // read viewModel.loaded
          viewModelLoaded = viewModel.loaded;
        }
        // Runs on every pass so the observer follows the current view model's loaded; with null it
        // drops the earlier registration.
        updateLiveDataRegistration(0, viewModelLoaded);


        if (viewModelLoaded != null) {
          // read viewModel.loaded.getValue()
          viewModelLoadedGetValue = viewModelLoaded.getValue();
        }

        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loaded.getValue())
        javaLangBooleanUnboxViewModelLoadedGetValue = ViewDataBinding.safeUnbox(viewModelLoadedGetValue);
    }
    // Example: a null view model, a null loaded or a null value all give false and disable the
    // button; Boolean.TRUE enables it.
    if ((dirtyFlags & 0x7L) != 0) {
      this.cardDetailsRequestNewLink.setEnabled(javaLangBooleanUnboxViewModelLoadedGetValue);
    }
  }
}
