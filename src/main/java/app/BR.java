/*
 * Copies each data-binding variable id from BindingVariables into a constant of the same name, so
 * code using BR and BindingVariables sees equal ids.
 */
package app;

import app.resources.BindingVariables;

/**
 * Data-binding variable ids; the values are those of {@link BindingVariables}.
 */
public abstract class BR {

    /**
     * By data-binding convention, _all is the id that refers to every bound variable at once
     * rather than to one.
     */
    public static final int _all = BindingVariables._all;
    public static final int adapter = BindingVariables.adapter;
    public static final int itemState = BindingVariables.itemState;
    public static final int model = BindingVariables.model;
    public static final int pageState = BindingVariables.pageState;
    public static final int viewModel = BindingVariables.viewModel;
}
