/*
 * Runs each callback by posting it to the given Handler, so it runs later on that Handler's looper
 * thread, not inline.
 */
package executor;

import android.os.Handler;

import concurrency.futures.CallbackExecutor;

public class MainThreadExecutor implements CallbackExecutor {

    public final Handler handler;

    public MainThreadExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
