package androidx.databinding;

/**
 * The component the data-binding compiler generates for the app; the app binds no instance
 * adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
