/*
 * Holds typed references to the views of a recipient form section, together with a bindable
 * PaymentSysaLioViewModel, for a concrete binding subclass to fill and update. The subclass casts
 * its binding slots and hands them to the constructor in parameter order, which stores each one in
 * the matching final field. The view model is set only through the abstract setViewModel. Apart
 * from storing these references, the class has no behaviour of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.mbanking.feature.payments.recipient_form.ui.views.sections.recipient.RecipientInputView;
import payment.recipient.form.PaymentSysaLioViewModel;

public abstract class RecipientInputsBinding extends ViewDataBinding {
    @Nullable
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final RecipientInputView titleInput;

    @NonNull
    public final RecipientInputView firstNameInput;

    @NonNull
    public final RecipientInputView lastNameInput;

    @NonNull
    public final RecipientInputView streetInput;

    @NonNull
    public final RecipientInputView houseNoInput;

    @NonNull
    public final RecipientInputView zipInput;

    @NonNull
    public final RecipientInputView cityInput;

    @NonNull
    public final RecipientInputView countryInput;

    @NonNull
    public final RecipientInputView phoneInput;

    @NonNull
    public final RecipientInputView emailInput;

    @NonNull
    public final RecipientInputView noteInput;

    /**
     * A ConstraintLayout Group applies visibility changes to every view it references, so
     * detailsGroup, summaryGroup and footerGroup let whole blocks of the form be shown or hidden
     * with one call.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group detailsGroup;

    /**
     * Guidelines are invisible layout anchors that other views are positioned against; they draw
     * nothing.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline startGuideline;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline endGuideline;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final View spacer;

    @NonNull
    public final androidx.constraintlayout.widget.Group summaryGroup;

    @NonNull
    public final TextView summaryTitle;

    @NonNull
    public final TextView summaryValue;

    @NonNull
    public final TextView summaryHint;

    @NonNull
    public final TextView summaryNote;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView currencyText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView reasonText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final androidx.constraintlayout.widget.Group footerGroup;

    /**
     * Null until the subclass's setViewModel stores a view model.
     */
    @Bindable
    public PaymentSysaLioViewModel mViewModel;

    /**
     * Each parameter is assigned to the field of the same name. A subclass that passes slots in
     * the wrong order puts views of the wrong role into those fields, and the cast types are the
     * only check.
     */
    public RecipientInputsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , RecipientInputView titleInput
        , RecipientInputView firstNameInput
        , RecipientInputView lastNameInput
        , RecipientInputView streetInput
        , RecipientInputView houseNoInput
        , RecipientInputView zipInput
        , RecipientInputView cityInput
        , RecipientInputView countryInput
        , RecipientInputView phoneInput
        , RecipientInputView emailInput
        , RecipientInputView noteInput
        , androidx.constraintlayout.widget.Group detailsGroup
        , androidx.constraintlayout.widget.Guideline startGuideline
        , androidx.constraintlayout.widget.Guideline endGuideline
        , View topDivider
        , View bottomDivider
        , View spacer
        , androidx.constraintlayout.widget.Group summaryGroup
        , TextView summaryTitle
        , TextView summaryValue
        , TextView summaryHint
        , TextView summaryNote
        , TextView captionText
        , TextView amountText
        , TextView currencyText
        , TextView dateText
        , TextView reasonText
        , TextView statusText
        , androidx.constraintlayout.widget.Group footerGroup
    ) {
        // The base class receives the binding component, the root and the count of observed fields
        // before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleInput = titleInput;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.streetInput = streetInput;
        this.houseNoInput = houseNoInput;
        this.zipInput = zipInput;
        this.cityInput = cityInput;
        this.countryInput = countryInput;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.noteInput = noteInput;
        this.detailsGroup = detailsGroup;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.spacer = spacer;
        this.summaryGroup = summaryGroup;
        this.summaryTitle = summaryTitle;
        this.summaryValue = summaryValue;
        this.summaryHint = summaryHint;
        this.summaryNote = summaryNote;
        this.captionText = captionText;
        this.amountText = amountText;
        this.currencyText = currencyText;
        this.dateText = dateText;
        this.reasonText = reasonText;
        this.statusText = statusText;
        this.footerGroup = footerGroup;
    }

    /**
     * Left to the concrete binding, and the parameter may be null.
     */
    public abstract void setViewModel(@Nullable PaymentSysaLioViewModel viewModel);
}
