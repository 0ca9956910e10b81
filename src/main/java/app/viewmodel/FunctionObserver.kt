/*
 * Adapts a one-argument function into a LiveData Observer that passes each new value to it.
 */
package app.viewmodel

import androidx.lifecycle.Observer
import app.lambdas.UnaryFunction
import kotlin.jvm.internal.FunctionAdapter

/**
 * An observer passing each changed value to the wrapped function.
 */
class FunctionObserver(
    val function: UnaryFunction<Unit, Any?>
) : Observer<Any?>, FunctionAdapter {

    /**
     * Two observers are equal when they wrap equal functions, so a fresh wrapper around the same
     * function compares equal to one already registered.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

}
