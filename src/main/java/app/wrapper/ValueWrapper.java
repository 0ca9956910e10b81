/*
 * Holds one TopicAccountsAdapter in a final field set at construction.
 */
package app.wrapper;

public final class ValueWrapper {
    public final TopicAccountsAdapter value;

    public ValueWrapper(final TopicAccountsAdapter value) {
        this.value = value;
    }
}
