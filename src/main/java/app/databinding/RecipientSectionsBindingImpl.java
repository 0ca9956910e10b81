/*
 * Keeps a recipient form layout in step with a PaymentSysaLioViewModel in both directions. From
 * model to view, executeBindings reads LiveData fields from the view model and its
 * recipientSection and pushes them into RecipientInputView and TextView widgets. Each LiveData it
 * reads is registered in a numbered slot, so a later change sets one bit in dirtyFlags and
 * schedules another pass. From view to model, each InverseBindingListener is attached to its input
 * during a full invalidate and copies the input's current text back into the matching
 * recipientSection LiveData. The shared dirtyFlags bitmask, read and written under the instance
 * lock, decides which parts of the next pass run.
 */
package app.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base.ConfigFlags;
import app.resources.BindingVariables;
import app.resources.StringIds2;
import app.resources.ViewIds;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.ViewBindingAdapters;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.recipient.RecipientInputView;
import settings.RecipientSettings;
import payment.recipient.form.PaymentSysaLioViewModel;
import sysalio.SysaLioViewModel;

/**
 * Binds PaymentSysaLioViewModel to the recipient section layout. Twenty-five LiveData slots
 * drive field values, error states and visibility, and eleven inputs write edits back through the
 * listeners below.
 */
public class RecipientSectionsBindingImpl extends RecipientInputsBinding {

