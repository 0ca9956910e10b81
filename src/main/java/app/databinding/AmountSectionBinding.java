/*
 * Binds a review layout to Boolean LiveData fields that it reads through the view model's
 * repository: five labelled amount rows, a button label and a group's visibility. Each input owns
 * a bit in mDirtyFlags. Bits 0x1 to 0x40 are the seven LiveData fields under local ids 0 to 6,
 * 0x80 is the view model and 0x100 is a full refresh. setViewModel, the onChange handlers and
 * invalidateAll only set bits and ask for a rebind. executeBindings later takes and clears those
 * bits, recomputes only the values whose masks overlap them, and re-registers each LiveData it
 * reads so that later changes come back through onFieldChange.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import viewmodel.CardsViewModel;
import livedata.AmountLiveData;
import app.resources.BindingVariables;
import resources.Colors;
import resources.Drawables;
import resources.Strings;
import app.resources.ViewIds;

/**
 * The text views, titles, dividers and guidelines live in the superclass; this class fills them
 * from a mapped view array and adds the root layout and the group.
 */
public class AmountSectionBinding extends SepaConditionsBinding2  {

    /**
     * The layout includes no other layouts, so mapBindings receives null for them.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots 8 to 19 of the bindings array; slots 0 to 7 are the views that
     * mapBindings finds by their binding tags rather than by id.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.amount_guideline_begin, 8);
        sViewsWithIds.put(ViewIds.amount_guideline_end, 9);
        sViewsWithIds.put(ViewIds.third_title, 10);
        sViewsWithIds.put(ViewIds.third_divider, 11);
        sViewsWithIds.put(ViewIds.fifth_title, 12);
        sViewsWithIds.put(ViewIds.fifth_divider, 13);
        sViewsWithIds.put(ViewIds.first_title, 14);
        sViewsWithIds.put(ViewIds.first_divider, 15);
        sViewsWithIds.put(ViewIds.second_title, 16);
        sViewsWithIds.put(ViewIds.second_divider, 17);
        sViewsWithIds.put(ViewIds.fourth_title, 18);
        sViewsWithIds.put(ViewIds.fourth_divider, 19);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * executeBindings sets this group's visibility from the seventh LiveData; a ConstraintLayout
     * Group passes its visibility on to the views it references.
     */
    public final androidx.constraintlayout.widget.Group groupView;

