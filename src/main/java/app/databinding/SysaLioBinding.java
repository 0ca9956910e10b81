/*
 * Binds a payment form layout to a PaymentSysaLioViewModel presenter: LiveData fields of
 * presenter.accountSection drive text, visibility, tint and notification content of the views. Two
 * inverse listeners write edited text back into recipientInput and referenceInput, and clicks on
 * the two included layouts call accountSection methods through onItemClick. Each LiveData is
 * registered under a local field id whose onFieldChange handler sets bit 1 << id in mDirtyFlags,
 * while setPresenter sets 0x4000 and invalidateAll sets 0x8000. executeBindings snapshots and
 * clears those bits, re-reads only the sources whose masks match, applies them to the views and
 * then runs both included bindings. The constructor ends with invalidateAll so the first pass
 * binds everything and attaches the listeners.
 */
package app.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.ViewBindingAdapters;

import app.BR;
import app.R;
import app.base.ConfigFlags;
import app.binding.listeners.BoundClickListener;
import app.binding.listeners.ItemClickHandler;
import binding.text.EsrFormViewModel;
import binding.text.SecureEditTextBindings;
import payment.recipient.form.PaymentSysaLioViewModel;

/**
 * Passed as the handler to both BoundClickListeners built in the constructor, whose ids 1 and 2
 * match the two cases in onItemClick.
 */
