/*
 * Holds one process-wide mutable string in the static field value.
 */
package app.common;

public abstract class SharedStrings {
    public static String value;
}
