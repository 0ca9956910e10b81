/*
 * Three-argument function on untyped objects, with no checked exceptions.
 */
package app.function;

public interface TriFunction {
    Object apply(Object a, Object b, Object c);
}
