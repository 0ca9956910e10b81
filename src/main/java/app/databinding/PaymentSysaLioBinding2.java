/*
 * Binds a recipient form screen to Boolean LiveData on PaymentSysaLioViewModel: the visibility of
 * the recipient section and bank view, and whether the submit button is enabled. A submit click
 * calls the model's sendBeneficiaryCheck. The dirty bits are 0x1 and 0x2 for
 * recipientSectionVisible under local ids 0 and 1, 0x4 for submitEnabled under id 2, 0x10 for the
 * model and 0x20 for a full refresh. Setters and change handlers set bits and request a rebind.
 * executeBindings snapshots and clears the bits, recomputes the matching values, re-registers the
 * LiveData and updates only those views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.listeners.BoundClickListener;
import app.binding.listeners.ItemClickHandler;
import payment.recipient.form.PaymentSysaLioViewModel;
import app.resources.BindingVariables;
import app.resources.ViewIds;

/**
 * As an ItemClickHandler it receives onItemClick calls and turns them into the model's submit
 * action.
 */
public class PaymentSysaLioBinding2 extends PaymentSysaLioBinding implements ItemClickHandler  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.account_section_layout, 5);
        sViewsWithIds.put(ViewIds.bank_section_layout, 6);
        sViewsWithIds.put(ViewIds.notification_page, 7);
        sViewsWithIds.put(ViewIds.account_section, 8);
        sViewsWithIds.put(ViewIds.form_divider, 9);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    public final android.view.View.OnClickListener mClickCallback;

    public PaymentSysaLioBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, sViewsWithIds));
    }
    public PaymentSysaLioBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass observes 3 local fields. Slots 5 and 6 hold included layouts, which are
        // bound through RootViewBinding and ProgressBinding when present and passed as null
        // otherwise.
        super(bindingComponent, root, 3
            , (com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.account.PaymentsAccountSectionView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.bank.PaymentTorsaLiaView) bindings[2]
            , bindings[5] != null ? RootViewBinding.bind((View) bindings[5]) : null
            , bindings[6] != null ? ProgressBinding.bind((View) bindings[6]) : null
            , (com.albedor.android.mbanking.base.notification.view.NotificationPageView) bindings[7]
            , (android.view.View) bindings[9]
            , (com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.recipient.PaymentsRecipientSectionView) bindings[3]
            , (android.widget.Button) bindings[4]
            );
        this.scrollView.setTag(null);
        this.torsaLia.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.recipientSection.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // The listener is created once with id 1. It is attached to the submit button only on a
        // pass where bit 0x20 is set, so the first pass after construction attaches it.
        mClickCallback = new BoundClickListener(this, 1);
        invalidateAll();
    }

    /**
     * 0x20 lies in the masks 0x31, 0x32 and 0x34 and in the listener test, so a full refresh
     * recomputes and reapplies everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Two ids are accepted, bankState and viewModel; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.bankState == variableId) {
            setBankState((com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.bank.TorsaLiaState) variable);
        }
        else if (BindingVariables.viewModel == variableId) {
            setModel((PaymentSysaLioViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the state: it sets no dirty bit, requests no rebind, and executeBindings does
     * not read the value.
     */
    public void setBankState(com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.bank.TorsaLiaState BankState) {
        this.mTorsaLiaState = BankState;
    }
    /**
     * 0x10 is in each section mask, so a new model re-reads all three LiveData. The click listener
     * is not reattached, since onItemClick reads mModel at click time.
     */
    @Override
    public void setModel(PaymentSysaLioViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    /**
     * Id 2 is cast to MediatorLiveData and ids 0 and 1 to MutableLiveData; an unknown id returns
     * false and schedules nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFirstLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSecondLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeThirdLiveData((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its bit (0x1, 0x2 or 0x4) only for a whole-object change, and returning
     * true schedules a rebind.
     */
    public final boolean onChangeFirstLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FirstLiveData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSecondLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SecondLiveData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeThirdLiveData(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ThirdLiveData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the pending bits under the lock, so a change made during the pass triggers
     * another pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentSysaLioViewModel model = this.mModel;
        int torsaLiaVisibility = 0;
        int recipientSectionVisibility;
        boolean submitEnabled;

        // 0x37 is the union of the bits that feed the three values plus the model and refresh
        // bits; bit 0x8 is never set or tested.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData first = null;
                if (model != null) {
                    // read model.recipientSectionVisible
                    first = model.recipientSectionVisible;
                }
                updateLiveDataRegistration(0, first);
                boolean firstValue = ViewDataBinding.safeUnbox(first != null ? (Boolean) first.getValue() : null);
                if ((dirtyFlags & 0x31L) != 0) {
                    dirtyFlags |= firstValue ? 512L : 256L;
                }
                recipientSectionVisibility = firstValue ? View.VISIBLE : View.GONE;
            } else {
                recipientSectionVisibility = 0;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData second = null;
                if (model != null) {
                    // read model.recipientSectionVisible: the bank section shows with the form's
                    // sections, its rows follow the bank's state (SysaLioBinding2)
                    second = model.recipientSectionVisible;
                }
                // The same LiveData is also registered under id 1, so the bank view's visibility
                // is updated under its own bit 0x2.
                updateLiveDataRegistration(1, second);
                boolean secondValue = ViewDataBinding.safeUnbox(second != null ? (Boolean) second.getValue() : null);
                if ((dirtyFlags & 0x32L) != 0) {
                    dirtyFlags |= secondValue ? 128L : 64L;
                }
                // torsaLiaVisibility starts at 0 (View.VISIBLE) but is applied only under 0x32,
                // where it has just been assigned.
                torsaLiaVisibility = secondValue ? View.VISIBLE : View.GONE;
            }
            // The button defaults to disabled; with no model or a null value, safeUnbox yields
            // false and it stays disabled.
            submitEnabled = false;
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData third = null;
                if (model != null) {
                    // read model.submitEnabled
                    third = model.submitEnabled;
                }
                updateLiveDataRegistration(2, third);
                submitEnabled = ViewDataBinding.safeUnbox(third != null ? (Boolean) third.getValue() : null);
            }
        } else {
            submitEnabled = false;
            recipientSectionVisibility = 0;
        }
        // Each setter runs only under the mask that computed its value, so the fallbacks are never
        // applied.
        if ((dirtyFlags & 0x32L) != 0) {
            this.torsaLia.setVisibility(torsaLiaVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.recipientSection.setVisibility(recipientSectionVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.submitButton.setEnabled(submitEnabled);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.submitButton.setOnClickListener(mClickCallback);
        }
    }

    /**
     * callbackId and the view are ignored; with no model a click does nothing.
     */
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg) {
        PaymentSysaLioViewModel model = this.mModel;
        if (model != null) {
            model.sendBeneficiaryCheck();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
