/*
 * Offers a supplier that yields null and a helper that returns null for a null supplier.
 */
package app.supplier;

import java.util.function.Supplier;

public abstract class Suppliers {

  public static Supplier nullSupplier = () -> null;

  public static Object getOrNull(Supplier supp) {
    if (supp == null) return null;
    return supp.get();
  }

}
