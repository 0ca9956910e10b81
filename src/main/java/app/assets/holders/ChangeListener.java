/*
 * Reports whether the dropdown's second option is now the selected one.
 */
package app.assets.holders;

public interface ChangeListener {

    void onChanged(boolean secondOptionSelected);
}
