/*
 * Wraps a UnaryFunction as a LiveData Observer that passes each changed value to it, with equality
 * and hashing taken from the wrapped function.
 */
package com.albedor.android.mbanking.feature.activation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import app.lambdas.UnaryFunction

class FunctionObserver(val function: UnaryFunction<Unit, Any?>) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Equality holds only with another Observer that is also a FunctionAdapter wrapping an
        // equal function.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
        } else false
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
