/*
 * Abstract base that holds the views of the SEPA conditions section and its bound CardsViewModel.
 * A subclass fills the fields through the constructor and implements setViewModel. Nothing here
 * reads the view model, so what each view shows is decided entirely by the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import viewmodel.CardsViewModel;

/**
 * Base binding of the SEPA conditions section (view_sepa_conditions): five conditions, each with
 * a title, a value text and a divider, plus the text of the closing button. The subclass binds the
 * repository of the view model to them.
 */
public abstract class SepaConditionsBinding2 extends ViewDataBinding {

    /**
     * Both guidelines are kept only as references; nothing in this class positions anything by
     * them.
     */
    public final Guideline amountGuidelineBegin;
    public final Guideline amountGuidelineEnd;
    public final TextView firstTextView;
    public final TextView firstTitle;
    public final TextView secondTextView;
    public final TextView secondTitle;
    public final TextView fifthTextView;
    public final TextView fifthTitle;
    public final TextView fourthTextView;
    public final TextView fourthTitle;
    public final TextView thirdTextView;
    public final TextView thirdTitle;
    /**
     * Unlike the five numbered conditions, mediatorTextView has no title or divider of its own.
     */
    public final TextView mediatorTextView;
    public final View firstDivider;
    public final View secondDivider;
    public final View fifthDivider;
    public final View fourthDivider;
    public final View thirdDivider;

    /** The bound view model; set through setViewModel. */
    public CardsViewModel viewModel;

    /**
     * Parameters come in the order first, second, fifth, fourth, third, not in numeric order.
     * Since they are all TextViews or Views, passing them in numeric order compiles but puts the
     * third condition's texts into the fifth condition's views.
     */
    public SepaConditionsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                  Guideline amountGuidelineBegin, Guideline amountGuidelineEnd,
                                  TextView firstTextView, TextView firstTitle,
                                  TextView secondTextView, TextView secondTitle,
                                  TextView fifthTextView, TextView fifthTitle,
                                  TextView fourthTextView, TextView fourthTitle,
                                  TextView thirdTextView, TextView thirdTitle,
                                  TextView mediatorTextView,
                                  View firstDivider, View secondDivider, View fifthDivider,
                                  View fourthDivider, View thirdDivider) {
        // _localFieldCount sizes the observable-field slots of ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.amountGuidelineBegin = amountGuidelineBegin;
        this.amountGuidelineEnd = amountGuidelineEnd;
        this.firstTextView = firstTextView;
        this.firstTitle = firstTitle;
        this.secondTextView = secondTextView;
        this.secondTitle = secondTitle;
        this.fifthTextView = fifthTextView;
        this.fifthTitle = fifthTitle;
        this.fourthTextView = fourthTextView;
        this.fourthTitle = fourthTitle;
        this.thirdTextView = thirdTextView;
        this.thirdTitle = thirdTitle;
        this.mediatorTextView = mediatorTextView;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.fifthDivider = fifthDivider;
        this.fourthDivider = fourthDivider;
        this.thirdDivider = thirdDivider;
    }

    /**
     * Abstract so that the subclass controls how the view model is stored and which bindings
     * rerun.
     */
    public abstract void setViewModel(@Nullable CardsViewModel viewModel);
}
