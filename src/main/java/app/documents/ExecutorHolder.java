package app.documents;

/**
 * Holds the documents adapter, fixed at construction. Its row holders find their row through it
 * and toggle it or load its month.
 */
public final class ExecutorHolder {
    public final DocumentsAdapter taskRunner;

    public ExecutorHolder(DocumentsAdapter taskRunner) {
        this.taskRunner = taskRunner;
    }
}
