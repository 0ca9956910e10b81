/*
 * Wraps a UnaryFunction as a LiveData Observer that passes each received value to it; equals and
 * hashCode use the wrapped function, so wrappers of an equal function count as one observer.
 */
package app.push.topics

import androidx.lifecycle.Observer
import app.lambdas.UnaryFunction
import kotlin.jvm.internal.FunctionAdapter

class FunctionDelegateObserver<T>(val function: UnaryFunction<Unit, T>) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun onChanged(receivedValue: T) {
        function.invoke(receivedValue)
    }

}
