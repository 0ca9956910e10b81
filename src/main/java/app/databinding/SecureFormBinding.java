/*
 * Abstract base that holds the views of the recipient form's account section and the bound
 * presenter. A subclass passes the views in constructor order and implements setPresenter to store
 * and bind the presenter. The view fields are final, so the set of views is fixed for each
 * instance.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.mbanking.base.notification.view.NotificationCellView;
import com.albedor.android.mbanking.base.views.SecureEditText;

import payment.recipient.form.PaymentSysaLioViewModel;

/**
 * Base binding of the account section of the recipient form (view_payment_account_section): the
 * account (passwordInput) and reference (usernameInput) inputs, their texts and the two included
 * save arrows. The subclass binds presenter.accountSection to them.
 */
public abstract class SecureFormBinding extends ViewDataBinding {

    public final TextView titleText;
    public final Barrier categoryNameBarrier;
    public final NotificationCellView cellView;
    public final SecureEditText passwordInput;
    public final SecureEditText usernameInput;
    /**
     * pinField and confirmField are bindings of included layouts rather than views, so their inner
     * views are reached through them.
     */
    public final SingleViewBinding pinField;
    public final Group recipientDetailsInputs;
    public final Group passwordGroup;
    public final TextView errorText;
    public final TextView footerText;
    public final SingleViewBinding confirmField;
    public final View setDefaultAccount;
    public final View dummyTopWildcard;
    public final TextView hintText;
    public final TextView helpText;

    /** The bound form view model; set through setPresenter. */
    public PaymentSysaLioViewModel presenter;

    /**
     * The view parameters are positional and several share a type (TextView, SecureEditText,
     * Group), so a caller that swaps two of them still compiles but binds the wrong views.
     */
    public SecureFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             TextView titleText, Barrier categoryNameBarrier, NotificationCellView cellView,
                             SecureEditText passwordInput, SecureEditText usernameInput,
                             SingleViewBinding pinField, Group recipientDetailsInputs, Group passwordGroup,
                             TextView errorText, TextView footerText, SingleViewBinding confirmField,
                             View setDefaultAccount, View dummyTopWildcard, TextView hintText, TextView helpText) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass can
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.categoryNameBarrier = categoryNameBarrier;
        this.cellView = cellView;
        this.passwordInput = passwordInput;
        this.usernameInput = usernameInput;
        this.pinField = pinField;
        this.recipientDetailsInputs = recipientDetailsInputs;
        this.passwordGroup = passwordGroup;
        this.errorText = errorText;
        this.footerText = footerText;
        this.confirmField = confirmField;
        this.setDefaultAccount = setDefaultAccount;
        this.dummyTopWildcard = dummyTopWildcard;
        this.hintText = hintText;
        this.helpText = helpText;
    }

    @Nullable
    public PaymentSysaLioViewModel getPresenter() {
        // Returns null until a subclass stores a presenter.
        return presenter;
    }

    /**
     * Abstract so that each layout subclass decides how the presenter is stored and which bindings
     * rerun.
     */
    public abstract void setPresenter(@Nullable PaymentSysaLioViewModel presenter);
}
