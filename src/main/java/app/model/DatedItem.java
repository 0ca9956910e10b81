package app.model;

import java.util.Date;

/**
 * List item that carries a date.
 *
 */
public interface DatedItem extends Item2 {

    /**
     * Date associated with the item.
     */
    Date getDate();
}
