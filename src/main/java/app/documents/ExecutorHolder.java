package app.documents;

/**
 * Holds a single ExecutorSource, fixed at construction.
 */
public final class ExecutorHolder {
    public final ExecutorSource source;

    public ExecutorHolder(ExecutorSource source) {
        this.source = source;
    }
}
