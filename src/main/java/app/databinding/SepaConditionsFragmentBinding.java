/*
 * Binds a collapsible conditions header to a CardsViewModel. From model.conditionsState it
 * observes two LiveData booleans: expanded drives the end drawable of the title, and checked
 * drives its text and start drawable. The same model is also passed to the included sepaSection
 * binding. setModel and LiveData changes set dirty bits that executeBindings reads to refresh only
 * the affected parts, after which it runs the included binding. invalidateAll, hasPendingBindings
 * and setLifecycleOwner are all forwarded to sepaSection.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.resources.BR;
import app.resources.R;
import state.SepaConditionsState;
import viewmodel.CardsViewModel;

public class SepaConditionsFragmentBinding extends SepaConditionsBinding
{
    /**
     * Bits: 0x1 expanded LiveData, 0x2 checked LiveData, 0x4 included section, 0x8 model, 0x10
     * full invalidation.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) includes view_sepa_conditions, whose binding goes in slot 2. The
        // guidelines take slots 3 and 4 by id, and the title text takes slot 1.
        sIncludes.setIncludes(0 , new String[] {"view_sepa_conditions"} , new int[] {2} , new int[] { R.layout.view_sepa_conditions });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.end_guideline, 3);
        sViewsWithIds.put(R.id.start_guideline, 4);
    }
    public SepaConditionsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SepaConditionsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: LiveData indices 0 and 1, registered in executeBindings, and index 2
        // for the included section, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (Guideline) bindings[3]
                , (Guideline) bindings[4]
                , (SepaConditionsBinding2) bindings[2]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding as the container of sepaSection.
        setContainedBinding(this.sepaSection);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since executeBindings runs it as well.
        if (sepaSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated too, so both redraw fully on the next pass.
        sepaSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.sepa_model is the only accepted id; any other id returns false.
        if (BR.sepa_model == variableId) {
            setModel((CardsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable CardsViewModel Model) {

        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.sepa_model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any LiveData it observes follows this
        // lifecycle too.
        sepaSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the index passed to updateLiveDataRegistration (0 for expanded, 1
        // for checked) or 2 for the section. Returning true marks the binding dirty, and the
        // framework then schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeMediatorLiveData((MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeSection((SepaConditionsBinding2) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLiveData(MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BR.fields_changed) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeMediatorLiveData(MediatorLiveData<java.lang.Boolean> MediatorLiveData, int fieldId) {
        if (fieldId == BR.fields_changed) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeSection(SepaConditionsBinding2 Section, int fieldId) {
        if (fieldId == BR.fields_changed) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a change arriving mid-pass sets its bit
        // for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardsViewModel model = mModel;
        Drawable titleTextDrawableStart = null;
        Drawable titleTextDrawableEnd;
        java.lang.String titleTextText;

        // 0x1b covers expanded, checked, model and full invalidation, so a change that sets only
        // 0x4 skips this block.
        if ((dirtyFlags & 0x1bL) != 0) {
            SepaConditionsState modelConditionsState;
            // A null model or null state yields null LiveData, which safeUnbox turns into false:
            // collapsed icon, unchecked text and unchecked icon.
            if (model != null) {
                // read model.conditionsState
                modelConditionsState = model.conditionsState;
            } else {
                modelConditionsState = null;
            }
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData modelConditionsStateExpanded;
                if (modelConditionsState != null) {
                    // read model.conditionsState.expanded
                    modelConditionsStateExpanded = modelConditionsState.expanded;
                } else {
                    modelConditionsStateExpanded = null;
                }
                // Registers index 0 again on every pass, so the observation follows whatever
                // conditionsState currently holds; passing null removes the previous observer.
                updateLiveDataRegistration(0, modelConditionsStateExpanded);
                // read model.conditionsState.expanded.getValue()
                boolean expanded = ViewDataBinding.safeUnbox(modelConditionsStateExpanded != null ? (java.lang.Boolean) modelConditionsStateExpanded.getValue() : null);
                dirtyFlags |= expanded ? 0x100L : 0x80L;
                // For example, expanded true picks ic_expanded, while false or a missing value
                // picks ic_collapsed.
                titleTextDrawableEnd = AppCompatResources.getDrawable(this.titleText.getContext(), expanded ? R.drawable.ic_expanded : R.drawable.ic_collapsed);
            } else {
                titleTextDrawableEnd = null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData modelConditionsStateChecked;
                if (modelConditionsState != null) {
                    // read model.conditionsState.checked
                    modelConditionsStateChecked = modelConditionsState.checked;
                } else {
                    modelConditionsStateChecked = null;
                }
                updateLiveDataRegistration(1, modelConditionsStateChecked);
                // read model.conditionsState.checked.getValue()
                boolean checked = ViewDataBinding.safeUnbox(modelConditionsStateChecked != null ? (java.lang.Boolean) modelConditionsStateChecked.getValue() : null);
                dirtyFlags |= checked ? 0x440L : 0x220L;
                // checked true gives the sepa_conditions_checked text with ic_checked; otherwise
                // the unchecked text and icon are used.
                titleTextText = this.titleText.getResources().getString(checked ? R.string.sepa_conditions_checked : R.string.sepa_conditions_unchecked);
                titleTextDrawableStart = AppCompatResources.getDrawable(this.titleText.getContext(), checked ? R.drawable.ic_checked : R.drawable.ic_unchecked);
            } else {
                titleTextText = null;
            }
        } else {
            titleTextText = null;
            titleTextDrawableEnd = null;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The included binding receives the model only on a model change or a full
            // invalidation, not on LiveData changes.
            sepaSection.setViewModel(model);
        }
        // Text and start drawable share mask 0x1a because both come from checked; the end drawable
        // below uses 0x19 because it comes from expanded.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.titleText, titleTextDrawableStart);
            TextViewBindingAdapter.setText(this.titleText, titleTextText);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.titleText, titleTextDrawableEnd);
        }
        // Runs the included binding after this one, so it already holds the model set earlier in
        // the same pass.
        executeBindingsOn(sepaSection);
    }
}
