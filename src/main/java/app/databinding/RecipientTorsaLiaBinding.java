/*
 * Holds typed references to the views of the recipient form's bank section, with two bindable
 * variables: a TorsaLiaState and a PaymentSysaLioViewModel. A concrete subclass casts its binding
 * slots and passes them in parameter order to the constructor, which assigns each to the
 * same-named final field. The view model is written through the abstract setViewModel and read
 * back through getViewModel, and the class itself computes nothing from either variable.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.bank.TorsaLiaState;
import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.recipient.RecipientInputView;
import payment.recipient.form.PaymentSysaLioViewModel;

public abstract class RecipientTorsaLiaBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    /**
     * A ConstraintLayout Barrier moves to the far edge of the largest of the views it references,
     * so anything constrained to labelBarrier follows whichever of them is widest.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier labelBarrier;

    /**
     * Each Group applies visibility changes to all the views it references, so one call on
     * bankGroup, accountGroup, ibanGroup, swiftGroup or optionalGroup shows or hides a whole
     * block.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group bankGroup;

    @NonNull
    public final androidx.constraintlayout.widget.Group accountGroup;

    @NonNull
    public final androidx.constraintlayout.widget.Group ibanGroup;

    @NonNull
    public final androidx.constraintlayout.widget.Group swiftGroup;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecipientInputView nameInput;

    @NonNull
    public final RecipientInputView addressInput;

    @NonNull
    public final RecipientInputView cityInput;

    @NonNull
    public final RecipientInputView countryInput;

    @NonNull
    public final RecipientInputView accountInput;

    @NonNull
    public final RecipientInputView ibanInput;

    @NonNull
    public final RecipientInputView bicInput;

    /**
     * secureInput is typed as SecureEditText, unlike the RecipientInputView inputs around it.
     */
    @NonNull
    public final com.albedor.android.mbanking.base.views.SecureEditText secureInput;

    @NonNull
    public final RecipientInputView referenceInput;

    @NonNull
    public final CheckBox saveCheckBox;

    @NonNull
    public final androidx.constraintlayout.widget.Group optionalGroup;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline startGuideline;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline endGuideline;

    @Nullable
    public final SingleViewBinding includedLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView bankNameLabel;

    @NonNull
    public final TextView bankCodeLabel;

    @NonNull
    public final TextView bicLabel;

    @NonNull
    public final TextView ibanLabel;

    @NonNull
    public final TextView accountLabel;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final TextView addressLabel;

    @NonNull
    public final TextView cityLabel;

    @NonNull
    public final TextView countryLabel;

    @NonNull
    public final TextView referenceLabel;

    @NonNull
    public final TextView amountLabel;

    @NonNull
    public final TextView noteLabel;

    /**
     * Both variables start null, and only the view model has a setter and getter declared here.
     */
    @Bindable
    public TorsaLiaState mTorsaLiaState;

    @Bindable
    public PaymentSysaLioViewModel mViewModel;

    /**
     * Parameters map one to one onto the fields of the same name, so a subclass must pass its
     * slots in exactly this order. A swap between two arguments of the same type, such as two
     * TextView labels, would not be caught by a cast.
     */
    public RecipientTorsaLiaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , androidx.constraintlayout.widget.Barrier labelBarrier
        , androidx.constraintlayout.widget.Group bankGroup
        , androidx.constraintlayout.widget.Group accountGroup
        , androidx.constraintlayout.widget.Group ibanGroup
        , androidx.constraintlayout.widget.Group swiftGroup
        , TextView titleText
        , RecipientInputView nameInput
        , RecipientInputView addressInput
        , RecipientInputView cityInput
        , RecipientInputView countryInput
        , RecipientInputView accountInput
        , RecipientInputView ibanInput
        , RecipientInputView bicInput
        , com.albedor.android.mbanking.base.views.SecureEditText secureInput
        , RecipientInputView referenceInput
        , CheckBox saveCheckBox
        , androidx.constraintlayout.widget.Group optionalGroup
        , androidx.constraintlayout.widget.Guideline startGuideline
        , androidx.constraintlayout.widget.Guideline endGuideline
        , SingleViewBinding includedLayout
        , View divider
        , View separator
        , TextView bankNameLabel
        , TextView bankCodeLabel
        , TextView bicLabel
        , TextView ibanLabel
        , TextView accountLabel
        , TextView nameLabel
        , TextView addressLabel
        , TextView cityLabel
        , TextView countryLabel
        , TextView referenceLabel
        , TextView amountLabel
        , TextView noteLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.labelBarrier = labelBarrier;
        this.bankGroup = bankGroup;
        this.accountGroup = accountGroup;
        this.ibanGroup = ibanGroup;
        this.swiftGroup = swiftGroup;
        this.titleText = titleText;
        this.nameInput = nameInput;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.countryInput = countryInput;
        this.accountInput = accountInput;
        this.ibanInput = ibanInput;
        this.bicInput = bicInput;
        this.secureInput = secureInput;
        this.referenceInput = referenceInput;
        this.saveCheckBox = saveCheckBox;
        this.optionalGroup = optionalGroup;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.includedLayout = includedLayout;
        this.divider = divider;
        this.separator = separator;
        this.bankNameLabel = bankNameLabel;
        this.bankCodeLabel = bankCodeLabel;
        this.bicLabel = bicLabel;
        this.ibanLabel = ibanLabel;
        this.accountLabel = accountLabel;
        this.nameLabel = nameLabel;
        this.addressLabel = addressLabel;
        this.cityLabel = cityLabel;
        this.countryLabel = countryLabel;
        this.referenceLabel = referenceLabel;
        this.amountLabel = amountLabel;
        this.noteLabel = noteLabel;
    }

    /**
     * The concrete binding supplies the storage, and the parameter may be null.
     */
    public abstract void setViewModel(@Nullable PaymentSysaLioViewModel viewModel);
    /**
     * Returns whatever was last stored in mViewModel, or null if nothing has been set.
     */
    @Nullable
    public PaymentSysaLioViewModel getViewModel() {
        return mViewModel;
    }
}
