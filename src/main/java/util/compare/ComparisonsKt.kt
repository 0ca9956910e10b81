package util.compare

import app.lambdas.UnaryFunction

/**
 * Null-safe comparison of two values; null is ordered before any non-null value.
 */
@Suppress("UNCHECKED_CAST")
fun compareBy(a: Comparable<*>?, b: Comparable<*>?): Int {
    // The same reference, including both null, is equal without calling compareTo.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    // Values of unrelated types fail at compareTo with a ClassCastException.
    return (a as Comparable<Any>).compareTo(b)
}

/**
 * Compares [a] and [b] by the values of [selectors] in turn; at least one selector is required.
 */
fun <T> compareValuesBy(a: T, b: T, vararg selectors: UnaryFunction<Comparable<*>?, T>): Int {
    // An empty selector list throws IllegalArgumentException.
    require(selectors.size > 0)
    return compareValuesBySelectors(a, b, selectors)
}

/**
 * Returns the first non-zero result of comparing the selected values, or 0 if all are equal.
 */
fun <T> compareValuesBySelectors(a: T, b: T, selectors: Array<out UnaryFunction<Comparable<*>?, T>>): Int {
    for (selector in selectors) {
        // Later selectors are evaluated only when the earlier ones tie.
        val result = compareBy(selector.invoke(a), selector.invoke(b))
        if (result != 0) return result
    }
    return 0
}
