/*
 * Abstract base for the sepa conditions layout. It keeps the two guidelines, the title text and
 * sepaSection, the binding of the included section, as final fields. setModel is abstract, so
 * storing a CardsViewModel in mModel and binding it is left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import viewmodel.CardsViewModel;

public abstract class SepaConditionsBinding extends ViewDataBinding {
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final SepaConditionsBinding2 sepaSection;

  @NonNull
  public final TextView titleText;

  public CardsViewModel mModel;

  public SepaConditionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline endGuideline, Guideline startGuideline, SepaConditionsBinding2 sepaSection,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.sepaSection = sepaSection;
    this.titleText = titleText;
  }

  public abstract void setModel(@Nullable CardsViewModel model);
}
