package com.albedor.android.mbanking.feature.activation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import app.lambdas.UnaryFunction

class FunctionObserver(val function: UnaryFunction) : Observer<Any?>, FunctionAdapter {

    /**
     * Equal to any observer that is also a FunctionAdapter wrapping the same function, so a fresh
     * wrapper matches one already registered.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == (other as FunctionAdapter).functionDelegate
        } else false
    }

    override val functionDelegate: Function<*>
        get() {
            return function
        }

    /**
     * Hashes the wrapped function to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
