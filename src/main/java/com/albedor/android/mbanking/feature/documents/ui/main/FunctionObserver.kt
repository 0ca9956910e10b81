/*
 * Adapts a UnaryFunction into a LiveData Observer that passes each changed value to the function.
 * Equality and hash come from the wrapped function, so two wrappers of the same function compare
 * equal, for example when removing an observer.
 */
package com.albedor.android.mbanking.feature.documents.ui.main

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import app.lambdas.UnaryFunction

class FunctionObserver(private val function: UnaryFunction<Any?, Any?>) : Observer<Any?>, FunctionAdapter {
  override fun onChanged(o: Any?) {
    function.invoke(o)
  }

  override fun getFunctionDelegate(): Function<*> {
    return function
  }

  override fun equals(other: Any?): Boolean {
    return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
  }

  override fun hashCode(): Int {
    return getFunctionDelegate().hashCode()
  }
}
