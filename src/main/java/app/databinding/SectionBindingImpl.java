/*
 * Keeps the section views in step with three LiveData texts of a MiveDorViewModel and sends button
 * clicks back to it. setViewModel and the LiveData change callbacks each set a bit in dirtyFlags
 * and request a rebind. executeBindings takes and clears those bits, re-reads only the texts they
 * cover, re-registers the LiveData it read and writes the views. The value text and the footer
 * visibility depend on both the value and the footer texts, so a change to either re-evaluates
 * both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.albedor.android.mbanking.feature.cards.ui.SectionTitleTextView;

import app.resources.BindingVariables;
import app.resources.StringIds2;
import app.resources.ViewIds;

import cards.mivedor.MiveDorViewModel;

/**
 * Binds a MiveDorViewModel's three LiveData texts to the section views. A click on the action
 * button calls requestMiveDor(true).
 */
public class SectionBindingImpl extends SectionBindingBase
        implements app.binding.listeners.ItemClickHandler {

    @Nullable
    public static final IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        // Only views without a binding expression are listed. Views bound in the layout (slots 1
        // to 4) are found by tag, and slot 0 is the root NestedScrollView.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.startGuideline, 5);
        viewsWithIds.put(ViewIds.endGuideline, 6);
        viewsWithIds.put(ViewIds.secondaryTitle, 7);
        viewsWithIds.put(ViewIds.headerDivider, 8);
        viewsWithIds.put(ViewIds.headerTitle, 9);
        viewsWithIds.put(ViewIds.footerDivider, 10);
        viewsWithIds.put(ViewIds.titleView, 11);
        viewsWithIds.put(ViewIds.dividerView, 12);
        viewsWithIds.put(ViewIds.separator, 13);
    }

    public long dirtyFlags = -1L;
    @NonNull
    public final NestedScrollView rootScrollView;
    public final View.OnClickListener clickListener;

    public SectionBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root, four bound views and the nine listed IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }

    public SectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData fields registered in executeBindings, with local IDs 0
        // (footer), 1 (value) and 2 (subtitle).
        super(bindingComponent, root, 3,
                (SectionTitleTextView) bindings[11],
                (View) bindings[12],
                (TextView) bindings[2],
                (Button) bindings[4],
                (TextView) bindings[1],
                (SectionTitleTextView) bindings[9],
                (View) bindings[8],
                (SectionTitleTextView) bindings[7],
                (View) bindings[10],
                (View) bindings[13],
                (TextView) bindings[3],
                (Guideline) bindings[5],
                (Guideline) bindings[6]);
        // The views are now held in fields, so the binding tags used to find them are cleared.
        this.valueText.setTag(null);
        this.actionButton.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        this.rootScrollView = (NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new app.binding.listeners.BoundClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit layout: 0x1 footer LiveData, 0x2 value LiveData, 0x4 subtitle LiveData, 0x8 view
            // model, 0x10 everything. Setting only 0x10 still hits every mask in executeBindings.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other ID leaves state untouched and returns false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((MiveDorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MiveDorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 is part of every text mask (0x19, 0x1b, 0x1c), so a new model re-reads and
            // re-registers all three texts.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local IDs match the slots passed to updateLiveDataRegistration: 0 footer, 1 value, 2
        // subtitle. Returning true asks the framework for a rebind.
        switch (localFieldId) {
            case 0:
                return onFirstValueChanged((LiveData) object, fieldId);
            case 1:
                return onSecondValueChanged((LiveData) object, fieldId);
            case 2:
                return onThirdValueChanged((LiveData) object, fieldId);
        }
        return false;
    }

    public final boolean onFirstValueChanged(LiveData data, int fieldId) {
        // LiveData reports changes with the _all field ID. The footer's bit 0x1 lies in both the
        // footer mask 0x19 and the value mask 0x1b.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onThirdValueChanged(LiveData data, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                // Among the text masks, 0x4 is only in 0x1c, so a subtitle change rewrites just
                // the subtitle.
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onSecondValueChanged(LiveData data, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                // Among the text masks, 0x2 is only in 0x1b. That pass also re-reads the footer
                // through the 0x400 branch.
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock. A change arriving during the pass then
        // sets new bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field/variable declarations
        MiveDorViewModel viewModel = mViewModel;
        // 1 while both the value text and the footer text are set
        int valueAndFooterPresent = 1;
        LiveData viewModelFooterText;
        String viewModelFooterTextValue;
        String viewModelValueTextValue;
        int viewModelValueTextPresent;
        String viewModelSubtitleTextValue;

        // Each mask holds its own LiveData bit plus 0x8 and 0x10: footer 0x19, subtitle 0x1c, and
        // value 0x1b, which includes the footer bit because the value depends on the footer.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel.footerText
                if (viewModel != null) {
                    viewModelFooterText = viewModel.footerText;
                } else {
                    viewModelFooterText = null;
                }
                // Registering keeps the binding observing the current model's LiveData and drops
                // the old one when the model changes; passing null unregisters the slot.
                updateLiveDataRegistration(0, viewModelFooterText);
                // read viewModel.footerText.getValue()
                if (viewModelFooterText != null) {
                    viewModelFooterTextValue = (String) viewModelFooterText.getValue();
                } else {
                    viewModelFooterTextValue = null;
                }
            } else {
                viewModelFooterText = null;
                viewModelFooterTextValue = null;
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                // read viewModel.valueText
                LiveData viewModelValueText;
                if (viewModel != null) {
                    viewModelValueText = viewModel.valueText;
                } else {
                    viewModelValueText = null;
                }
                updateLiveDataRegistration(1, viewModelValueText);
                // read viewModel.valueText.getValue()
                if (viewModelValueText != null) {
                    viewModelValueTextValue = (String) viewModelValueText.getValue();
                } else {
                    viewModelValueTextValue = null;
                }
                if (viewModelValueTextValue != null) {
                    viewModelValueTextPresent = 1;
                } else {
                    viewModelValueTextPresent = 0;
                }
                // The 0x400 and 0x200 bits exist only in this local copy. 0x400 sends control to
                // the footer re-read below when a value is present.
                if (viewModelValueTextPresent != 0) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            } else {
                viewModelValueTextPresent = 0;
                viewModelValueTextValue = null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel.subtitleText
                LiveData viewModelSubtitleText;
                if (viewModel != null) {
                    viewModelSubtitleText = viewModel.subtitleText;
                } else {
                    viewModelSubtitleText = null;
                }
                updateLiveDataRegistration(2, viewModelSubtitleText);
                // read viewModel.subtitleText.getValue()
                if (viewModelSubtitleText != null) {
                    viewModelSubtitleTextValue = (String) viewModelSubtitleText.getValue();
                } else {
                    viewModelSubtitleTextValue = null;
                }
            } else {
                viewModelSubtitleTextValue = null;
            }
        } else {
            viewModelValueTextPresent = 0;
            viewModelFooterText = null;
            viewModelFooterTextValue = null;
            viewModelValueTextValue = null;
            viewModelSubtitleTextValue = null;
        }
        // When a value is present the footer must be known too. This path reads it even when only
        // the value changed and the footer block above was skipped.
        if ((dirtyFlags & 0x400L) != 0) {
            if (viewModel != null) {
                viewModelFooterText = viewModel.footerText;
            }
            updateLiveDataRegistration(0, viewModelFooterText);
            if (viewModelFooterText != null) {
                viewModelFooterTextValue = (String) viewModelFooterText.getValue();
            }
            if (viewModelFooterTextValue == null) {
                valueAndFooterPresent = 0;
            }
        } else {
            // Reached when the value is null, or when no bit of 0x1b is set and the result goes
            // unused.
            valueAndFooterPresent = 0;
        }
        int footerTextVisibility;
        if ((dirtyFlags & 0x1bL) != 0) {
            if (viewModelValueTextPresent == 0) {
                valueAndFooterPresent = 0;
            }
            if (valueAndFooterPresent != 0) {
                dirtyFlags |= 0x140L;
            } else {
                dirtyFlags |= 0xa0L;
            }
            // Example: value "12" with footer "note" gives VISIBLE; value "12" with a null footer
            // gives GONE.
            footerTextVisibility = (valueAndFooterPresent != 0) ? View.VISIBLE : View.GONE;
        } else {
            // This is only a default: the visibility is written only inside a 0x1b pass, where it
            // is always recomputed.
            footerTextVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // without both texts the value falls back to a string resource
            if (valueAndFooterPresent == 0) {
                // A present value is replaced as well: value "12" with a null footer shows the
                // default string, not "12".
                viewModelValueTextValue = this.valueText.getResources().getString(StringIds2.defaultValueText);
            }
        }

        if ((dirtyFlags & 0x1bL) != 0) {
            TextViewBindingAdapter.setText(this.valueText, viewModelValueTextValue);
            this.footerText.setVisibility(footerTextVisibility);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener never changes, so it is attached only on a full rebind (0x10).
            this.actionButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleTextValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The footer text is written under 0x19 and its visibility under 0x1b.
            TextViewBindingAdapter.setText(this.footerText, viewModelFooterTextValue);
        }
    }
    // Listener Stub Implementations

    /**
     * callback impl
     */
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        MiveDorViewModel viewModel = mViewModel;


        // The model is read at click time, so the current one is used. A click before any model is
        // set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.requestMiveDor(true);
        }
    }
}
