/*
 * Abstract base that adds no members to the ThrowingSupplier interface it implements.
 */
package io.options;

import app.function.ThrowingSupplier;

public abstract class AbstractStreamBase implements ThrowingSupplier {

}
