/*
 * Holds final references to the views of a form layout, plus the PaymentSysaLioViewModel kept in
 * presenter. The views include two SecureEditText fields, password and PIN label groups, error and
 * footer texts and two nested SingleViewBinding includes. The constructor only forwards the base
 * arguments and assigns each field once; getPresenter returns the field, and setPresenter is left
 * to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.mbanking.base.notification.view.NotificationCellView;
import com.albedor.android.mbanking.base.views.SecureEditText;

import payment.recipient.form.PaymentSysaLioViewModel;

public abstract class SysaLioBindingBase extends ViewDataBinding {
	@NonNull
	public final TextView sectionTitle;

	/**
	 * A ConstraintLayout Barrier follows the edge of whichever referenced view extends furthest,
	 * so views placed against it move as those views change size.
	 */
	@NonNull
	public final Barrier barrierUsername;

	@NonNull
	public final NotificationCellView cellCredentials;

	@NonNull
	public final SecureEditText field1Field;

	@NonNull
	public final SecureEditText field2Field;

	/**
	 * This is a binding of an included layout, not a View; reach its views through it. formInfo is
	 * the same.
	 */
	@NonNull
	public final SingleViewBinding fieldInfoField;

	/**
	 * Setting visibility on a Group applies it to every view it references.
	 */
	@NonNull
	public final Group fieldLabelPasswordLayout;

	@NonNull
	public final Group fieldLabelPinLayout;

	@NonNull
	public final TextView formErrorMessage;

	@NonNull
	public final TextView formFooter;

	@NonNull
	public final SingleViewBinding formInfo;

	@NonNull
	public final View recipientLabelViewsSeparator;

	@NonNull
	public final View separatorMainView;

	@NonNull
	public final TextView textNfc;

	@NonNull
	public final TextView textNfcA;

	/**
	 * Despite its name, this field holds a PaymentSysaLioViewModel. It is null until
	 * setPresenter runs.
	 */
	@Nullable
	public PaymentSysaLioViewModel presenter;

	/**
	 * Arguments are matched by position. There are five TextView, and two each of SecureEditText,
	 * Group, SingleViewBinding and View. Swapping two of the same type compiles but binds
	 * the wrong view.
	 */
	public SysaLioBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
			TextView sectionTitle, Barrier barrierUsername, NotificationCellView cellCredentials,
			SecureEditText field1Field, SecureEditText field2Field,
			SingleViewBinding fieldInfoField, Group fieldLabelPasswordLayout,
			Group fieldLabelPinLayout, TextView formErrorMessage, TextView formFooter,
			SingleViewBinding formInfo, View recipientLabelViewsSeparator,
			View separatorMainView, TextView textNfc, TextView textNfcA) {
		super(_bindingComponent, _root, _localFieldCount);
		this.sectionTitle = sectionTitle;
		this.barrierUsername = barrierUsername;
		this.cellCredentials = cellCredentials;
		this.field1Field = field1Field;
		this.field2Field = field2Field;
		this.fieldInfoField = fieldInfoField;
		this.fieldLabelPasswordLayout = fieldLabelPasswordLayout;
		this.fieldLabelPinLayout = fieldLabelPinLayout;
		this.formErrorMessage = formErrorMessage;
		this.formFooter = formFooter;
		this.formInfo = formInfo;
		this.recipientLabelViewsSeparator = recipientLabelViewsSeparator;
		this.separatorMainView = separatorMainView;
		this.textNfc = textNfc;
		this.textNfcA = textNfcA;
	}

	@Nullable
	public PaymentSysaLioViewModel getPresenter() {
		// Returns the field as it is, so a direct write to the public field shows here without any
		// rebind.
		return presenter;
	}

	/**
	 * Abstract; whether setting marks bindings dirty and requests a rebind depends on the
	 * subclass.
	 */
	public abstract void setPresenter(@Nullable PaymentSysaLioViewModel presenter);

}
