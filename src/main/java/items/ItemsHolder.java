/*
 * ItemsProvider that keeps the list given to its constructor.
 */
package items;

import java.util.List;

public final class ItemsHolder implements ItemsProvider {

  public final List items;

  public ItemsHolder(List items) { super(); this.items=items; }
}
