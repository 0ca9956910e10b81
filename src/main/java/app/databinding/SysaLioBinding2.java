/*
 * Binds the bank section of the recipient form to the TorsaLiaViewModel held in
 * viewModel.torsaLia. executeBindings reads seventeen LiveData slots through value, which both
 * registers an observer for a slot and returns its value, and then writes every view from those
 * values. A change in any slot sets its dirty bit through onFieldChange and schedules another
 * pass. Typed bank details and the checkbox go back through write into the same slots, so a user
 * edit comes back as a slot change and rebinds the section. The included save arrow is rebound at
 * the end of each pass and is invalidated together with the section.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.payments.bank.TorsaLiaViewModel;
import binding.text.SecureEditTextBindings;

import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.ViewBindingAdapters;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.bank.TorsaLiaState;

import app.resources.BindingVariables;
import app.resources.ViewIds;

import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.recipient.RecipientInputView;

import payment.recipient.form.PaymentSysaLioViewModel;

import app.R;

/**
 * Binding of the bank section of the recipient form (view_payment_bank_section) to
 * viewModel.torsaLia: the section shows unless hidden (or while its address toggle is offered), the
 * bank number while it may be given, its error, the bank's address as text or as inputs, and the
 * address toggle. Bank number, name, address and city are two-way, the toggle writes
 * showAddressToggle. Local field N (the LiveData slots of executeBindings) sets bit 1<<N, a new
 * view model 0x20000, a full invalidation 0x40000; every pass writes all views.
 */