    /**
     * Maps the inflated tree into a 20-slot array, then hands it to the array constructor.
     */
    public AmountSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includedLayouts, sViewsWithIds));
    }
    public AmountSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 passed to the superclass is the count of observed local fields, matching ids 0 to
        // 6 in updateLiveDataRegistration and onFieldChange. A slot that holds a view of another
        // type makes its cast below throw ClassCastException.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[11]
            );
        // Slot 0 is the root and slot 1 the group. Clearing each bound view's tag removes the
        // marker that mapBindings used to find it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.groupView = (androidx.constraintlayout.widget.Group) bindings[1];
        this.groupView.setTag(null);
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.fifthTextView.setTag(null);
        this.fourthTextView.setTag(null);
        this.thirdTextView.setTag(null);
        this.mediatorTextView.setTag(null);
        // invalidateAll sets only the full-refresh bit 0x100, which lies in every section mask, so
        // the first pass fills all views.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the pending bits with 0x100 instead of OR-ing, and this loses nothing: 0x100 is
     * in every mask executeBindings tests (0x181, 0x182, 0x184, 0x188, 0x190, 0x1a0 and 0x1c0).
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Stays true while any bit is set, including a bit set by a change that arrived after the last
     * executeBindings took its snapshot.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the viewModel id; any other id returns false and changes nothing. A viewModel
     * value of another type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((CardsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x80 is in every section mask, so a new view model refreshes all seven sections and
     * moves the observers to the new repository's LiveData. The bit is set under the lock before
     * requestRebind so that the scheduled pass sees it.
     */
    @Override
    public void setViewModel(CardsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    /**
     * Routes a change by the local id it was registered under. Ids 0 to 4 and 6 are
     * MutableLiveData and id 5 is a MediatorLiveData, each matching its updateLiveDataRegistration
     * call. An unknown id returns false, so no pass is scheduled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFirstLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSecondLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeThirdLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeFourthLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeFifthLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeMediatorData((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeSeventhLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only for a whole-object change (BindingVariables._all). Any other field id
     * returns false and no rebind follows, and returning true asks the binding to schedule
     * executeBindings. The handlers below keep the same rule with bits 0x2 to 0x40.
     */
    public final boolean onChangeFirstLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FirstLiveData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSecondLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SecondLiveData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeThirdLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ThirdLiveData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFourthLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FourthLiveData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFifthLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FifthLiveData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Works like the other handlers, setting bit 0x20 for the mediator under local id 5.
     */
    private boolean onChangeMediatorData(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> MediatorData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSeventhLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SeventhLiveData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags inside the lock. A change that arrives during this pass then
     * sets a fresh bit and schedules another pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps the whole pass on one view model even if setViewModel runs
        // meanwhile.
        CardsViewModel viewModel = this.viewModel;
        int firstColor;
        Drawable firstDrawable;
        String firstText;
        int secondColor;
        Drawable secondDrawable;
        String secondText;
        int thirdColor;
        Drawable thirdDrawable;
        String thirdText;
        int fourthColor;
        Drawable fourthDrawable;
        String fourthText;
        int fifthColor;
        Drawable fifthDrawable;
        String fifthText;
        String mediatorText;
        int seventhVisibility;

        // 0x1ff is the union of all nine bits. With none of them set, every value takes its
        // default, and because each apply block below tests a subset of 0x1ff, no view is touched.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Without a view model the repository stays null, so every LiveData below is null and
            // reads as false.
            AmountLiveData repository = null;
            if (viewModel != null) {
                // read model.repository
                repository = viewModel.repository;
            }

            // Example: if only the third LiveData changed, dirtyFlags is 0x4. This 0x181 test
            // fails and the first row keeps its null defaults, while the 0x184 test passes and
            // only the third row is recomputed and applied.
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData first = null;
                if (repository != null) {
                    // read model.repository.first
                    first = repository.first;
                }
                // Registering under local id 0 on every run of this section keeps the row
                // following whichever LiveData the current repository holds.
                updateLiveDataRegistration(0, first);
                // safeUnbox turns a null LiveData or a null value into false, so a missing
                // repository shows the neutral colour, the second label and the neutral stroke.
                boolean firstValue = ViewDataBinding.safeUnbox(first != null ? (Boolean) first.getValue() : null);
                if ((dirtyFlags & 0x181L) != 0) {
                    dirtyFlags |= firstValue ? 4363124736L : 2181562368L;
                }
                // true selects the primary colour, the first nav label and the primary stroke
                // drawable; false selects the neutral colour, the second label and the neutral
                // stroke. Rows two to five make the same three choices for their own views.
                firstColor = ViewDataBinding.getColorFromResource(this.firstTextView, firstValue ? Colors.primary : Colors.neutral);
                firstText = this.firstTextView.getResources().getString(firstValue ? Strings.payments_amount_nav_label_1 : Strings.payments_amount_nav_label_2);
                firstDrawable = AppCompatResources.getDrawable(this.firstTextView.getContext(), firstValue ? Drawables.amount_review_field_stroke_primary : Drawables.amount_review_field_stroke_neutral);
            } else {
                firstColor = 0;
                firstDrawable = null;
                firstText = null;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData second = null;
                if (repository != null) {
                    // read model.repository.second
                    second = repository.second;
                }
                updateLiveDataRegistration(1, second);
                boolean secondValue = ViewDataBinding.safeUnbox(second != null ? (Boolean) second.getValue() : null);
                if ((dirtyFlags & 0x182L) != 0) {
                    dirtyFlags |= secondValue ? 5497558155264L : 2748779077632L;
                }
                secondColor = ViewDataBinding.getColorFromResource(this.secondTextView, secondValue ? Colors.primary : Colors.neutral);
                secondText = this.secondTextView.getResources().getString(secondValue ? Strings.payments_amount_nav_label_1 : Strings.payments_amount_nav_label_2);
                secondDrawable = AppCompatResources.getDrawable(this.secondTextView.getContext(), secondValue ? Drawables.amount_review_field_stroke_primary : Drawables.amount_review_field_stroke_neutral);
            } else {
                secondColor = 0;
                secondDrawable = null;
                secondText = null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData third = null;
                if (repository != null) {
                    // read model.repository.third
                    third = repository.third;
                }
                updateLiveDataRegistration(2, third);
                boolean thirdValue = ViewDataBinding.safeUnbox(third != null ? (Boolean) third.getValue() : null);
                if ((dirtyFlags & 0x184L) != 0) {
                    dirtyFlags |= thirdValue ? 85899346944L : 42949673472L;
                }
                thirdDrawable = AppCompatResources.getDrawable(this.thirdTextView.getContext(), thirdValue ? Drawables.amount_review_field_stroke_primary : Drawables.amount_review_field_stroke_neutral);
                thirdColor = ViewDataBinding.getColorFromResource(this.thirdTextView, thirdValue ? Colors.primary : Colors.neutral);
                thirdText = this.thirdTextView.getResources().getString(thirdValue ? Strings.payments_amount_nav_label_1 : Strings.payments_amount_nav_label_2);
            } else {
                thirdDrawable = null;
                thirdText = null;
                thirdColor = 0;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData fourth = null;
                if (repository != null) {
                    // read model.repository.fourth
                    fourth = repository.fourth;
                }
                updateLiveDataRegistration(3, fourth);
                boolean fourthValue = ViewDataBinding.safeUnbox(fourth != null ? (Boolean) fourth.getValue() : null);
                if ((dirtyFlags & 0x188L) != 0) {
                    dirtyFlags |= fourthValue ? 275146407936L : 137573203968L;
                }
                fourthText = this.fourthTextView.getResources().getString(fourthValue ? Strings.payments_amount_nav_label_1 : Strings.payments_amount_nav_label_2);
                fourthDrawable = AppCompatResources.getDrawable(this.fourthTextView.getContext(), fourthValue ? Drawables.amount_review_field_stroke_primary : Drawables.amount_review_field_stroke_neutral);
                fourthColor = ViewDataBinding.getColorFromResource(this.fourthTextView, fourthValue ? Colors.primary : Colors.neutral);
            } else {
                fourthDrawable = null;
                fourthColor = 0;
                fourthText = null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData fifth = null;
                if (repository != null) {
                    // read model.repository.fifth
                    fifth = repository.fifth;
                }
                updateLiveDataRegistration(4, fifth);
                boolean fifthValue = ViewDataBinding.safeUnbox(fifth != null ? (Boolean) fifth.getValue() : null);
                if ((dirtyFlags & 0x190L) != 0) {
                    dirtyFlags |= fifthValue ? 1077940224L : 538970112L;
                }
                fifthColor = ViewDataBinding.getColorFromResource(this.fifthTextView, fifthValue ? Colors.primary : Colors.neutral);
                fifthDrawable = AppCompatResources.getDrawable(this.fifthTextView.getContext(), fifthValue ? Drawables.amount_review_field_stroke_primary : Drawables.amount_review_field_stroke_neutral);
                fifthText = this.fifthTextView.getResources().getString(fifthValue ? Strings.payments_amount_nav_label_1 : Strings.payments_amount_nav_label_2);
            } else {
                fifthDrawable = null;
                fifthText = null;
                fifthColor = 0;
            }
            // The mediator picks only the button label: true gives content_view_done_amount_button
            // and false gives content_view_finish_amount_button.
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData mediator = null;
                if (repository != null) {
                    // read model.repository.mediator
                    mediator = repository.mediator;
                }
                updateLiveDataRegistration(5, mediator);
                boolean mediatorValue = ViewDataBinding.safeUnbox(mediator != null ? (Boolean) mediator.getValue() : null);
                if ((dirtyFlags & 0x1a0L) != 0) {
                    dirtyFlags |= mediatorValue ? 262144L : 131072L;
                }
                mediatorText = this.mediatorTextView.getResources().getString(mediatorValue ? Strings.content_view_done_amount_button : Strings.content_view_finish_amount_button);
            } else {
                mediatorText = null;
            }
            // true shows the group and false or null sets GONE, which hides the group's views
            // without keeping their space.
            if ((dirtyFlags & 0x1c0L) != 0) {
                LiveData seventh = null;
                if (repository != null) {
                    // read model.repository.seventh
                    seventh = repository.seventh;
                }
                updateLiveDataRegistration(6, seventh);
                boolean seventhValue = ViewDataBinding.safeUnbox(seventh != null ? (Boolean) seventh.getValue() : null);
                if ((dirtyFlags & 0x1c0L) != 0) {
                    dirtyFlags |= seventhValue ? 16777216L : 8388608L;
                }
                seventhVisibility = seventhValue ? View.VISIBLE : View.GONE;
            } else {
                // The 0 here equals View.VISIBLE but is never applied, because the group setter
                // below tests the same 0x1c0 mask.
                seventhVisibility = 0;
            }
        } else {
            // These defaults only satisfy Java's definite assignment rule; no apply block runs
            // when none of the 0x1ff bits is set.
            firstColor = 0;
            fourthText = null;
            thirdDrawable = null;
            seventhVisibility = 0;
            fifthColor = 0;
            firstDrawable = null;
            secondColor = 0;
            firstText = null;
            secondDrawable = null;
            secondText = null;
            fifthDrawable = null;
            thirdText = null;
            fifthText = null;
            fourthColor = 0;
            fourthDrawable = null;
            thirdColor = 0;
            mediatorText = null;
        }
        // Each view is written only under the mask that computed its values, so a default left in
        // a skipped section never reaches a view.
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.groupView.setVisibility(seventhVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // setTextColor receives the colour int that getColorFromResource already resolved, not
            // a resource id.
            TextViewBindingAdapter.setDrawableStart(this.firstTextView, firstDrawable);
            TextViewBindingAdapter.setText(this.firstTextView, firstText);
            this.firstTextView.setTextColor(firstColor);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.secondTextView, secondDrawable);
            TextViewBindingAdapter.setText(this.secondTextView, secondText);
            this.secondTextView.setTextColor(secondColor);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.fifthTextView, fifthDrawable);
            TextViewBindingAdapter.setText(this.fifthTextView, fifthText);
            this.fifthTextView.setTextColor(fifthColor);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.fourthTextView, fourthDrawable);
            TextViewBindingAdapter.setText(this.fourthTextView, fourthText);
            this.fourthTextView.setTextColor(fourthColor);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.thirdTextView, thirdDrawable);
            TextViewBindingAdapter.setText(this.thirdTextView, thirdText);
            this.thirdTextView.setTextColor(thirdColor);
        }
        // Only the text of the mediator's view is set; its colour and drawable stay as the layout
        // left them.
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.mediatorTextView, mediatorText);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
