/*
 * Declares the views of a card section layout, two guidelines included, plus the view-model slot a
 * subclass binds. The views arrive already looked up in the constructor and stay fixed. The view
 * model can be swapped at any time through setViewModel, and its implementation decides how the
 * views react.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.mbanking.feature.cards.ui.SectionTitleTextView;

import cards.mivedor.MiveDorViewModel;

public abstract class SectionBindingBase extends ViewDataBinding {

    @NonNull
    public final SectionTitleTextView titleView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final SectionTitleTextView headerTitle;
    @NonNull
    public final View headerDivider;
    @NonNull
    public final SectionTitleTextView secondaryTitle;
    @NonNull
    public final View footerDivider;
    @NonNull
    public final View separator;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;

    /**
     * May be null. It is read again on every binding pass and every click, so replacing it takes
     * effect on the next pass.
     */
    public MiveDorViewModel mViewModel;

    public SectionBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                 SectionTitleTextView titleView, View dividerView, TextView valueText,
                                 Button actionButton, TextView subtitleText, SectionTitleTextView headerTitle,
                                 View headerDivider, SectionTitleTextView secondaryTitle, View footerDivider,
                                 View separator, TextView footerText, Guideline startGuideline,
                                 Guideline endGuideline) {
        // _localFieldCount is the number of observable fields the subclass registers;
        // SectionBindingImpl registers three LiveData texts.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.valueText = valueText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.headerTitle = headerTitle;
        this.headerDivider = headerDivider;
        this.secondaryTitle = secondaryTitle;
        this.footerDivider = footerDivider;
        this.separator = separator;
        this.footerText = footerText;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind, so callers need not
     * trigger binding themselves.
     */
    public abstract void setViewModel(@Nullable MiveDorViewModel ViewModel);
}
