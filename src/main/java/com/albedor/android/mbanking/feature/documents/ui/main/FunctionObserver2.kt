/*
 * Wraps a function as a LiveData Observer whose identity is the wrapped function. Two wrappers
 * around equal function references compare equal and hash alike.
 */
package com.albedor.android.mbanking.feature.documents.ui.main

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver2<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Anything that is not both a FunctionAdapter and an Observer is unequal; otherwise only
        // the delegates are compared.
        return if (other !is FunctionAdapter || other !is Observer<*>)
            false
        else getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
