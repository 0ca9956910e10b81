/*
 * Binds a notifications page layout to a CardsViewModel, where the one data-driven value is the
 * visibility of a LinearLayout: shown when viewModel.cardLimitEnabled holds true, GONE otherwise.
 * mapBindings collects the views into 22 slots that go to the CardSwitcherBinding constructor, and
 * slot 2, when present, is wrapped with RootViewBinding.bind. Changes are recorded as bits in
 * mDirtyFlags: 0x1 from the LiveData observer, 0x2 from setViewModel and 0x4 from invalidateAll.
 * executeBindings snapshots and clears those bits, re-registers the LiveData and applies the
 * result to the view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.R;
import cards.state.CardsViewModel;

public class NotificationsPageBinding extends CardSwitcherBinding  {

    /**
     * No includes are declared for mapBindings, so slot 2 is bound by hand in the constructor
     * instead.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Untagged views are located by resource id and stored at the slot numbers given here, 3
        // to 21.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_data_view, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.info_label, 6);
        sViewsWithIds.put(R.id.info_value, 7);
        sViewsWithIds.put(R.id.detail_label, 8);
        sViewsWithIds.put(R.id.detail_value, 9);
        sViewsWithIds.put(R.id.summary_label, 10);
        sViewsWithIds.put(R.id.summary_value, 11);
        sViewsWithIds.put(R.id.loading_indicator, 12);
        sViewsWithIds.put(R.id.shadow_cards, 13);
        sViewsWithIds.put(R.id.notification_cell, 14);
        sViewsWithIds.put(R.id.guideline_start, 15);
        sViewsWithIds.put(R.id.guideline_end, 16);
        sViewsWithIds.put(R.id.recycler_view, 17);
        sViewsWithIds.put(R.id.tab_layout, 18);
        sViewsWithIds.put(R.id.notification_page, 19);
        sViewsWithIds.put(R.id.secondary_notification_page, 20);
        sViewsWithIds.put(R.id.card_switcher, 21);
    }
    public final android.widget.LinearLayout mboundView1;
    public final RootViewBinding includedBinding;
    /**
     * Pending-change bits: 0x1 cardLimitEnabled fired, 0x2 a new view model, 0x4 a full
     * invalidate. The initial -1 is overwritten by invalidateAll in the constructor, and every
     * read or write happens under synchronized(this).
     */
    public long mDirtyFlags = -1L;

    public NotificationsPageBinding(DataBindingComponent bindingComponent, View root) {
        // 22 is the slot count, indices 0 to 21, matching the highest id slot in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public NotificationsPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means one observed source, field 0, which executeBindings
        // registers as the cardLimitEnabled LiveData.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[17]
                , (com.albedor.android.mbanking.base.notification.view.NotificationPageView) bindings[20]
                , (com.albedor.android.mbanking.base.notification.view.NotificationCellView) bindings[14]
                , (com.albedor.android.mbanking.base.utils.NoDataAvailableView) bindings[3]
                , (android.view.View) bindings[12]
                , (com.albedor.android.mbanking.base.views.swipeRefresh.VerticalSwipeRefreshLayout) bindings[0]
                , (android.view.View) bindings[13]
                , (com.albedor.android.mbanking.base.notification.view.NotificationPageView) bindings[19]
                , (android.widget.TextView) bindings[5]
                , (androidx.core.widget.NestedScrollView) bindings[4]
                , (com.albedor.android.mbanking.feature.cards.card_switcher.CardSwitcherView) bindings[21]
                , (com.google.android.material.tabs.TabLayout) bindings[18]
                , (androidx.constraintlayout.widget.Guideline) bindings[15]
                , (androidx.constraintlayout.widget.Guideline) bindings[16]
                );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // the included layout may be absent from this configuration
        Object includedBindingView = bindings[2];
        // bind runs only when slot 2 holds a view; otherwise includedBinding stays null, so any
        // caller has to check it before use.
        this.includedBinding = includedBindingView != null ? RootViewBinding.bind((android.view.View) includedBindingView) : null;
        // Tags used by mapBindings are cleared once the views are stored; invalidateAll comes last
        // so the first binding pass sees every field already assigned.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 lies inside the 0x7 mask, so the next pass re-reads the view model and
            // reapplies the visibility.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a change recorded while a pass is running, counts as pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false and change nothing, and a value of
        // the wrong type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((CardsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(CardsViewModel ViewModel) {
        // The model is stored before the bit is set, so the pass scheduled by requestRebind reads
        // the new instance; 0x2 forces cardLimitEnabled to be re-read and re-registered.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the cardLimitEnabled LiveData registered in executeBindings; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onLoadingChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCardLimitEnabled, int fieldId) {
        // Only BR._all marks bit 0x1; returning true asks the framework to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a change arriving while views are updated
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelCardLimitEnabledBoolean = false;
        int viewModelCardLimitEnabledViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCardLimitEnabled = null;
        CardsViewModel viewModel = this.viewModel;

        // 0x7 covers all three recorded bits, so any change at all runs this block.
        if ((dirtyFlags & 0x7L) != 0) {

                // With a null view model the LiveData stays null; registering null for field 0
                // stops following an earlier model's LiveData, and the value unboxes to false.
                if (viewModel != null) {
                    // read viewModel.cardLimitEnabled
                    viewModelCardLimitEnabled = viewModel.cardLimitEnabled;
                }
                updateLiveDataRegistration(0, viewModelCardLimitEnabled);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.cardLimitEnabled.getValue())
                viewModelCardLimitEnabledBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCardLimitEnabled != null ? viewModelCardLimitEnabled.getValue() : null);
            // The extra bits 0x10 and 0x8 record the chosen branch in the local copy only;
            // mDirtyFlags is not touched.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCardLimitEnabledBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.cardLimitEnabled.getValue()) ? View.VISIBLE : View.GONE
            viewModelCardLimitEnabledViewVISIBLEViewGONE = ((viewModelCardLimitEnabledBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: after setViewModel with cardLimitEnabled holding null, dirty is 0x2, safeUnbox
        // gives false and mboundView1 becomes GONE; holding true, it becomes VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.setVisibility(viewModelCardLimitEnabledViewVISIBLEViewGONE);
        }
    }
}
