package app.throwable

import java.lang.reflect.Method
import kotlin.random.Random

/**
 * Helper class allowing to add suppressed exception to [Throwable] with runtime-dependent strategies.
 * In some cases, classes may lack certain methods that are more recent than the earliest supported
 * version, that can only be satisfied with safe calls.
 */
abstract class ThrowableSuppressor {

    open fun addSuppressedSafely(
        cause: Throwable,
        exception: Throwable
    ) {
        // When the runtime has no addSuppressed, the call is skipped and exception is dropped
        // without error.
        MethodCache.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createRandom(): Random = Random.Default

    // Throwable methods looked up reflectively, null when the runtime lacks them.
    object MethodCache {
        @JvmField
        val addSuppressedMethod: Method?

        @JvmField
        val getSuppressedMethod: Method?

        init {
            val allMethods = Throwable::class.java.methods
            // Matches only the overload taking one Throwable. single() throws if a method of this
            // name has any other parameter count, which fails class initialization.
            addSuppressedMethod = allMethods.firstOrNull {
                it.name == "addSuppressed"
                        && it.parameterTypes.single() == Throwable::class.java
            }
            getSuppressedMethod = allMethods.firstOrNull {
                it.name == "getSuppressed"
            }
        }
    }
}
