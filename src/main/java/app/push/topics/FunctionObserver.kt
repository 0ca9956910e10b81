package app.push.topics

import androidx.lifecycle.Observer
import app.lambdas.UnaryFunction
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(val function: UnaryFunction) : Observer<T>, FunctionAdapter {

    override val functionDelegate get() = function

    /**
     * Wrappers of the same function are equal, so LiveData treats them as one observer.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()

    override fun onChanged(receivedValue: T) {
        function.invoke(receivedValue)
    }
}
