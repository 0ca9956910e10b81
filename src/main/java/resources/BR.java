package resources;

import app.resources.BindingVariables;

/**
 * Data-binding variable ids; the values are those of {@link BindingVariables}.
 */
public abstract class BR {

    public static final int _all = BindingVariables._all;
    public static final int activity = BindingVariables.activity;
    public static final int viewModel = BindingVariables.viewModel;
}
