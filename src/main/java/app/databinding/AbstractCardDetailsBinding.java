/*
 * Holds final references to the views of a card details layout so a concrete binding can drive
 * them, and keeps the FenroRiaViewModel it binds in mViewModel. The constructor hands the binding
 * component, root and observed-slot count to ViewDataBinding, then stores each view once; after
 * that the view fields never change. setViewModel is abstract. In CardDetailsBindingImpl2 it
 * stores the model, marks it dirty and requests a rebind, and that class's executeBindings then
 * reads mViewModel to enable or disable cardDetailsRequestNewLink.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cards.replacement.FenroRiaViewModel;

import com.albedor.android.mbanking.feature.cards.ui.SectionTitleTextView;

public abstract class AbstractCardDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView cardDetailsFirstTitle;

  @NonNull
  public final SectionTitleTextView cardDetailsFirstSection;

  @NonNull
  public final LinearLayout cardDetailsFirstSectionLayout;

  @NonNull
  public final Button cardDetailsRequestNewLink;

  @NonNull
  public final RadioButton cardDetailsRadioButton1;

  @NonNull
  public final RadioButton cardDetailsRadioButton2;

  @NonNull
  public final RadioGroup cardDetailsRadioButtonGroup;

  @NonNull
  public final SectionTitleTextView cardDetailsSecondSection;

  /**
   * Despite the Layout suffix this is a RecyclerView, unlike cardDetailsFirstSectionLayout, which
   * is a LinearLayout.
   */
  @NonNull
  public final RecyclerView cardDetailsSecondSectionLayout;

  @NonNull
  public final Guideline cardDetailsStartGuideline;

  @NonNull
  public final Guideline cardDetailsEndGuideline;

  @NonNull
  public final Group cardDetailsSections;

  @NonNull
  public final SectionTitleTextView cardDetailsThirdSection;

  /**
   * The seven separator fields use the cardDetail prefix without the s, so searches for
   * cardDetails miss them.
   */
  @NonNull
  public final View cardDetailHorizontalSeparatorLine;

  @NonNull
  public final View cardDetailHorizontalSeparatorLine1;

  @NonNull
  public final View cardDetailHorizontalSeparatorLine2;

  @NonNull
  public final View cardDetailHorizontalSeparatorLine3;

  @NonNull
  public final View cardDetailHorizontalSeparatorLine4;

  @NonNull
  public final View cardDetailHorizontalSeparatorLine5;

  @NonNull
  public final View cardDetailHorizontalSeparatorLine6;

  /**
   * Public and not final; null until setViewModel runs, and CardDetailsBindingImpl2 treats null as
   * not loaded, which leaves the request button disabled.
   */
  public FenroRiaViewModel mViewModel;

  /**
   * Arguments are matched by position: three SectionTitleTextView, two RadioButton, two Guideline
   * and seven separator View share types, so swapping two of them compiles but binds the wrong
   * view.
   */
  public AbstractCardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
       TextView cardDetailsFirstTitle, SectionTitleTextView cardDetailsFirstSection,
       LinearLayout cardDetailsFirstSectionLayout, Button cardDetailsRequestNewLink,
       RadioButton cardDetailsRadioButton1, RadioButton cardDetailsRadioButton2,
       RadioGroup cardDetailsRadioButtonGroup, SectionTitleTextView cardDetailsSecondSection,
       RecyclerView cardDetailsSecondSectionLayout, Guideline cardDetailsStartGuideline,
       Guideline cardDetailsEndGuideline, Group cardDetailsSections,
       SectionTitleTextView cardDetailsThirdSection, View cardDetailHorizontalSeparatorLine,
       View cardDetailHorizontalSeparatorLine1, View cardDetailHorizontalSeparatorLine2,
       View cardDetailHorizontalSeparatorLine3, View cardDetailHorizontalSeparatorLine4,
       View cardDetailHorizontalSeparatorLine5, View cardDetailHorizontalSeparatorLine6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardDetailsFirstTitle = cardDetailsFirstTitle;
    this.cardDetailsFirstSection = cardDetailsFirstSection;
    this.cardDetailsFirstSectionLayout = cardDetailsFirstSectionLayout;
    this.cardDetailsRequestNewLink = cardDetailsRequestNewLink;
    this.cardDetailsRadioButton1 = cardDetailsRadioButton1;
    this.cardDetailsRadioButton2 = cardDetailsRadioButton2;
    this.cardDetailsRadioButtonGroup = cardDetailsRadioButtonGroup;
    this.cardDetailsSecondSection = cardDetailsSecondSection;
    this.cardDetailsSecondSectionLayout = cardDetailsSecondSectionLayout;
    this.cardDetailsStartGuideline = cardDetailsStartGuideline;
    this.cardDetailsEndGuideline = cardDetailsEndGuideline;
    this.cardDetailsSections = cardDetailsSections;
    this.cardDetailsThirdSection = cardDetailsThirdSection;
    this.cardDetailHorizontalSeparatorLine = cardDetailHorizontalSeparatorLine;
    this.cardDetailHorizontalSeparatorLine1 = cardDetailHorizontalSeparatorLine1;
    this.cardDetailHorizontalSeparatorLine2 = cardDetailHorizontalSeparatorLine2;
    this.cardDetailHorizontalSeparatorLine3 = cardDetailHorizontalSeparatorLine3;
    this.cardDetailHorizontalSeparatorLine4 = cardDetailHorizontalSeparatorLine4;
    this.cardDetailHorizontalSeparatorLine5 = cardDetailHorizontalSeparatorLine5;
    this.cardDetailHorizontalSeparatorLine6 = cardDetailHorizontalSeparatorLine6;
  }

  /**
   * Takes null; the subclass then binds as if nothing had loaded.
   */
  public abstract void setViewModel(@Nullable FenroRiaViewModel viewModel);
}
