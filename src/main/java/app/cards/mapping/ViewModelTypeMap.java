/*
 * Builds a lookup table from each ViewModelTypes constant's ordinal to a fixed case number from 1
 * to 14, so code can switch on those numbers. The static initializer fills the table once and then
 * publishes it through the single array field.
 */
package app.cards.mapping;

import com.albedor.android.mbanking.feature.cards.util.ViewModelTypes;

/** Maps each {@link ViewModelTypes} constant to its case index in switch statements. */
public abstract class ViewModelTypeMap {

  public static final int[] $SwitchMap$com$albedor$android$mbanking$feature$cards$util$ViewModelTypes;

  static {
    // Sized by the enum's current constant count so every ordinal is a valid index; a slot that is
    // never assigned keeps 0, which matches none of the case numbers.
    int[] map = new int[ViewModelTypes.values().length];
    // Each assignment has its own try, so a constant missing at run time raises NoSuchFieldError
    // for that entry alone, leaving its slot at 0 while the rest still fill.
    try {
      map[ViewModelTypes.ORDER_PIN.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      map[ViewModelTypes.CREDIT_CARD.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      map[ViewModelTypes.CARD_REPLACEMENT.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      map[ViewModelTypes.MULTI_ACCOUNT.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      map[ViewModelTypes.DEBIT_BLOCKING.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      map[ViewModelTypes.GEO_BLOCKING_REGION.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      map[ViewModelTypes.GEO_BLOCKING.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      map[ViewModelTypes.MONTHLY_LIMIT.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      map[ViewModelTypes.CONTACTLESS_PAYMENT.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
    try {
      map[ViewModelTypes.DOCUMENTS.ordinal()] = 10;
    } catch (NoSuchFieldError e) {}
    try {
      map[ViewModelTypes.NOTIFICATIONS.ordinal()] = 11;
    } catch (NoSuchFieldError e) {}
    try {
      map[ViewModelTypes.TOPICS.ordinal()] = 12;
    } catch (NoSuchFieldError e) {}
    try {
      map[ViewModelTypes.PAYMENTS.ordinal()] = 13;
    } catch (NoSuchFieldError e) {}
    try {
      map[ViewModelTypes.MAINTENANCE.ordinal()] = 14;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$albedor$android$mbanking$feature$cards$util$ViewModelTypes = map;
  }

}
