/*
 * Binds a NotificationsTermsModel to the terms screen. The model supplies string resource ids for
 * both buttons and the subtitle, plus two flags that show or hide the subtitle and a Group of
 * views. setModel sets bit 0x1 and the constructor's invalidateAll sets 0x2. executeBindings reads
 * the model and applies every value whenever either bit is set. The WebView is only mapped into
 * its field; nothing is bound to it here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.BR;
import app.resources.R;

import com.albedor.android.mbanking.feature.push_notifications.terms_and_conditions.model.NotificationsTermsModel;

public class TermsAndConditionsFragmentBinding extends TermsAndConditionsBinding
{
    public long mDirtyFlags = -1L;

    public final ConstraintLayout mboundView0;

    /**
     * ConstraintLayout Group whose visibility follows shouldShowButtons; the Group passes that
     * visibility on to the views it references.
     */
    public final Group mboundView4;

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the WebView is found by id (slot 5); the remaining views are found by their binding
     * tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.terms_and_conditions_web_view, 5);
    }
    public TermsAndConditionsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: root 0, negative button 1, positive button 2, subtitle 3, group 4, WebView 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public TermsAndConditionsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (Button) bindings[2]
                , (WebView) bindings[5]
                , (TextView) bindings[3]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (Group) bindings[4];
        this.mboundView4.setTag(null);
        this.negativeButton.setTag(null);
        this.positiveButton.setTag(null);
        this.subtitleText.setTag(null);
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // terms_model is the only accepted id; any other id returns false.
        if (BR.terms_model == variableId) {
            setModel((NotificationsTermsModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable NotificationsTermsModel Model) {

        // Each call marks the model dirty and requests a rebind, even when the same model is
        // passed again.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.terms_model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a setModel arriving during this pass
        // leaves bit 0x1 for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationsTermsModel model = mModel;
        boolean modelShouldShowButtons = false;
        boolean modelShouldShowScreenSubHeader = false;
        int modelGetNegativeButtonText = 0;
        int modelGetPositiveButtonText = 0;
        int modelGetScreenSubHeader = 0;
        int modelShouldShowButtonsViewVisibleViewGone = 0;
        int modelShouldShowScreenSubHeaderViewVisibleViewGone = 0;

        // With a null model both flags stay false, so the group and the subtitle become GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.negativeButtonText
                modelGetNegativeButtonText = model.getNegativeButtonText();
                // read model.screenSubHeader
                modelGetScreenSubHeader = model.getScreenSubHeader();
                // read model.shouldShowButtons
                modelShouldShowButtons = model.shouldShowButtons();
                // read model.positiveButtonText
                modelGetPositiveButtonText = model.getPositiveButtonText();
                // read model.shouldShowScreenSubHeader
                modelShouldShowScreenSubHeader = model.shouldShowScreenSubHeader();
            }
            dirtyFlags |= modelShouldShowButtons ? 0x8L : 0x4L;
            dirtyFlags |= modelShouldShowScreenSubHeader ? 0x20L : 0x10L;

            // read (model.shouldShowButtons) ? (View.VISIBLE) : (View.GONE)
            modelShouldShowButtonsViewVisibleViewGone = (modelShouldShowButtons) ? (View.VISIBLE) : (View.GONE);

            // read (model.shouldShowScreenSubHeader) ? (View.VISIBLE) : (View.GONE)
            modelShouldShowScreenSubHeaderViewVisibleViewGone = (modelShouldShowScreenSubHeader) ? (View.VISIBLE) : (View.GONE);
        }
        // Every view is written on each pass that has 0x1 or 0x2, so a model change also refreshes
        // values that did not change.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView4.setVisibility(modelShouldShowButtonsViewVisibleViewGone);
            // The int overload of setText treats the value as a string resource id taken from the
            // model getters.
            this.negativeButton.setText(modelGetNegativeButtonText);
            this.positiveButton.setText(modelGetPositiveButtonText);
            this.subtitleText.setText(modelGetScreenSubHeader);
            this.subtitleText.setVisibility(modelShouldShowScreenSubHeaderViewVisibleViewGone);
        }
    }
}