    /**
     * No other layouts are included into this one, so mapBindings receives null for included
     * layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the IDs of views that take no binding expression to fixed indexes 25 to 29 of the
     * bindings array. The static block fills it once when the class loads, before any constructor
     * passes it to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Copies titleInput's text into recipientSection.title. Each link of the chain (view model,
     * recipientSection, LiveData) is checked for null, and the edit is dropped silently if any
     * link is missing, so an edit made before setViewModel is discarded rather than throwing.
     * Because mViewModel is read each time the listener fires, it follows a view model swapped in
     * by setViewModel without being attached again.
     */
    public InverseBindingListener titleInputValueListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text is read before the null checks, so getValueText runs on every change even
            // when the value is then discarded.
            String valueText = RecipientSectionsBindingImpl.this.titleInput.getValueText();
            PaymentSysaLioViewModel viewModel = RecipientSectionsBindingImpl.this.mViewModel;
            if (viewModel != null) {
                SysaLioViewModel recipientSection = viewModel.recipientSection;
                if (recipientSection != null) {
                    MutableLiveData title = recipientSection.title;
                    if (title != null) {
                        // LiveData.setValue must be called on the main thread. When the binding's
                        // observer for this LiveData is active (slot 10 in executeBindings), the
                        // write marks bit 0x400, and the next pass pushes the value back into
                        // titleInput through setRecipientValue.
                        title.setValue(valueText);
                    }
                }
            }
        }
    };
    /**
     * Copies firstNameInput's text into recipientSection.name. This is the same LiveData that
     * executeBindings reads at slot 8 to fill firstNameInput, so the edit and the display refer to
     * one value. The null-chain rules match the title listener.
     */
    public InverseBindingListener firstNameInputValueListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String valueText = RecipientSectionsBindingImpl.this.firstNameInput.getValueText();
            PaymentSysaLioViewModel viewModel = RecipientSectionsBindingImpl.this.mViewModel;
            if (viewModel != null) {
                SysaLioViewModel recipientSection = viewModel.recipientSection;
                if (recipientSection != null) {
                    MutableLiveData firstName = recipientSection.name;
                    if (firstName != null) {
                        firstName.setValue(valueText);
                    }
                }
            }
        }
    };
    /**
     * Copies lastNameInput's text into recipientSection.lastName, which executeBindings observes
     * at slot 16 and writes back to the same input. If the view model, the section or the LiveData
     * is null, the edit is dropped.
     */
    public InverseBindingListener lastNameInputValueListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String valueText = RecipientSectionsBindingImpl.this.lastNameInput.getValueText();
            PaymentSysaLioViewModel viewModel = RecipientSectionsBindingImpl.this.mViewModel;
            if (viewModel != null) {
                SysaLioViewModel recipientSection = viewModel.recipientSection;
                if (recipientSection != null) {
                    MutableLiveData lastName = recipientSection.lastName;
                    if (lastName != null) {
                        lastName.setValue(valueText);
                    }
                }
            }
        }
    };
    /**
     * Copies streetInput's text into recipientSection.street, the LiveData observed at slot 18.
     * Edits made while any link of the chain is null are lost.
     */
    public InverseBindingListener streetInputValueListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String valueText = RecipientSectionsBindingImpl.this.streetInput.getValueText();
            PaymentSysaLioViewModel viewModel = RecipientSectionsBindingImpl.this.mViewModel;
            if (viewModel != null) {
                SysaLioViewModel recipientSection = viewModel.recipientSection;
                if (recipientSection != null) {
                    MutableLiveData street = recipientSection.street;
                    if (street != null) {
                        street.setValue(valueText);
                    }
                }
            }
        }
    };
    /**
     * Copies houseNoInput's text into recipientSection.houseNumber, the LiveData that
     * executeBindings reads at slot 9 for the same input. The error state of this input comes from
     * a separate LiveData, houseNumberError, which this listener does not touch.
     */
    public InverseBindingListener houseNoInputValueListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String valueText = RecipientSectionsBindingImpl.this.houseNoInput.getValueText();
            PaymentSysaLioViewModel viewModel = RecipientSectionsBindingImpl.this.mViewModel;
            if (viewModel != null) {
                SysaLioViewModel recipientSection = viewModel.recipientSection;
                if (recipientSection != null) {
                    MutableLiveData houseNo = recipientSection.houseNumber;
                    if (houseNo != null) {
                        houseNo.setValue(valueText);
                    }
                }
            }
        }
    };
    /**
     * Copies zipInput's text into recipientSection.postalCode. Slot 21 in executeBindings reads
     * the same LiveData back into zipInput.
     */
    public InverseBindingListener zipInputValueListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String valueText = RecipientSectionsBindingImpl.this.zipInput.getValueText();
            PaymentSysaLioViewModel viewModel = RecipientSectionsBindingImpl.this.mViewModel;
            if (viewModel != null) {
                SysaLioViewModel recipientSection = viewModel.recipientSection;
                if (recipientSection != null) {
                    MutableLiveData zip = recipientSection.postalCode;
                    if (zip != null) {
                        zip.setValue(valueText);
                    }
                }
            }
        }
    };
    /**
     * Copies cityInput's text into recipientSection.city, the LiveData registered at slot 3. A
     * change there sets bit 0x8 and re-runs only the city branch.
     */
    public InverseBindingListener cityInputValueListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String valueText = RecipientSectionsBindingImpl.this.cityInput.getValueText();
            PaymentSysaLioViewModel viewModel = RecipientSectionsBindingImpl.this.mViewModel;
            if (viewModel != null) {
                SysaLioViewModel recipientSection = viewModel.recipientSection;
                if (recipientSection != null) {
                    MutableLiveData city = recipientSection.city;
                    if (city != null) {
                        city.setValue(valueText);
                    }
                }
            }
        }
    };
    /**
     * Copies countryInput's text into recipientSection.country, the LiveData observed at slot 20.
     * The input's error display comes from countryError at slot 15.
     */
    public InverseBindingListener countryInputValueListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String valueText = RecipientSectionsBindingImpl.this.countryInput.getValueText();
            PaymentSysaLioViewModel viewModel = RecipientSectionsBindingImpl.this.mViewModel;
            if (viewModel != null) {
                SysaLioViewModel recipientSection = viewModel.recipientSection;
                if (recipientSection != null) {
                    MutableLiveData country = recipientSection.country;
                    if (country != null) {
                        country.setValue(valueText);
                    }
                }
            }
        }
    };
    /**
     * Copies phoneInput's text into recipientSection.phone, the LiveData observed at slot 17. The
     * input's error display comes from phoneError at slot 5.
     */
    public InverseBindingListener phoneInputValueListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String valueText = RecipientSectionsBindingImpl.this.phoneInput.getValueText();
            PaymentSysaLioViewModel viewModel = RecipientSectionsBindingImpl.this.mViewModel;
            if (viewModel != null) {
                SysaLioViewModel recipientSection = viewModel.recipientSection;
                if (recipientSection != null) {
                    MutableLiveData phone = recipientSection.phone;
                    if (phone != null) {
                        phone.setValue(valueText);
                    }
                }
            }
        }
    };
    /**
     * Copies emailInput's text into recipientSection.email, which slot 6 reads back. The title and
     * error state of emailInput come from emailTitleRes and emailError at slots 0 and 1.
     */
    public InverseBindingListener emailInputValueListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String valueText = RecipientSectionsBindingImpl.this.emailInput.getValueText();
            PaymentSysaLioViewModel viewModel = RecipientSectionsBindingImpl.this.mViewModel;
            if (viewModel != null) {
                SysaLioViewModel recipientSection = viewModel.recipientSection;
                if (recipientSection != null) {
                    MutableLiveData email = recipientSection.email;
                    if (email != null) {
                        email.setValue(valueText);
                    }
                }
            }
        }
    };
    /**
     * Copies noteInput's text into recipientSection.note, which slot 4 reads back. The input's
     * error state comes from noteError at slot 19.
     */
    public InverseBindingListener noteInputValueListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String valueText = RecipientSectionsBindingImpl.this.noteInput.getValueText();
            PaymentSysaLioViewModel viewModel = RecipientSectionsBindingImpl.this.mViewModel;
            if (viewModel != null) {
                SysaLioViewModel recipientSection = viewModel.recipientSection;
                if (recipientSection != null) {
                    MutableLiveData note = recipientSection.note;
                    if (note != null) {
                        note.setValue(valueText);
                    }
                }
            }
        }
    };
    /**
     * Bitmask of pending work. Bits 0 to 24 each belong to one LiveData slot: bit n is 1 << n, so
     * slot 3 is 0x8 and slot 24 is 0x1000000. Bit 25 (0x2000000) is set by setViewModel and bit 26
     * (0x4000000) by invalidateAll. The field starts with every bit set, and the constructor's
     * call to invalidateAll then replaces that with bit 26 alone.
     */
    public long dirtyFlags = -1L;

    static {
        // The indexes start at 25 because indexes 0 to 24 of the 30-entry bindings array hold the
        // root and the views that the constructor casts and executeBindings writes. The casts in
        // the array constructor depend on these exact numbers.
        sViewsWithIds.put(ViewIds.startGuideline, 25);
        sViewsWithIds.put(ViewIds.endGuideline, 26);
        sViewsWithIds.put(ViewIds.topDivider, 27);
        sViewsWithIds.put(ViewIds.bottomDivider, 28);
        sViewsWithIds.put(ViewIds.spacer, 29);
    }

    /**
     * mapBindings walks root and collects 30 views into an array. Index 0 is the root, 1 to 24 are
     * the bound views, and 25 to 29 come from sViewsWithIds. The array is then handed to the
     * constructor below.
     */
    public RecipientSectionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each array slot to its view type and passes the views to RecipientInputsBinding's
     * constructor in its parameter order. Changing either order, or the layout, makes a cast fail
     * with ClassCastException. The 25 passed first is the number of LiveData slots this binding
     * can observe, matching slots 0 to 24 in onFieldChange and executeBindings. The constructor
     * ends with invalidateAll, so the first pass runs every write block, including the labels and
     * inverse listeners.
     */
    public RecipientSectionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 25
                , (ConstraintLayout) bindings[0]
                , (RecipientInputView) bindings[5]
                , (RecipientInputView) bindings[12]
                , (RecipientInputView) bindings[14]
                , (RecipientInputView) bindings[16]
                , (RecipientInputView) bindings[22]
                , (RecipientInputView) bindings[24]
                , (RecipientInputView) bindings[10]
                , (RecipientInputView) bindings[6]
                , (RecipientInputView) bindings[20]
                , (RecipientInputView) bindings[8]
                , (RecipientInputView) bindings[18]
                , (Group) bindings[3]
                , (Guideline) bindings[25]
                , (Guideline) bindings[26]
                , (View) bindings[27]
                , (View) bindings[28]
                , (View) bindings[29]
                , (Group) bindings[1]
                , (TextView) bindings[13]
                , (TextView) bindings[15]
                , (TextView) bindings[9]
                , (TextView) bindings[23]
                , (TextView) bindings[11]
                , (TextView) bindings[7]
                , (TextView) bindings[17]
                , (TextView) bindings[21]
                , (TextView) bindings[19]
                , (TextView) bindings[4]
                , (Group) bindings[2]
        );
        // Clears the tags that the binding layout used to locate each view, now that the views are
        // held in fields.
        this.rootLayout.setTag(null);
        this.titleInput.setTag(null);
        this.firstNameInput.setTag(null);
        this.lastNameInput.setTag(null);
        this.streetInput.setTag(null);
        this.houseNoInput.setTag(null);
        this.zipInput.setTag(null);
        this.cityInput.setTag(null);
        this.countryInput.setTag(null);
        this.phoneInput.setTag(null);
        this.emailInput.setTag(null);
        this.noteInput.setTag(null);
        this.detailsGroup.setTag(null);
        this.summaryGroup.setTag(null);
        this.summaryTitle.setTag(null);
        this.summaryValue.setTag(null);
        this.summaryHint.setTag(null);
        this.summaryNote.setTag(null);
        this.captionText.setTag(null);
        this.amountText.setTag(null);
        this.currencyText.setTag(null);
        this.dateText.setTag(null);
        this.reasonText.setTag(null);
        this.statusText.setTag(null);
        this.footerGroup.setTag(null);
        // Attaches this binding to root so it can later be looked up from the view.
        setRootTag(root);
        // WARNING: calling overridable method within constructor (invalidateAll())
        invalidateAll();
    }

    /**
     * Reports pending work whenever any bit is set. A set bit does not mean the value differs,
     * only that the next pass will re-read it. The read uses the same lock as the setters.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns rather than ORs, so any pending slot bits are replaced by bit 26 alone. Nothing is
     * lost, because every mask tested in executeBindings includes bit 26, so all values are
     * re-read and every view is written. requestRebind then schedules that pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4000000L;
        }
        requestRebind();
    }

    /**
     * Accepts only the viewModel variable id and returns false for any other, so a caller setting
     * variables by id can tell whether this layout uses the variable. A non-null value of another
     * type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((PaymentSysaLioViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 25. Every mask tested in executeBindings includes bit 25 except the
     * label-and-listener block, which only bit 26 opens. So the next pass re-reads every
     * recipientSection LiveData, inputsEnabled, the config flag and the length texts, and
     * re-registers each slot against the new objects. A null view model is accepted: the next pass
     * unregisters every slot and sets values to null, visibilities to GONE and inputs to disabled.
     */
    @Override
    public void setViewModel(PaymentSysaLioViewModel ViewModel) {
        // executeBindings copies mViewModel into a local once, so one pass works against a single
        // view model even if this is called meanwhile.
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2000000L;
        }
        // Notifies observers of this binding's viewModel property before the rebind is scheduled.
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    /**
     * Entry point when a LiveData registered by executeBindings changes; localFieldId is the slot
     * that was passed to updateLiveDataRegistration. Case n leads to a handler that sets bit 1 <<
     * n, so slot 3 (recipientSection.city) sets 0x8. A true result makes the base class schedule a
     * rebind. An unknown slot returns false and changes nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTitleResChanged((MutableLiveData) object, fieldId);
            case 1:
                return onFirstGroupChanged((MutableLiveData) object, fieldId);
            case 2:
                return onToggleChanged((MutableLiveData) object, fieldId);
            case 3:
                return onHeaderChanged((MutableLiveData) object, fieldId);
            case 4:
                return onSecondValueChanged((MutableLiveData) object, fieldId);
            case 5:
                return onTagChanged((MutableLiveData) object, fieldId);
            case 6:
                return onHelperTextChanged((MutableLiveData) object, fieldId);
            case 7:
                return onRequiredChanged((MutableLiveData) object, fieldId);
            case 8:
                return onErrorTextChanged((MutableLiveData) object, fieldId);
            case 9:
                return onPrimaryValueChanged((MutableLiveData) object, fieldId);
            case 10:
                return onFirstValueChanged((MutableLiveData) object, fieldId);
            case 11:
                return onCounterChanged((MutableLiveData) object, fieldId);
            case 12:
                return onHintChanged((MutableLiveData) object, fieldId);
            case 13:
                return onSwitchStateChanged((MutableLiveData) object, fieldId);
            case 14:
                return onDetailFlagChanged((MutableLiveData) object, fieldId);
            case 15:
                return onVisibilityFlagChanged((MutableLiveData) object, fieldId);
            case 16:
                return onTitleTextChanged((MutableLiveData) object, fieldId);
            case 17:
                return onCaptionChanged((MutableLiveData) object, fieldId);
            case 18:
                return onLabelChanged((MutableLiveData) object, fieldId);
            case 19:
                return onSecondGroupChanged((MutableLiveData) object, fieldId);
            case 20:
                return onCategoryChanged((MutableLiveData) object, fieldId);
            case 21:
                return onSecondaryFlagChanged((MutableLiveData) object, fieldId);
            case 22:
                return onSubtitleVisibilityChanged((MutableLiveData) object, fieldId);
            case 23:
                return onRecipientFlagChanged((MutableLiveData) object, fieldId);
            case 24:
                return onStateLoadingChanged((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Handles slot 0, which executeBindings registers for recipientSection.emailTitleRes. Only a
     * notification whose fieldId is BindingVariables.liveData marks bit 0x1. Any other fieldId
     * returns false and leaves dirtyFlags alone, and the same rule holds for every handler below.
     */
    public final boolean onTitleResChanged(MutableLiveData data, int fieldId) {
        if (fieldId == BindingVariables.liveData) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1, registered for recipientSection.emailError. Bit 0x2 makes the next pass
     * refresh emailInput's error state and summaryHint's visibility.
     */
    public final boolean onFirstGroupChanged(MutableLiveData data, int fieldId) {
        if (fieldId == BindingVariables.liveData) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 2, registered for recipientSection.summaryValueVisible. Bit 0x4 re-evaluates
     * summaryValue's visibility.
     */
    public final boolean onToggleChanged(MutableLiveData data, int fieldId) {
        if (fieldId == BindingVariables.liveData) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 3, registered for recipientSection.city. Bit 0x8 pushes the new text into
     * cityInput.
     */
    public final boolean onHeaderChanged(MutableLiveData data, int fieldId) {
        if (fieldId == BindingVariables.liveData) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 4, registered for recipientSection.note. Bit 0x10 pushes the new text into
     * noteInput.
     */
    public final boolean onSecondValueChanged(MutableLiveData data, int fieldId) {
        if (fieldId == BindingVariables.liveData) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 5, registered for recipientSection.phoneError. Bit 0x20 refreshes phoneInput's
     * error state and dateText's visibility.
     */
    public final boolean onTagChanged(MutableLiveData data, int fieldId) {
        if (fieldId == BindingVariables.liveData) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 6, registered for recipientSection.email. Bit 0x40 pushes the new text into
     * emailInput.
     */
    public final boolean onHelperTextChanged(MutableLiveData data, int fieldId) {
        if (fieldId == BindingVariables.liveData) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 7, registered for recipientSection.summaryTitleVisible. Bit 0x80 re-evaluates
     * summaryTitle's visibility.
     */
    public final boolean onRequiredChanged(MutableLiveData data, int fieldId) {
        if (fieldId == BindingVariables.liveData) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 8, registered for recipientSection.name. Bit 0x100 pushes the new text into
     * firstNameInput.
     */
    public final boolean onErrorTextChanged(MutableLiveData data, int fieldId) {
        if (fieldId == BindingVariables.liveData) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 9, registered for recipientSection.houseNumber. Bit 0x200 pushes the new text
     * into houseNoInput.
     */
    public final boolean onPrimaryValueChanged(MutableLiveData data, int fieldId) {
        if (fieldId == BindingVariables.liveData) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 10, registered for recipientSection.title. Bit 0x400 pushes the new text into
     * titleInput.
     */
    public final boolean onFirstValueChanged(MutableLiveData data, int fieldId) {
        if (fieldId == BindingVariables.liveData) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 11, registered for recipientSection.currencyTextVisible. Bit 0x800 re-evaluates
     * currencyText's visibility.
     */
    public final boolean onCounterChanged(MutableLiveData data, int fieldId) {
        if (fieldId == BindingVariables.liveData) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 12, registered for recipientSection.titleVisible. Bit 0x1000 re-evaluates
     * titleInput's visibility.
     */
    public final boolean onHintChanged(MutableLiveData data, int fieldId) {
        if (fieldId == BindingVariables.liveData) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 13, registered for recipientSection.detailsVisible. Bit 0x2000 re-evaluates
     * detailsGroup's visibility.
     */
    public final boolean onSwitchStateChanged(MutableLiveData data, int fieldId) {
        if (fieldId == BindingVariables.liveData) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 14, registered for recipientSection.houseNumberError. Bit 0x4000 refreshes
     * houseNoInput's error state and summaryNote's visibility.
     */
    public final boolean onDetailFlagChanged(MutableLiveData data, int fieldId) {
        if (fieldId == BindingVariables.liveData) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 15, registered for recipientSection.countryError. Bit 0x8000 refreshes
     * countryInput's error state and amountText's visibility.
     */
    public final boolean onVisibilityFlagChanged(MutableLiveData data, int fieldId) {
        if (fieldId == BindingVariables.liveData) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 16, registered for recipientSection.lastName. Bit 0x10000 pushes the new text
     * into lastNameInput.
     */
    public final boolean onTitleTextChanged(MutableLiveData data, int fieldId) {
        if (fieldId == BindingVariables.liveData) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 17, registered for recipientSection.phone. Bit 0x20000 pushes the new text into
     * phoneInput.
     */
    public final boolean onCaptionChanged(MutableLiveData data, int fieldId) {
        if (fieldId == BindingVariables.liveData) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 18, registered for recipientSection.street. Bit 0x40000 pushes the new text
     * into streetInput.
     */
    public final boolean onLabelChanged(MutableLiveData data, int fieldId) {
        if (fieldId == BindingVariables.liveData) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 19, registered for recipientSection.noteError. Bit 0x80000 refreshes
     * noteInput's error state and reasonText's visibility.
     */
    public final boolean onSecondGroupChanged(MutableLiveData data, int fieldId) {
        if (fieldId == BindingVariables.liveData) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 20, registered for recipientSection.country. Bit 0x100000 pushes the new text
     * into countryInput.
     */
    public final boolean onCategoryChanged(MutableLiveData data, int fieldId) {
        if (fieldId == BindingVariables.liveData) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 21, registered for recipientSection.postalCode. Bit 0x200000 pushes the new
     * text into zipInput.
     */
    public final boolean onSecondaryFlagChanged(MutableLiveData data, int fieldId) {
        if (fieldId == BindingVariables.liveData) {
            synchronized (this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 22, registered for recipientSection.extendedMode. Bit 0x400000 re-evaluates the
     * summaryGroup and footerGroup visibilities and the summaryHint and amountText length texts.
     */
    public final boolean onSubtitleVisibilityChanged(MutableLiveData data, int fieldId) {
        if (fieldId == BindingVariables.liveData) {
            synchronized (this) {
                dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 23, registered for recipientSection.captionTextVisible. Bit 0x800000
     * re-evaluates captionText's visibility.
     */
    public final boolean onRecipientFlagChanged(MutableLiveData data, int fieldId) {
        if (fieldId == BindingVariables.liveData) {
            synchronized (this) {
                dirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 24, which is registered for viewModel.inputsEnabled on the view model itself
     * rather than on recipientSection. Bit 0x1000000 refreshes the enabled state of the inputs.
     */
    private boolean onStateLoadingChanged(MutableLiveData data, int fieldId) {
        if (fieldId == BindingVariables.liveData) {
            synchronized (this) {
                dirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First, for each slot whose bit, bit 25 or bit 26 is set, it re-registers
     * the slot's LiveData and computes the value to show; second, it writes only the results whose
     * bits are set. Example: after only city changes, dirtyFlags is 0x8. The outer block runs
     * because 0x8 lies inside 0x7ffffff, and only the city branch matches its mask 0x6000008.
     * Every other local gets a placeholder, and the only view call is setRecipientValue on
     * cityInput.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock. A LiveData change that arrives during the pass sets
        // its bit in the now-cleared field and is handled by the next pass rather than lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PaymentSysaLioViewModel viewModel = mViewModel;
        int captionTextVisibility;
        boolean inputsEnabled;
        String amountLengthText;
        String summaryHintLengthText;
        String emailValue;
        Boolean emailErrorValue;
        String cityValue;
        String noteValue;
        int summaryTitleVisibility;
        int currencyTextVisibility;
        int titleInputVisibility;
        String houseNoValue;
        Boolean houseNoErrorValue;
        int summaryNoteVisibility;
        int amountTextVisibility;
        int footerGroupVisibility;
        String lastNameValue;
        String phoneValue;
        String summaryNoteLengthText;
        Boolean noteErrorValue;
        int summaryValueVisibility;
        boolean allCapsSubtitles;
        String reasonLengthText;
        String currencyLengthText;
        String zipValue;
        int emailTitleRes;
        int summaryHintVisibility;
        int summaryGroupVisibility;
        Boolean countryErrorValue;
        int dateTextVisibility;
        String streetValue;
        String firstNameValue;
        String titleValue;
        int detailsGroupVisibility;
        int reasonTextVisibility;
        Boolean phoneErrorValue;
        String countryValue;
        String optionalLongLengthText;
        String shortLengthText;
        // 0x7ffffff covers bits 0 to 26, that is every slot plus the view-model and invalidate
        // bits. If none is set, every local gets a placeholder; since each write below tests a
        // subset of these bits, no view is touched.
        if ((0x7ffffffL & dirtyFlags) != 0L) {
            // The config flag is read only on a view-model change or a full invalidate, and only
            // when a view model is present; otherwise it is false. The result reaches statusText's
            // all-caps setting.
            if ((dirtyFlags & 0x6000000L) != 0L && viewModel != null) {
                allCapsSubtitles = ConfigFlags.getConfigFlag("payments", "useAllCapsPaymentsCategoriesSubtitles");
            } else {
                allCapsSubtitles = false;
            }
            // 0x6ffffff covers slots 0 to 23 plus bits 25 and 26. Slot 24 is left out because
            // inputsEnabled lives on the view model itself and is read after this block.
            if ((dirtyFlags & 0x6ffffffL) != 0L) {
                SysaLioViewModel recipientSection;
                // With a null view model, recipientSection stays null, so each branch below
                // registers null for its slot and yields null, false or zero.
                if (viewModel != null) {
                    recipientSection = viewModel.recipientSection;
                } else {
                    recipientSection = null;
                }
                // Each branch tests its own slot bit together with 0x6000000. A view-model change
                // or full invalidate therefore re-reads every slot, while a single LiveData change
                // re-reads only its own.
                if ((dirtyFlags & 0x6000001L) != 0L) {
                    LiveData emailTitleResData;
                    if (recipientSection != null) {
                        emailTitleResData = recipientSection.emailTitleRes;
                    } else {
                        emailTitleResData = null;
                    }
                    // Registering on every run, not only the first, moves the observer onto the
                    // current LiveData object when the view model or its recipientSection has been
                    // replaced. Passing null drops the slot's earlier registration.
                    updateLiveDataRegistration(0, emailTitleResData);
                    // safeUnbox turns a null LiveData or a null value into 0, and that 0 is what
                    // emailInput.setTitle receives.
                    emailTitleRes = ViewDataBinding.safeUnbox(
                            emailTitleResData != null ? (Integer) emailTitleResData.getValue() : null);
                } else {
                    emailTitleRes = 0;
                }
                // The error value is kept boxed for setErrorEnabled, which may therefore receive
                // null. A separate unboxed copy, with null read as false, chooses summaryHint's
                // visibility: true gives VISIBLE, while false or null gives GONE.
                long emailErrorDirty = dirtyFlags & 0x6000002L;
                if (emailErrorDirty != 0L) {
                    LiveData emailErrorData;
                    if (recipientSection != null) {
                        emailErrorData = recipientSection.emailError;
                    } else {
                        emailErrorData = null;
                    }
                    updateLiveDataRegistration(1, emailErrorData);
                    if (emailErrorData != null) {
                        emailErrorValue = (Boolean) emailErrorData.getValue();
                    } else {
                        emailErrorValue = null;
                    }
                    boolean emailError = ViewDataBinding.safeUnbox(emailErrorValue);
                    if (emailErrorDirty != 0L) {
                        dirtyFlags |= emailError ? 281474976710656L : 140737488355328L;
                    }
                    if (emailError) {
                        summaryHintVisibility = View.VISIBLE;
                    } else {
                        summaryHintVisibility = View.GONE;
                    }
                } else {
                    // Placeholders for a slot that is not dirty. The matching write below tests
                    // the same mask, so these values never reach a view.
                    summaryHintVisibility = 0;
                    emailErrorValue = null;
                }
                // summaryValueVisible maps true to VISIBLE; false, a null value or a missing
                // LiveData all give GONE.
                long summaryValueDirty = dirtyFlags & 0x6000004L;
                if (summaryValueDirty != 0L) {
                    LiveData summaryValueVisibleData;
                    if (recipientSection != null) {
                        summaryValueVisibleData = recipientSection.summaryValueVisible;
                    } else {
                        summaryValueVisibleData = null;
                    }
                    updateLiveDataRegistration(2, summaryValueVisibleData);
                    boolean summaryValueVisible = ViewDataBinding.safeUnbox(
                            summaryValueVisibleData != null ? (Boolean) summaryValueVisibleData.getValue() : null);
                    if (summaryValueDirty != 0L) {
                        dirtyFlags |= summaryValueVisible ? 1099511627776L : 549755813888L;
                    }
                    if (!summaryValueVisible) {
                        summaryValueVisibility = View.GONE;
                    } else {
                        summaryValueVisibility = View.VISIBLE;
                    }
                } else {
                    summaryValueVisibility = 0;
                }
                // The city string is passed on as read, null included, so a null value reaches
                // setRecipientValue unchanged.
                if ((dirtyFlags & 0x6000008L) != 0L) {
                    LiveData cityData;
                    if (recipientSection != null) {
                        cityData = recipientSection.city;
                    } else {
                        cityData = null;
                    }
                    updateLiveDataRegistration(3, cityData);
                    if (cityData != null) {
                        cityValue = (String) cityData.getValue();
                    } else {
                        cityValue = null;
                    }
                } else {
                    cityValue = null;
                }
                // The note string is read the same way and later goes to noteInput.
                if ((dirtyFlags & 0x6000010L) != 0L) {
                    LiveData noteData;
                    if (recipientSection != null) {
                        noteData = recipientSection.note;
                    } else {
                        noteData = null;
                    }
                    updateLiveDataRegistration(4, noteData);
                    if (noteData != null) {
                        noteValue = (String) noteData.getValue();
                    } else {
                        noteValue = null;
                    }
                } else {
                    noteValue = null;
                }
                // phoneError drives two views: the boxed value goes to phoneInput's error state,
                // and the unboxed copy chooses dateText's visibility, with null read as false and
                // giving GONE.
                long phoneErrorDirty = dirtyFlags & 0x6000020L;
                if (phoneErrorDirty != 0L) {
                    LiveData phoneErrorData;
                    if (recipientSection != null) {
                        phoneErrorData = recipientSection.phoneError;
                    } else {
                        phoneErrorData = null;
                    }
                    updateLiveDataRegistration(5, phoneErrorData);
                    if (phoneErrorData != null) {
                        phoneErrorValue = (Boolean) phoneErrorData.getValue();
                    } else {
                        phoneErrorValue = null;
                    }
                    boolean phoneError = ViewDataBinding.safeUnbox(phoneErrorValue);
                    if (phoneErrorDirty != 0L) {
                        dirtyFlags |= phoneError ? 4503599627370496L : 2251799813685248L;
                    }
                    dateTextVisibility = phoneError ? View.VISIBLE : View.GONE;
                } else {
                    dateTextVisibility = 0;
                    phoneErrorValue = null;
                }
                // Reads recipientSection.email for emailInput's displayed text.
                if ((dirtyFlags & 0x6000040L) != 0L) {
                    LiveData emailData;
                    if (recipientSection != null) {
                        emailData = recipientSection.email;
                    } else {
                        emailData = null;
                    }
                    updateLiveDataRegistration(6, emailData);
                    if (emailData != null) {
                        emailValue = (String) emailData.getValue();
                    } else {
                        emailValue = null;
                    }
                } else {
                    emailValue = null;
                }
                // summaryTitleVisible maps true to VISIBLE and false or null to GONE for
                // summaryTitle.
                long summaryTitleDirty = dirtyFlags & 0x6000080L;
                if (summaryTitleDirty != 0L) {
                    LiveData summaryTitleVisibleData;
                    if (recipientSection != null) {
                        summaryTitleVisibleData = recipientSection.summaryTitleVisible;
                    } else {
                        summaryTitleVisibleData = null;
                    }
                    updateLiveDataRegistration(7, summaryTitleVisibleData);
                    boolean summaryTitleVisible = ViewDataBinding.safeUnbox(
                            summaryTitleVisibleData != null ? (Boolean) summaryTitleVisibleData.getValue() : null);
                    if (summaryTitleDirty != 0L) {
                        dirtyFlags |= summaryTitleVisible ? 17592186044416L : 8796093022208L;
                    }
                    if (summaryTitleVisible) {
                        summaryTitleVisibility = View.VISIBLE;
                    } else {
                        summaryTitleVisibility = View.GONE;
                    }
                } else {
                    summaryTitleVisibility = 0;
                }
                // Slot 8 reads recipientSection.name, the value shown in firstNameInput and
                // written by firstNameInputValueListener.
                if ((dirtyFlags & 0x6000100L) != 0L) {
                    LiveData firstNameData;
                    if (recipientSection != null) {
                        firstNameData = recipientSection.name;
                    } else {
                        firstNameData = null;
                    }
                    updateLiveDataRegistration(8, firstNameData);
                    if (firstNameData != null) {
                        firstNameValue = (String) firstNameData.getValue();
                    } else {
                        firstNameValue = null;
                    }
                } else {
                    firstNameValue = null;
                }
                // Reads recipientSection.houseNumber into houseNoInput's value.
                if ((dirtyFlags & 0x6000200L) != 0L) {
                    LiveData houseNoData;
                    if (recipientSection != null) {
                        houseNoData = recipientSection.houseNumber;
                    } else {
                        houseNoData = null;
                    }
                    updateLiveDataRegistration(9, houseNoData);
                    if (houseNoData != null) {
                        houseNoValue = (String) houseNoData.getValue();
                    } else {
                        houseNoValue = null;
                    }
                } else {
                    houseNoValue = null;
                }
                // Reads recipientSection.title into titleInput's value.
                if ((dirtyFlags & 0x6000400L) != 0L) {
                    LiveData titleData;
                    if (recipientSection != null) {
                        titleData = recipientSection.title;
                    } else {
                        titleData = null;
                    }
                    updateLiveDataRegistration(10, titleData);
                    if (titleData != null) {
                        titleValue = (String) titleData.getValue();
                    } else {
                        titleValue = null;
                    }
                } else {
                    titleValue = null;
                }
                // currencyTextVisible maps true to VISIBLE and false or null to GONE for
                // currencyText.
                long currencyTextDirty = dirtyFlags & 0x6000800L;
                if (currencyTextDirty != 0L) {
                    LiveData currencyTextVisibleData;
                    if (recipientSection != null) {
                        currencyTextVisibleData = recipientSection.currencyTextVisible;
                    } else {
                        currencyTextVisibleData = null;
                    }
                    updateLiveDataRegistration(11, currencyTextVisibleData);
                    boolean currencyTextVisible = ViewDataBinding.safeUnbox(
                            currencyTextVisibleData != null ? (Boolean) currencyTextVisibleData.getValue() : null);
                    if (currencyTextDirty != 0L) {
                        dirtyFlags |= currencyTextVisible ? 68719476736L : 34359738368L;
                    }
                    if (!currencyTextVisible) {
                        currencyTextVisibility = View.GONE;
                    } else {
                        currencyTextVisibility = View.VISIBLE;
                    }
                } else {
                    currencyTextVisibility = 0;
                }
                // titleVisible decides whether titleInput itself is shown; false or null gives
                // GONE.
                long titleVisibleDirty = dirtyFlags & 0x6001000L;
                if (titleVisibleDirty != 0L) {
                    LiveData titleVisibleData;
                    if (recipientSection != null) {
                        titleVisibleData = recipientSection.titleVisible;
                    } else {
                        titleVisibleData = null;
                    }
                    updateLiveDataRegistration(12, titleVisibleData);
                    boolean titleVisible = ViewDataBinding.safeUnbox(
                            titleVisibleData != null ? (Boolean) titleVisibleData.getValue() : null);
                    if (titleVisibleDirty != 0L) {
                        dirtyFlags |= titleVisible ? 1073741824L : 536870912L;
                    }
                    if (titleVisible) {
                        titleInputVisibility = View.VISIBLE;
                    } else {
                        titleInputVisibility = View.GONE;
                    }
                } else {
                    titleInputVisibility = 0;
                }
                // detailsVisible shows or hides detailsGroup as a whole; false or null gives GONE.
                long detailsVisibleDirty = dirtyFlags & 0x6002000L;
                if (detailsVisibleDirty != 0L) {
                    LiveData detailsVisibleData;
                    if (recipientSection != null) {
                        detailsVisibleData = recipientSection.detailsVisible;
                    } else {
                        detailsVisibleData = null;
                    }
                    updateLiveDataRegistration(13, detailsVisibleData);
                    boolean detailsVisible = ViewDataBinding.safeUnbox(
                            detailsVisibleData != null ? (Boolean) detailsVisibleData.getValue() : null);
                    if (detailsVisibleDirty != 0L) {
                        dirtyFlags |= detailsVisible ? 274877906944L : 137438953472L;
                    }
                    if (!detailsVisible) {
                        detailsGroupVisibility = View.GONE;
                    } else {
                        detailsGroupVisibility = View.VISIBLE;
                    }
                } else {
                    detailsGroupVisibility = 0;
                }
                // houseNumberError drives houseNoInput's error state with the boxed value and
                // summaryNote's visibility with the unboxed copy.
                long houseNoErrorDirty = dirtyFlags & 0x6004000L;
                if (houseNoErrorDirty != 0L) {
                    LiveData houseNoErrorData;
                    if (recipientSection != null) {
                        houseNoErrorData = recipientSection.houseNumberError;
                    } else {
                        houseNoErrorData = null;
                    }
                    updateLiveDataRegistration(14, houseNoErrorData);
                    if (houseNoErrorData != null) {
                        houseNoErrorValue = (Boolean) houseNoErrorData.getValue();
                    } else {
                        houseNoErrorValue = null;
                    }
                    boolean houseNoError = ViewDataBinding.safeUnbox(houseNoErrorValue);
                    dirtyFlags = houseNoErrorDirty != 0L
                            ? dirtyFlags | (houseNoError ? 268435456L : 134217728L) : dirtyFlags;
                    if (!houseNoError) {
                        summaryNoteVisibility = View.GONE;
                    } else {
                        summaryNoteVisibility = View.VISIBLE;
                    }
                } else {
                    houseNoErrorValue = null;
                    summaryNoteVisibility = 0;
                }
                // countryError drives countryInput's error state with the boxed value and
                // amountText's visibility with the unboxed copy. amountText's text is set
                // separately, from extendedMode.
                long countryErrorDirty = dirtyFlags & 0x6008000L;
                if (countryErrorDirty != 0L) {
                    LiveData countryErrorData;
                    if (recipientSection != null) {
                        countryErrorData = recipientSection.countryError;
                    } else {
                        countryErrorData = null;
                    }
                    updateLiveDataRegistration(15, countryErrorData);
                    if (countryErrorData != null) {
                        countryErrorValue = (Boolean) countryErrorData.getValue();
                    } else {
                        countryErrorValue = null;
                    }
                    boolean countryError = ViewDataBinding.safeUnbox(countryErrorValue);
                    dirtyFlags = countryErrorDirty != 0L
                            ? dirtyFlags | (countryError ? 70368744177664L : 35184372088832L) : dirtyFlags;
                    if (!countryError) {
                        amountTextVisibility = View.GONE;
                    } else {
                        amountTextVisibility = View.VISIBLE;
                    }
                } else {
                    countryErrorValue = null;
                    amountTextVisibility = 0;
                }
                // Reads recipientSection.lastName into lastNameInput's value.
                if ((dirtyFlags & 0x6010000L) != 0L) {
                    LiveData lastNameData;
                    if (recipientSection != null) {
                        lastNameData = recipientSection.lastName;
                    } else {
                        lastNameData = null;
                    }
                    updateLiveDataRegistration(16, lastNameData);
                    if (lastNameData != null) {
                        lastNameValue = (String) lastNameData.getValue();
                    } else {
                        lastNameValue = null;
                    }
                } else {
                    lastNameValue = null;
                }
                // Reads recipientSection.phone into phoneInput's value.
                if ((dirtyFlags & 0x6020000L) != 0L) {
                    LiveData phoneData;
                    if (recipientSection != null) {
                        phoneData = recipientSection.phone;
                    } else {
                        phoneData = null;
                    }
                    updateLiveDataRegistration(17, phoneData);
                    if (phoneData != null) {
                        phoneValue = (String) phoneData.getValue();
                    } else {
                        phoneValue = null;
                    }
                } else {
                    phoneValue = null;
                }
                // This branch computes every length text as well, because its mask 0x6400000
                // contains bits 25 and 26, which the fixed texts depend on. addressHelper serves
                // only as a presence check: when it is null, every length text is null.
                long extendedModeDirty = dirtyFlags & 0x6400000L;
                if (extendedModeDirty != 0L) {
                    RecipientSettings config;
                    LiveData extendedModeData;
                    if (recipientSection != null) {
                        config = recipientSection.addressHelper;
                        extendedModeData = recipientSection.extendedMode;
                    } else {
                        extendedModeData = null;
                        config = null;
                    }
                    updateLiveDataRegistration(22, extendedModeData);
                    // The five fixed texts take no input that changes between view-model updates,
                    // so they are rebuilt only on bit 25 or 26 and not when extendedMode alone
                    // changes. With arguments 1 and 35, each "%s" in the format is filled with "1"
                    // and then "35".
                    if ((dirtyFlags & 0x6000000L) != 0L && config != null) {
                        // The length format resource uses "@" where a "%s" conversion is expected
                        Context context = getRoot().getContext();
                        // All texts use the same format resource, with these argument pairs:
                        // summaryNote (1, 35), reasonText (1, 35), currencyText (0, 35),
                        // shortLengthText (1, 16) for both captionText and dateText, and
                        // optionalLongLengthText (0, 70) for both summaryTitle and summaryValue.
                        int lengthRangeFormat = StringIds2.lengthRangeFormat;
                        summaryNoteLengthText = String.format(context.getString(lengthRangeFormat).replace("@", "s"),
                                Integer.valueOf(1), Integer.valueOf(35));
                        reasonLengthText = String.format(
                                getRoot().getContext().getString(lengthRangeFormat).replace("@", "s"),
                                Integer.valueOf(1), Integer.valueOf(35));
                        currencyLengthText = String.format(
                                getRoot().getContext().getString(lengthRangeFormat).replace("@", "s"),
                                Integer.valueOf(0), Integer.valueOf(35));
                        shortLengthText = String.format(
                                getRoot().getContext().getString(lengthRangeFormat).replace("@", "s"),
                                Integer.valueOf(1), Integer.valueOf(16));
                        optionalLongLengthText = String.format(
                                getRoot().getContext().getString(lengthRangeFormat).replace("@", "s"),
                                Integer.valueOf(0), Integer.valueOf(70));
                    } else {
                        optionalLongLengthText = null;
                        summaryNoteLengthText = null;
                        shortLengthText = null;
                        reasonLengthText = null;
                        currencyLengthText = null;
                    }
                    // A null extendedMode reads as false, which leaves summaryGroup hidden and
                    // footerGroup shown.
                    boolean extendedMode = ViewDataBinding.safeUnbox(
                            extendedModeData != null ? (Boolean) extendedModeData.getValue() : null);
                    if (extendedModeDirty != 0L) {
                        dirtyFlags |= extendedMode ? 4294967296L : 2147483648L;
                    }
                    // These two texts depend on extendedMode, so they are rebuilt whenever slot 22
                    // changes. Example for summaryHint: extended true formats (1, 70), while false
                    // or null formats (1, 35).
                    if (config != null) {
                        Context context = getRoot().getContext();
                        int lengthRangeFormat = StringIds2.lengthRangeFormat;
                        String amountFormat = context.getString(lengthRangeFormat).replace("@", "s");
                        amountLengthText = extendedMode
                                ? String.format(amountFormat, Integer.valueOf(1), Integer.valueOf(35))
                                : String.format(amountFormat, Integer.valueOf(1), Integer.valueOf(35));
                        String summaryHintFormat = getRoot().getContext().getString(lengthRangeFormat).replace("@", "s");
                        summaryHintLengthText = extendedMode
                                ? String.format(summaryHintFormat, Integer.valueOf(1), Integer.valueOf(70))
                                : String.format(summaryHintFormat, Integer.valueOf(1), Integer.valueOf(35));
                    } else {
                        amountLengthText = null;
                        summaryHintLengthText = null;
                    }
                    // summaryGroup and footerGroup are always opposite: extended mode shows the
                    // summary and hides the footer.
                    summaryGroupVisibility = extendedMode ? View.VISIBLE : View.GONE;
                    dirtyFlags = (dirtyFlags & 0x6400000L) != 0L
                            ? dirtyFlags | (!extendedMode ? 17179869184L : 8589934592L) : dirtyFlags;
                    if (!extendedMode) {
                        footerGroupVisibility = View.VISIBLE;
                    } else {
                        footerGroupVisibility = View.GONE;
                    }
                } else {
                    // Placeholders for when neither extendedMode nor bits 25 and 26 are dirty; the
                    // write block for these values tests the same mask and is skipped.
                    summaryGroupVisibility = 0;
                    amountLengthText = null;
                    summaryHintLengthText = null;
                    summaryNoteLengthText = null;
                    optionalLongLengthText = null;
                    shortLengthText = null;
                    reasonLengthText = null;
                    currencyLengthText = null;
                    footerGroupVisibility = 0;
                }
                // Reads recipientSection.street into streetInput's value.
                if ((dirtyFlags & 0x6040000L) != 0L) {
                    LiveData streetData;
                    if (recipientSection != null) {
                        streetData = recipientSection.street;
                    } else {
                        streetData = null;
                    }
                    updateLiveDataRegistration(18, streetData);
                    if (streetData != null) {
                        streetValue = (String) streetData.getValue();
                    } else {
                        streetValue = null;
                    }
                } else {
                    streetValue = null;
                }
                // noteError drives noteInput's error state with the boxed value and reasonText's
                // visibility with the unboxed copy.
                long noteErrorDirty = dirtyFlags & 0x6080000L;
                if (noteErrorDirty != 0L) {
                    LiveData noteErrorData;
                    if (recipientSection != null) {
                        noteErrorData = recipientSection.noteError;
                    } else {
                        noteErrorData = null;
                    }
                    updateLiveDataRegistration(19, noteErrorData);
                    if (noteErrorData != null) {
                        noteErrorValue = (Boolean) noteErrorData.getValue();
                    } else {
                        noteErrorValue = null;
                    }
                    boolean noteError = ViewDataBinding.safeUnbox(noteErrorValue);
                    if (noteErrorDirty != 0L) {
                        dirtyFlags |= noteError ? 1125899906842624L : 562949953421312L;
                    }
                    if (noteError) {
                        reasonTextVisibility = View.VISIBLE;
                    } else {
                        reasonTextVisibility = View.GONE;
                    }
                } else {
                    reasonTextVisibility = 0;
                    noteErrorValue = null;
                }
                // Reads recipientSection.country into countryInput's value.
                if ((dirtyFlags & 0x6100000L) != 0L) {
                    LiveData countryData;
                    if (recipientSection != null) {
                        countryData = recipientSection.country;
                    } else {
                        countryData = null;
                    }
                    updateLiveDataRegistration(20, countryData);
                    if (countryData != null) {
                        countryValue = (String) countryData.getValue();
                    } else {
                        countryValue = null;
                    }
                } else {
                    countryValue = null;
                }
                // Reads recipientSection.postalCode into zipInput's value.
                if ((dirtyFlags & 0x6200000L) != 0L) {
                    LiveData zipData;
                    if (recipientSection != null) {
                        zipData = recipientSection.postalCode;
                    } else {
                        zipData = null;
                    }
                    updateLiveDataRegistration(21, zipData);
                    if (zipData != null) {
                        zipValue = (String) zipData.getValue();
                    } else {
                        zipValue = null;
                    }
                } else {
                    zipValue = null;
                }
                // captionTextVisible maps true to VISIBLE and false or null to GONE for
                // captionText.
                long captionTextDirty = dirtyFlags & 0x6800000L;
                if (captionTextDirty != 0L) {
                    LiveData captionTextVisibleData;
                    if (recipientSection != null) {
                        captionTextVisibleData = recipientSection.captionTextVisible;
                    } else {
                        captionTextVisibleData = null;
                    }
                    updateLiveDataRegistration(23, captionTextVisibleData);
                    boolean captionTextVisible = ViewDataBinding.safeUnbox(
                            captionTextVisibleData != null ? (Boolean) captionTextVisibleData.getValue() : null);
                    if (captionTextDirty != 0L) {
                        dirtyFlags |= captionTextVisible ? 4398046511104L : 2199023255552L;
                    }
                    if (!captionTextVisible) {
                        captionTextVisibility = View.GONE;
                    } else {
                        captionTextVisibility = View.VISIBLE;
                    }
                } else {
                    captionTextVisibility = 0;
                }
            } else {
                // Reached when only slot 24 is dirty. Every recipientSection local gets a
                // placeholder, and none of them is written, because their masks exclude bit 24.
                emailTitleRes = 0;
                summaryHintVisibility = 0;
                dateTextVisibility = 0;
                summaryTitleVisibility = 0;
                captionTextVisibility = 0;
                summaryGroupVisibility = 0;
                currencyTextVisibility = 0;
                titleInputVisibility = 0;
                detailsGroupVisibility = 0;
                summaryNoteVisibility = 0;
                amountTextVisibility = 0;
                footerGroupVisibility = 0;
                summaryValueVisibility = 0;
                reasonTextVisibility = 0;
                amountLengthText = null;
                summaryHintLengthText = null;
                emailValue = null;
                emailErrorValue = null;
                cityValue = null;
                noteValue = null;
                phoneErrorValue = null;
                firstNameValue = null;
                houseNoValue = null;
                titleValue = null;
                houseNoErrorValue = null;
                countryErrorValue = null;
                streetValue = null;
                lastNameValue = null;
                phoneValue = null;
                summaryNoteLengthText = null;
                optionalLongLengthText = null;
                noteErrorValue = null;
                shortLengthText = null;
                reasonLengthText = null;
                currencyLengthText = null;
                countryValue = null;
                zipValue = null;
            }
            // 0x7000000 is slot 24 plus bits 25 and 26. inputsEnabled is read from the view model
            // itself, and a null view model, LiveData or value reads as false, which disables the
            // inputs.
            if ((dirtyFlags & 0x7000000L) != 0L) {
                LiveData inputsEnabledData;
                if (viewModel != null) {
                    inputsEnabledData = viewModel.inputsEnabled;
                } else {
                    inputsEnabledData = null;
                }
                updateLiveDataRegistration(24, inputsEnabledData);
                inputsEnabled = ViewDataBinding.safeUnbox(
                        inputsEnabledData != null ? (Boolean) inputsEnabledData.getValue() : null);
            } else {
                inputsEnabled = false;
            }
        } else {
            // Nothing is dirty: placeholders only, and every write block below is skipped.
            summaryTitleVisibility = 0;
            inputsEnabled = false;
            titleInputVisibility = 0;
            summaryNoteVisibility = 0;
            amountTextVisibility = 0;
            captionTextVisibility = 0;
            summaryValueVisibility = 0;
            allCapsSubtitles = false;
            footerGroupVisibility = 0;
            summaryGroupVisibility = 0;
            detailsGroupVisibility = 0;
            reasonTextVisibility = 0;
            emailTitleRes = 0;
            summaryHintVisibility = 0;
            dateTextVisibility = 0;
            currencyTextVisibility = 0;
            firstNameValue = null;
            titleValue = null;
            countryErrorValue = null;
            countryValue = null;
            cityValue = null;
            zipValue = null;
            houseNoValue = null;
            houseNoErrorValue = null;
            phoneErrorValue = null;
            streetValue = null;
            lastNameValue = null;
            phoneValue = null;
            emailErrorValue = null;
            emailValue = null;
            noteErrorValue = null;
            noteValue = null;
            summaryHintLengthText = null;
            amountLengthText = null;
            optionalLongLengthText = null;
            summaryNoteLengthText = null;
            shortLengthText = null;
            currencyLengthText = null;
            reasonLengthText = null;
        }
        // Write phase. Each block repeats the mask used to compute its values, so a view is
        // touched only when its source may have changed.
        if ((dirtyFlags & 0x6001000L) != 0L) {
            titleInput.setVisibility(titleInputVisibility);
        }
        // Only bit 26 opens this block, so labels and inverse listeners are attached on
        // invalidateAll (including the constructor's call) and not on setViewModel. The listeners
        // need no re-attachment after a view-model swap because they read mViewModel each time
        // they fire. firstNameInput and lastNameInput share the label recipientNameLabel.
        // emailInput gets no label here; its title comes from emailTitleRes.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            ViewBindingAdapters.setRecipientTitle(titleInput,
                    titleInput.getResources().getString(StringIds2.recipientTitleLabel));
            ViewBindingAdapters.bindValueListener(titleInput, titleInputValueListener);
            Resources resources = firstNameInput.getResources();
            int nameLabel = StringIds2.recipientNameLabel;
            ViewBindingAdapters.setRecipientTitle(firstNameInput, resources.getString(nameLabel));
            ViewBindingAdapters.bindValueListener(firstNameInput, firstNameInputValueListener);
            ViewBindingAdapters.setRecipientTitle(lastNameInput, lastNameInput.getResources().getString(nameLabel));
            ViewBindingAdapters.bindValueListener(lastNameInput, lastNameInputValueListener);
            ViewBindingAdapters.setRecipientTitle(streetInput,
                    streetInput.getResources().getString(StringIds2.recipientStreetLabel));
            ViewBindingAdapters.bindValueListener(streetInput, streetInputValueListener);
            ViewBindingAdapters.setRecipientTitle(houseNoInput,
                    houseNoInput.getResources().getString(StringIds2.recipientHouseNumberLabel));
            ViewBindingAdapters.bindValueListener(houseNoInput, houseNoInputValueListener);
            ViewBindingAdapters.setRecipientTitle(zipInput,
                    zipInput.getResources().getString(StringIds2.recipientZipLabel));
            ViewBindingAdapters.bindValueListener(zipInput, zipInputValueListener);
            ViewBindingAdapters.setRecipientTitle(cityInput,
                    cityInput.getResources().getString(StringIds2.recipientCityLabel));
            ViewBindingAdapters.bindValueListener(cityInput, cityInputValueListener);
            ViewBindingAdapters.setRecipientTitle(countryInput,
                    countryInput.getResources().getString(StringIds2.countryLabel));
            ViewBindingAdapters.bindValueListener(countryInput, countryInputValueListener);
            ViewBindingAdapters.setRecipientTitle(phoneInput,
                    phoneInput.getResources().getString(StringIds2.recipientPhoneLabel));
            ViewBindingAdapters.bindValueListener(phoneInput, phoneInputValueListener);
            ViewBindingAdapters.bindValueListener(emailInput, emailInputValueListener);
            ViewBindingAdapters.setRecipientTitle(noteInput,
                    noteInput.getResources().getString(StringIds2.recipientNoteLabel));
            ViewBindingAdapters.bindValueListener(noteInput, noteInputValueListener);
        }
        // Pushes the title string, possibly null, into titleInput.
        if ((dirtyFlags & 0x6000400L) != 0L) {
            ViewBindingAdapters.setRecipientValue(titleInput, titleValue);
        }
        // One Boolean sets the enabled state of each input listed. It is applied on a slot 24
        // change, a view-model change or a full invalidate.
        if ((dirtyFlags & 0x7000000L) != 0L) {
            firstNameInput.setEnabled(inputsEnabled);
            lastNameInput.setEnabled(inputsEnabled);
            streetInput.setEnabled(inputsEnabled);
            houseNoInput.setEnabled(inputsEnabled);
            zipInput.setEnabled(inputsEnabled);
            cityInput.setEnabled(inputsEnabled);
            countryInput.setEnabled(inputsEnabled);
            phoneInput.setEnabled(inputsEnabled);
            emailInput.setEnabled(inputsEnabled);
            noteInput.setEnabled(inputsEnabled);
        }
        if ((dirtyFlags & 0x6000100L) != 0L) {
            ViewBindingAdapters.setRecipientValue(firstNameInput, firstNameValue);
        }
        if ((dirtyFlags & 0x6010000L) != 0L) {
            ViewBindingAdapters.setRecipientValue(lastNameInput, lastNameValue);
        }
        if ((dirtyFlags & 0x6040000L) != 0L) {
            ViewBindingAdapters.setRecipientValue(streetInput, streetValue);
        }
        // houseNoInput's error state and summaryNote's visibility share a block because both come
        // from houseNumberError.
        if ((dirtyFlags & 0x6004000L) != 0L) {
            ViewBindingAdapters.setErrorEnabled(houseNoInput, houseNoErrorValue);
            summaryNote.setVisibility(summaryNoteVisibility);
        }
        if ((dirtyFlags & 0x6000200L) != 0L) {
            ViewBindingAdapters.setRecipientValue(houseNoInput, houseNoValue);
        }
        if ((dirtyFlags & 0x6200000L) != 0L) {
            ViewBindingAdapters.setRecipientValue(zipInput, zipValue);
        }
        if ((dirtyFlags & 0x6000008L) != 0L) {
            ViewBindingAdapters.setRecipientValue(cityInput, cityValue);
        }
        // countryInput's error state and amountText's visibility share a block because both come
        // from countryError.
        if ((dirtyFlags & 0x6008000L) != 0L) {
            ViewBindingAdapters.setErrorEnabled(countryInput, countryErrorValue);
            amountText.setVisibility(amountTextVisibility);
        }
        if ((dirtyFlags & 0x6100000L) != 0L) {
            ViewBindingAdapters.setRecipientValue(countryInput, countryValue);
        }
        // phoneInput's error state and dateText's visibility both come from phoneError. dateText's
        // text is written separately, from the fixed length texts.
        if ((dirtyFlags & 0x6000020L) != 0L) {
            ViewBindingAdapters.setErrorEnabled(phoneInput, phoneErrorValue);
            dateText.setVisibility(dateTextVisibility);
        }
        if ((dirtyFlags & 0x6020000L) != 0L) {
            ViewBindingAdapters.setRecipientValue(phoneInput, phoneValue);
        }
        // emailInput's error state and summaryHint's visibility both come from emailError.
        // summaryHint's text is written in the extendedMode block.
        if ((dirtyFlags & 0x6000002L) != 0L) {
            ViewBindingAdapters.setErrorEnabled(emailInput, emailErrorValue);
            summaryHint.setVisibility(summaryHintVisibility);
        }
        // setTitle receives the integer from emailTitleRes, or 0 when that LiveData or its value
        // is null.
        if ((dirtyFlags & 0x6000001L) != 0L) {
            emailInput.setTitle(emailTitleRes);
        }
        if ((dirtyFlags & 0x6000040L) != 0L) {
            ViewBindingAdapters.setRecipientValue(emailInput, emailValue);
        }
        // noteInput's error state and reasonText's visibility both come from noteError.
        if ((dirtyFlags & 0x6080000L) != 0L) {
            ViewBindingAdapters.setErrorEnabled(noteInput, noteErrorValue);
            reasonText.setVisibility(reasonTextVisibility);
        }
        if ((dirtyFlags & 0x6000010L) != 0L) {
            ViewBindingAdapters.setRecipientValue(noteInput, noteValue);
        }
        if ((dirtyFlags & 0x6002000L) != 0L) {
            detailsGroup.setVisibility(detailsGroupVisibility);
        }
        // Applies everything that depends on extendedMode: the two group visibilities and the
        // summaryHint and amountText texts. These texts are null when addressHelper was null.
        if ((dirtyFlags & 0x6400000L) != 0L) {
            summaryGroup.setVisibility(summaryGroupVisibility);
            TextViewBindingAdapter.setText(summaryHint, summaryHintLengthText);
            TextViewBindingAdapter.setText(amountText, amountLengthText);
            footerGroup.setVisibility(footerGroupVisibility);
        }
        // Applies the fixed length texts and the all-caps setting, which change only on bit 25 or
        // 26. Some of these views have their visibility driven elsewhere: summaryNote by
        // houseNumberError and dateText by phoneError.
        if ((dirtyFlags & 0x6000000L) != 0L) {
            TextViewBindingAdapter.setText(summaryTitle, optionalLongLengthText);
            TextViewBindingAdapter.setText(summaryValue, optionalLongLengthText);
            TextViewBindingAdapter.setText(summaryNote, summaryNoteLengthText);
            TextViewBindingAdapter.setText(captionText, shortLengthText);
            TextViewBindingAdapter.setText(currencyText, currencyLengthText);
            TextViewBindingAdapter.setText(dateText, shortLengthText);
            TextViewBindingAdapter.setText(reasonText, reasonLengthText);
            // TextView.setAllCaps exists from API level 14 on, so older builds skip the call.
            if (ViewDataBinding.getBuildSdkInt() >= 14) {
                statusText.setAllCaps(allCapsSubtitles);
            }
        }
        // summaryTitle's visibility is written separately from its text, which came from the
        // fixed-text block above.
        if ((dirtyFlags & 0x6000080L) != 0L) {
            summaryTitle.setVisibility(summaryTitleVisibility);
        }
        // summaryValue's visibility follows summaryValueVisible at slot 2.
        if ((dirtyFlags & 0x6000004L) != 0L) {
            summaryValue.setVisibility(summaryValueVisibility);
        }
        // captionText's visibility follows captionTextVisible at slot 23, while its text is the
        // shared shortLengthText.
        if ((dirtyFlags & 0x6800000L) != 0L) {
            captionText.setVisibility(captionTextVisibility);
        }
        // currencyText's visibility follows currencyTextVisible at slot 11, the last write of the
        // pass.
        if ((dirtyFlags & 0x6000800L) != 0L) {
            currencyText.setVisibility(currencyTextVisibility);
        }
    }

}
