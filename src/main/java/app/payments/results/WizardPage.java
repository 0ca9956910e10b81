package app.payments.results;

import android.view.View;
import android.view.ViewGroup;

import com.albedor.android.mbanking.base.wizard.model.IWizardModel;

/**
 * A page shown in the wizard.
 */
public abstract class WizardPage {

    /**
     * the activity containing this page.
     */
    public final WizardActivity wizard;

    /**
     * model that backs this page.
     */
    public final IWizardModel model;

    /**
     * the view for this page.
     */
    public View view;

    /**
     * Constructor.
     *
     * @param wizard the activity
     * @param model  the model
     */
    public WizardPage(final WizardActivity wizard, final IWizardModel model) {
        this.wizard = wizard;
        this.model = model;
    }

    /**
     * Creates the view for this wizard page.
     *
     * @param container the parent container. This must be given to the LayoutInflater, but the view itself must not be added to the container.
     * @return the created view.
     */
    public abstract View createView(ViewGroup container);

    /**
     * Binds the model to the view, e.g. write the currently selected value to a spinner and such.
     */
    public abstract void bindView();

    /**
     * Called when the page is shown or hidden.
     *
     * @param visible true if the view becomes visible, false if it is hidden.
     */
    public void setViewVisible(final boolean visible) {
        if (view != null && (view instanceof ViewGroup)) {
            final ViewGroup viewGroup = (ViewGroup) view;
            viewGroup.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Determine if the next button should be shown.
     *
     * @return true if next is allowed, false otherwise
     */
    public boolean showNext() {
        return !(this instanceof TransferSubmitPage);
    }

    /**
     * Determine if the back button should be shown.
     *
     * @return true if back is allowed, false otherwise
     */
    public boolean showBack() {
        return !(this instanceof TransferSubmitPage);
    }

}
