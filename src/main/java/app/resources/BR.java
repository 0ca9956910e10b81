package app.resources;

/**
 * Data-binding variable ids; the values are those of {@link BindingVariables}.
 */
public abstract class BR {

    public static final int callback = BindingVariables.callback;
    public static final int fields_changed = BindingVariables._all;
    public static final int sepa_model = BindingVariables.sepa_model;
    public static final int terms_model = BindingVariables.terms_model;
    public static final int title = BindingVariables.title;
}