public class SysaLioBinding2 extends RecipientTorsaLiaBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Sized to the 35 bindings; only index 0, the root, includes a layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        // The save arrow is included under the root and lands in bindings slot 1, which the
        // constructor passes on as the included binding.
        sIncludes.setIncludes(0, new String[]{"view_save_arrow"}, new int[]{1}, new int[]{R.layout.view_save_arrow});
    }

    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to bindings slots 2 to 34; slots 0 and 1 are the root and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.bank_section_label_barrier, 2);
        sViewsWithIds.put(ViewIds.bank_section_bank_group, 3);
        sViewsWithIds.put(ViewIds.bank_section_account_group, 4);
        sViewsWithIds.put(ViewIds.bank_section_iban_group, 5);
        sViewsWithIds.put(ViewIds.bank_section_swift_group, 6);
        sViewsWithIds.put(ViewIds.bank_section_title_text, 7);
        sViewsWithIds.put(ViewIds.bank_section_name_input, 8);
        sViewsWithIds.put(ViewIds.bank_section_address_input, 9);
        sViewsWithIds.put(ViewIds.bank_section_city_input, 10);
        sViewsWithIds.put(ViewIds.bank_section_country_input, 11);
        sViewsWithIds.put(ViewIds.bank_section_account_input, 12);
        sViewsWithIds.put(ViewIds.bank_section_iban_input, 13);
        sViewsWithIds.put(ViewIds.bank_section_bic_input, 14);
        sViewsWithIds.put(ViewIds.bank_section_secure_input, 15);
        sViewsWithIds.put(ViewIds.bank_section_reference_input, 16);
        sViewsWithIds.put(ViewIds.bank_section_save_check_box, 17);
        sViewsWithIds.put(ViewIds.bank_section_optional_group, 18);
        sViewsWithIds.put(ViewIds.bank_section_start_guideline, 19);
        sViewsWithIds.put(ViewIds.bank_section_end_guideline, 20);
        sViewsWithIds.put(ViewIds.bank_section_divider, 21);
        sViewsWithIds.put(ViewIds.bank_section_separator, 22);
        sViewsWithIds.put(ViewIds.bank_section_bank_name_label, 23);
        sViewsWithIds.put(ViewIds.bank_section_bank_code_label, 24);
        sViewsWithIds.put(ViewIds.bank_section_bic_label, 25);
        sViewsWithIds.put(ViewIds.bank_section_iban_label, 26);
        sViewsWithIds.put(ViewIds.bank_section_account_label, 27);
        sViewsWithIds.put(ViewIds.bank_section_name_label, 28);
        sViewsWithIds.put(ViewIds.bank_section_address_label, 29);
        sViewsWithIds.put(ViewIds.bank_section_city_label, 30);
        sViewsWithIds.put(ViewIds.bank_section_country_label, 31);
        sViewsWithIds.put(ViewIds.bank_section_reference_label, 32);
        sViewsWithIds.put(ViewIds.bank_section_amount_label, 33);
        sViewsWithIds.put(ViewIds.bank_section_note_label, 34);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x40000.
     */
    public long mDirtyFlags = -1L;

    /** Writes the typed bank number back to torsaLia.bankCode; the inputs below do the same for theirs. */
    public final InverseBindingListener bankCodeListener = () -> write(4, String.valueOf(secureInput.getText()));
    /**
     * The ids passed to write must match the slot order in slot: 10 is bankName, 11 is bankAddress
     * and 12 is city.
     */
    public final InverseBindingListener nameListener = () -> write(10, nameInput.getValueText());
    public final InverseBindingListener addressListener = () -> write(11, addressInput.getValueText());
    public final InverseBindingListener cityListener = () -> write(12, cityInput.getValueText());

    public SysaLioBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    public SysaLioBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 17 local fields, one per LiveData in slot, so registration id N is slot N. The
        // views follow the order the base constructor expects, with the include (bindings[1])
        // placed after the guidelines.
        super(bindingComponent, root, 17
            , (LinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.Barrier) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (TextView) bindings[7]
            , (RecipientInputView) bindings[8]
            , (RecipientInputView) bindings[9]
            , (RecipientInputView) bindings[10]
            , (RecipientInputView) bindings[11]
            , (RecipientInputView) bindings[12]
            , (RecipientInputView) bindings[13]
            , (RecipientInputView) bindings[14]
            , (com.albedor.android.mbanking.base.views.SecureEditText) bindings[15]
            , (RecipientInputView) bindings[16]
            , (CheckBox) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (SingleViewBinding) bindings[1]
            , (View) bindings[21]
            , (View) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (TextView) bindings[29]
            , (TextView) bindings[30]
            , (TextView) bindings[31]
            , (TextView) bindings[32]
            , (TextView) bindings[33]
            , (TextView) bindings[34]
            );
        this.container.setTag(null);
        // Registers the included save arrow as a child of this binding.
        setContainedBinding(this.includedLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than or-ed, since the full-invalidation bit makes the
            // pass rewrite everything anyway.
            mDirtyFlags = 0x40000L;
        }
        // The include is invalidated together with the section so both redraw together.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because executeBindings runs it.
        return includedLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BindingVariables.viewModel == variableId) {
            // Only viewModel is accepted, and the value must be a PaymentSysaLioViewModel or null,
            // or the cast throws.
            setViewModel((PaymentSysaLioViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PaymentSysaLioViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 17 (0x20000) sits just above the slot bits 0 to 16, and 0x40000 sits above it;
            // adding a slot would require moving both.
            mDirtyFlags |= 0x20000L;
        }
        // Lets anything observing this binding see the new view model.
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot N sets bit 1<<N, so a change to bankCode, slot 4, sets 0x10. Returning true
            // asks for a rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    /** The LiveData of slot N of the section's view model, null without one. */
    private LiveData<?> slot(TorsaLiaViewModel bank, int localFieldId) {
        if (bank == null) {
            return null;
        }
        // The order of this array defines the slot ids used by value, write and the checkbox
        // listener. The array is rebuilt on each call from the bank section passed in.
        LiveData<?>[] slots = {bank.sectionState, bank.headerText, bank.bicFieldEnabled, bank.torsaLiaEnabled,
                bank.bankCode, bank.bicInvalid, bank.bicErrorMessage, bank.addressUneditable, bank.nonEditableAddress,
                bank.addressEditable, bank.bankName, bank.bankAddress, bank.city, bank.countryName, bank.showCheckbox,
                bank.addressToggleVisible, bank.showAddressToggle};
        // Only ids 0 to 16 are valid; any other id throws ArrayIndexOutOfBoundsException.
        return slots[localFieldId];
    }

    /** Observes slot N and reads its value. */
    private Object value(TorsaLiaViewModel bank, int localFieldId) {
        LiveData<?> data = slot(bank, localFieldId);
        // A null LiveData removes that slot's registration, so a view model without a bank section
        // stops the observing of the old one.
        updateLiveDataRegistration(localFieldId, data);
        return data != null ? data.getValue() : null;
    }

    @SuppressWarnings("unchecked")
    private void write(int localFieldId, Object value) {
        PaymentSysaLioViewModel viewModel = mViewModel;
        // Without a view model or bank section the edit is dropped. The slot must be a
        // MutableLiveData, or the cast fails.
        LiveData<?> data = slot(viewModel != null ? viewModel.torsaLia : null, localFieldId);
        if (data != null) {
            ((MutableLiveData<Object>) data).setValue(value);
        }
    }

    private static boolean on(Object flag) {
        // Null and non-Boolean values count as false.
        return Boolean.TRUE.equals(flag);
    }

    private static String text(Object value) {
        // Null becomes an empty string, so the views show "" rather than "null".
        return value != null ? value.toString() : "";
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentSysaLioViewModel viewModel = mViewModel;
        TorsaLiaViewModel bank = viewModel != null ? viewModel.torsaLia : null;
        // Only a full invalidation attaches the listeners and sets the input titles. A view model
        // change alone (0x20000) leaves them in place, which still works because the listeners
        // read mViewModel at the moment they fire.
        if ((dirtyFlags & 0x40000L) != 0) {
            SecureEditTextBindings.bindInverseListener(secureInput, bankCodeListener);
            ViewBindingAdapters.bindValueListener(nameInput, nameListener);
            ViewBindingAdapters.bindValueListener(addressInput, addressListener);
            ViewBindingAdapters.bindValueListener(cityInput, cityListener);
            saveCheckBox.setOnCheckedChangeListener((button, checked) -> {
                LiveData<?> toggle = slot(mViewModel != null ? mViewModel.torsaLia : null, 16);
                // Writes only when the box differs from slot 16, so setChecked in executeBindings,
                // which fires this listener, does not write the same value back.
                if (toggle != null && checked != on(toggle.getValue())) {
                    write(16, checked);
                }
            });
            nameInput.setTitle(R.string.bankNameTitle);
            addressInput.setTitle(R.string.bank_address_title);
            cityInput.setTitle(R.string.bankCityTitle);
            countryInput.setTitle(R.string.countryLabel);
        }
        // Any dirty bit reruns the whole block, so every slot is re-read and re-registered even
        // when only one has changed.
        if (dirtyFlags != 0) {
            // Slot 14 is showCheckbox and slot 15 is addressToggleVisible; either one being true
            // offers the toggle.
            boolean toggleOffered = on(value(bank, 14)) || on(value(bank, 15));
            Object state = value(bank, 0);
            // For example, state HIDDEN with showCheckbox true still shows the section, while a
            // null bank section always hides it.
            container.setVisibility(bank != null && (state != TorsaLiaState.HIDDEN || toggleOffered) ? View.VISIBLE : View.GONE);
            Object header = value(bank, 1);
            // Only a resource id is applied; any other header value leaves the previous title in
            // place.
            if (header instanceof Integer) {
                titleText.setText((Integer) header);
            }
            // Slot 2 shows or hides the bank code label and its input together.
            ViewBindingAdapters.setViewVisible(bankCodeLabel, on(value(bank, 2)));
            ViewBindingAdapters.setViewVisible(secureInput, on(value(bank, 2)));
            secureInput.setEnabled(on(value(bank, 3)));
            // Slot 4 holds the bank code that bankCodeListener writes back, and this helper sets
            // it in place of a plain setText.
            SecureEditTextBindings.setTextIfChanged(secureInput, text(value(bank, 4)));
            Object error = value(bank, 6);
            // For example, bicInvalid true with a null message keeps bicLabel hidden and leaves
            // its text unchanged.
            ViewBindingAdapters.setViewVisible(bicLabel, on(value(bank, 5)) && error instanceof Integer);
            if (error instanceof Integer) {
                bicLabel.setText((Integer) error);
            }
            // Slots 7 and 8 show the address as a single read-only text in bankNameLabel.
            ViewBindingAdapters.setViewVisible(bankNameLabel, on(value(bank, 7)));
            bankNameLabel.setText(text(value(bank, 8)));
            // Slot 9 shows or hides all four address inputs as a group.
            boolean editable = on(value(bank, 9));
            for (RecipientInputView input : new RecipientInputView[]{nameInput, addressInput, cityInput, countryInput}) {
                ViewBindingAdapters.setViewVisible(input, editable);
            }
            ViewBindingAdapters.setRecipientValue(nameInput, text(value(bank, 10)));
            ViewBindingAdapters.setRecipientValue(addressInput, text(value(bank, 11)));
            ViewBindingAdapters.setRecipientValue(cityInput, text(value(bank, 12)));
            ViewBindingAdapters.setRecipientValue(countryInput, text(value(bank, 13)));
            // The checkbox is shown under the same condition that can keep an otherwise hidden
            // section visible.
            ViewBindingAdapters.setViewVisible(saveCheckBox, toggleOffered);
            saveCheckBox.setChecked(on(value(bank, 16)));
        }
        // Runs the include's pending bindings after this section's, on every pass.
        executeBindingsOn(includedLayout);
    }
}
