package drilldown;

/**
 * A callback of a screen where the user picks one of several options.
 */
public interface OptionsCallback {
}
