/*
 * Each call builds a new executor whose Handler is bound to the main Looper, so callbacks run on
 * Android's UI thread.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import concurrency.futures.CallbackExecutorFactory;
import concurrency.futures.CallbackExecutor;

public class MainThreadExecutorFactory implements CallbackExecutorFactory {

    @Override
    public CallbackExecutor createExecutor() {
        return new MainThreadExecutor(new Handler(Looper.getMainLooper()));
    }
}
