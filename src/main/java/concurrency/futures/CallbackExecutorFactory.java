package concurrency.futures;

/**
 * Creates the {@link CallbackExecutor} on which the callbacks attached to one task handle run.
 */
public interface CallbackExecutorFactory {

    CallbackExecutor createExecutor();
}
