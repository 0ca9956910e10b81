package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.BindingVariables;
import app.resources.ViewIds;

import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.recipient.RecipientInputView;

import payment.recipient.form.PaymentSysaLioViewModel;

import app.R;

/**
 * Binding of the bank section of the recipient form (view_payment_bank_section). The layout has no
 * binding expressions: the section view fills its views from the form view model, which this
 * binding only holds. The root is the container; the included info layout (view_save_arrow) is a
 * child binding.
 */
public class SysaLioBinding2 extends RecipientTorsaLiaBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        sIncludes.setIncludes(0, new String[]{"view_save_arrow"}, new int[]{1}, new int[]{R.layout.view_save_arrow});
    }

    public static final SparseIntArray sViewsWithIds;
    static {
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

    public long mDirtyFlags = -1L;

    public SysaLioBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    public SysaLioBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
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
        setContainedBinding(this.includedLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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
        return includedLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BindingVariables.viewModel == variableId) {
            setViewModel((PaymentSysaLioViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PaymentSysaLioViewModel viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(BindingVariables.viewModel);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedLayout);
    }
}