public class SysaLioBinding extends SecureFormBinding implements ItemClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    // both included save arrows at indices 10 and 11 use the view_save_arrow layout
    static {
        // Slots 10 and 11 receive the two included layouts, both built from the same layout
        // resource; the constructor casts them to SingleViewBinding.
        int[] iDs = {10, 11};
        String[] alternatives = {"view_save_arrow", "view_save_arrow"};
        // Sized to 16, the same slot count given to mapBindings, with the includes registered
        // under slot 0, the root ConstraintLayout, so they are built while the root is walked.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, alternatives, iDs, new int[]{R.layout.view_save_arrow, R.layout.view_save_arrow});
    }

    public static final SparseIntArray sViewsWithIds;

    static {
        // Untagged views are found by resource id and placed at slots 12 to 15, then handed to the
        // superclass constructor with the other views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.set_default_account, 12);
        sViewsWithIds.put(R.id.dummy_top_wildcard, 13);
        sViewsWithIds.put(R.id.recipient_details_inputs, 14);
        sViewsWithIds.put(R.id.category_name_barrier, 15);
    }

    /**
     * Writes the text of passwordInput back to presenter.accountSection.recipientInput.
     */
    public InverseBindingListener descriptionListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // passwordInput.getText()
            Editable passwordInputGetText = passwordInput.getText();
            // A null Editable is stored as an empty string rather than null.
            String presenterAccountSectionRecipientInput = ((passwordInputGetText != null ? passwordInputGetText.toString() : ""));
            // presenter
            PaymentSysaLioViewModel presenter = SysaLioBinding.this.presenter;
            // Each link of presenter.accountSection.recipientInput is null-checked, and if any is
            // missing the edit is dropped silently. A stored value fires local field 10, sets
            // 0x400, and the next pass pushes it back into passwordInput through setTextIfChanged.
            if (presenter != null) {
                // presenter.accountSection
                EsrFormViewModel presenterAccountSection = presenter.accountSection;
                if (presenterAccountSection != null) {
                    // presenter.accountSection.recipientInput
                    MutableLiveData<String> presenterAccountSectionRecipientInputData = presenterAccountSection.recipientInput;
                    if (presenterAccountSectionRecipientInputData != null) {
                        // setValue, unlike postValue, must run on the main thread.
                        presenterAccountSectionRecipientInputData.setValue(presenterAccountSectionRecipientInput);
                    }
                }
            }
        }
    };
    /**
     * Writes the text of usernameInput back to presenter.accountSection.referenceInput.
     */
    public InverseBindingListener amountListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Unlike descriptionListener there is no null-to-empty step here; whatever
            // getTextString returns is stored.
            String presenterAccountSectionReferenceInput = TextViewBindingAdapter.getTextString(SysaLioBinding.this.usernameInput);
            // presenter
            PaymentSysaLioViewModel presenter = SysaLioBinding.this.presenter;
            // Same null-guarded path, ending at referenceInput; the write returns as local field
            // 3, bit 0x8, which rebinds usernameInput through TextViewBindingAdapter.setText.
            if (presenter != null) {
                // presenter.accountSection
                EsrFormViewModel presenterAccountSection = presenter.accountSection;
                if (presenterAccountSection != null) {
                    // presenter.accountSection.referenceInput
                    MutableLiveData<String> presenterAccountSectionReferenceInput1 = presenterAccountSection.referenceInput;
                    if (presenterAccountSectionReferenceInput1 != null) {
                        presenterAccountSectionReferenceInput1.setValue(presenterAccountSectionReferenceInput);
                    }
                }
            }
        }
    };

    /**
     * Both listeners are attached to the roots of the included layouts only in the 0x8000 pass of
     * executeBindings.
     */
    public final View.OnClickListener saveClickListener;
    public final View.OnClickListener cancelClickListener;
    /**
     * Pending-change bits: 0x1 to 0x2000 are local fields 0 to 13 (bit = 1 << id), 0x4000 a new
     * presenter and 0x8000 a full invalidate. The initial -1 is overwritten by invalidateAll in
     * the constructor, and every access is under synchronized(this).
     */
    public long mDirtyFlags = -1L;
    /**
     * Slot 0, the layout root that also hosts the two includes.
     */
    public final ConstraintLayout rootLayout;

    public SysaLioBinding(DataBindingComponent bindingComponent, View root) {
        // 16 slots: tagged views 0 to 9, includes 10 and 11, and id-only views 12 to 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public SysaLioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 local fields, ids 0 to 13, exactly the cases dispatched by onFieldChange.
        super(bindingComponent, root, 14, (android.widget.TextView) bindings[5]
                , (androidx.constraintlayout.widget.Barrier) bindings[15]
                , (com.albedor.android.mbanking.base.notification.view.NotificationCellView) bindings[4]
                , (com.albedor.android.mbanking.base.views.SecureEditText) bindings[3]
                , (com.albedor.android.mbanking.base.views.SecureEditText) bindings[9]
                , (SingleViewBinding) bindings[10]
                , (androidx.constraintlayout.widget.Group) bindings[14]
                , (androidx.constraintlayout.widget.Group) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (SingleViewBinding) bindings[11]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[13]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                );
        // Clears the tags mapBindings used to find each view; setContainedBinding instead
        // registers an included binding as a child of this one.
        this.titleText.setTag(null);
        this.cellView.setTag(null);
        this.passwordInput.setTag(null);
        this.usernameInput.setTag(null);
        setContainedBinding(this.pinField);
        this.passwordGroup.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorText.setTag(null);
        this.hintText.setTag(null);
        setContainedBinding(this.confirmField);
        this.helpText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // The listeners are created before invalidateAll, so they already exist when the requested
        // 0x8000 pass attaches them.
        saveClickListener = new BoundClickListener(this, 1);
        cancelClickListener = new BoundClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and clearing in one locked step means a change arriving while views are updated
        // sets a fresh bit and causes another pass instead of being erased.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // presenter
        PaymentSysaLioViewModel presenter = SysaLioBinding.this.presenter;
        // Each value below is computed only when its mask matches; otherwise it keeps a default of
        // 0 or null that is never applied, because the view update for it tests the same mask.
        int presenterAccountSectionHintRes;
        int presenterAccountSectionIsReferenceRequiredViewVISIBLEViewGONE;
        String presenterAccountSectionReferenceInput;
        Boolean presenterAccountSectionAccountInvalid;
        int presenterAccountSectionAccountInvalidViewVISIBLEViewGONE;
        Integer presenterAccountSectionInfoMessageRes;
        String presenterAccountSectionInfoLevel;
        Boolean presenterAccountSectionIsReferenceInvalid;
        int presenterAccountSectionIsReferenceInvalidViewVISIBLEViewGONE;
        int presenterAccountSectionReferenceHintRes;
        String presenterAccountSectionRecipientInput;
        int presenterAccountSectionIsInfoVisibleViewVISIBLEViewGONE;
        int presenterAccountSectionTitleRes;
        int presenterAccountSectionReferenceLabelRes;
        boolean presenterUseAllCapsPaymentsCategoriesSubtitles;

        // 0xffde is every bit from 0x2 to 0x8000 except 0x20, so the include bits 0x1 and 0x20
        // alone skip all presenter reads. Example: dirty 0x20 & 0xffde is 0, so only the defaults
        // and executeBindingsOn run.
        if ((dirtyFlags & 0xffdeL) != 0) {
            // presenter.accountSection
            EsrFormViewModel presenterAccountSection = null;
            // A null presenter leaves accountSection null, every LiveData below is registered as
            // null, visibilities unbox to false (GONE) and texts get 0 or null.
            if (presenter != null) {
                // read presenter.accountSection
                presenterAccountSection = presenter.accountSection;
            }
            // 0xc002 is hintRes (field 1) plus a new presenter plus invalidate. Example: only
            // hintRes fired, so dirty 0x2 passes 0xffde and 0xc002 and just titleText.setText runs
            // below.
            if ((dirtyFlags & 0xc002L) != 0) {
                LiveData<Integer> presenterAccountSectionHintResData = null;
                if (presenterAccountSection != null) {
                    // read presenter.accountSection.hintRes
                    presenterAccountSectionHintResData = presenterAccountSection.hintRes;
                }
                // Re-registering field 1 on each matching pass makes the observer follow a
                // replaced accountSection or LiveData instead of the old one.
                updateLiveDataRegistration(1, presenterAccountSectionHintResData);

                // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.accountSection.hintRes.getValue())
                presenterAccountSectionHintRes = ViewDataBinding.safeUnbox(presenterAccountSectionHintResData != null ? presenterAccountSectionHintResData.getValue() : null);
            } else {
                presenterAccountSectionHintRes = 0;
            }
            // 0xc004 is isReferenceRequired (field 2, bit 0x4): true shows passwordGroup, false or
            // null hides it with GONE.
            if ((dirtyFlags & 0xc004L) != 0) {
                LiveData<Boolean> presenterAccountSectionIsReferenceRequiredData = null;
                if (presenterAccountSection != null) {
                    // read presenter.accountSection.isReferenceRequired
                    presenterAccountSectionIsReferenceRequiredData = presenterAccountSection.isReferenceRequired;
                }
                updateLiveDataRegistration(2, presenterAccountSectionIsReferenceRequiredData);

                // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.accountSection.isReferenceRequired.getValue())
                boolean presenterAccountSectionIsReferenceRequiredBooleanValue = ViewDataBinding.safeUnbox(presenterAccountSectionIsReferenceRequiredData != null ? presenterAccountSectionIsReferenceRequiredData.getValue() : null);
                // The high bits set here record the chosen branch in the local copy only;
                // mDirtyFlags is not touched.
                if((dirtyFlags & 0xc004L) != 0) {
                    if(presenterAccountSectionIsReferenceRequiredBooleanValue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                presenterAccountSectionIsReferenceRequiredViewVISIBLEViewGONE = ((presenterAccountSectionIsReferenceRequiredBooleanValue) ? (View.VISIBLE) : (View.GONE));
            } else {
                presenterAccountSectionIsReferenceRequiredViewVISIBLEViewGONE = 0;
            }
            // 0xc008 is referenceInput (field 3, bit 0x8), the value amountListener writes; it is
            // passed on as is, null included, to usernameInput.
            if ((dirtyFlags & 0xc008L) != 0) {
                LiveData<String> presenterAccountSectionReferenceInput1 = null;
                if (presenterAccountSection != null) {
                    // read presenter.accountSection.referenceInput
                    presenterAccountSectionReferenceInput1 = presenterAccountSection.referenceInput;
                }
                updateLiveDataRegistration(3, presenterAccountSectionReferenceInput1);

                if (presenterAccountSectionReferenceInput1 != null) {
                    // read presenter.accountSection.referenceInput.getValue()
                    presenterAccountSectionReferenceInput = presenterAccountSectionReferenceInput1.getValue();
                } else {
                    presenterAccountSectionReferenceInput = null;
                }
            } else {
                presenterAccountSectionReferenceInput = null;
            }
            // 0xc010 is accountInvalid (field 4, bit 0x10). The boxed Boolean goes to
            // setEditTextTint for passwordInput, and the unboxed one sets titleText visibility.
            if ((dirtyFlags & 0xc010L) != 0) {
                LiveData<Boolean> presenterAccountSectionAccountInvalid2 = null;
                if (presenterAccountSection != null) {
                    // read presenter.accountSection.accountInvalid
                    presenterAccountSectionAccountInvalid2 = presenterAccountSection.accountInvalid;
                }
                updateLiveDataRegistration(4, presenterAccountSectionAccountInvalid2);

                if (presenterAccountSectionAccountInvalid2 != null) {
                    // read presenter.accountSection.accountInvalid.getValue()
                    presenterAccountSectionAccountInvalid = presenterAccountSectionAccountInvalid2.getValue();
                } else {
                    presenterAccountSectionAccountInvalid = null;
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.accountSection.accountInvalid.getValue())
                boolean presenterAccountSectionAccountInvalidBooleanValue = ViewDataBinding.safeUnbox(presenterAccountSectionAccountInvalid);
                if((dirtyFlags & 0xc010L) != 0) {
                    if(presenterAccountSectionAccountInvalidBooleanValue) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                presenterAccountSectionAccountInvalidViewVISIBLEViewGONE = ((presenterAccountSectionAccountInvalidBooleanValue) ? (View.VISIBLE) : (View.GONE));
            } else {
                presenterAccountSectionAccountInvalidViewVISIBLEViewGONE = 0;
                // The boxed value is only read inside the branch, so it needs a value here to be
                // definitely assigned before its later use.
                presenterAccountSectionAccountInvalid = null;
            }
            // 0xc0c0 joins infoMessageRes (field 6, 0x40) and infoLevel (field 7, 0x80).
            // setNotification takes both, so a change to either re-reads and re-sends the pair.
            if ((dirtyFlags & 0xc0c0L) != 0) {
                LiveData<Integer> presenterAccountSectionInfoMessageRes1 = null;
                LiveData<String> presenterAccountSectionInfoLevel2 = null;
                if (presenterAccountSection != null) {
                    // read presenter.accountSection.infoMessageRes
                    presenterAccountSectionInfoMessageRes1 = presenterAccountSection.infoMessageRes;
                    // read presenter.accountSection.infoLevel
                    presenterAccountSectionInfoLevel2 = presenterAccountSection.infoLevel;
                }
                updateLiveDataRegistration(6, presenterAccountSectionInfoMessageRes1);
                updateLiveDataRegistration(7, presenterAccountSectionInfoLevel2);

                // read presenter.accountSection.infoMessageRes.getValue()
                presenterAccountSectionInfoMessageRes = presenterAccountSectionInfoMessageRes1 != null ? presenterAccountSectionInfoMessageRes1.getValue() : null;
                if (presenterAccountSectionInfoLevel2 != null) {
                    // read presenter.accountSection.infoLevel.getValue()
                    presenterAccountSectionInfoLevel = presenterAccountSectionInfoLevel2.getValue();
                } else {
                    presenterAccountSectionInfoLevel = null;
                }
            } else {
                presenterAccountSectionInfoMessageRes = null;
                presenterAccountSectionInfoLevel = null;
            }
            // 0xc100 is isReferenceInvalid (field 8, 0x100): the boxed value tints usernameInput,
            // and the unboxed one sets errorText visibility.
            if ((dirtyFlags & 0xc100L) != 0) {
                LiveData<Boolean> presenterAccountSectionIsReferenceInvalid2 = null;
                if (presenterAccountSection != null) {
                    // read presenter.accountSection.isReferenceInvalid
                    presenterAccountSectionIsReferenceInvalid2 = presenterAccountSection.isReferenceInvalid;
                }
                updateLiveDataRegistration(8, presenterAccountSectionIsReferenceInvalid2);

                if (presenterAccountSectionIsReferenceInvalid2 != null) {
                    // read presenter.accountSection.isReferenceInvalid.getValue()
                    presenterAccountSectionIsReferenceInvalid = presenterAccountSectionIsReferenceInvalid2.getValue();
                } else {
                    presenterAccountSectionIsReferenceInvalid = null;
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.accountSection.isReferenceInvalid.getValue())
                boolean presenterAccountSectionIsReferenceInvalidBooleanValue = ViewDataBinding.safeUnbox(presenterAccountSectionIsReferenceInvalid);
                if((dirtyFlags & 0xc100L) != 0) {
                    if(presenterAccountSectionIsReferenceInvalidBooleanValue) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                presenterAccountSectionIsReferenceInvalidViewVISIBLEViewGONE = ((presenterAccountSectionIsReferenceInvalidBooleanValue) ? (View.VISIBLE) : (View.GONE));
            } else {
                presenterAccountSectionIsReferenceInvalidViewVISIBLEViewGONE = 0;
                presenterAccountSectionIsReferenceInvalid = null;
            }
            // 0xc200 is referenceHintRes (field 9, 0x200), errorText's text resource, which
            // becomes 0 when the LiveData or its value is null.
            if ((dirtyFlags & 0xc200L) != 0) {
                LiveData<Integer> presenterAccountSectionReferenceHintRes1 = null;
                if (presenterAccountSection != null) {
                    // read presenter.accountSection.referenceHintRes
                    presenterAccountSectionReferenceHintRes1 = presenterAccountSection.referenceHintRes;
                }
                updateLiveDataRegistration(9, presenterAccountSectionReferenceHintRes1);

                // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.accountSection.referenceHintRes.getValue())
                presenterAccountSectionReferenceHintRes = ViewDataBinding.safeUnbox(presenterAccountSectionReferenceHintRes1 != null ? presenterAccountSectionReferenceHintRes1.getValue() : null);
            } else {
                presenterAccountSectionReferenceHintRes = 0;
            }
            // 0xc400 is recipientInput (field 10, 0x400), the value descriptionListener fills from
            // passwordInput and the one bound back to it.
            if ((dirtyFlags & 0xc400L) != 0) {
                LiveData<String> presenterAccountSectionRecipientInput3 = null;
                if (presenterAccountSection != null) {
                    // read presenter.accountSection.recipientInput
                    presenterAccountSectionRecipientInput3 = presenterAccountSection.recipientInput;
                }
                updateLiveDataRegistration(10, presenterAccountSectionRecipientInput3);

                if (presenterAccountSectionRecipientInput3 != null) {
                    // read presenter.accountSection.recipientInput.getValue()
                    presenterAccountSectionRecipientInput = presenterAccountSectionRecipientInput3.getValue();
                } else {
                    presenterAccountSectionRecipientInput = null;
                }
            } else {
                presenterAccountSectionRecipientInput = null;
            }
            // 0xc800 is isInfoVisible (field 11, 0x800), which sets only cellView visibility; its
            // content comes from the 0xc0c0 block.
            if ((dirtyFlags & 0xc800L) != 0) {
                LiveData<Boolean> presenterAccountSectionIsInfoVisible1 = null;
                if (presenterAccountSection != null) {
                    // read presenter.accountSection.isInfoVisible
                    presenterAccountSectionIsInfoVisible1 = presenterAccountSection.isInfoVisible;
                }
                updateLiveDataRegistration(11, presenterAccountSectionIsInfoVisible1);

                // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.accountSection.isInfoVisible.getValue())
                boolean presenterAccountSectionIsInfoVisibleBooleanValue = ViewDataBinding.safeUnbox(presenterAccountSectionIsInfoVisible1 != null ? presenterAccountSectionIsInfoVisible1.getValue() : null);
                if((dirtyFlags & 0xc800L) != 0) {
                    if(presenterAccountSectionIsInfoVisibleBooleanValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                presenterAccountSectionIsInfoVisibleViewVISIBLEViewGONE = ((presenterAccountSectionIsInfoVisibleBooleanValue) ? (View.VISIBLE) : (View.GONE));
            } else {
                presenterAccountSectionIsInfoVisibleViewVISIBLEViewGONE = 0;
            }
            // 0xd000 is titleRes (field 12, 0x1000), shown in helpText.
            if ((dirtyFlags & 0xd000L) != 0) {
                LiveData<Integer> presenterAccountSectionTitleRes3 = null;
                if (presenterAccountSection != null) {
                    // read presenter.accountSection.titleRes
                    presenterAccountSectionTitleRes3 = presenterAccountSection.titleRes;
                }
                updateLiveDataRegistration(12, presenterAccountSectionTitleRes3);

                // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.accountSection.titleRes.getValue())
                presenterAccountSectionTitleRes = ViewDataBinding.safeUnbox(presenterAccountSectionTitleRes3 != null ? presenterAccountSectionTitleRes3.getValue() : null);
            } else {
                presenterAccountSectionTitleRes = 0;
            }
            // 0xe000 is referenceLabelRes (field 13, 0x2000), shown in hintText.
            if ((dirtyFlags & 0xe000L) != 0) {
                LiveData<Integer> presenterAccountSectionReferenceLabelRes1 = null;
                if (presenterAccountSection != null) {
                    // read presenter.accountSection.referenceLabelRes
                    presenterAccountSectionReferenceLabelRes1 = presenterAccountSection.referenceLabelRes;
                }
                updateLiveDataRegistration(13, presenterAccountSectionReferenceLabelRes1);

                // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.accountSection.referenceLabelRes.getValue())
                presenterAccountSectionReferenceLabelRes = ViewDataBinding.safeUnbox(presenterAccountSectionReferenceLabelRes1 != null ? presenterAccountSectionReferenceLabelRes1.getValue() : null);
            } else {
                presenterAccountSectionReferenceLabelRes = 0;
            }
            // read ConfigFlags.getConfigFlag("payments", "useAllCapsPaymentsCategoriesSubtitles")
            presenterUseAllCapsPaymentsCategoriesSubtitles = (dirtyFlags & 0xc000L) != 0 && presenter != null
                    ? ConfigFlags.getConfigFlag("payments", "useAllCapsPaymentsCategoriesSubtitles") : false;
        } else {
            // Nothing bindable changed, so these defaults exist only for definite assignment. None
            // reaches a view, because every apply mask below lies inside 0xffde.
            presenterAccountSectionTitleRes = 0;
            presenterUseAllCapsPaymentsCategoriesSubtitles = false;
            presenterAccountSectionReferenceHintRes = 0;
            presenterAccountSectionReferenceLabelRes = 0;
            presenterAccountSectionHintRes = 0;
            presenterAccountSectionIsReferenceRequiredViewVISIBLEViewGONE = 0;
            presenterAccountSectionIsInfoVisibleViewVISIBLEViewGONE = 0;
            presenterAccountSectionAccountInvalidViewVISIBLEViewGONE = 0;
            presenterAccountSectionIsReferenceInvalidViewVISIBLEViewGONE = 0;
            presenterAccountSectionRecipientInput = null;
            presenterAccountSectionReferenceInput = null;
            presenterAccountSectionAccountInvalid = null;
            presenterAccountSectionInfoMessageRes = null;
            presenterAccountSectionInfoLevel = null;
            presenterAccountSectionIsReferenceInvalid = null;
        }
        // Apply phase: each update repeats the mask of the value it uses, so only views whose
        // sources changed are touched.
        if ((dirtyFlags & 0xc002L) != 0) {
            this.titleText.setText(presenterAccountSectionHintRes);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            this.titleText.setVisibility(presenterAccountSectionAccountInvalidViewVISIBLEViewGONE);
            // The boxed Boolean is passed, so a null accountInvalid reaches the adapter as null
            // rather than false.
            ViewBindingAdapters.setEditTextTint(this.passwordInput, presenterAccountSectionAccountInvalid);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            this.cellView.setVisibility(presenterAccountSectionIsInfoVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc0c0L) != 0) {
            ViewBindingAdapters.setNotification(this.cellView, presenterAccountSectionInfoLevel, presenterAccountSectionInfoMessageRes);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            // Receives recipientInput, the value descriptionListener fills from this same field,
            // so an edit comes back here on the next pass.
            SecureEditTextBindings.setTextIfChanged(this.passwordInput, presenterAccountSectionRecipientInput);
        }
        // Only invalidateAll sets 0x8000, so the listeners and click handlers are attached once
        // per full invalidate, not on every data change.
        if ((dirtyFlags & 0x8000L) != 0) {
            // passwordInput gets descriptionListener through SecureEditTextBindings; usernameInput
            // gets amountListener as the text-change listener of setTextWatcher, with the other
            // three callbacks null.
            SecureEditTextBindings.bindInverseListener(this.passwordInput, descriptionListener);
            TextViewBindingAdapter.setTextWatcher(this.usernameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, amountListener);
            // pinField's root uses saveClickListener (id 1, updateValidation), and confirmField's
            // root uses cancelClickListener (id 2, onReferenceChanged).
            this.pinField.getRoot().setOnClickListener(saveClickListener);
            this.confirmField.getRoot().setOnClickListener(cancelClickListener);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            TextViewBindingAdapter.setText(this.usernameInput, presenterAccountSectionReferenceInput);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            ViewBindingAdapters.setEditTextTint(this.usernameInput, presenterAccountSectionIsReferenceInvalid);
            this.errorText.setVisibility(presenterAccountSectionIsReferenceInvalidViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            this.passwordGroup.setVisibility(presenterAccountSectionIsReferenceRequiredViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            this.errorText.setText(presenterAccountSectionReferenceHintRes);
        }
        if ((dirtyFlags & 0xe000L) != 0) {
            this.hintText.setText(presenterAccountSectionReferenceLabelRes);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
            this.helpText.setText(presenterAccountSectionTitleRes);
        }
        // The all-caps flag comes from ConfigFlags and is read only on a new presenter or full
        // invalidate with a non-null presenter, otherwise false; the SDK check guards setAllCaps,
        // which exists only from API 14.
        if ((dirtyFlags & 0xc000L) != 0 && getBuildSdkInt() >= 14) {
            this.footerText.setAllCaps(presenterUseAllCapsPaymentsCategoriesSubtitles);
        }
        // The included bindings run after this one on every pass, whatever bits were set, so their
        // own pending changes are flushed together with the parent's.
        executeBindingsOn(pinField);
        executeBindingsOn(confirmField);
    }

    @Override
    public void invalidateAll() {
        // Only 0x8000 is set, but every mask in executeBindings contains it, so the next pass
        // re-reads every source and re-attaches the listeners. The includes are invalidated too,
        // and requestRebind comes last once all flags are set.
        synchronized (this) {
            mDirtyFlags = 0x8000L;
        }
        pinField.invalidateAll();
        confirmField.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any bit set or either include reports pending work; the lock
        // covers only this binding's own flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pinField.hasPendingBindings()) {
            return true;
        }
        if (confirmField.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed on to both includes, since each binding observes its own LiveData
        // only through the owner it was given.
        super.setLifecycleOwner(lifecycleOwner);
        pinField.setLifecycleOwner(lifecycleOwner);
        confirmField.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted, and it sets the presenter; other ids return false and
        // change nothing, and a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setPresenter((PaymentSysaLioViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(PaymentSysaLioViewModel Presenter) {
        // Bit 0x4000 is in every presenter-dependent mask, so the next pass re-reads
        // accountSection and re-registers observers on its current LiveData. notifyPropertyChanged
        // informs property observers, and requestRebind schedules that pass.
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map to bit 1 << id; ids 0 and 5 are the included SingleViewBindings, and
        // the rest are LiveData registered in executeBindings under the same id. Example:
        // referenceInput, registered as 3, lands in onSecondaryValueChanged and sets 0x8; unknown
        // ids return false.
        switch (localFieldId) {
            case 0:
                return onSecondaryLayoutChanged((SingleViewBinding) object, fieldId);
            case 1:
                return onHintChanged((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 2:
                return onDetailChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3:
                return onSecondaryValueChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4:
                return onLabelChanged((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 5:
                return onPrimaryLayoutChanged((SingleViewBinding) object, fieldId);
            case 6:
                return onCategoryIdChanged((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 7:
                return onCategorySubtitleChanged((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 8:
                return onAmountChanged((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 9:
                return onVisibilityChanged((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 10:
                return onTitleChanged((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 11:
                return onRecipientChanged((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 12:
                return onIconChanged((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 13:
                return onErrorChanged((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Field 0, an include: bit 0x1 is outside 0xffde, so it triggers no presenter reads. Only
     * BR._all marks the bit, and returning true asks for a rebind.
     */
    public final boolean onSecondaryLayoutChanged(SingleViewBinding ViewModelSecondaryLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 1, hintRes: bit 0x2 selects the 0xc002 block, titleText's text.
     */
    public final boolean onHintChanged(MutableLiveData<Integer> presenterAccountSectionHintRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 2, isReferenceRequired: bit 0x4 selects the 0xc004 block, passwordGroup visibility.
     */
    public final boolean onDetailChanged(MutableLiveData<Integer> presenterAccountSectionLabelRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 3, referenceInput: bit 0x8 selects the 0xc008 block, usernameInput's text.
     */
    public final boolean onSecondaryValueChanged(MutableLiveData<java.lang.String> presenterAccountSectionRecipientInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 4, accountInvalid: bit 0x10 selects titleText visibility and passwordInput tint.
     */
    public final boolean onLabelChanged(MutableLiveData<Integer> presenterAccountSectionTitleRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 5, the other include: bit 0x20 is also outside 0xffde and only leads to the
     * executeBindingsOn calls.
     */
    public final boolean onPrimaryLayoutChanged(SingleViewBinding ViewModelPrimaryLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 6, infoMessageRes: bit 0x40 re-sends the notification content of cellView.
     */
    public final boolean onCategoryIdChanged(MutableLiveData<Integer> presenterAccountSectionIsInfoVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 7, infoLevel: bit 0x80 shares the 0xc0c0 block with field 6.
     */
    public final boolean onCategorySubtitleChanged(MutableLiveData<Integer> presenterAccountSectionLabelRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 8, isReferenceInvalid: bit 0x100 selects usernameInput tint and errorText visibility.
     */
    public final boolean onAmountChanged(MutableLiveData<Integer> presenterAccountSectionReferenceLabelRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 9, referenceHintRes: bit 0x200 selects errorText's text.
     */
    public final boolean onVisibilityChanged(MutableLiveData<Integer> presenterAccountSectionHintRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 10, recipientInput: bit 0x400 selects passwordInput's text.
     */
    public final boolean onTitleChanged(MutableLiveData<Integer> presenterAccountSectionTitleRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 11, isInfoVisible: bit 0x800 selects cellView visibility.
     */
    public final boolean onRecipientChanged(MutableLiveData<Integer> presenterAccountSectionIsReferenceVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 12, titleRes: bit 0x1000 selects helpText's text.
     */
    public final boolean onIconChanged(MutableLiveData<Integer> presenterAccountSectionReferenceHintRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 13, referenceLabelRes: bit 0x2000 selects hintText's text.
     */
    public final boolean onErrorChanged(MutableLiveData<Integer> presenterAccountSectionTitleRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View clickedView) {
        // Id 1 comes from saveClickListener and calls updateValidation(true); id 2 comes from
        // cancelClickListener and calls onReferenceChanged(true). A null presenter or
        // accountSection, or any other id, does nothing.
        switch (position) {
            case 1:
                PaymentSysaLioViewModel paymentSysaLioViewModel = presenter;
                if (paymentSysaLioViewModel != null) {
                    EsrFormViewModel bankAccountSection = paymentSysaLioViewModel.accountSection;
                    if (bankAccountSection != null) {
                        bankAccountSection.updateValidation(true);
                    }
                }
                break;
            case 2:
                PaymentSysaLioViewModel paymentSysaLioViewModel1 = presenter;
                if (paymentSysaLioViewModel1 != null) {
                    EsrFormViewModel esrForm = paymentSysaLioViewModel1.accountSection;
                    if (esrForm != null) {
                        esrForm.onReferenceChanged(true);
                    }
                }
                break;
        }
    }
}
