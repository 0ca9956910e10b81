/*
 * Bridges one future to many callbacks: it receives the outcome as a FutureCallback, stores it,
 * and forwards it to every callback registered before or after. Two runners each serialise access
 * to one piece of state, the callback list and the completion flag, on their own single thread,
 * and each run call blocks the caller until that step finishes. Completion first stores the
 * outcome and sets the flag under the flag runner, then walks the list under the list runner,
 * while registration checks the flag under the list runner. Each callback is invoked as a task on
 * the given CallbackExecutor.
 */
package concurrency.futures;

import com.google.common.util.concurrent.FutureCallback;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CallbackDispatcher implements FutureCallback<Object> {
    /**
     * Only touched from inside callbacks.run, so additions and the notification walk never
     * overlap.
     */
    public final CallableRunner callbacks = new CallableRunner() {
        final List<FutureCallback<Object>> list = new LinkedList<>();

        @Override
        public List<FutureCallback<Object>> getInput() {
            return list;
        }
    };

    /**
     * The flag becomes true once an outcome is stored and is set only from inside started.run;
     * addCallback also reads it from the list runner's thread, where the AtomicBoolean makes that
     * write visible.
     */
    public final CallableRunner started = new CallableRunner() {
        final AtomicBoolean started = new AtomicBoolean(false);

        @Override
        public AtomicBoolean getInput() {
            return started;
        }
    };
    /**
     * Written in the same serialised step that sets the completion flag, before setting it, and
     * read only after that flag has been seen as true.
     */
    public volatile Object result;
    /**
     * A non-null failure is what selects the failure path, so a success whose value is null still
     * reaches onSuccess(null).
     */
    public volatile Throwable failure;
    public final CallbackExecutor executor;

    /**
     * Registers the given callback, or dispatches it right away if a result is already stored.
     */
    public CallbackDispatcher(FutureCallback<Object> callback, CallbackExecutor executor) {
        this.executor = executor;
        completeOrAttach(callback);
    }

    /**
     * These static helpers let the anonymous callables reach the dispatcher's fields and methods
     * through an explicit instance.
     */
    public static CallbackExecutor getExecutor(CallbackDispatcher executor) {
        return executor.executor;
    }

    public static void addCallbackTo(CallbackDispatcher dispatcher, FutureCallback<Object> callback) {
        dispatcher.addCallback(callback);
    }

    public static Object storeResult(CallbackDispatcher dispatcher, Object value) {
        dispatcher.result = value;
        return value;
    }

    public static Throwable storeFailure(CallbackDispatcher dispatcher, Throwable throwable) {
        dispatcher.failure = throwable;
        return throwable;
    }

    /**
     * Checks the flag in the flag runner; while it is false the callback is registered from there,
     * which nests a blocking call into the list runner. If the flag was already true, the callback
     * is dispatched here from the stored outcome instead.
     */
    public void completeOrAttach(FutureCallback callback) {
        try {

            boolean complete = (Boolean) this.started.run(new ValueCallable() {
                @Override
                public Object apply(Object value) {
                    AtomicBoolean status = (AtomicBoolean) value;
                    if (status.get() != true) {
                        addCallbackTo(CallbackDispatcher.this, callback);
                    }
                    return status.get();
                }
            });
            if (complete) {
                if (failure != null) {
                    dispatchFailure(failure, callback);
                } else {
                    dispatchSuccess(result, callback);
                }
            }
        } catch (Exception e) {
            // An interruption or execution error while waiting on either runner is delivered to
            // this callback as its failure.
            dispatchFailure(e, callback);
        }

    }

    /**
     * Queues onFailure for each callback registered so far on the executor; callbacks added later
     * see the set flag and are dispatched directly instead.
     */
    public final void notifyFailure(final Throwable value) {
        try {
            this.callbacks.run(new ValueCallable() {
                @Override
                public Void apply(Object input) {

                    for (final FutureCallback<Object> callback : (List<FutureCallback<Object>>) input) {
                        getExecutor(CallbackDispatcher.this).execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(value);
                            }
                        });
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            // A failure of the list runner itself is rethrown unchecked to whoever called
            // onFailure.
            throw new RuntimeException(e);
        }
    }

    /**
     * Single-callback dispatch, used when the outcome is already known at registration time.
     */
    public final void dispatchFailure(final Throwable value, final FutureCallback<Object> callback) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(value);
            }
        });

    }

    public final void notifySuccess(final Object value) {
        try {
            this.callbacks.run(new ValueCallable() {
                @Override
                public Void apply(Object input) {

                    for (final FutureCallback<Object> callback : (List<FutureCallback<Object>>) input) {
                        getExecutor(CallbackDispatcher.this).execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(value);
                            }
                        });
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public final void dispatchSuccess(final Object value, final FutureCallback<Object> callback) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(value);
            }
        });

    }

    /**
     * Appends, or dispatches at once when the outcome is already known: the flag is set before the
     * list is walked, so a callback attached after that walk is not lost. Adding the same callback
     * twice means it is notified twice.
     */
    public final void addCallback(final FutureCallback callback) {
        try {
            this.callbacks.run(new ValueCallable() {
                @Override
                public Void apply(Object value) {

                    // A set flag means the stored outcome is final, so the callback is served at
                    // once and not appended.
                    if (((AtomicBoolean) started.getInput()).get()) {
                        if (failure != null) {
                            dispatchFailure(failure, callback);
                        } else {
                            dispatchSuccess(result, callback);
                        }
                        return null;
                    }
                    final List<FutureCallback<Object>> callbacks = (List<FutureCallback<Object>>) value;
                    callbacks.add(callback);
                    return null;
                }
            });
        } catch (Exception e) {
            // If the list runner fails, the callback is told of that failure in place of the task
            // outcome.
            dispatchFailure(e, callback);
        }
    }

    @Override public void onFailure(final Throwable throwable) {
        try {
            this.started.run(new ValueCallable() {
                @Override
                public Void apply(Object value) {

                    AtomicBoolean status = (AtomicBoolean) value;
                    storeFailure(CallbackDispatcher.this, throwable);
                    status.set(true);
                    return null;
                }
            });
            notifyFailure(this.failure);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    @Override public void onSuccess(final Object value) {
        try {
            this.started.run(new ValueCallable() {
                @Override
                public Void apply(Object input) {

                    AtomicBoolean status = (AtomicBoolean) input;
                    storeResult(CallbackDispatcher.this, value);
                    status.set(true);
                    return null;
                }
            });

            notifySuccess(value);
        } catch (Exception e) {
            // An exception from either runner step is sent to the registered callbacks as a
            // failure in place of the value.
            notifyFailure(e);
        }

    }
}
