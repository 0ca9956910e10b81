/*
 * A Binder subclass that adds no members and overrides no methods.
 */
package app.base;

import android.os.Binder;

public final class UnusedBinder extends Binder {
}
