package concurrency.futures;

/**
 * Similar to an {@link java.util.concurrent.Executor} but dedicated for callbacks of a task started with {@link TaskRunner}.
 *
 * @see TaskRunner#submit(Callable)
 */
public interface CallbackExecutor {

    /**
     * Called once per callback per outcome. The implementation decides which thread runs each
     * callback.
     */
    void execute(Runnable callbackRunnable);

}
