/*
 * Receives the whole text of an input after each change, as CharacterCounterWatcher delivers it.
 */
package payments.inputs;

public interface TextChangeListener {
    void onValueChanged(String value);
}
