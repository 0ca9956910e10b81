package com.albedor.android.mbanking.base.feature.model;

import android.app.Activity;

/**
 * Contract for a template that will be used by multiple places to ensure that a feature can be started. Another
 * functionality is to display a dialog. There is no automated process of starting features and each leads to a
 * specific screen that is unique and different, therefore additional checks must be done.
 */
public interface FeatureOpeningPrecondition {

    /**
     * Check all conditions. Must be implemented by child classes.
     *
     * @return true if and only if all conditions are met
     */
    boolean isPreconditionSatisfied();

    /**
     * If a precondition is not satisfied an error message must be displayed, if it is satisfied this can be used to
     * display a confirmation message
     *
     * @param context                the caller's context.
     * @param finishCurrentActivity determines whether to finish the current activity.
     */
    void displayPreconditionError(final Activity context, final boolean finishCurrentActivity);
}
