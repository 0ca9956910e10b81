/*
 * Extends Kotlin's raw Function type and declares no methods itself.
 */
package app.lambdas;

import kotlin.Function;

public interface DismissCallback extends Function {
}
