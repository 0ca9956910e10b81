/*
 * Abstract binding base for the monthly limit screen. It keeps final references to its save
 * button, amount input, text views, notification page and line views, guidelines and spacer views.
 * It also declares setters for two nullable variables, an AmountViewModel and a
 * MonthlyLimitActivity, which a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.mbanking.base.notification.view.NotificationLineView;
import com.albedor.android.mbanking.base.notification.view.NotificationPageView;
import com.albedor.android.mbanking.feature.cards.monthly_limit.MonthlyLimitActivity;
import app.viewmodel.AmountViewModel;

public abstract class MonthlyLimitBinding extends ViewDataBinding {
  @NonNull
  public final Button saveButton;
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final EditText amountInput;
  @NonNull
  public final TextView headerTitle;
  @NonNull
  public final TextView limitLabel;
  @NonNull
  public final TextView limitValue;
  @NonNull
  public final TextView usedValue;
  @NonNull
  public final TextView remainingValue;
  @NonNull
  public final NotificationPageView pageView;
  @NonNull
  public final NotificationLineView lineView;
  @NonNull
  public final Guideline startGuideline;
  @NonNull
  public final Guideline endGuideline;
  @NonNull
  public final View spacerTop;
  @NonNull
  public final View spacerBottom;
  @NonNull
  public final View spacerLeft;
  @NonNull
  public final View spacerRight;

  /**
   * Public and not assigned in this class, so it stays null until a subclass setter or a caller
   * stores a value.
   */
  @Nullable
  public AmountViewModel viewModel;
  @Nullable
  public MonthlyLimitActivity activity;

  /**
   * Arguments are assigned by position, not in field order: pType2 to pType5 go to limitLabel,
   * limitValue, remainingValue and usedValue, and pType7 goes to headerTitle, so a subclass must
   * pass its views in exactly this parameter order.
   */
  public MonthlyLimitBinding(Object pLocalFieldCount, View pBinding, int pRoot, Button pObject, LinearLayout pType1, TextView pType2, TextView pType3, TextView pType4, TextView pType5, NotificationLineView pType6, TextView pType7, EditText pType8, NotificationPageView pType9, Guideline pType10, Guideline pType11, View pType12, View pType13, View pType14, View pType15) {
    super(pLocalFieldCount, pBinding, pRoot);
    this.saveButton = pObject;
    this.container = pType1;
    this.limitLabel = pType2;
    this.limitValue = pType3;
    this.remainingValue = pType4;
    this.usedValue = pType5;
    this.lineView = pType6;
    this.headerTitle = pType7;
    this.amountInput = pType8;
    this.pageView = pType9;
    // Two guidelines and four spacer views follow, each kept only as a reference with no further
    // setup.
    this.startGuideline = pType10;
    this.endGuideline = pType11;
    this.spacerTop = pType12;
    this.spacerBottom = pType13;
    this.spacerLeft = pType14;
    this.spacerRight = pType15;
  }

  /**
   * Set {@link MonthlyLimitActivity}.
   *
   * @param variable the activity
   */
  public abstract void setActivity(
          @Nullable
          MonthlyLimitActivity variable
  );

  /**
   * Set the {@link AmountViewModel}.
   *
   * @param viewModel the view model
   */
  public abstract void setViewModel(
          @Nullable
          AmountViewModel viewModel
  );
}
